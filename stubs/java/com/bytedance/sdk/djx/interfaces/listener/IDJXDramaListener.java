// Stand-in for the short-drama SDK's IDJXDramaListener (the real SDK is not served): events of the detail widget.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {
    /** A view laid over the player, or null for none. */
    public View createCustomView(ViewGroup container, Map<String, Object> info) {
        return null;
    }

    /** An episode played to its end. */
    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    /** The last episode of the drama played to its end. */
    public void onDJXVideoOver(Map<String, Object> map) {
    }
}
