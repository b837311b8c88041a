// Stand-in for the short-drama SDK's DJXDramaUnlockInfo (the real SDK is not served): what the app confirms in an unlock flow.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many episodes this unlock opens. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    /** True ends the flow without unlocking. */
    public final boolean cancelUnlock;
    /** Passed back in the map of unlockFlowEnd; may be null. */
    public final Map<String, Object> extra;
    /** True shows a toast once the episodes are unlocked. */
    public final boolean showUnlockToast;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Map<String, Object> extra, boolean showUnlockToast, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.extra = extra;
        this.showUnlockToast = showUnlockToast;
        this.modeType = modeType;
    }

    @Override
    public String toString() {
        return "DJXDramaUnlockInfo{dramaId=" + dramaId + ", lockSet=" + lockSet + ", method=" + method
                + ", cancelUnlock=" + cancelUnlock + ", modeType=" + modeType + "}";
    }
}
