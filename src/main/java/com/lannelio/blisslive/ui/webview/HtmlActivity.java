package com.lannelio.blisslive.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import app.ui.binding.WebPageBinding;
import viewmodel.BaseViewModel;

/**
 * Shows a web page, such as the user agreement or the privacy policy.
 */
public class HtmlActivity extends WooActivity<BaseViewModel, WebPageBinding> {

    /**
     * onCreate reads only "url", so this and startForPay load their page the same way.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static int flag;

    /**
     * Opens an order's payment page; the goods, its dollar amount and the pay app deep link travel
     * with it.
     */
    public static void startForPay(Context context, String url, String goodsId, String dollar, String deepLink) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("dollar", dollar);
        intent.putExtra("deepLink", deepLink);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent the root's own layout params are dropped, and setContentView sizes it
        // to the window instead.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_html, null, false);
        viewBinding = new WebPageBinding(root, root.findViewById(R.id.web_view));
        setContentView(root);
        WebView webView = viewBinding.webView;
        // Pages that need scripts or localStorage need both switches; without them they render
        // static or fail.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page; the page title becomes the header title.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's own history first. Only on the first page does it close the
        // activity.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: back from the pay app chosen in the UPI list (ShareAppClickListener); the store
        // screen underneath shows the order's outcome.
        if (requestCode == 1001) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // destroy() releases the WebView's native resources, so nothing may touch webView after
        // this line.
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
