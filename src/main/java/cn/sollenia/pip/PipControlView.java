/*
 * FrameLayout that holds fields for a play image, a close image and a loading bar, keeps a boolean
 * flag that outside code sets through setIsCanOpen, and declares itself a click listener.
 */
package cn.sollenia.pip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class PipControlView extends FrameLayout implements View.OnClickListener {
    private ImageView mPlay;
    private ImageView mClose;
    private ProgressBar mLoading;

    public PipControlView(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors let layout inflation build the view from XML
     * attributes and a default style.
     */
    public PipControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isCanOpen = false;
    public void setIsCanOpen(boolean isCanOpen) {
        this.isCanOpen = isCanOpen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
