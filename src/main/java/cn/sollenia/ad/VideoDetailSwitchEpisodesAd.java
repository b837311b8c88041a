/*
 * Loads one vertical full-screen video ad for episode switching, shows it as soon as it loads, and
 * reports the end through a single Listener. Every end path goes through finish(): a missing
 * activity, a load error, or closing the shown ad. destroy releases any held ad and drops the
 * listener, so calls to finish() after that reach nobody.
 */
package cn.sollenia.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * The full-screen ad shown when the user switches episodes. The listener runs once per load: when
 * the ad is closed, or at once when there is no activity or the ad fails to load.
 */
public class VideoDetailSwitchEpisodesAd {
    private static final String TAG = "SwitchEpisodesAd";
    private static final String CODE_ID = "SWITCH_EPISODES_AD_CODE_ID";

    /**
     * The only callback. It carries no result, so the caller cannot tell a closed ad from a failed
     * load.
     */
    public interface Listener {
        void onAdFinished();
    }

    private final Activity mActivity;
    private Listener mListener;
    private TTFullScreenVideoAd mAd;

    public VideoDetailSwitchEpisodesAd(Activity activity) {
        mActivity = activity;
    }

    /**
     * Set this before load, because a null activity makes load call finish() synchronously.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void load() {
        if (mActivity == null) {
            finish();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManagerHolder.get().createAdNative(mActivity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "onError code = " + code + " msg = " + message);
                        finish();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // Kept only so destroy can release it; nothing else reads it.
                        mAd = ad;
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {
                                finish();
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // Shown straight from the load callback without waiting for the cached
                        // events, which are ignored.
                        ad.showFullScreenVideoAd(mActivity);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
    }

    /**
     * A no-op when no listener was set or destroy has cleared it.
     */
    private void finish() {
        if (mListener != null) {
            mListener.onAdFinished();
        }
    }

    public void destroy() {
        if (mAd != null) {
            mAd.getMediationManager().destroy();
            mAd = null;
        }
        // Dropping the listener stops a load still in flight from reporting to a caller that has
        // gone.
        mListener = null;
    }
}
