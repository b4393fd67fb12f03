package permission;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Asks for a set of runtime permissions for a screen; the result is true only when every one is
 * granted.
 */
public final class PermissionRequest {
    public final FragmentActivity activity;
    /**
     * Empty until permissions() is called.
     */
    public String[] permissions = new String[0];

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier list rather than adding to it, and returns this for chaining.
     */
    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Disposable request(Consumer<? super Boolean> onResult, Consumer<? super Throwable> onError) {
        // A new RxPermissions is made for each call, bound to this activity.
        return new RxPermissions(activity).request(permissions).subscribe(onResult, onError);
    }
}
