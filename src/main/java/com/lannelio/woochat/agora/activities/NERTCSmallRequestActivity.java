/*
 * Activity that asks for a permission through PermissionUtils, passing a
 * SmallRequestPermissionListener. The request is not made in onCreate. It waits until the window
 * first gains focus, and a flag keeps it to one request per instance. The window is marked secure,
 * and the listener reference is dropped when the activity is destroyed.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lzf.easyfloat.permission.PermissionUtils;

public class NERTCSmallRequestActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * Set once the request has been made. Later focus gains, such as returning from the permission
     * screen, must not ask again.
     */
    public boolean permissionRequested;
    public SmallRequestPermissionListener permissionCallback;

    public NERTCSmallRequestActivity() {
        permissionRequested = false;
        // The listener is created together with the activity and holds it, so the permission
        // result can act on this screen.
        permissionCallback = new SmallRequestPermissionListener(this);
    }

    public static void start(Context context) {
        // Launching from a non-activity context may need FLAG_ACTIVITY_NEW_TASK. None is added
        // here.
        context.startActivity(new Intent(context, NERTCSmallRequestActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onDestroy() {
        if (permissionCallback != null) {
            // Dropping the reference means a result that arrives late no longer reaches the
            // listener through this field.
            permissionCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes many times in the activity's life, for example each time it returns to the
        // front. The flag limits the request to the first gain.
        if (hasFocus && !permissionRequested) {
            permissionRequested = true;
            PermissionUtils.requestPermission(this, permissionCallback);
        }
    }
}
