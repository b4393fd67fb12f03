/*
 * Binds OtherVideoRe items into the item_video_play layout, one full-size player per item. Each
 * bind finds the player, points it at the video and cover, and records its key under the item's
 * adapter position. A bind also starts playback when the item is the one named by pendingPosition.
 * It then routes the player's back button to a BackButtonClickListener. pendingPosition is the
 * state shared with callers, where -1 means no pending start.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;

import java.util.HashMap;

import util.ViewFinder;

public final class VideoPlayAdapter extends BaseQuickAdapter<OtherVideoRe, BaseViewHolder> {
    public VideoPlayCallback callback;
    public HashMap<Integer, String> playKeys = new HashMap<>();
    public int pendingPosition = -1;

    public interface VideoPlayCallback {
    }

    public VideoPlayAdapter() {
        super(R.layout.item_video_play, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, OtherVideoRe otherVideoRe) {
        View view = baseViewHolder.itemView;
        int playerId = R.id.wvp_player;
        WooWithBackVideoPlayer wooWithBackVideoPlayer = (WooWithBackVideoPlayer) ViewFinder.findChildViewById(playerId, view);
        // A layout without the player fails at once, with the missing resource name in the
        // exception message.
        if (wooWithBackVideoPlayer == null) {
            String resourceName = view.getResources().getResourceName(playerId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        LinearLayout linearLayout = (LinearLayout) view;
        wooWithBackVideoPlayer.setVideoUrl(otherVideoRe.videoUrl, otherVideoRe.coverUrl);
        this.playKeys.put(Integer.valueOf(baseViewHolder.getAdapterPosition()), wooWithBackVideoPlayer.getCurrentKey());
        // Starts the item whose playback was requested before it was bound
        if (baseViewHolder.getAdapterPosition() == this.pendingPosition && baseViewHolder.getAdapterPosition() != 0) {
            wooWithBackVideoPlayer.startPlayLogic();
            this.pendingPosition = -1;
        }
        wooWithBackVideoPlayer.getBackButton().setOnClickListener(new BackButtonClickListener(this));
    }
}
