// Stand-in for the short-drama SDK's sample-app DefaultAdListener (sample code, not served): passes every ad event
// on to the listener it wraps, when there is one.
package com.bytedance.sdk.demo.djx.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

import java.util.Map;

public class DefaultAdListener extends IDJXAdListener {
    private final IDJXAdListener listener;

    public DefaultAdListener() {
        this(null);
    }

    public DefaultAdListener(IDJXAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDJXAdRequest(Map<String, Object> map) {
        if (listener != null) {
            listener.onDJXAdRequest(map);
        }
    }

    @Override
    public void onDJXAdShow(Map<String, Object> map) {
        if (listener != null) {
            listener.onDJXAdShow(map);
        }
    }

    @Override
    public void onDJXAdRequestFail(int code, String msg, Map<String, Object> map) {
        if (listener != null) {
            listener.onDJXAdRequestFail(code, msg, map);
        }
    }
}
