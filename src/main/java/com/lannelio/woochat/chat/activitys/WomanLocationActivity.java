/*
 * Shows a chat location message on a fixed Google map. The point comes from the message attachment
 * first, then from lat/lon cached in the message's local extension. Only when neither has it does
 * the code use the device's location. That path checks permission, then tries the last known
 * location or a location settings check, and starts continuous updates as a last resort.
 * updateMessageLocation turns a device fix into a point moved a random 1 or 2 km, caches it on the
 * message and posts it on EventBus, so later openings reuse the same point.
 * LocationCompleteListener and the other listeners built here receive this activity and call its
 * static and public members.
 */
package com.lannelio.woochat.chat.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.R;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.databinding.ActivityWomanLocationBinding;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.lannelio.wooui.activity.BaseWooActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.internal.functions.Functions;
import image.ImageLoader;
import location.LocationSettingsFailureListener;
import location.LocationSettingsSuccessListener;
import location.LocationUpdateCallback;
import location.PermissionResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 地理位置 女方展示地图
 * */
public class WomanLocationActivity extends BaseWooActivity implements OnMapReadyCallback {
    /**
     * Profile from the "userBean" extra; only smallIcon is read, for the avatar, and null is
     * tolerated.
     */
    public UserBean user;
    /**
     * Message from the "msg" extra. Its attachment is cast to CustomMsgLocationAttachment, so it
     * must be non-null and of that type.
     */
    public IMMessage message;
    /**
     * Set in onMapReady; showMapView dereferences it, so the map must be ready before anything
     * shows it.
     */
    public GoogleMap map;

    public ActivityWomanLocationBinding binding;
    public RxPermissions permissionRequester;

