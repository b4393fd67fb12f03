// Stands in for contrarywind's WheelView: a vertical picker over a WheelAdapter. It shows the
// selected item as text; a drag up or down by one item height moves the selection and tells the
// OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the library's WheelView, which draws several rows and scrolls with a fling, this stub
 * shows only the selected item as text and moves by whole steps on release.
 */
public class WheelView extends AppCompatTextView {
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /**
     * Looping is fixed on here, while the library's setCyclic can turn it off.
     */
    private final boolean cyclic = true;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        show();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void show() {
        if (adapter != null && currentItem >= 0 && currentItem < adapter.getItemsCount()) {
            setText(String.valueOf(adapter.getItem(currentItem)));
        } else {
            setText("");
        }
    }

    /** Moves the selection by steps items and reports the new one. */
    private void scrollBy(int steps) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int next = currentItem + steps;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else {
            next = Math.max(0, Math.min(count - 1, next));
        }
        if (next == currentItem) {
            return;
        }
        currentItem = next;
        show();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float itemHeight = Math.max(1f, getLineHeight());
                int steps = (int) ((downY - event.getY()) / itemHeight);
                scrollBy(steps);
                return true;
            default:
                return true;
        }
    }
}
