/*
 * Couples a scrollable view with header, footer and root translation during a pull gesture.
 * findTargetAt locates the scrollable view under a touch point, canScrollUp and canScrollDown ask
 * the checker about anchorView, and applyTranslation moves views by the pull distance. tryScroll
 * records a starting offset only when the content can still scroll; this object then serves as the
 * animator's update listener, scrolling scrollTarget by the increment of each animated value.
 */
package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ui.scroll.api.ScrollContent;
import app.ui.scroll.check.ScrollChecker;
import app.ui.scroll.util.ScrollUtils;

public final class ScrollLinkage implements ScrollContent, ValueAnimator.AnimatorUpdateListener {

  /**
   * 页头 页脚
   */
  public View headerView;
  public View footerView;

  public int scrollOffset = 0;
  public boolean downEnabled = true;
  public boolean upEnabled = true;

  /**
   * 检查是否可以继续滚动
   */
  public ScrollChecker scrollChecker = new ScrollChecker();

  /**
   * 滚动的View
   */
  public View scrollTarget;
  /**
   * 根视图
   */
  public View rootView;
  /**
   * 检查是否可滚动
   */
  public View anchorView;

  public ScrollLinkage(@NonNull View scrollTarget) {
    this.scrollTarget = scrollTarget;
    // By default one view is scrolled, translated and checked; callers can point rootView and
    // anchorView elsewhere.
    this.anchorView = this.rootView = this.scrollTarget;
  }

  /// View根据坐标递归判断
  public static View findTargetAt(@Nullable View view, @NonNull PointF point,
                                  @NonNull View defaultTarget) {
    if (view instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) view;
      int count = parent.getChildCount();
      View child;
      PointF offset = new PointF();
      // Children are tried last to first, so the one drawn on top wins where they overlap.
      for (int i = count; i > 0; ) {
        child = parent.getChildAt(--i);
        if (ScrollUtils.isPointInChild(parent, child, point.x, point.y, offset)) {
          /// ViewPager 或非滚动视图时继续向下查找
          if (child instanceof ViewPager || !ScrollUtils.isScrollableView(child)) {
            // The point is shifted into the child's coordinates for the recursion and shifted back
            // afterwards, leaving the caller's point unchanged. A leaf child that is not
            // scrollable yields defaultTarget from the recursion.
            point.offset(offset.x, offset.y);
            child = ScrollLinkage.findTargetAt(child, point, defaultTarget);
            point.offset(-offset.x, -offset.y);
          }
          return child;
        }
      }
    }
    return defaultTarget;
  }

  public boolean canScrollUp() {
    return this.upEnabled && this.scrollChecker.canScrollUp(this.anchorView);
  }

  public boolean canScrollDown() {
    return this.downEnabled && this.scrollChecker.canScrollDown(this.anchorView);
  }

  /**
   * 按偏移量平移页头页脚或根视图
   */
  public void applyTranslation(int finalDelta, int topId, int bottomId) {
    boolean isHandled = false;
    View child;
    if (topId != View.NO_ID) {
      child = this.rootView.findViewById(topId);
      if (child != null) {
        // Example: delta 30 with the top view found sets it to 30 and keeps the root at 0; a later
        // negative delta resets that view to 0.
        if (finalDelta > 0) {
          isHandled = true;
          child.setTranslationY(finalDelta);
        } else if (child.getTranslationY() > 0) {
          child.setTranslationY(0);
        }
      }
    }
    if (bottomId != View.NO_ID) {
      child = this.rootView.findViewById(bottomId);
      if (child != null) {
        if (finalDelta < 0) {
          isHandled = true;
          child.setTranslationY(finalDelta);
        } else if (child.getTranslationY() < 0) {
          child.setTranslationY(0);
        }
      }
    }
    // When neither the top nor the bottom view took the delta, the whole root moves instead, e.g.
    // delta -20 with no bottom id sets the root to -20.
    if (!isHandled) {
      rootView.setTranslationY(finalDelta);
    } else {
      rootView.setTranslationY(0);
    }
    if (headerView != null) {
      headerView.setTranslationY(Math.max(0, finalDelta));
    }
    if (footerView != null) {
      footerView.setTranslationY(Math.min(0, finalDelta));
    }
  }

  /**
   * 尝试滚动
   */
  @SuppressWarnings("SameParameterValue")
  public ScrollLinkage tryScroll(int delta) {
    if (this.scrollTarget != null && delta != 0) {
      boolean flag = false;
      /// 向上滑或者内容也能够向上滑
      /// 向下滑或者内容也能够向下滑
      if (delta < 0 && this.scrollTarget.canScrollVertically(1)
              || delta > 0 && this.scrollTarget.canScrollVertically(-1)) {
        flag = true;
      }
      if (flag) {
        this.scrollOffset = delta;
        return this;
      }
    }

    return null;
  }

  @Override
  public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
    int deltaOffset;
    deltaOffset = (Integer) animation.getAnimatedValue();
    try {
      // Scrolls only the change since the last frame, scaled by scaleY: offset 10, value 25 and
      // scale 1 scroll by 15. The animated value must be an Integer, since the cast sits outside
      // the try.
      int scrolly = (int) ((deltaOffset - scrollOffset) * this.scrollTarget.getScaleY());
      if (this.scrollTarget instanceof AbsListView) {
        ((AbsListView) this.scrollTarget).scrollListBy(scrolly);
      } else {
        this.scrollTarget.scrollBy(0, scrolly);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Updated even when scrolling threw, so the next frame still scrolls only its own increment.
    scrollOffset = deltaOffset;
  }
}
