/*
 * Runs a tap-driven hopping game: a spinning head image jumps between randomly placed items in a
 * horizontal RecyclerView while the list scrolls beneath it. onFinishInflate builds the binding,
 * setup lays out 100 items and the animators, and the first tap calls start. Each round,
 * scheduleNextJump scrolls by the current item's offset and appends an item, then performJump
 * animates the head to the next item. Descents continue on their own, while a climb without
 * autoJump stops in STATE_BOUNCED until taps raise the head far enough for startBounce.
 * JumpAnimatorListener handles each landing, advances currentIndex and, after a short nudge,
 * schedules the next round, until currentIndex equals targetIndex and the match activity's success
 * views are shown.
 */
package com.lannelio.wooui.views.playloading;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.ui.match.MatchCallActivity;
import com.lannelio.blisslive.ui.match.MatchCallListener;
import com.lannelio.blisslive.ui.match.MatchCallStartRunnable;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.local.KeyValueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.ui.binding.MatchCallBinding;

import uibinding.GiftLayoutBinding;

import util.ViewFinder;

import app.chat.res.AnimatorRes;
import com.lannelio.blisslive.R;

import itembinding.JumpItemViews;

import match.jump.JumpAdapter;
import match.jump.JumpBean;
import match.jump.SoundLoadTask;
import match.jump.SoundManager;

public class PlayLoadingView extends FrameLayout {

    public static final int NO_INDEX = 0;

    /**
     * Reacts to the end of a jump. The shared no-arg instance stays on headTranslateAnimator, and
     * startBounce attaches a fresh instance to bounceAnimator for each climb. A normal end runs
     * the landing logic; an end that follows a cancel only resets the flag and detaches.
     */
    public final class JumpAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        /**
         * When true, the listener removes itself from animator after an end, so climb listeners
         * added by startBounce do not pile up on the reused bounceAnimator. The no-arg instance
         * keeps this false and animator null.
         */
        public boolean autoDetach;
        public ObjectAnimator animator;
        /**
         * Android calls onAnimationEnd right after onAnimationCancel, so this flag lets the end
         * handler tell a cancel apart from a real landing.
         */
        private boolean cancelled;

        public JumpAnimatorListener() {
        }

