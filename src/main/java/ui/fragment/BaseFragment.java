/*
 * Base fragment that logs its creation and, on destroy, asks three app-wide singletons to clear
 * callbacks under this fragment's toString() key. callActivityHook dismisses the host's loading
 * indicator when the host is a BaseWooActivity. It does nothing otherwise, including when the
 * fragment is detached and getActivity() is null.
 */
package ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.data.AppLogger;
import app.chat.data.GiftManager;
import app.chat.data.UserCache;
import app.log.Logger;

import com.lannelio.wooui.activity.BaseWooActivity;

public class BaseFragment extends Fragment {
    /**
     * getClass() returns the runtime subclass, so each subclass gets its own name here.
     */
    public final String tag = getClass().getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("----------", "" + this);
    }

    @Override
    public void onDestroy() {
        Logger.error("-----" + "BaseWooFragment" + "-----", "onDestroy");
        super.onDestroy();
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
        UserCache.InstanceHolder.instance.clearCallbacks(toString());
        GiftManager.InstanceHolder.instance.clearCallbacks(toString());
    }

    public final void callActivityHook() {
        FragmentActivity ref = getActivity();
        if (ref != null) {
            if (ref instanceof BaseWooActivity) {
                ((BaseWooActivity) ref).dismissLoading();
            }
        }
    }
}
