/*
 * Loads one vertical full-screen video ad for a VideoDetailFragment and shows it from the load
 * callback. The mDestroyed flag and the nullable mAd are the state shared by load, show and
 * destroy. destroy sets the flag and releases any held ad, and the load callback checks the flag,
 * so an ad arriving afterwards is released instead of shown. The interaction callbacks only log.
 */
package cn.sollenia.ad;

import android.app.Activity;
import android.util.Log;

import cn.sollenia.ui.play.VideoDetailFragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * The full-screen ad of the video detail page. It is shown as soon as it has loaded, unless the
 * fragment has left its activity or destroy was called first.
 */
public class VideoDetailAd {
    private static final String TAG = "VideoDetailAd";
    private static final String CODE_ID = "VIDEO_DETAIL_AD_CODE_ID";

    private final VideoDetailFragment mFragment;
    private TTFullScreenVideoAd mAd;
    /**
     * Stays true once set; nothing clears it, so a destroyed instance never shows an ad again.
     */
    private boolean mDestroyed;

    public VideoDetailAd(VideoDetailFragment fragment) {
        mFragment = fragment;
    }

    public void load() {
        // Without an activity the load is skipped silently and no callback follows.
        Activity activity = mFragment.getActivity();
        if (activity == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "onError code = " + code + " msg = " + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The ad can arrive after destroy was called, so it is released here
                        // rather than kept.
                        if (mDestroyed) {
                            ad.getMediationManager().destroy();
                            return;
                        }
                        mAd = ad;
                        show();
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
    }

    private void show() {
        Activity activity = mFragment.getActivity();
        // If the fragment is no longer added, the ad stays in mAd unshown until destroy releases
        // it.
        if (mAd == null || activity == null || !mFragment.isAdded()) {
            return;
        }
        mAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mAd.showFullScreenVideoAd(activity);
    }

    public void destroy() {
        // The flag is set before releasing, so a load still in flight also sees it.
        mDestroyed = true;
        if (mAd != null) {
            mAd.getMediationManager().destroy();
            mAd = null;
        }
    }
}
