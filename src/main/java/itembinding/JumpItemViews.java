/*
 * Looks up the five views of one jump row once and keeps them in final fields, so a binder can
 * reach them without repeated findViewById calls. from() casts the frame and the two image views,
 * so a layout whose views with those ids have other types throws ClassCastException there.
 */
package itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lannelio.blisslive.R;

/**
 * Views of one row of the jump game (R.layout.item_jump).
 */
public final class JumpItemViews {
    public final RelativeLayout frameView;
    public final View blockView;
    public final View baseView;
    public final ImageView goldView;
    public final ImageView avatarView;

    public JumpItemViews(RelativeLayout frameView, View blockView, View baseView, ImageView goldView, ImageView avatarView) {
        this.frameView = frameView;
        this.blockView = blockView;
        this.baseView = baseView;
        this.goldView = goldView;
        this.avatarView = avatarView;
    }

    public static JumpItemViews from(View itemView) {
        // blockView and baseView stay plain Views, so any view type works for those two ids.
        return new JumpItemViews((RelativeLayout) itemView.findViewById(R.id.rl_jump_frame), itemView.findViewById(R.id.v_jump_block),
                itemView.findViewById(R.id.v_jump_base), (ImageView) itemView.findViewById(R.id.iv_jump_gold),
                (ImageView) itemView.findViewById(R.id.iv_jump_avatar));
    }
}
