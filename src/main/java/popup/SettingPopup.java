package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannelio.blisslive.R;

import app.setting.listener.SettingPopupClickListener;

/**
 * Logout confirmation of the settings screen. SettingPopupClickListener shows it (kind 0) and
 * logs out from its confirm button (any other kind).
 */
public final class SettingPopup {

    public final Context context;
    public final Listener listener;
    public PopupWindow popupWindow;

    public SettingPopup(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        View root = View.inflate(context, R.layout.popup_setting, null);
        // Full screen and focusable, so the popup takes touches and back presses while it is
        // shown.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With a background set, touches outside and the back key dismiss it. Being transparent,
        // it keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Kind 1 makes the listener log out instead of showing the popup.
        root.findViewById(R.id.tv_confirm).setOnClickListener(new SettingPopupClickListener(this, 1));
    }

    /**
     * Gives the popup its screen; SettingPopupCallback carries the SettingActivity.
     */
    public interface Listener {
    }
}
