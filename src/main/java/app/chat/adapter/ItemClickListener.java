/*
 * Click handler that forwards a click on any view it is attached to into its item's onItemClick.
 */
package app.chat.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final BaseMessageItem item;

    public ItemClickListener(BaseMessageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.onItemClick();
    }
}
