/*
 * A message item with no content: inflating and binding do nothing, and getContentView returns
 * null.
 */
package app.chat.adapter;

import android.view.View;

public final class EmptyMessageItem extends BaseMessageItem {

    @Override
    public final void inflateContentView() {
    }

    @Override
    public final void bindContentView() {
    }

    @Override
    public final View getContentView() {
        return null;
    }
}
