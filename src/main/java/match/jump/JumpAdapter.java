/*
 * Lays out each jump step as a row. bindItem sizes the block, base and frame from the item and the
 * adapter's size fields, then shows or hides the gold and the avatar. Partial updates come through
 * the payload convert, where "comeIn" drops the avatar onto the block with a bounce and "gold"
 * only toggles the gold view. Animators are cached per adapter position in two maps and reused,
 * retargeted at whichever view now holds that position. The size fields are 0 until a caller sets
 * them, and bindItem applies them as they are.
 */
package match.jump;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import com.lannelio.blisslive.R;
import app.ui.resources.MatchDrawables;
import itembinding.JumpItemViews;
import image.ImageLoader;

public final class JumpAdapter extends BaseQuickAdapter<JumpBean, BaseViewHolder> {

    //通话--游戏背景
    public static final int[] bgMatchCallIds = new int[]{
            MatchDrawables.bg_match_call1,
            MatchDrawables.bg_match_call2,
            MatchDrawables.bg_match_call3,
            MatchDrawables.bg_match_call4,
            MatchDrawables.bg_match_call5,
            MatchDrawables.bg_match_call6,
            MatchDrawables.bg_match_call7,
            MatchDrawables.bg_match_call8,
            MatchDrawables.bg_match_call9,
            MatchDrawables.bg_match_call10,
            MatchDrawables.bg_match_call11,
            MatchDrawables.bg_match_call12,
            MatchDrawables.bg_match_call13,
            MatchDrawables.bg_match_call14,
            MatchDrawables.bg_match_call15,
            MatchDrawables.bg_match_call16
    };
    /**
     * Applied as the frame view's width on every full bind; the height is left to the layout.
     */
    public int frameWidth;
    /**
     * goldSize sets the width, height and upward offset of the gold view, and avatarSize does the
     * same for the avatar, so both stand on top of the block.
     */
    public int goldSize, avatarSize;

    /**
     * Keyed by adapter position, so a holder bound again at the same position reuses and retargets
     * the same animator instead of creating another.
     */
    public HashMap<Integer, ObjectAnimator> rotationAnimatorMap = new HashMap<>();
    public HashMap<Integer, ObjectAnimator> translationAnimatorMap = new HashMap<>();


    public JumpAdapter() {
        super(R.layout.item_jump, null);
    }

    @Override
    public void convert(BaseViewHolder holder, JumpBean jumpBean) {
        bindItem(holder, jumpBean);
    }

    /**
     * The library calls this for partial updates. An empty payload list means a full rebind;
     * otherwise only the first payload is read as a command string, and unknown commands do
     * nothing.
     */
    @Override
    public void convert(BaseViewHolder holder, JumpBean jumpBean, List<?> payloads) {
        super.convert(holder, jumpBean, payloads);
        if (payloads.isEmpty()) {
            bindItem(holder, jumpBean);
        } else {
            JumpItemViews views = JumpItemViews.from(holder.itemView);
            String command = (String) payloads.get(0);
            switch (command) {
                case "comeIn":
                    if (jumpBean.hasAvatar) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.avatarView.getLayoutParams();
                        // Puts the avatar's bottom edge at the block's top: blockTop 300 and
                        // height 80 give a topMargin of 220.
                        layoutParams.topMargin = jumpBean.blockTop - layoutParams.height;
                        views.avatarView.setLayoutParams(layoutParams);
                        views.avatarView.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithOptions(views.avatarView, jumpBean.avatarUrl, views.avatarView, -1, -1, MatchDrawables.ic_default_circle_portriat, MatchDrawables.ic_default_circle_portriat);
                        // currentY is the resting translation, and the drop starts blockTop pixels
                        // above it: with currentY 0 and blockTop 300, it animates from -300 to 0
                        // and bounces at the end.
                        float currentY = views.avatarView.getTranslationY();
                        ObjectAnimator animator = translationAnimatorMap.get(holder.getAdapterPosition());
                        if (animator == null) {
                            animator = ObjectAnimator.ofFloat(views.avatarView, "translationY", currentY - jumpBean.blockTop, currentY);
                            animator.setDuration(500);
                            animator.setInterpolator(new BounceInterpolator());
                            translationAnimatorMap.put(holder.getAdapterPosition(), animator);
                        } else {
                            // A reused animator is cancelled before its range and target change,
                            // so a running drop stops driving an old view or range.
                            animator.cancel();
                            animator.setFloatValues(currentY - jumpBean.blockTop, currentY);
                            animator.setTarget(views.avatarView);
                        }
                        animator.start();
                    }
                    break;
                case "gold":
                    views.goldView.setVisibility(jumpBean.showGold ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }

    public void bindItem(BaseViewHolder helper, JumpBean item) {
        JumpItemViews views = JumpItemViews.from(helper.itemView);
        // Backgrounds cycle through the 16 drawables by position; position 17 uses index 1.
        views.frameView.setBackgroundResource(bgMatchCallIds[helper.getAdapterPosition() % 16]);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.blockView.getLayoutParams();
        layoutParams.width = item.blockWidth;
        layoutParams.height = item.blockHeight;
        layoutParams.topMargin = item.blockTop;
        views.blockView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) views.baseView.getLayoutParams();
        layoutParams.width = item.baseWidth;
        layoutParams.height = item.baseHeight;
        layoutParams.topMargin = item.baseTop;
        views.baseView.setLayoutParams(layoutParams);
        ObjectAnimator animator;
        if (item.showGold) {
            layoutParams = (RelativeLayout.LayoutParams) views.goldView.getLayoutParams();
            layoutParams.width = goldSize;
            layoutParams.height = goldSize;
            // The gold sits directly above the block, with its bottom edge at blockTop.
            layoutParams.topMargin = item.blockTop - goldSize;
            views.goldView.setLayoutParams(layoutParams);
            animator = rotationAnimatorMap.get(helper.getAdapterPosition());
            if (animator == null) {
                // Spins the gold around its vertical axis once per second at constant speed,
                // repeating without end.
                animator = ObjectAnimator.ofFloat(views.goldView, "rotationY", 0f, 360f);
                animator.setDuration(1000);
                animator.setRepeatCount(-1);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
                rotationAnimatorMap.put(helper.getAdapterPosition(), animator);
            } else {
                // After cancel and start, the spin begins again from 0 degrees on the current
                // holder's gold view.
                animator.cancel();
                animator.setTarget(views.goldView);
            }
            animator.start();
        }
        if (item.hasAvatar) {
            layoutParams = (RelativeLayout.LayoutParams) views.avatarView.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            layoutParams.topMargin = item.blockTop - avatarSize;
            views.avatarView.setLayoutParams(layoutParams);

            views.avatarView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithOptions(views.avatarView, item.avatarUrl, views.avatarView, -1, -1, MatchDrawables.ic_default_circle_portriat, MatchDrawables.ic_default_circle_portriat);
        } else {
            views.avatarView.setVisibility(View.GONE);
        }
        // Visibility is set on every bind, so a row without gold hides a view that an earlier item
        // showed.
        views.goldView.setVisibility(item.showGold ? View.VISIBLE : View.GONE);
        layoutParams = (RelativeLayout.LayoutParams) views.frameView.getLayoutParams();
        layoutParams.width = frameWidth;
        views.frameView.setLayoutParams(layoutParams);
    }
}
