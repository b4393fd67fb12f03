/*
 * Runs a timed carousel of matched profiles: two stacked head frames take turns growing, sliding
 * left and fading out, while a horizontal list below scrolls one step and hides the row it passed.
 * A main-thread Handler drives the loop once refresh() starts it. On each step it tops up the
 * adapter by re-appending its own data, calls showNextItem(), and schedules the next step after
 * switchInterval plus animDuration milliseconds. showNextItem() picks which frame hides by the
 * parity of animCount and advances currentPos. When a frame finishes hiding, the MatchListener is
 * asked to load the item at currentPos into that frame's image, ready for its next turn. setData()
 * fills both frames on the first batch, onFinishInflate() must have built the binding and adapter
 * before any of this runs, and an ON_DESTROY observer stops the loop and cancels the animations.
 */
package com.lannelio.wooui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.ClientMatchRe;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.TextLayoutBinding;
import image.ImageLoader;
import util.ViewFinder;

public class QuickMatchView extends RelativeLayout {


    /**
     * Main-thread handler that drives the carousel. Only what == 1 does anything, and besides
     * refresh() only this handler itself posts that message, so a single chain of steps runs.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Tops up before the step so currentPos does not run past the end. With 4 items
                // and currentPos 2, 4 - 2 = 2 triggers, and a snapshot of all 4 items is appended,
                // giving 8 items that repeat the same order.
                if (adapter.getItemCount() - currentPos <= 2) {
                    adapter.addData(new ArrayList<>(adapter.getData()));
                }
                showNextItem();
                // Waits for the animation as well as the pause, so with defaults the next step
                // comes 3000 + 500 = 3500 ms later and does not start while this step's
                // animDuration-long animations run.
                handler.sendEmptyMessageDelayed(1, switchInterval + animDuration);
            }
        }
    };


    /**
     * Set in onFinishInflate() and null until then; every animation and the adapter setup reach
     * the views through it.
     */
    public TextLayoutBinding binding;
    /**
     * Created in onFinishInflate(); holds the list that both the recycler rows and the head frames
     * draw from, indexed by currentPos.
     */
    public MatchAdapter adapter;

    public QuickMatchView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Length in ms of every grow, slide, fade and list scroll, and part of the loop delay; a
     * change applies from the next step.
     */
    public int animDuration = 500;
    public static final int STATE_IDLE = 0;

