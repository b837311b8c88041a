// Stand-in for the dinuscxj CircleProgressBar (not served): only the members this app calls.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with progress / max, with the formatted text inside. */
public class CircleProgressBar extends View {

    private int mMax = 100;
    private int mProgress;
    private ProgressFormatter mProgressFormatter = new DefaultProgressFormatter();

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to View; no style attribute is read, so stroke width, colours and
     * text size stay fixed here, whereas the real CircleProgressBar takes them from its XML
     * attributes.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(4 * density);
        mBackgroundPaint.setColor(Color.parseColor("#55FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF6A3D"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setColor(Color.WHITE);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public ProgressFormatter getProgressFormatter() {
        return mProgressFormatter;
    }

    /** A null formatter draws no text. */
    public void setProgressFormatter(ProgressFormatter progressFormatter) {
        mProgressFormatter = progressFormatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mProgressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mRect, 0, 360, false, mBackgroundPaint);
        float sweep = mMax > 0 ? 360f * Math.max(0, Math.min(mProgress, mMax)) / mMax : 0;
        canvas.drawArc(mRect, -90, sweep, false, mProgressPaint);
        if (mProgressFormatter != null) {
            CharSequence text = mProgressFormatter.format(mProgress, mMax);
            if (text != null) {
                float y = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(text, 0, text.length(), mRect.centerX(), y, mTextPaint);
            }
        }
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final class DefaultProgressFormatter implements ProgressFormatter {
        @Override
        public CharSequence format(int progress, int max) {
            return String.format("%d%%", max > 0 ? (int) (100f * progress / max) : 0);
        }
    }
}
