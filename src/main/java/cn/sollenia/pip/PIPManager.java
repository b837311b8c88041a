package cn.sollenia.pip;

import cn.sollenia.bean.PipMsgBean;

/**
 * Holds the picture-in-picture state: what is shown, whether it plays, and its float window.
 */
public class PIPManager {
    private static PIPManager instance;

    private PipMsgBean pipMsg;
    private FloatView floatView;
    private boolean playing;

    private PIPManager() {
    }

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public PipMsgBean getPipMsg() {
        return pipMsg;
    }

    public void setPipMsg(PipMsgBean pipMsg) {
        this.pipMsg = pipMsg;
    }

    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlay() {
        playing = true;
    }

    public void stopPlay() {
        playing = false;
    }

    /** Stops playing and takes the float window off the screen. */
    public void stopFloatWindow() {
        stopPlay();
        if (floatView != null) {
            floatView.removeFromWindow();
        }
    }

    /** Forgets the float window and what it showed. */
    public void reset() {
        floatView = null;
        pipMsg = null;
        playing = false;
    }
}
