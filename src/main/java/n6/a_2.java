/*
 * Declares, beyond what g_2 requires, the methods an implementer must supply: getView,
 * getSpinnerStyle, setPrimaryColors, and single-letter methods whose parameters carry percents,
 * offsets, heights, and a d_2 or SmartRefreshLayout.i_2 layout.
 */
package n6;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import q6.g_2;

public interface a_2 extends g_2 {
    void b(float percent, int offset, int offsetMax);

    void d(d_2 layout, int height, int maxDragHeight);

    boolean e();

    int f(d_2 layout, boolean success);

    void g(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    o6.b_2 getSpinnerStyle();

    View getView();

    void h(SmartRefreshLayout.i_2 refreshLayout, int height, int maxDragHeight);

    void i(d_2 layout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
