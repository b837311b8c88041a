// Stand-in for the ad SDK's TTAdNative (the real SDK is not served): loads reward and full-screen ads without a
// network. A load answers on the main looper with the ad, then with both cached callbacks; it answers onError when
// the SDK was not initialised, there is no context or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public static final int ERROR_NOT_INIT = 40001;
    public static final int ERROR_NO_CONTEXT = 40002;
    public static final int ERROR_NO_CODE_ID = 40003;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        int error = check(adSlot);
        main.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            // Here the ad is built locally, so a load that passes check() always succeeds; the
            // real SDK asks its ad server for the ad and can still answer onError when no ad is
            // available.
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        int error = check(adSlot);
        main.post(() -> {
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    private int check(AdSlot adSlot) {
        if (!TTAdSdk.isInitSuccess()) {
            return ERROR_NOT_INIT;
        }
        if (context == null) {
            return ERROR_NO_CONTEXT;
        }
        if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            return ERROR_NO_CODE_ID;
        }
        return 0;
    }

    private static String message(int error) {
        switch (error) {
            case ERROR_NOT_INIT:
                return "ad sdk not initialised";
            case ERROR_NO_CONTEXT:
                return "no context to load the ad in";
            default:
                return "ad slot has no code id";
        }
    }
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
