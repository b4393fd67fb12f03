/*
 * Bound per star by the adapter; a click on position p stores p+1 as the rating, e.g. the third
 * star gives 3, and redraws all five stars.
 */
package app.chat.dialog;

import android.view.View;

public final class StarClickListener implements View.OnClickListener {
    public final CommentDialog.StarAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        CommentDialog.StarAdapter adapter = this.adapter;
        int pos = position;
        adapter.owner.starCount = pos + 1;
        adapter.notifyDataSetChanged();
    }

    public StarClickListener(CommentDialog.StarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
