// Stand-in for the short-drama SDK's IDJXDrawListener (the real SDK is not served): events of the feed widget.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDrawListener {
    /** A view laid over a feed item, or null for none. */
    public View createCustomView(ViewGroup container, Map<String, Object> data) {
        return null;
    }
}
