/*
 * Builds a retention popup with a message, a user's name, a country flag, an avatar, and buttons
 * to leave or to go chat. The constructor inflates the layout and keeps the text and image views
 * in public fields for callers to fill. It sizes the popup to the display width and full height,
 * and makes it focusable and closable by outside touches. The chat and exit buttons go to shared
 * click listeners built with this dialog and a number.
 */
package app.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;
import com.lannelio.blisslive.R;

public final class RetentionDialog {
    public Activity activity;
    public ImageView avatarView;
    public TextView chatView;
    public TextView contentView;
    public TextView exitView;
    public ImageView flagView;
    public PopupWindow popup;
    public TextView nameView;

    public RetentionDialog(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_retention, null);
        this.contentView = (TextView) view.findViewById(R.id.tv_retention_content);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.flagView = (ImageView) view.findViewById(R.id.iv_countyFlag);
        this.avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        this.exitView = (TextView) view.findViewById(R.id.tv_exit);
        this.chatView = (TextView) view.findViewById(R.id.tv_goChat);
        // Width comes from the default display; the -1 height is MATCH_PARENT.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        this.popup = new PopupWindow(view, width, -1);
        this.popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable so the popup gets key events, such as back; outside touches dismiss it.
        this.popup.setFocusable(true);
        this.popup.setOutsideTouchable(true);
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard appears.
        this.popup.setSoftInputMode(16);
        this.chatView.setOnClickListener(new DialogClickListener(this, 6));
        this.exitView.setOnClickListener(new IndexedClickListener(this, 28));
    }

    /**
     * Declares no methods; the public listener field below holds an instance set by the caller.
     */
    public interface Listener {

    }

    public Listener listener;
}
