// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A popup shown in its own Dialog window. Its content is built once, on the first show(). */
public abstract class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder. */
    public boolean hasStatusBarShadow;
    public boolean autoOpenSoftInput;

    private Dialog mDialog;
    private boolean mInited;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content, or 0 when a subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content in place; runs before init(). */
    protected abstract void initPopupContent();

    /** Runs once the content is in place; subclasses look up their views here. */
    protected void init() {
    }

    /** Called after the popup is on screen. */
    protected void onShow() {
    }

    public BasePopupView show() {
        if (!mInited) {
            initPopupContent();
            init();
            mInited = true;
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (hasStatusBarShadow) {
                    // The dimmed backdrop reaches under the status bar as well.
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                if (autoOpenSoftInput) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }
        mDialog.show();
        onShow();
        return this;
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