        public JumpAnimatorListener(ObjectAnimator animator) {
            autoDetach = true;
            this.animator = animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The tap handler ignores taps unless state is STATE_BOUNCED, so taps during a jump do
            // nothing.
            state = STATE_JUMPING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A cancelled jump (from cancelAll or a tap cancelling bounceAnimator) must not
            // advance currentIndex or schedule another round.
            if (cancelled) {
                cancelled = false;
                if (autoDetach && animator != null) {
                    animator.removeListener(JumpAnimatorListener.this);
                    animator.removeUpdateListener(JumpAnimatorListener.this);
                }
                return;
            }
            // Jump complete
            state = STATE_JUMPED;
            // Update records
            currentIndex++;
            // Cleared so the next tap sequence on the new item records a fresh baseY.
            hasBase = false;

            // Equality only, checked after each increment; for example, with targetIndex 5 a
            // landing that moves currentIndex from 4 to 5 ends the run here, with no item appended
            // and no further jump.
            if (currentIndex == targetIndex) {
                soundManager.playSound(3);
                // Arrived at finish
                if (listener != null) {
                    ClientMatchRe response = matchResponse;
                    // The listener must be a MatchCallActivity.PlayLoadingCallback, or this cast
                    // throws ClassCastException.
                    MatchCallActivity.PlayLoadingCallback callback = (MatchCallActivity.PlayLoadingCallback) listener;
                    MatchCallBinding matchBinding = (MatchCallBinding) callback.activity.binding;
                    matchBinding.loadingLayout.setVisibility(View.GONE);
                    matchBinding.successLayout.setVisibility(View.VISIBLE);
                    matchBinding.avatarView.setVisibility(View.GONE);
                    matchBinding.successAnimView.setVisibility(View.VISIBLE);
                    matchBinding.successAnimView.setLoopCount(1);
                    matchBinding.successAnimView.play();
                    // The avatar overshoots to 1.1 and settles at 1.0 over the set's 600 ms, once
                    // the delayed runnable starts it.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(matchBinding.avatarView, "scaleX", 0.0f, 1.1f, 1.0f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(matchBinding.avatarView, "scaleY", 0.0f, 1.1f, 1.0f);
                    AnimatorSet scaleSet = new AnimatorSet();
                    scaleSet.setDuration(600);
                    scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
                    scaleSet.setInterpolator(new AccelerateInterpolator());
                    scaleSet.addListener(new MatchCallListener(callback, response));
                    MatchCallActivity activity = callback.activity;
                    // Start the scale animation once the success animation has played
                    activity.handler.postDelayed(new MatchCallStartRunnable(callback, scaleSet),
                            ((MatchCallBinding) activity.binding).successAnimView.getDuration());
                }
                // Stops the endless head spin; the return skips appending, the nudge and the next
                // round.
                rotateAnimator.cancel();
                return;
            }
            //Adapter continues to add data
            adapter.addData(buildNextJumpBean());

            // showGold is read on the item just landed on. If set, the tip is placed 100 units
            // from the top, shown at full alpha, then rises 40 units while fading to 0; the set's
            // 800 ms overrides the 600 ms on each child.
            if (adapter.getItem(currentIndex).showGold) {
                soundManager.playSound(4);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.llAddSuccess.getLayoutParams();
                layoutParams.topMargin = dpToPx(getContext(), 100);
                binding.llAddSuccess.setLayoutParams(layoutParams);
                binding.llAddSuccess.setAlpha(1.0f);
                binding.llAddSuccess.setVisibility(View.VISIBLE);
                float startY = binding.llAddSuccess.getTranslationY();
                // Negative translation moves up, so the tip rises from its current offset.
                float targetY = startY - dpToPx(getContext(), 40);
                fallAnimator.setFloatValues(startY, targetY);

                fadeAnimator.setFloatValues(1.0f, 0.0f);

                // A new listener object is added to fallAnimator on every gold landing.
                fallAnimator.addListener(new match.jump.JumpAnimatorListener(PlayLoadingView.this, startY));

                fadeSet = new AnimatorSet();
                fadeSet.playTogether(fadeAnimator,fallAnimator);
                fadeSet.setDuration(800);
                fadeSet.start();
            }else {
                // Sound chosen by performJump or startBounce: JUMP_SOUND_DOWN after a descent,
                // JUMP_SOUND_UP after a climb.
                soundManager.playSound(soundType);
            }
            // Cleared so rebinding this item no longer shows gold; the "gold" payload lets the
            // adapter do a partial rebind.
            adapter.getItem(currentIndex).showGold = false;
            adapter.notifyItemChanged(currentIndex, "gold");

            // This listener continues the game loop: when the 200 ms head nudge ends, it removes
            // itself (and any other nudge listener) so it fires only once, then starts the next
            // round.
            Animator.AnimatorListener listenerToUse = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    nudgeHeadAnimator.removeAllListeners();
                    scheduleNextJump();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            // The landed item's avatar dips 10 px and returns over 200 ms together with the head.
            // nudgeBodyAnimator is retargeted here on every landing.
            JumpItemViews jumpItemViews = JumpItemViews.from(((BaseViewHolder)binding.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
            nudgeBodyAnimator.setTarget(jumpItemViews.avatarView);
            float start = jumpItemViews.avatarView.getTranslationY();
            nudgeBodyAnimator.setFloatValues(start, start + 10, start);
            nudgeBodyAnimator.setDuration(200);
            nudgeBodyAnimator.start();

            // Both nudges share the accelerate interpolator and duration, so head and item move as
            // one.
            float nudgeStart = binding.ivHead.getTranslationY();
            nudgeHeadAnimator.setFloatValues(
                    nudgeStart, nudgeStart+10, nudgeStart);
            nudgeHeadAnimator.setDuration(200);
            nudgeHeadAnimator.start();
            // Added after start; the end callback still arrives on a later frame because the
            // duration is 200 ms.
            nudgeHeadAnimator.addListener(listenerToUse);

            // Clean up listener
            if (autoDetach) {
                if (animator != null){
                    animator.removeListener(JumpAnimatorListener.this);
                    animator.removeUpdateListener(JumpAnimatorListener.this);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

        }
    }


    /**
     * initialized guards setup against a second run, which would rebuild the list and add
     * listeners twice.
     */
    public boolean initialized = false;//Do not repeat setup
    public boolean running = false;//Only perform once to avoid duplicate calls to rotation animation
    /**
     * No code shown here sets this true; while it is false, every upward move stops and waits for
     * taps.
     */
    public boolean autoJump = false;

    // === Constants ===
    // Pixel gap for jump
    public int gap = 0;
    //Head jump 40
    public int headOffset = 0;
    //Distance between head and foot after lifting 30
    public int spacing = 0;
    //Minimum gap between neighbouring items
    public int minDistance = 0;

    // === Animation durations ===
    public long rotateDuration = 2000;// Head rotation duration
    /**
     * With 60 units per timeBase, a 360 px wide screen gives speedRatio 60 / 1000 = 0.06 px per
     * ms.
     */
    public long timeBase = 1000;// Time base for the scroll speed
    // Status constants
    private static final int STATE_JUMPING = 1;
    private static final int STATE_JUMPED = 2;
    private static final int STATE_START_BOUNCE = 3;
    private static final int STATE_BOUNCED = 4;
    public int state = STATE_BOUNCED;
    //The current position of the header is after the first list item. That is, index 1 after adding an item
    public int currentIndex = 0;
    /**
     * Run ends when a landing makes currentIndex equal to this value.
     */
    public int targetIndex = 0;

    // === ViewBinding ===
    public GiftLayoutBinding binding;
    // === Core variables ===
    public int viewHeight;// View height
    public int headSize;// Avatar size
    public float pxPerUnit;// Acceleration used for jump durations
    public float speedRatio;// Pixels moved per millisecond
    public JumpAdapter adapter;
    /**
     * Main-looper handler that runs the delayed performJump; both cancelAll and
     * onDetachedFromWindow clear it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    // === Sound ===
    private static final int JUMP_SOUND_UP = 1;
    private static final int JUMP_SOUND_DOWN = 2;
    public SoundManager soundManager;
    /**
     * Sound id played on the next plain landing, set to JUMP_SOUND_UP or JUMP_SOUND_DOWN before
     * each jump.
     */
    public int soundType;

    // === Animation objects ===
    public AccelerateInterpolator accelerateInterpolator;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator headTranslateAnimator;
    public ObjectAnimator nudgeHeadAnimator;
    public ObjectAnimator nudgeBodyAnimator;
    public ObjectAnimator bounceAnimator;
    public ObjectAnimator fallAnimator;//Rising animation of the gold tip
    public ObjectAnimator fadeAnimator;//Fading animation of the gold tip
    public AnimatorSet fadeSet;
    public AnimatorSet headUpTailSet;//Head up and tail extension rebound
    /**
     * Head Y that tap bounces fall back to. It is recorded on the first tap of a tall climb, or on
     * a tap when the next item is within spacing.
     */
    public float baseY;

    /**
     * True once baseY has been recorded since the last landing.
     */
    public boolean hasBase = false;

    /**
     * Shared listener for headTranslateAnimator; its autoDetach is false, so it is never removed.
     */
    public JumpAnimatorListener jumpAnimatorListener = new JumpAnimatorListener();

    public PlayLoadingView(Context context) {
        super(context);
        init(context);
    }

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Scales by screen width against a 360-unit baseline, not by density. For example, on a 1080
     * px wide screen, 40 units give 40 / 360 * 1080 = 120 px; fractions are truncated.
     */
    public static int dpToPx(Context ctx, float v) {
        float baseWidth = 360;
        float currWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        int dimensionPixelSize = (int) (v / baseWidth * currWidth);
        return dimensionPixelSize;
    }

    /**
     * Creates a random item. posX is a whole number from 125 to 229 before scaling, and the
     * vertical position is derived from it. showGold is true when the integer from 1 to 9 is even,
     * which is 4 of 9 equally likely values.
     */
    private JumpBean getJumpBean() {
        JumpBean jumpBean = new JumpBean();
        jumpBean.initialOffset = dpToPx(getContext(), 61);
        jumpBean.posX = (int) (125 + Math.random()*105);
        jumpBean.posX = dpToPx(getContext(), jumpBean.posX);
        jumpBean.refWidth = dpToPx(getContext(), 172);
        jumpBean.scrollOffset = jumpBean.initialOffset;
        jumpBean.type = 1;
        jumpBean.translationY = calcTranslationY(jumpBean);
        jumpBean.showGold = (int) ((1+Math.random()*9)) % 2 == 0;
        return jumpBean;
    }

    /**
     * Vertical position grows with posX, so posX also sets depth. On a 360 px screen, posX 150
     * gives 150 + 0.0676 * 172 = 161 after truncation.
     */
    public final int calcTranslationY(JumpBean jumpBean) {
        float r = 0.067567565f;
        return (int) (jumpBean.posX + r * dpToPx(getContext(), 172));
    }

    /**
     * Children are inflated into this view. binding is only assigned in onFinishInflate, and setup
     * and the tap handler both need it.
     */
    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_play_loading, this);

        SoundManager manager = SoundManager.InstanceHolder.INSTANCE;
        soundManager = manager;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Each construction replaces the shared manager's pool and id maps, which then start empty
        // until SoundLoadTask fills them in the background. Up to 20 sounds can overlap.
        manager.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(20).build();
        manager.soundIds = new HashMap<>();
        manager.altSoundIds = new HashMap<>();
        // Load the sounds off the main thread
        Executors.newSingleThreadExecutor().execute(new SoundLoadTask(context));
    }

    /**
     * Needs non-null layout params (the view must already have a parent) and a built binding. It
     * fixes the view to 400 units tall, builds 100 items, places the head on item 1 and wires the
     * tap handler.
     */
    public final void setup() {
        if (initialized) return;
        initialized = true;
        viewHeight = PlayLoadingView.dpToPx(getContext(), 400);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = viewHeight;
        setLayoutParams(layoutParams);

        // 0 1 2 3 4
        // 1: starting point, 1, index 2 after first boot
        currentIndex = 1;
        headSize = dpToPx(getContext(), 40);
        headOffset = dpToPx(getContext(), 40);
        gap = dpToPx(getContext(), 10);
        spacing = dpToPx(getContext(), 30);
        // minDistance is 5 px less than spacing; on a 360 px screen it is 30 - 5 = 25.
        minDistance = spacing - 5;
        // Width of one list column, handed to the adapter as frameWidth.
        int rotatePerFrame = dpToPx(getContext(), 90);// Width of one item
        // Speed ratio, pixels moved per block / cooldown time of one block = pixels moved per millisecond
        speedRatio = (dpToPx(getContext(), 60) * 1.0f) / timeBase;
        // Acceleration used for jump durations
        pxPerUnit = (dpToPx(getContext(), 15) * 1.0f) / 100000;

        adapter = new JumpAdapter();
        adapter.frameWidth = rotatePerFrame;
        adapter.avatarSize = headSize;
        adapter.goldSize = dpToPx(getContext(), 52);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        ArrayList<JumpBean> jumpData = new ArrayList<>();
        // Spacing rule, for example on a 360 px screen with minDistance 25 and the previous posX
        // 150. A new posX of 160 or 140 is too close, and the signed shift gives 175 or 125; both
        // are under 205, so posX becomes 150 + 25 = 175. A posX left unadjusted keeps the
        // translationY from getJumpBean.
        for (int i = 0; i < 100; i++) {
            JumpBean jumpBean = getJumpBean();
            //Cannot show gold coins in the first two
            if (i <= 1) {
                // The first two items never show gold, and the head starts on item 1.
                jumpBean.showGold = false;
            }
            if (i > 0) {
                JumpBean item = jumpData.get(i - 1);
                int i1 = jumpBean.posX - item.posX;
                if (Math.abs(i1) < minDistance) {
                    //Keep a short gap between the two
                    jumpBean.posX = (int) (item.posX + minDistance * Math.signum(i1));
                    if (Math.abs(jumpBean.posX) < dpToPx(getContext(), 205)) {
                        jumpBean.posX = item.posX + minDistance;
                    }
                    jumpBean.translationY = calcTranslationY(jumpBean);
                }
                //Gold coins can only be displayed on the left, not on the right. If there are two at this time, the right one will be blocked.
                if (i1 > 0) {
                    jumpBean.showGold = false;
                }
                jumpData.add(jumpBean);
            }else {
                jumpData.add(jumpBean);
            }
        }
        adapter.setList(jumpData);
        JumpBean jumpBean = adapter.getItem(currentIndex);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.ivHead.getLayoutParams();
        // Centres the head on the second column: on a 360 px screen, 90 + 45 - 20 = 115 px from
        // the start edge.
        params.setMarginStart(adapter.frameWidth + adapter.frameWidth / 2 - headSize / 2);
        params.width = params.height = headSize;
        binding.ivHead.setLayoutParams(params);
        // Head bottom rests on the item's vertical position.
        binding.ivHead.setTranslationY(jumpBean.translationY - headSize);
        FrameLayout.LayoutParams paramsHeadRound = (FrameLayout.LayoutParams) binding.ivHeadRound.getLayoutParams();
        paramsHeadRound.setMarginStart(adapter.frameWidth + adapter.frameWidth / 2 - headSize / 2);
        paramsHeadRound.width = paramsHeadRound.height = headSize;
        // Overrides the square height set on the line above with a quarter of the width (40 px
        // becomes 10), then centres it vertically on the item.
        paramsHeadRound.height = paramsHeadRound.width / 4;
        binding.ivHeadRound.setLayoutParams(paramsHeadRound);
        binding.ivHeadRound.setTranslationY(jumpBean.translationY - paramsHeadRound.height / 2);

        // Head rotation animation without pause
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivHead, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        //Gold tip rises and fades
        fallAnimator = ObjectAnimator.ofFloat(binding.llAddSuccess, "translationY", 0.0f);
        fallAnimator.setDuration(600);
        fallAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator = ObjectAnimator.ofFloat(binding.llAddSuccess, "alpha", 0.0f);
        fadeAnimator.setDuration(600);
        fadeAnimator.setInterpolator(new LinearInterpolator());

        //Head up and tail extension rebound
        headUpTailSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimatorRes.animator_head_up_tail);
        headUpTailSet.setTarget(binding.ivHeadRound);

        // Jump
        headTranslateAnimator = ObjectAnimator.ofFloat(binding.ivHead, "translationY", 0.0f);
        accelerateInterpolator = new AccelerateInterpolator(0.4f);
        headTranslateAnimator.setInterpolator(accelerateInterpolator);

        nudgeHeadAnimator = ObjectAnimator.ofFloat(binding.ivHead, "translationY", 0.0f);
        nudgeHeadAnimator.setInterpolator(accelerateInterpolator);
        // Built on ivHead but retargeted to the landed item's avatar before each use.
        nudgeBodyAnimator = ObjectAnimator.ofFloat(binding.ivHead, "translationY", 0.0f);
        nudgeBodyAnimator.setInterpolator(accelerateInterpolator);

        headTranslateAnimator.addListener(jumpAnimatorListener);
        headTranslateAnimator.addUpdateListener(jumpAnimatorListener);

        // One animator serves two uses: the 450 ms tap bounce and the climb set up in startBounce.
        // Its values are replaced each time.
        bounceAnimator = ObjectAnimator.ofFloat(binding.ivHead, "translationY", 0.0f);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        //Rebound process
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The touch layer swallows all touches, so only ivClickJump reacts to input.
        binding.flTouch.setOnTouchListener(new ConsumeTouchListener());
        // The first tap only calls start. Later taps act only in STATE_BOUNCED. If the next item
        // is within spacing, one tap sets baseY and climbs. Otherwise each tap lifts the head
        // spacing pixels and lets it fall back to baseY, and rapid taps cancel mid-fall so the
        // head climbs. Example with spacing 30 and dis -50: the first tap records baseY 200. A tap
        // at 175 aims for 145, and |200 - 145| = 55 > 50, so startBounce runs; a tap at 180 gives
        // exactly 50 and only bounces.
        binding.ivClickJump.setOnClickListener(v -> {
            //Start on the first click
            if (!running) {
                start();
            } else {
                if (state != STATE_BOUNCED) return;
                //Do not trigger bounce animation while jumping
                bounceAnimator.cancel();
                //Whether it is distributed in the direction of jumping up or falling into water
                JumpBean currentBean = adapter.getItem(currentIndex);
                int dis = adapter.getItem(currentIndex + 1).translationY - currentBean.translationY;
                float headY = binding.ivHead.getTranslationY();
                float targetHeadY = headY - spacing;
                if (spacing > Math.abs(dis)) {
                    //Base distributed in jump direction
                    baseY = headY;
                    //Avoid secondary triggering by clicking too quickly
                    if (state != STATE_JUMPING) {
                        startBounce();
                    }
                } else if (hasBase && Math.abs(baseY - targetHeadY) > Math.abs(dis)) {
                    //Avoid secondary triggering by clicking too quickly
                    if (state != STATE_JUMPING) {
                        startBounce();
                    }
                } else {
                    //First-time flying into the water will not trigger
                    if (state != STATE_JUMPING) {
                        if (!hasBase){
                            baseY = headY;
                            hasBase = true;
                        }
                        bounceAnimator.setFloatValues(headY, headY, targetHeadY, baseY);
                        bounceAnimator.setDuration(450);
                        bounceAnimator.start();//Rebound animation
                    }
                }
                // Every accepted tap, climb or not, plays sound 5 and flashes the tail under the
                // head at headSize - headSize / 8 below its top (35 px for a 40 px head).
                soundManager.playSound(5);
                binding.ivHeadRound.setTranslationY(binding.ivHead.getTranslationY() + headSize - headSize / 8);
                binding.ivHeadRound.setAlpha(1.0f);
                headUpTailSet.start();
            }
        });
    }

