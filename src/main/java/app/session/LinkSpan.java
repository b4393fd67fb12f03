/*
 * Clickable span that reports its wrapped URLSpan's URL to a HtmlUtils.LinkClickListener instead
 * of opening it.
 */
package app.session;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public final URLSpan span;
    public final HtmlUtils.LinkClickListener callback;

    public LinkSpan(HtmlUtils.LinkClickListener listener, URLSpan urlSpan) {
        super();
        callback = listener;
        span = urlSpan;
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click does nothing.
        if (callback != null)
            callback.onLinkClick(span.getURL());
    }
}
