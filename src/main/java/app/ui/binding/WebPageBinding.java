/*
 * Holds a WebView under a LinearLayout root that getRoot returns; both references come from the
 * constructor unchanged.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The binding adds no behaviour around this WebView; it only holds the reference.
     */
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
