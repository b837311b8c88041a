// Stand-in for the short-drama SDK's sample-app DefaultDramaUnlockListener (sample code, not served): passes every
// unlock call on to the listener it wraps. Without one it confirms unlocking unlockCount episodes by ad and, having
// no ad of its own to show, reports the ad as failed.
package com.bytedance.sdk.demo.djx.utils;

import com.bytedance.sdk.demo.base.bus.utils.DemoLog;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;

import java.util.Map;

public class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {
    private static final String TAG = "DefaultDramaUnlockListener";
    private final int unlockCount;
    private final IDJXDramaUnlockListener listener;

    public DefaultDramaUnlockListener(int unlockCount, IDJXDramaUnlockListener listener) {
        this.unlockCount = unlockCount;
        this.listener = listener;
    }

    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
        if (listener != null) {
            listener.showCustomAd(drama, callback);
        } else {
            callback.onError();
        }
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map) {
        if (listener != null) {
            listener.unlockFlowStart(drama, callback, map);
        } else {
            callback.onConfirm(new DJXDramaUnlockInfo(drama.id, unlockCount, DJXDramaUnlockMethod.METHOD_AD, false,
                    null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT));
        }
    }

    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> map) {
        DemoLog.d(TAG, "unlockFlowEnd: " + drama + ", status: " + errorStatus);
        if (listener != null) {
            listener.unlockFlowEnd(drama, errorStatus, map);
        }
    }
}
