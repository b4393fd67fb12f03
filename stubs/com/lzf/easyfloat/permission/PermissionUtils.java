// Stands in for EasyFloat's PermissionUtils over Android's overlay permission
// (Settings.canDrawOverlays). A request opens the system overlay settings for this app; the
// answer is read when the requesting activity resumes.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    private static final String FRAGMENT_TAG = "com.lzf.easyfloat.permission";

    private PermissionUtils() {
    }

    /**
     * Reads only Settings.canDrawOverlays, which exists from API 23; EasyFloat also runs
     * vendor-specific permission checks on some ROMs.
     */
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            if (onPermissionResult != null) {
                onPermissionResult.permissionResult(true);
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.onPermissionResult = onPermissionResult;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Opens the settings screen on its first resume and reports the permission on the next. */
    public static final class PermissionFragment extends Fragment {
        OnPermissionResult onPermissionResult;
        private boolean settingsOpened;

        @Override
        public void onResume() {
            super.onResume();
            Activity activity = getActivity();
            if (!settingsOpened) {
                settingsOpened = true;
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            }
            OnPermissionResult result = onPermissionResult;
            onPermissionResult = null;
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (result != null) {
                result.permissionResult(checkPermission(activity));
            }
        }
    }
}
