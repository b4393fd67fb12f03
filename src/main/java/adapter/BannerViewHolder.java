package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page; the adapters look its views up on itemView.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to ViewHolder; views are found on itemView by id.
     */
    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