    /**
     * running is set only after scheduleNextJump, which may call performJump synchronously.
     */
    public final void start() {
        if (running) return;
        rotateAnimator.start();
        scheduleNextJump();
        running = true;
    }

    /**
     * Jumps from item currentIndex to the next item, or stops and waits when the move is a climb
     * without autoJump. Duration follows t = sqrt(2d / a) with d = |dis| + 2 * gap. On a 360 px
     * screen, a = 15 / 100000, gap is 10 and dis is 60, so t = sqrt(160 / 0.00015) ≈ 1032 ms.
     */
    public final void performJump() {
        JumpBean currentBean = adapter.getItem(currentIndex);
        //Next position
        JumpBean targetBean = adapter.getItem(currentIndex + 1);
        int dis = targetBean.translationY - currentBean.translationY;//If it is decreasing depth, it is negative
        float start = binding.ivHead.getTranslationY();
        int doubleGap = 2 * gap;
        //Calculate jump cooldown time
        int duration = (int) Math.sqrt((Math.abs(dis) + doubleGap) * 2 / pxPerUnit);
        if (dis >= 0) {
            soundType = JUMP_SOUND_DOWN;
            //Moving down
            headTranslateAnimator.setFloatValues(start, start - gap, start + dis);
        } else {
            // Returning here leaves no animation or scroll running; taps then drive startBounce.
            if (!autoJump) {
                state = STATE_BOUNCED;
                if (listener != null) {
                    // First bounce back: show the waiting guide a limited number of times
                    MatchCallActivity.PlayLoadingCallback callback = (MatchCallActivity.PlayLoadingCallback) listener;
                    MatchCallActivity activity = callback.activity;
                    if (!activity.playGuideShown) {
                        activity.playGuideShown = true;
                        // The guide is shown on the first wait per activity while the stored count
                        // is under 3. The count is saved up to 3, then no longer written: stored 2
                        // shows the guide and saves 3, while stored 3 shows nothing and stays 3.
                        int playWaitingNum = KeyValueData.getInstance().getPlayWaitingNum();
                        if (playWaitingNum < 3) {
                            ((MatchCallBinding) callback.activity.binding).guideLayout.setVisibility(View.VISIBLE);
                            ((MatchCallBinding) callback.activity.binding).guideView.setVisibility(View.VISIBLE);
                            ((MatchCallBinding) callback.activity.binding).tipView.setVisibility(View.GONE);
                        }
                        int nextWaitingNum = playWaitingNum + 1;
                        if (nextWaitingNum < 4) {
                            KeyValueData.getInstance().setPlayWaitingNum(nextWaitingNum);
                        }
                    }
                }
                return;
            }
            //Moving up
            soundType = JUMP_SOUND_UP;
            // Climb: peaks headOffset above the target level, then settles at start + dis.
            headTranslateAnimator.setFloatValues(start, start - Math.abs(dis) - headOffset, start - Math.abs(dis));
        }
        headTranslateAnimator.setDuration(duration);
        headTranslateAnimator.start();

        // Scrolls by the on-screen horizontal distance between the two items' frames minus the
        // current item's scrollOffset, over the jump's duration. Both view holders must be laid
        // out.
        JumpItemViews from = JumpItemViews.from(((BaseViewHolder) binding.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        int[] location = new int[2];
        from.frameView.getLocationOnScreen(location);
        int start1 = location[0];

        JumpItemViews to = JumpItemViews.from(((BaseViewHolder) binding.recyclerView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView);
        int[] targetLocation = new int[2];
        to.frameView.getLocationOnScreen(targetLocation);
        int end = targetLocation[0];
        smoothScroll(end - start1 - currentBean.scrollOffset, duration, true);

    }

    /**
     * Climbs from the head's current tapped height to baseY + dis, the target level measured from
     * the recorded base. It peaks headOffset above the current head. Duration uses the same
     * formula as performJump with distance |baseY + dis - headY|, truncated to int before
     * doubling. A fresh self-detaching JumpAnimatorListener handles the landing.
     */
    public final void startBounce() {
        JumpBean currentBean = adapter.getItem(currentIndex);
        //Still need the next position
        JumpBean targetBean = adapter.getItem(currentIndex + 1);
        // Set before start so taps during the climb are ignored.
        state = STATE_JUMPING;
        soundType = JUMP_SOUND_UP;
        int dis = targetBean.translationY - currentBean.translationY;
        float headY = binding.ivHead.getTranslationY();
        //Rebound animation
        bounceAnimator.setFloatValues(headY, headY - headOffset, baseY + dis);
        int doubleGap = 2 * gap;
        //Calculate jump cooldown time
        int duration = (int) Math.sqrt((int) (Math.abs(baseY + dis - headY) + doubleGap) * 2 / pxPerUnit);
        bounceAnimator.setDuration(duration);
        JumpAnimatorListener bounceListener = new JumpAnimatorListener(bounceAnimator);
        bounceAnimator.addListener(bounceListener);
        bounceAnimator.addUpdateListener(bounceListener);
        bounceAnimator.start();//Rebound animation
        JumpItemViews from = JumpItemViews.from(((BaseViewHolder) binding.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        int[] location = new int[2];
        from.frameView.getLocationOnScreen(location);
        int start = location[0];
        JumpItemViews to = JumpItemViews.from(((BaseViewHolder) binding.recyclerView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView);
        int[] targetLocation = new int[2];
        to.frameView.getLocationOnScreen(targetLocation);
        int end = targetLocation[0];
        smoothScroll(end - start - currentBean.scrollOffset, duration, false);
    }

    /**
     * Applies setup's spacing and gold rules against the last item in the adapter, not the item
     * under the head. Unlike setup, it has no rule for the first two items.
     */
    public final JumpBean buildNextJumpBean() {
        JumpBean newJumpBean = getJumpBean();
        JumpBean last = adapter.getItem(adapter.getItemCount() - 1);
        int dis = newJumpBean.posX - last.posX;
        if (Math.abs(dis) < minDistance) {
            //Keep a short gap between the two
            newJumpBean.posX = (int) (last.posX + minDistance * Math.signum(dis));
            if (Math.abs(newJumpBean.posX) < dpToPx(getContext(), 205)) {
                newJumpBean.posX = last.posX + minDistance;
            }
            newJumpBean.translationY = calcTranslationY(newJumpBean);
        }
        if (dis > 0) {
            //Gold coins can only be displayed on the left, not on the right. If there are two at this time, the right one will be blocked.
            newJumpBean.showGold = false;
        }
        return newJumpBean;
    }

    /**
     * dx is truncated to int. Jumps pass accelerate = true to reuse the jump's 0.4 accelerate
     * curve; scroll-only moves use a fresh ease-in-out.
     */
    public final void smoothScroll(float dx, int duration, boolean accelerate) {
        if (accelerate) {
            binding.recyclerView.smoothScrollBy((int) dx, 0, accelerateInterpolator, duration);
        } else {
            binding.recyclerView.smoothScrollBy((int) dx, 0, new AccelerateDecelerateInterpolator(), duration);
        }
    }

    /**
     * The null checks let this run before setup has created the animators.
     */
    public final void cancelAll() {
        //Cancel all animations
        handler.removeCallbacksAndMessages(null);
        if (rotateAnimator != null) rotateAnimator.cancel();
        if (bounceAnimator != null) bounceAnimator.cancel();
        // Cancelling triggers the jump listener's cancel path, so no landing logic runs.
        if (headTranslateAnimator != null) headTranslateAnimator.cancel();
        // Listeners come off before cancel, because cancel also fires onAnimationEnd, which would
        // otherwise call scheduleNextJump.
        if (nudgeHeadAnimator != null) {
            nudgeHeadAnimator.removeAllListeners();
            nudgeHeadAnimator.cancel();
        }
        if (nudgeBodyAnimator != null) nudgeBodyAnimator.cancel();
        if (fadeSet != null) fadeSet.cancel();
        if (headUpTailSet != null) headUpTailSet.cancel();
        if (binding != null) {
            binding.recyclerView.stopScroll();
            binding.recyclerView.stopNestedScroll();
        }
        if (adapter != null) {
            // Each animator in the adapter maps is stopped before the maps are emptied.
            for (ObjectAnimator rotationAnimator : adapter.rotationAnimatorMap.values()) {
                rotationAnimator.cancel();
            }
            for (ObjectAnimator translationAnimator : adapter.translationAnimatorMap.values()) {
                translationAnimator.cancel();
            }
            adapter.rotationAnimatorMap.clear();
            adapter.translationAnimatorMap.clear();
        }
    }

    /**
     * Scrolls by the current item's scrollOffset (halved on item 1), appends one item, then jumps
     * once the scroll has run its time. On a 360 px screen, 61 becomes 30 on the first round,
     * which is 30 / 0.06 = 500 ms; later rounds take 61 / 0.06 = 1016 ms. Zero or negative offsets
     * jump at once.
     */
    public final void scheduleNextJump() {
        JumpBean currentJumpBean = adapter.getItem(currentIndex);
        int goused = currentIndex == 1 ? (currentJumpBean.scrollOffset / 2) : currentJumpBean.scrollOffset;
        if (goused > 0) {
            state = STATE_START_BOUNCE;
            int duration = (int) (goused * 1.0f / speedRatio);
            smoothScroll((float) (goused * 1), duration, false);
            adapter.addData(buildNextJumpBean());
            // The jump waits until the scroll ends. cancelAll removes this callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performJump();
                }
            }, duration);
        } else {
            performJump();
        }
    }

    /**
     * The interface declares no methods; the value is always cast to
     * MatchCallActivity.PlayLoadingCallback when used.
     */
    public OnPlayLoadingListener listener;
    /**
     * Passed to MatchCallListener when the run reaches targetIndex.
     */
    public ClientMatchRe matchResponse;

    public interface OnPlayLoadingListener {
    }

    public void setOnPlayLoadingListener(OnPlayLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending delayed jump; the animators themselves are left running.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Looks up the six required views in turn. On the first one missing, id still holds that
     * view's id, and the exception names its resource.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int id = R.id.fl_touch;
        FrameLayout flTouch = (FrameLayout) ViewFinder.find(id, this);
        if (flTouch != null) {
            id = R.id.iv_click_jump;
            ImageView ivClickJump = (ImageView) ViewFinder.find(id, this);
            if (ivClickJump != null) {
                id = R.id.iv_head;
                ImageView ivHead = (ImageView) ViewFinder.find(id, this);
                if (ivHead != null) {
                    id = R.id.iv_head_round;
                    ImageView ivHeadRound = (ImageView) ViewFinder.find(id, this);
                    if (ivHeadRound != null) {
                        id = R.id.ll_add_success;
                        LinearLayout llAddSuccess = (LinearLayout) ViewFinder.find(id, this);
                        if (llAddSuccess != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, this);
                            if (recyclerView != null) {
                                binding = new GiftLayoutBinding(this, flTouch, ivClickJump, ivHead, ivHeadRound, llAddSuccess, recyclerView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
