// Stand-in for the short-drama SDK's sample-app DefaultDramaListener (sample code, not served): passes every
// detail-widget event on to the listener it wraps, when there is one.
package com.bytedance.sdk.demo.djx.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;

import java.util.Map;

public class DefaultDramaListener extends IDJXDramaListener {
    private final IDJXDramaListener listener;

    public DefaultDramaListener(IDJXDramaListener listener) {
        this.listener = listener;
    }

    @Override
    public View createCustomView(ViewGroup container, Map<String, Object> info) {
        return listener != null ? listener.createCustomView(container, info) : super.createCustomView(container, info);
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> map) {
        if (listener != null) {
            listener.onDJXVideoCompletion(map);
        }
    }

    @Override
    public void onDJXVideoOver(Map<String, Object> map) {
        if (listener != null) {
            listener.onDJXVideoOver(map);
        }
    }
}
