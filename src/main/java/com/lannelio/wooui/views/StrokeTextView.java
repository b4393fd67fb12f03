/*
 * Draws text with an outline by keeping a second, unattached AppCompatTextView built from the same
 * attributes. Every measure, layout and layout-params change is mirrored onto it. onDraw paints it
 * first with a stroked paint in strokeColor, then draws this view's own text on top, so the normal
 * fill sits inside the outline.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannelio.blisslive.R;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Outline colour and width come from the StrokeTextView attributes. They default to white and
     * 1, and since getDimension returns pixels that width is 1 px.
     */
    public int strokeColor;
    public float strokeWidth;
    public AppCompatTextView textView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_stroke_width, 1);
        a.recycle();
        textView = new AppCompatTextView(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Copies the text across when it differs, so the outline view measures the same text as
        // this view.
        CharSequence tt = textView.getText();
        if (tt == null || !tt.equals(this.getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        textView.layout(l, t, r, b);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CharSequence tt = textView.getText();
        if (tt == null || !tt.equals(this.getText())) {
            textView.setText(getText());
        }
        // FILL_AND_STROKE widens each glyph by the stroke width. Drawing that before super.onDraw
        // leaves only the border visible around the normal text.
        TextPaint textPaint = textView.getPaint();
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textView.setTextColor(strokeColor);
        textView.setGravity(getGravity());
        textView.draw(canvas);
        super.onDraw(canvas);
    }
}