    public FusedLocationProviderClient locationClient;
    /**
     * Set true by checkLocationPermission when either location permission is held; while false,
     * fetchLastLocation only hides the location view.
     */
    public boolean permissionGranted;
    /**
     * Latest device fix, also written by LocationCompleteListener. Once non-null, a later lookup
     * that returns nothing still leads to showMapView.
     */
    public Location lastLocation;
    /**
     * Static and never assigned in this class, so it must be set before onCreate hands it to
     * Places.initialize.
     */
    public static String placesApiKey;
    /**
     * Latitude then longitude in degrees; null until some source supplies them, which makes
     * showMapView hide the location view.
     */
    public double[] coordinates;
    /**
     * Main-looper handler for the delayed permission recheck; onDestroy clears it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts high-accuracy updates every 2 s (1 s at fastest), delivered on the main looper to a
     * LocationUpdateCallback. It does nothing unless fine or coarse permission is granted, since
     * the fused client requires one at call time.
     */
    public static void requestLocationUpdates(WomanLocationActivity activity) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.locationClient.requestLocationUpdates(locationRequest, new LocationUpdateCallback(activity), Looper.getMainLooper());
        }
    }

    /**
     * Picks the point shown for the message and persists it, and does nothing while lastLocation
     * is null. Attachment coordinates win; otherwise lastLocation is shifted by a random offset.
     * The point is written as Double values under "lat" and "lon" in the local extension, which is
     * what onMapReady reads on later openings.
     */
    public static void updateMessageLocation(WomanLocationActivity activity) {
        if (activity.lastLocation != null) {
            CustomMsgLocationAttachment attachment = (CustomMsgLocationAttachment) activity.message.getAttachment();
            // Both strings must be non-empty. A non-numeric value makes Double.parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(attachment.getLat()) && !TextUtils.isEmpty(attachment.getLon())) {
                activity.coordinates = new double[]{Double.parseDouble(attachment.getLat()), Double.parseDouble(attachment.getLon())};
            } else {
                // 先获取初始位置
                double originalLat = activity.lastLocation.getLatitude();
                // The bearing below, (int)(random * 359 + 1), is a whole 1 to 359 degrees; the
                // distance, (int)(random * 2 + 1), is 1 or 2 km.
                double originalLon = activity.lastLocation.getLongitude();
                // 随机角度（整数度）
                double angle = (int) ((Math.random() * 359) + 1);
                // 随机距离（整数公里）
                double distance = (int) ((Math.random() * 2) + 1);
                // 每度对应的公里数
                double radiusOfEarth = 111.0;
                // 角度转弧度
                double angleInRadians = angle * Math.PI / 180;
                // A degree of longitude shrinks with cos(latitude), so the east component is
                // divided by 111 * cos(lat). Example: 1 km at bearing 90 gives 1/111 ≈ 0.0090° at
                // the equator but 1/55.5 ≈ 0.0180° at latitude 60.
                double deltaLon = distance * Math.sin(angleInRadians) / (radiusOfEarth * Math.cos(Math.PI * originalLat / 180));
                // 偏移经度
                double newLon = originalLon + deltaLon;
                // 偏移纬度
                double newLat = originalLat + distance * Math.cos(angleInRadians) / radiusOfEarth;
                // A degree of latitude is taken as a constant 111 km, so 2 km at bearing 0 adds
                // 2/111 ≈ 0.018° of latitude and about zero longitude.
                activity.coordinates = new double[]{newLat, newLon};
            }
            // An existing extension map is reused so its other keys survive; a message without one
            // gets a new map.
            Map<String, Object> localExtension = activity.message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap<String, Object>();
            }
            localExtension.put("lat", activity.coordinates[0]);
            localExtension.put("lon", activity.coordinates[1]);
            activity.message.setLocalExtension(localExtension);

            // Saves the changed extension through the IM message service, then posts the message
            // for any EventBus subscribers.
            NIMClient.getService(MsgService.class).updateIMMessage(activity.message);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LocationUpdateEvent<>(activity.message));
        }
    }

    /**
     * The map loads asynchronously, so map is still null when this returns and all location work
     * waits for onMapReady. The layout must contain a SupportMapFragment with id map_fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWomanLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        permissionRequester = new RxPermissions(this);
        user = (UserBean)getIntent().getSerializableExtra("userBean");
        message = (IMMessage)getIntent().getSerializableExtra("msg");

        Places.initialize(getApplicationContext(), placesApiKey);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);

        // The avatar is skipped when no profile was passed.
        if (user != null){
            ImageLoader.loadImage(this,user.smallIcon,binding.ivHeadLocation,0,0,R.mipmap.icon_placeholder,R.mipmap.icon_placeholder);
        }
    }

    /**
     * Drops the 1.5 s recheck posted by onActivityResult so it cannot run after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        mainHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Zoom, rotation and scrolling are all turned off, so the camera stays where showMapView
        // puts it.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        map = googleMap;
        map.setInfoWindowAdapter(new EmptyInfoWindowAdapter());
        // Same cast as in updateMessageLocation; the attachment decides which source is used.
        CustomMsgLocationAttachment attachment = (CustomMsgLocationAttachment) message.getAttachment();
        // 附件无坐标时读取本地缓存
        if (TextUtils.isEmpty(attachment.getLat()) || TextUtils.isEmpty(attachment.getLon())) {
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension != null && localExtension.containsKey("lat") && localExtension.containsKey("lon")) {
                // updateMessageLocation stored boxed Doubles, which this cast unboxes; both keys
                // must be present.
                coordinates = new double[]{(double) localExtension.get("lat"), (double) localExtension.get("lon")};
                showMapView();
            } else {
                // No stored point exists yet, so a device fix is needed to make one.
                checkLocationPermission();
            }
            return;
        }

        coordinates = new double[]{Double.parseDouble(attachment.getLat()), Double.parseDouble(attachment.getLon())};
        showMapView();
    }

    /**
     * Either permission is enough. Otherwise both are requested through RxPermissions; the grant
     * result goes to PermissionResultListener, and no dedicated error handler is supplied.
     */
    public final void checkLocationPermission() {
        // 检查是否有定位权限
        if (permissionRequester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || permissionRequester.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionGranted = true;
            // 已有权限
            fetchLastLocation(true);
        } else { // 请求权限
            permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new PermissionResultListener(this), Functions.ON_ERROR_MISSING);
        }
    }

    /**
     * When neither the GPS nor the network provider is on, it first asks the fused client for its
     * cached last location. It falls back to requestLocationSettings only if that yields no fix.
     * When either provider is on, it goes straight to requestLocationSettings. Without
     * permissionGranted it only hides the location view. A SecurityException is logged, not
     * rethrown.
     */
    public final void fetchLastLocation(boolean needOpen) {
        try {
            if (permissionGranted) {
                LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
                boolean enabled = false;
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (isGPSEnabled || isNetworkEnabled) {
                    enabled = true;
                }
                if  (!enabled) {
                    Task<Location> task = locationClient.getLastLocation();
                    task.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful()) {
                                if (task.getResult() != null) {
                                    lastLocation = task.getResult();
                                    WomanLocationActivity.updateMessageLocation(WomanLocationActivity.this);
                                }
                                // The fix has just passed through updateMessageLocation, so
                                // coordinates are ready for showMapView.
                                if (lastLocation == null) {
                                    requestLocationSettings(needOpen);
                                } else {
                                    showMapView();
                                }
                            } else {
                                if (lastLocation == null) {
                                    requestLocationSettings(needOpen);
                                } else {
                                    showMapView();
                                }
                            }
                        }
                    });
                } else {
                    requestLocationSettings(needOpen);
                }
            } else {
                ((RelativeLayout)binding.rlLocation).setVisibility(View.GONE);
            }
        } catch (SecurityException securityException) {
            Log.e("Exception: %s", securityException.getMessage(), securityException);
        }
    }

    /**
     * Checks whether device settings allow a high-accuracy request (interval 1 h, fastest 1 s); no
     * updates are started here. On success, the last location goes to LocationCompleteListener. A
     * resolvable failure opens the system dialog with request code 2, whose answer arrives in
     * onActivityResult.
     */
    public final void requestLocationSettings(boolean needOpen) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(3600000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        builder.addLocationRequest(locationRequest);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                // The fused client needs a granted permission at call time, so it is checked again
                // inside the callback.
                if (ContextCompat.checkSelfPermission(WomanLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(WomanLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationClient.getLastLocation().addOnCompleteListener(WomanLocationActivity.this, new LocationCompleteListener(WomanLocationActivity.this));
                }
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a ResolvableApiException can open the settings dialog. Other failures end
                // the flow with the location view left as it was.
                if (e instanceof ResolvableApiException) {
                    e.printStackTrace();
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        resolvable.startResolutionForResult(WomanLocationActivity.this, 2);
                    } catch (IntentSender.SendIntentException ex) {
                    }
                }
            }
        });
    }

    /**
     * Centres the camera on coordinates at zoom 13 and shows the location view; with no
     * coordinates it hides the view instead.
     */
    public final void showMapView() {
        if (coordinates != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(coordinates[0], coordinates[1]), 13f));
            ((RelativeLayout)binding.rlLocation).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout)binding.rlLocation).setVisibility(View.GONE);
        }
    }

    /**
     * Code 1 rechecks permission after 1.5 s. Code 2 is the settings dialog opened by
     * requestLocationSettings; the same settings check runs again, now answered by
     * LocationSettingsSuccessListener and LocationSettingsFailureListener. Other codes get only
     * the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { // 返回后重新检查定位权限
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocationPermission();
                }
            }, 1500);
        } else if (requestCode == 2) { // 位置设置弹窗返回后重新检查位置设置
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(3600000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            builder.addLocationRequest(locationRequest);

            SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
            task.addOnSuccessListener(this, new LocationSettingsSuccessListener(WomanLocationActivity.this));
            task.addOnFailureListener(this, new LocationSettingsFailureListener(WomanLocationActivity.this));
        }
    }


}
