package com.coorchice.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView (com.coorchice): a TextView with the setters the app calls. The
 * drawable shows at the start of the text; the stroke is drawn round the view and the pressed
 * background colour fills it while pressed.
 */
public class SuperTextView extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStrokeColor, mPressBgColor;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public SuperTextView setPressTextColor(int color) {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{color, getTextColors().getDefaultColor()}));
        return this;
    }

    public SuperTextView setPressBgColor(int color) {
        mPressBgColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isPressed() && mPressBgColor != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mPressBgColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
        if (mStrokeColor != 0) {
            float half = getResources().getDisplayMetrics().density / 2;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(half * 2);
            mPaint.setColor(mStrokeColor);
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
        }
        super.onDraw(canvas);
    }
}
