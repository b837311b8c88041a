/*
 * A self-animating view. A Runnable on the view's own message queue advances a frame counter every
 * 80 ms and redraws, and onDraw turns the counter into four bar heights. The loop starts on attach
 * and is removed on detach, so it only runs while the view is in a window.
 */
package cn.sollenia.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small "now playing" mark: four bars that rise and fall while the view is shown.
 */
public class AudioWaveView extends View {
    private static final int BARS = 4;
    private static final long FRAME_MS = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame = 0;

    /**
     * Reposts itself, so a single post keeps the animation going until removeCallbacks.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF69B4"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each bar gets a quarter of the inner width and fills the middle 60% of it, starting at
        // 20%.
        float slot = width / BARS;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            // Each bar follows the same wave, shifted by its index, between 20% and 100% height.
            double phase = (frame + i * 3) % 12 / 12.0 * 2 * Math.PI;
            float barHeight = height * (0.6f + 0.4f * (float) Math.sin(phase));
            float left = getPaddingLeft() + i * slot + slot * 0.2f;
            canvas.drawRect(left, bottom - barHeight, left + slot * 0.6f, bottom, paint);
        }
    }
}
