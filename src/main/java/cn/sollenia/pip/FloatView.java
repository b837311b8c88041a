/*
 * Draggable view that puts itself in its own window through the WindowManager and moves that
 * window while a finger drags over it. init builds one set of layout params: wrap-content size,
 * not focusable, translucent, anchored at the top-start corner. addToWindow and removeFromWindow
 * attach and detach the window. Each move event recomputes the window position from the touch
 * offset passed to the constructor.
 */
package cn.sollenia.pip;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private int mDownX;
    private int mDownY;
    private int mDownRawX;
    private int mDownRawY;

    /**
     * downX and downY are the finger's offset inside the view; each drag subtracts them so the
     * view stays under the finger at the same point.
     */
    public FloatView(Context context, int downX, int downY) {
        super(context);
        mDownX = downX;
        mDownY = downY;
        init();
    }

    public boolean addToWindow() {
        // WindowManager throws when a view that is already attached is added again, so a repeated
        // call returns false.
        if (mWindowManager != null && !isAttachedToWindow()) {
            mWindowManager.addView(this, mParams);
            return true;
        }
        return false;
    }

    public boolean removeFromWindow() {
        if (mWindowManager != null && isAttachedToWindow()) {
            mWindowManager.removeViewImmediate(this);
            return true;
        }
        return false;
    }

    private void init() {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-start gravity, mParams.x and mParams.y are offsets from the top-start corner.
        mParams.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views handle touches first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            // Example: a raw touch at (300, 500) with a down offset of (20, 40) moves the window's
            // corner to (280, 460).
            mParams.x = rawX - mDownX;
            mParams.y = rawY - mDownY;
            mWindowManager.updateViewLayout(this, mParams);
        }
        return super.onTouchEvent(event);
    }
}
