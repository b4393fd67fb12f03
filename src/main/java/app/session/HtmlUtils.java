/*
 * Turns HTML into styled text whose links report clicks to a listener. fromHtmlWithLinks parses
 * the HTML and strips trailing line breaks with trimTrailingNewlines. It then lays a LinkSpan over
 * each URL span, using the same range and flags.
 */
package app.session;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

public final class HtmlUtils {

    /**
     * Strips trailing line breaks one character per recursive call and returns a new builder,
     * except for empty input or a single character that is not a break. For example, "ab\n\r"
     * drops '\r', then '\n', and stops at 'b', giving "ab".
     */
    public static SpannableStringBuilder trimTrailingNewlines(SpannableStringBuilder spannableStringBuilder) {
        if (TextUtils.isEmpty(spannableStringBuilder.toString())) {
            return spannableStringBuilder;
        }

        // A single '\n' or '\r' becomes an empty builder.
        if (spannableStringBuilder.length() == 1) {
            char lastChar = spannableStringBuilder.charAt(0);
            return (lastChar == '\r' || lastChar == '\n') ?
                    new SpannableStringBuilder() :
                    spannableStringBuilder;
        }

        int lastIndex = spannableStringBuilder.length() - 1;
        char lastChar = spannableStringBuilder.charAt(lastIndex);
        if (lastChar == '\n' || lastChar == '\r') {
            CharSequence charSequence = spannableStringBuilder.subSequence(0, lastIndex);
            return trimTrailingNewlines(new SpannableStringBuilder(charSequence));
        } else {
            // With nothing to trim, the whole text is copied into a new builder together with its
            // spans.
            CharSequence charSequence = spannableStringBuilder.subSequence(0, lastIndex + 1);
            return new SpannableStringBuilder(charSequence);
        }
    }

    public static SpannableStringBuilder fromHtmlWithLinks(String text, LinkClickListener listener) {
        CharSequence charSequence = Html.fromHtml(text);
        SpannableStringBuilder spanned = HtmlUtils.trimTrailingNewlines(new SpannableStringBuilder(charSequence));

        int textLength = charSequence.length();
        // Each original URLSpan stays in place, and the LinkSpan is added on top of it over the
        // same characters.
        for (URLSpan span : spanned.getSpans(0, textLength, URLSpan.class)) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            int flags = spanned.getSpanFlags(span);
            // On click, LinkSpan forwards this span's URL to the listener.
            ClickableSpan clickable = new LinkSpan(listener, span);
            spanned.setSpan(clickable, start, end, flags);
        }

        return spanned;
    }

    public interface LinkClickListener {
        void onLinkClick(String link);
    }
}
