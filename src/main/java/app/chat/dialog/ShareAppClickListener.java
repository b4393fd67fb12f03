/*
 * Item click handler for the app list in UpiPayDialog: it uses the clicked entry's package name to
 * open the callback's URL in that specific app, started from the HtmlActivity held by the
 * callback.
 */
package app.chat.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.ui.webview.HtmlActivity;

import app.tasks.CallbackAdapter;

public final class ShareAppClickListener implements OnItemClickListener {

    public final UpiPayDialog owner;

    public ShareAppClickListener(UpiPayDialog listContext) {
        this.owner = listContext;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no callback set, the click does nothing.
        UpiPayDialog.Callback listener = owner.callback;
        if (listener != null) {
            String packageName = ((ResolveInfo) owner.adapter.getItem(position)).activityInfo.packageName;
            CallbackAdapter shareCallback = (CallbackAdapter) listener;
            HtmlActivity activity = (HtmlActivity) shareCallback.target;
            String url = (String) shareCallback.extra;
            int flag = HtmlActivity.flag;
            activity.getClass();
            try {
                // The VIEW intent is limited to the chosen package and started for a result with
                // request code 1001; failures such as no matching activity are ignored.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setData(Uri.parse(url));
                intent.setPackage(packageName);
                activity.startActivityForResult(intent, 1001);
            } catch (Exception unused) {
            }
        }
    }
}
