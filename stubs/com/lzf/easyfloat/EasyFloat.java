// Stands in for EasyFloat's EasyFloat (com.github.princekin-f:EasyFloat): a float is the given
// layout added on top of the activity's decor view (no system overlay window), draggable, kept
// by tag until dismissAppFloat.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, View> floats = new HashMap<>();
    private static final Map<String, OnFloatCallbacks> floatCallbacks = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the float with this tag, if shown. */
    public static void dismissAppFloat(String tag) {
        // The view is removed at once, with no exit animation, while EasyFloat plays the
        // animator's exit animation before removing the float.
        String key = tag != null ? tag : DEFAULT_TAG;
        View view = floats.remove(key);
        OnFloatCallbacks callbacks = floatCallbacks.remove(key);
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        if (callbacks != null) {
            callbacks.dismiss();
        }
    }

    /** The float shown under this tag, or null. */
    public static View getAppFloatView(String tag) {
        return floats.get(tag != null ? tag : DEFAULT_TAG);
    }

    public static final class Builder {
        private final Activity activity;
        private int layoutId;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private boolean dragEnable = true;
        private boolean hasEditText;
        private int x;
        private int y;
        private int gravity = Gravity.TOP | Gravity.START;
        private boolean widthMatch;
        private boolean heightMatch;
        private OnFloatAnimator floatAnimator;
        private OnAppFloatAnimator appFloatAnimator;
        private final Set<String> filter = new HashSet<>();
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Stored but never read: every float goes into this activity's decor view and needs no
         * overlay permission, while EasyFloat puts ALL_TIME, FOREGROUND and BACKGROUND floats in a
         * system window that needs that permission.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /**
         * Stored but never read; EasyFloat uses it so an edit text in an app float can take the
         * soft keyboard.
         */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** Places the float by gravity, moved by the offsets. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.x = offsetX;
            this.y = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.floatAnimator = animator;
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            this.appFloatAnimator = animator;
            return this;
        }

        /** Activities on which an app-wide float is hidden; kept only, since this float lives in one activity. */
        public Builder setFilter(Class<?>... classes) {
            for (Class<?> cls : classes) {
                filter.add(cls.getName());
            }
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String key = tag != null ? tag : DEFAULT_TAG;
            if (floats.containsKey(key)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                return;
            }
            if (layoutId == 0) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "No layout exception. You need to set up the layout file.", null);
                }
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View view = LayoutInflater.from(activity).inflate(layoutId, decor, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity);
            view.setTranslationX((Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -x : x);
            view.setTranslationY(y);
            view.setTag(key);
            view.setOnTouchListener(new DragListener(callbacks, dragEnable, sidePattern));
            decor.addView(view, params);
            floats.put(key, view);
            if (callbacks != null) {
                floatCallbacks.put(key, callbacks);
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
            Animator animator = floatAnimator != null ? floatAnimator.enterAnim(view)
                    : appFloatAnimator != null ? appFloatAnimator.enterAnim(view) : null;
            if (animator != null) {
                animator.start();
            }
        }
    }

    /** Reports touches and, when dragging is on, moves the float with the finger. */
    private static final class DragListener implements View.OnTouchListener {
        private final OnFloatCallbacks callbacks;
        private final boolean dragEnable;
        private final SidePattern sidePattern;
        private float lastX;
        private float lastY;
        private boolean dragging;

        DragListener(OnFloatCallbacks callbacks, boolean dragEnable, SidePattern sidePattern) {
            this.callbacks = callbacks;
            this.dragEnable = dragEnable;
            this.sidePattern = sidePattern;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (callbacks != null) {
                callbacks.touchEvent(view, event);
            }
            if (!dragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    if (dx != 0 || dy != 0) {
                        dragging = true;
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        if (callbacks != null) {
                            callbacks.drag(view, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // Only RESULT_HORIZONTAL is acted on, so patterns such as RESULT_SIDE or
                        // LEFT leave the float where it was dropped, whereas EasyFloat moves or
                        // limits the float for them.
                        if (sidePattern == SidePattern.RESULT_HORIZONTAL && view.getParent() instanceof View) {
                            int parentWidth = ((View) view.getParent()).getWidth();
                            float center = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
                            view.setTranslationX(center < parentWidth / 2f ? -view.getLeft() : parentWidth - view.getWidth() - view.getLeft());
                        }
                        if (callbacks != null) {
                            callbacks.dragEnd(view);
                        }
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
