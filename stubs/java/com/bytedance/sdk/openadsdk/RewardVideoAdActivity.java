// Stand-in for the ad SDK's full-screen reward-video screen (the real SDK is not served): a plain screen that plays
// nothing. Once shown it reports a watched ad with its reward: onAdShow, onVideoComplete, onRewardVerify,
// onRewardArrived. Its one button closes it and reports onAdClose, so the host resumes as under the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class RewardVideoAdActivity extends Activity {
    /** The shown ad's listener, handed on by TTRewardVideoAd.showRewardVideoAd. */
    static TTRewardVideoAd.RewardAdInteractionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTRewardVideoAd.RewardAdInteractionListener l = listener;
        listener = null;
        if (l == null) {
            finish();
            return;
        }
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(Color.BLACK);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            l.onAdClose();
            finish();
        });
        screen.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(screen);
        l.onAdShow();
        l.onVideoComplete();
        l.onRewardVerify(true, 1, "reward", 0, "");
        l.onRewardArrived(true, 0, new Bundle());
    }
}