    public QuickMatchView(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public QuickMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Receives each item to load into a head image. It is cleared on ON_DESTROY, and while null
     * MatchAdapter loads no row images.
     */
    public MatchListener listener;
    /**
     * The first setData() sets it to 1, and each odd or even step raises it before its hide ends.
     * The frame that just hid is then loaded with item currentPos, so the visible frame shows
     * currentPos - 1: step 1 shows item 1 in frame 2 and loads item 2 into frame 1.
     */
    public int currentPos;

    /**
     * Inflates the layout into this view. Only when the context is a LifecycleOwner does it
     * register an ON_DESTROY cleanup; with any other context no cleanup is registered.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_quick_match, this);
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // Removes itself first, then drops pending handler steps so no further
                    // showNextItem() runs, and releases the listener. It then cancels each
                    // animation set that was created; a set stays null if its branch never ran.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        handler.removeCallbacksAndMessages(null);
                        listener = null;
                        if (initAnimSet != null) {
                            initAnimSet.cancel();
                        }
                        if (hideFirstAnimSet != null) {
                            hideFirstAnimSet.cancel();
                        }
                        if (showSecondAnimSet != null) {
                            showSecondAnimSet.cancel();
                        }
                        if (hideSecondAnimSet != null) {
                            hideSecondAnimSet.cancel();
                        }
                        if (showFirstAnimSet != null) {
                            showFirstAnimSet.cancel();
                        }
                    }
                }
            });
        }
    }

    public void setAnimTime(int time) {
        this.animDuration = time;
    }

    public int getAnimTime() {
        return this.animDuration;
    }

    /**
     * Pause in ms added to animDuration between steps.
     */
    public long switchInterval = 3000;
    /**
     * The five sets are kept so the ON_DESTROY handler can cancel them; each is replaced every
     * time its branch runs.
     */
    public AnimatorSet initAnimSet;
    public AnimatorSet hideFirstAnimSet;
    public AnimatorSet showSecondAnimSet;
    public AnimatorSet hideSecondAnimSet;
    public AnimatorSet showFirstAnimSet;
    /**
     * Steps taken so far. 0 selects the opening grow, odd values hide frame 1 and show frame 2,
     * and even values above 0 do the reverse. It also gives the recycler row that the step hides.
     */
    public int animCount;
    /**
     * Frame 1's translationX, captured on the first step. Every slide is measured from it, and
     * both frames are reset to it after hiding.
     */
    public float baseTranslationX;
    /**
     * Both distances are in units of a 360-wide screen, turned into pixels by percentWidthToPx():
     * on a 1080 px screen 25 gives 75 px and 20 gives 60 px.
     */
    public int hideOffsetDp = 25;
    public int slideDistanceDp = 20;

    /**
     * Runs one step, and does nothing while canAnimate is false. The frame that hides is already
     * enlarged and shifted left by slideDistanceDp, so it continues left by hideOffsetDp while
     * fading. The other frame grows from scale 1 to 1.16 and slides from baseTranslationX to the
     * same spot, taking its place.
     */
    public final void showNextItem() {
        if (!canAnimate) {
            return;
        }
        // First step only: frame 2 is untouched, frame 1 grows and slides left to become the shown
        // item, and currentPos is not advanced.
        if (animCount == 0) {
            ObjectAnimator fcScaleXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "scaleX", 1f, 1.16f);
            ObjectAnimator fcScaleYAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "scaleY", 1f, 1.16f);
            // Read before any slide, so it is the frame's resting offset.
            baseTranslationX = ((FrameLayout) binding.headFrame1).getTranslationX();
            float firstSlide = baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp);
            ObjectAnimator fcTransXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "translationX", baseTranslationX,
                    firstSlide);
            initAnimSet = new AnimatorSet();
            initAnimSet.playTogether(fcScaleXAnim, fcScaleYAnim, fcTransXAnim);
            initAnimSet.setDuration(animDuration);
            initAnimSet.setInterpolator(new LinearInterpolator());
            AnimatorSet.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    canAnimate = false;
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    canAnimate = true;
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            };
            initAnimSet.addListener(animatorListener);
            initAnimSet.start();
        } else if (animCount % 2 == 1) {// 第一张下来
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "translationX", baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp),
                    baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp + hideOffsetDp));
            ObjectAnimator hideAlphaAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "alpha", 1f, 0f);
            hideFirstAnimSet = new AnimatorSet();
            hideFirstAnimSet.playTogether(hideAnim, hideAlphaAnim);
            hideFirstAnimSet.setDuration(animDuration);
            hideFirstAnimSet.setInterpolator(new LinearInterpolator());
            hideFirstAnimSet.start();
            AnimatorSet.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    ((FrameLayout) binding.headFrame1).setVisibility(View.VISIBLE);
                    canAnimate = false;
                }

                // Restores frame 1 to scale 1, the base offset and full alpha but leaves it GONE.
                // It then asks the listener to load the item at currentPos, already advanced
                // below, into frame 1's image so it is ready when the even branch shows it again.
                @Override
                public final void onAnimationEnd(Animator animation) {
                    ((FrameLayout) binding.headFrame1).setScaleX(1f);
                    ((FrameLayout) binding.headFrame1).setScaleY(1f);
                    ((FrameLayout) binding.headFrame1).setTranslationX(baseTranslationX);
                    ((FrameLayout) binding.headFrame1).setVisibility(View.GONE);
                    ((FrameLayout) binding.headFrame1).setAlpha(1f);
                    if (listener != null) {
                        listener.onMatchShown(binding.headImage1, adapter.getItem(currentPos));
                    }
                    canAnimate = true;
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            };
            hideFirstAnimSet.addListener(animatorListener);

            ((FrameLayout) binding.headFrame2).setVisibility(View.VISIBLE);
            // Frame 2 grows and slides with the same values the opening step gave frame 1, ending
            // where frame 1 stood before it hid.
            ObjectAnimator scndFcScaleXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame2, "scaleX", 1f, 1.16f);
            ObjectAnimator scndFcScaleYAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame2, "scaleY", 1f, 1.16f);
            ObjectAnimator scndFcTransXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame2, "translationX", baseTranslationX,
                    baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp));
            showSecondAnimSet = new AnimatorSet();
            showSecondAnimSet.playTogether(scndFcScaleXAnim, scndFcScaleYAnim, scndFcTransXAnim);
            showSecondAnimSet.setDuration(animDuration);
            showSecondAnimSet.setInterpolator(new LinearInterpolator());
            showSecondAnimSet.start();
            // Advances synchronously, before the hide listener fires, so that listener loads the
            // next item rather than the one now shown.
            currentPos++;
        } else {
            // 第二个 down
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame2, "translationX", baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp),
                    baseTranslationX - percentWidthToPx(getContext(), hideOffsetDp + slideDistanceDp));
            // Mirror of the odd branch with the frames swapped: frame 2 slides further left and
            // fades, then is reset and loaded with item currentPos, while frame 1 grows back into
            // the shown position.
            ObjectAnimator hideAlphaAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame2, "alpha", 1f, 0f);
            hideSecondAnimSet = new AnimatorSet();
            hideSecondAnimSet.playTogether(hideAnim, hideAlphaAnim);
            hideSecondAnimSet.setDuration(animDuration);
            hideSecondAnimSet.setInterpolator(new LinearInterpolator());
            hideSecondAnimSet.start();
            AnimatorSet.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    ((FrameLayout) binding.headFrame2).setVisibility(View.VISIBLE);
                    canAnimate = false;
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    ((FrameLayout) binding.headFrame2).setScaleX(1f);
                    ((FrameLayout) binding.headFrame2).setScaleY(1f);
                    ((FrameLayout) binding.headFrame2).setTranslationX(baseTranslationX);
                    ((FrameLayout) binding.headFrame2).setVisibility(View.GONE);
                    ((FrameLayout) binding.headFrame2).setAlpha(1f);
                    if (listener != null) {
                        listener.onMatchShown(binding.headImage2, adapter.getItem(currentPos));
                    }
                    canAnimate = true;
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            };
            hideSecondAnimSet.addListener(animatorListener);
            ((FrameLayout) binding.headFrame1).setVisibility(View.VISIBLE);
            ObjectAnimator scndFcScaleXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "scaleX", 1f, 1.16f);
            ObjectAnimator scndFcScaleYAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "scaleY", 1f, 1.16f);
            ObjectAnimator scndFcTransXAnim = ObjectAnimator.ofFloat((FrameLayout) binding.headFrame1, "translationX", baseTranslationX,
                    baseTranslationX - percentWidthToPx(getContext(), slideDistanceDp));
            showFirstAnimSet = new AnimatorSet();
            showFirstAnimSet.playTogether(scndFcScaleXAnim, scndFcScaleYAnim, scndFcTransXAnim);
            showFirstAnimSet.setDuration(animDuration);
            showFirstAnimSet.setInterpolator(new LinearInterpolator());
            showFirstAnimSet.start();
            currentPos++;
        }
        // Hides recycler row animCount through the "hide" payload, which MatchAdapter turns into
        // GONE without a full rebind. Meanwhile the list scrolls left by the hideOffsetDp distance
        // over the same duration as the frames.
        adapter.notifyItemChanged(animCount, "hide");
        ((RecyclerView) binding.recyclerView).smoothScrollBy(percentWidthToPx(getContext(), hideOffsetDp), 0, new LinearInterpolator(), animDuration);
        // Incremented last, so the parity test and the row index above both use this step's value.
        animCount++;
    }

    public boolean paused = false;
    /**
     * Set once the step loop runs, so new data does not start a second loop.
     */
    public boolean started;
    /**
     * False while the opening or a hide animation runs, which makes showNextItem() return at once;
     * the show sets do not change it.
     */
    public boolean canAnimate = true;
    /**
     * Set only when the context is a LifecycleOwner.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Looks up, in order, every child view the binding needs, and builds the binding, list and
     * adapter only if all of them are found. id always holds the last id tried, so when a lookup
     * fails the exception names exactly that view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int id = R.id.fl_head;
        FrameLayout flHead = (FrameLayout) ViewFinder.find(id, this);
        if (flHead != null) {
            id = R.id.fl_head1;
            FrameLayout flHead1 = (FrameLayout) ViewFinder.find(id, this);
            if (flHead1 != null) {
                id = R.id.fl_head2;
                FrameLayout flHead2 = (FrameLayout) ViewFinder.find(id, this);
                if (flHead2 != null) {
                    id = R.id.fl_no_touch;
                    FrameLayout flNoTouch = (FrameLayout) ViewFinder.find(id, this);
                    if (flNoTouch != null) {
                        id = R.id.iv_head;
                        ImageView ivHead = (ImageView) ViewFinder.find(id, this);
                        if (ivHead != null) {
                            id = R.id.iv_head1;
                            ImageView ivHead1 = (ImageView) ViewFinder.find(id, this);
                            if (ivHead1 != null) {
                                id = R.id.iv_head2;
                                ImageView ivHead2 = (ImageView) ViewFinder.find(id, this);
                                if (ivHead2 != null) {
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, this);
                                    if (recyclerView != null) {
                                        id = R.id.tv_pos;
                                        TextView tvPos = (TextView) ViewFinder.find(id, this);
                                        if (tvPos != null) {
                                            id = R.id.tv_pos1;
                                            TextView tvPos1 = (TextView) ViewFinder.find(id, this);
                                            if (tvPos1 != null) {
                                                id = R.id.tv_pos2;
                                                TextView tvPos2 = (TextView) ViewFinder.find(id, this);
                                                if (tvPos2 != null) {
                                                    binding = new TextLayoutBinding(this, flHead, flHead1, flHead2,
                                                            flNoTouch, ivHead, ivHead1, ivHead2, recyclerView, tvPos,
                                                            tvPos1, tvPos2);
                                                    // Horizontal and not reversed, so the positive x
                                                    // passed to smoothScrollBy in showNextItem() moves
                                                    // the rows left.
                                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                                                            false);
                                                    ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
                                                    // The adapter starts empty; data arrives through
                                                    // setData(). The touch layer set below returns true
                                                    // for every event, consuming touches so the user
                                                    // cannot drag the list that the loop scrolls.
                                                    adapter = new MatchAdapter<>();
                                                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                                                    ((FrameLayout) binding.touchLayer).setOnTouchListener((v, event) -> true);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Scales a value given on a 360-unit-wide design to this screen's width in pixels, truncating:
     * 20 on a 1080 px wide screen is 20 / 360 * 1080 = 60. Height and density are ignored.
     */
    public static int percentWidthToPx(Context context, float percent) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return (int) (percent / 360 * screenWidth);
    }

    /**
     * Rows show each item's small icon. Binding casts every item to ClientMatchRe, so the list
     * must hold that type.
     */
    public final class MatchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public MatchAdapter() {
            super(R.layout.item_scroll_page, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, T item) {
            // Resets visibility because a recycled holder may still be GONE from an earlier "hide"
            // payload.
            holder.itemView.setVisibility(View.VISIBLE);
            // Images load only once a listener is set; before that, rows bind without loading an
            // image.
            if (listener != null) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                ImageLoader.load(ivHead, ((ClientMatchRe) item).smallIcon, ivHead,
                        0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }
        }

        @Override
        public final void convert(@NonNull BaseViewHolder holder, T item,
                                  @NonNull List<?> payloads) {
            super.convert(holder, item, payloads);
            // Does a full bind when there is no payload. Otherwise only the first payload is read,
            // and it must be a String: "hide" sets the row GONE and any other string is ignored.
            if (payloads.isEmpty()) {
                convert(holder, item);
            } else {
                String extra = (String) payloads.get(0);
                switch (extra) {
                    case "hide":
                        holder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Callback given the image view of a frame and the item it should display. It is called from
     * setData() for both frames and at the end of each hide animation.
     */
    public static abstract class MatchListener<T> {
        public abstract void onMatchShown(ImageView view, T data);
    }

    /**
     * Appends data. Only when the adapter was empty beforehand are frames 1 and 2 given items 0
     * and 1 and currentPos set to 1; later calls just extend the list. On that first call, with a
     * listener set, getItem(1) is read, so the batch needs at least two items.
     */
    public <T> void setData(List<T> data) {
        boolean first = adapter.getItemCount() == 0;
        adapter.addData(data);
        if (first) {
            if (listener != null) {
                listener.onMatchShown(binding.headImage1, adapter.getItem(0));
                listener.onMatchShown(binding.headImage2, adapter.getItem(1));
            }
            currentPos = 1;
        }
    }

    /**
     * Starts the step loop, once.
     */
    public void refresh() {
        // started is never cleared, so once set, later calls, including any after ON_DESTROY, do
        // not post a new step.
        if (!started) {
            started = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Only stores the listener. Set it before setData() so the first two frames and the list rows
     * get images.
     */
    public void setQuickAdapter(MatchListener listener) {
        this.listener = listener;
    }
}
