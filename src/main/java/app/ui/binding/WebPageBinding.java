package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import a2.a_2;

public final class WebPageBinding implements a_2 {
    public final WebView webView;

    /**
     * Keeps only the WebView; the layout argument is not stored.
     */
    public WebPageBinding(LinearLayout layout, WebView webView) {
        this.webView = webView;
    }

}
