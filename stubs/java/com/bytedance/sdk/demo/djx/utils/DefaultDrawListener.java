// Stand-in for the short-drama SDK's sample-app DefaultDrawListener (sample code, not served): passes every feed
// event on to the listener it wraps, when there is one.
package com.bytedance.sdk.demo.djx.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

import java.util.Map;

public class DefaultDrawListener extends IDJXDrawListener {
    private final IDJXDrawListener listener;

    public DefaultDrawListener(IDJXDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public View createCustomView(ViewGroup container, Map<String, Object> data) {
        return listener != null ? listener.createCustomView(container, data) : super.createCustomView(container, data);
    }
}
