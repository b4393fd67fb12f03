package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import a2.a_2;

public final class WebPageBinding implements a_2 {
    public final LinearLayout rootView;
    public final WebView webView;

    /**
     * The layout argument is the root.
     */
    public WebPageBinding(LinearLayout layout, WebView webView) {
        this.rootView = layout;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
