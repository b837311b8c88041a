package cn.sollenia.pip;

import cn.sollenia.bean.PipMsgBean;

/**
 * Holds the picture-in-picture state: what is shown and whether it plays.
 */
public class PIPManager {
    private static PIPManager instance;

    private PipMsgBean pipMsg;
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

    public boolean isPlaying() {
        return playing;
    }

    public void startPlay() {
        playing = true;
    }

    public void stopPlay() {
        playing = false;
    }

    /** Stops the float window's playing. */
    public void stopFloatWindow() {
        stopPlay();
    }

    /** Forgets what the float window showed. */
    public void reset() {
        pipMsg = null;
        playing = false;
    }
}
