/*
 * Builds a full-screen payment popup with a close button and a horizontal list of cards, shown by
 * an UpiPayDialog created for an HtmlActivity. The constructor looks up each required view in turn
 * and stops at the first one that is missing. It then throws a NullPointerException naming that
 * view's resource. When all three views exist, it wires the close button and the list's item
 * clicks to listeners holding this dialog. Only then does it create the popup.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.webview.HtmlActivity;

import adapter.UserCardAdapter;
import app.login.dialog.IndexedClickListener;
import util.ViewFinder;

public final class UpiPayDialog {
    public Callback callback;
    public UserCardAdapter adapter;

    public interface Callback {
    }

    public PopupWindow popup;

    public UpiPayDialog(HtmlActivity activity) {

        View view = View.inflate(activity, R.layout.dialog_upi_pay, null);
        // id of the view looked up last, reported if it is missing
        int viewId = R.id.iv_close;
        // Nested checks mean viewId always holds the id of the first missing view; for example,
        // when rv_upi is absent the loop stops with viewId set to R.id.rv_upi.
        ImageView iv_close = (ImageView) ViewFinder.findRequiredView(viewId, view);
        if (iv_close != null) {
            viewId = R.id.rv_upi;
            RecyclerView rv_upi = (RecyclerView) ViewFinder.findRequiredView(viewId, view);
            if (rv_upi != null) {
                viewId = R.id.tv_payWith;
                TextView tv_payWith = (TextView) ViewFinder.findRequiredView(viewId, view);
                // tv_payWith is only checked for presence and is otherwise unused here.
                if (tv_payWith != null) {
                    iv_close.setOnClickListener(new IndexedClickListener(this, 25));
                    // Cards scroll sideways, without a reversed layout.
                    rv_upi.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    adapter = new UserCardAdapter(4);
                    rv_upi.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ShareAppClickListener(this));
                    // The popup is created only on success, so it stays null whenever the
                    // constructor throws.
                    popup = new PopupWindow(view, -1, -1);

                    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popup.setFocusable(true);
                    popup.setOutsideTouchable(true);
                    // 16 is SOFT_INPUT_ADJUST_RESIZE.
                    popup.setSoftInputMode(16);
                    // The early return skips the exception below.
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; viewId names that view.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
