// Part of the short-drama SDK stand-in (the real SDK is not served): the drama detail widget. It shows the drama's
// title, the current episode and a "next" control; it runs the unlock flow for episodes past the free ones and
// calls the config's listeners where a player would (an episode completes when the user moves on).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DJXDramaDetailFragment extends Fragment {
    private DJXWidgetDramaDetailParams params;
    private DJXDramaDetailConfig config;
    private DramaStore store;
    private DJXDrama drama;
    /** Where the first played episode starts, in milliseconds. */
    private int startMillis;
    /** The locked episode waiting for an unlock, 0 when none. */
    private int pendingEpisode;
    private boolean unlocking;
    private boolean released;
    /** The episodes after which the custom ad view was already shown. */
    private final Set<Integer> adShownAfter = new HashSet<>();
    private IDJXCustomView adView;
    private View adViewContent;
    private int adAfter;

    private TextView titleView;
    private TextView favorView;
    private TextView episodeView;
    private TextView descView;
    private TextView nextView;
    private FrameLayout player;
    private View overlay;

    void setParams(DJXWidgetDramaDetailParams params) {
        this.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        store = DJXSdk.store();
        drama = params == null || store == null ? null : store.get(params.getId());
        if (drama == null) {
            root.addView(text(ctx, "短剧不存在", 16));
            return root;
        }
        config = params.getConfig();
        startMillis = params.getCurrentDuration();
        root.setPadding(0, Math.max(config.getTopOffset(), 0), 0, Math.max(config.getBottomOffset(), 0));

        LinearLayout top = new LinearLayout(ctx);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(24, 16, 24, 16);
        if (!config.isHideBack()) {
            TextView back = text(ctx, "返回", 16);
            back.setPadding(0, 0, 32, 0);
            back.setOnClickListener(v -> {
                if (config.getBackListener() != null) {
                    config.getBackListener().onClick(v);
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            top.addView(back);
        }
        titleView = text(ctx, drama.title, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!config.isHideFavorButton()) {
            favorView = text(ctx, "", 16);
            favorView.setPadding(24, 0, 0, 0);
            favorView.setOnClickListener(v -> {
                store.setFavor(drama.id, !store.isFavor(drama.id));
                showFavor();
            });
            top.addView(favorView);
        }
        if (config.getCustomReport() != null && !config.isHideMore()) {
            TextView report = text(ctx, "举报", 16);
            report.setPadding(24, 0, 0, 0);
            report.setOnClickListener(v -> config.getCustomReport().onEnterCustomReport(getContext(), drama.id));
            top.addView(report);
        }
        if (!config.isHideTopInfo()) {
            root.addView(top);
        }

        player = new FrameLayout(ctx);
        episodeView = text(ctx, "", 22);
        episodeView.setGravity(Gravity.CENTER);
        player.addView(episodeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(player, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        descView = text(ctx, "", 14);
        descView.setPadding(24, 8, 24, 8);
        if (!config.isHideBottomInfo()) {
            root.addView(descView);
        }
        nextView = text(ctx, "下一集", 18);
        nextView.setGravity(Gravity.CENTER);
        nextView.setPadding(24, 24, 24, 24);
        nextView.setOnClickListener(v -> next());
        root.addView(nextView);

        showDrama();
        drama.index = Math.max(1, Math.min(params.getIndex(), drama.total));
        store.addHistory(drama.id, drama.index);
        goTo(drama.index);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /** Ends the widget: no more listener calls, and a shown custom view is destroyed. */
    void release() {
        released = true;
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
    }

    private void showDrama() {
        titleView.setText(drama.title);
        descView.setText(drama.type + " · 共" + drama.total + "集\n" + drama.desc);
        showFavor();
    }

    private void showFavor() {
        if (favorView != null) {
            favorView.setText(store.isFavor(drama.id) ? "已收藏" : "收藏");
        }
    }

    private boolean isLocked(int episode) {
        int free = config.getFreeSet();
        return free >= 0 && episode > free && !store.isUnlocked(drama.id, episode);
    }

    private void goTo(int episode) {
        if (isLocked(episode)) {
            pendingEpisode = episode;
            episodeView.setText("第" + episode + "集 / 共" + drama.total + "集\n未解锁");
            nextView.setText("解锁第" + episode + "集");
            startUnlock(episode);
        } else {
            play(episode);
        }
    }

    private void play(int episode) {
        pendingEpisode = 0;
        drama.index = episode;
        store.addHistory(drama.id, episode);
        String from = "";
        if (startMillis > 0) {
            int s = startMillis / 1000;
            from = String.format("\n从 %d:%02d 开始播放", s / 60, s % 60);
            startMillis = 0;
        }
        episodeView.setText("第" + episode + "集 / 共" + drama.total + "集\n播放中" + from);
        nextView.setText(episode < drama.total ? "下一集" : "已是最后一集");
        if (overlay != null) {
            player.removeView(overlay);
            overlay = null;
        }
        IDJXDramaListener listener = config.getListener();
        if (listener != null) {
            overlay = listener.createCustomView(player, info());
            if (overlay != null) {
                player.addView(overlay);
            }
        }
    }

    /** The "next" control: finishes the current episode and moves on. */
    private void next() {
        if (released || unlocking) {
            return;
        }
        if (adView != null) {
            leaveAdView();
            return;
        }
        if (pendingEpisode > 0) {
            startUnlock(pendingEpisode);
            return;
        }
        int episode = drama.index;
        IDJXDramaListener listener = config.getListener();
        if (listener != null) {
            listener.onDJXVideoCompletion(info());
        }
        if (episode >= drama.total) {
            if (listener != null) {
                listener.onDJXVideoOver(info());
            }
            if (config.isInfiniteScrollEnabled()) {
                openNextDrama();
            }
            return;
        }
        IDJXDramaAdCustomProvider provider = config.getAdCustomProvider();
        List<Integer> positions = provider == null ? null : provider.getDetailDrawAdPositions();
        if (positions != null && positions.contains(episode) && adShownAfter.add(episode)) {
            showAdView(provider, episode);
            return;
        }
        goTo(episode + 1);
    }

    private void openNextDrama() {
        List<DJXDrama> all = store.all();
        for (int i = 0; i < all.size() - 1; i++) {
            if (all.get(i).id == drama.id) {
                drama = all.get(i + 1);
                adShownAfter.clear();
                showDrama();
                goTo(1);
                return;
            }
        }
    }

    private void showAdView(IDJXDramaAdCustomProvider provider, int after) {
        IDJXCustomView view = provider.getDetailAdDrawView();
        if (view == null) {
            goTo(after + 1);
            return;
        }
        adView = view;
        adAfter = after;
        int dramaId = (int) drama.id;
        view.notifyListener(this::leaveAdView);
        view.createHolder(after, dramaId);
        adViewContent = view.bindHolder(after, dramaId);
        episodeView.setVisibility(View.GONE);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        if (adViewContent != null) {
            player.addView(adViewContent);
        }
        view.selectHolder(after, dramaId);
    }

    private void leaveAdView() {
        if (adView == null) {
            return;
        }
        adView.onDestroy();
        adView = null;
        if (adViewContent != null) {
            player.removeView(adViewContent);
            adViewContent = null;
        }
        episodeView.setVisibility(View.VISIBLE);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
        if (!released) {
            goTo(adAfter + 1);
        }
    }

    private void startUnlock(int episode) {
        IDJXDramaUnlockListener unlock = config.getUnlockListener();
        if (unlock == null || unlocking) {
            return;
        }
        unlocking = true;
        Map<String, Object> map = info();
        map.put("unlock_index", episode);
        map.put("free_set", config.getFreeSet());
        unlock.unlockFlowStart(drama, info -> confirm(unlock, episode, info, map), map);
    }

    private void confirm(IDJXDramaUnlockListener unlock, int episode, DJXDramaUnlockInfo info,
                         Map<String, Object> map) {
        if (released || !unlocking) {
            return;
        }
        if (info == null || info.cancelUnlock) {
            end(unlock, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, map, info);
            return;
        }
        if (info.method != DJXDramaUnlockMethod.METHOD_AD) {
            unlocked(unlock, episode, info, map);
            return;
        }
        IDJXAdListener adListener = config.getAdListener();
        if (adListener != null) {
            adListener.onDJXAdRequest(map);
        }
        unlock.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
            private boolean done;

            @Override
            public void onError() {
                if (done) {
                    return;
                }
                done = true;
                if (adListener != null) {
                    adListener.onDJXAdRequestFail(-1, "custom ad error", map);
                }
                end(unlock, IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR, map, info);
            }

            @Override
            public void onShow(String adId) {
                if (adListener != null) {
                    Map<String, Object> shown = new HashMap<>(map);
                    shown.put("ad_id", adId);
                    adListener.onDJXAdShow(shown);
                }
            }

            @Override
            public void onRewardVerify(DJXRewardAdResult result) {
                if (done) {
                    return;
                }
                done = true;
                if (result != null && result.isVerify()) {
                    unlocked(unlock, episode, info, map);
                } else {
                    end(unlock, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, map, info);
                }
            }
        });
    }

    private void unlocked(IDJXDramaUnlockListener unlock, int episode, DJXDramaUnlockInfo info,
                          Map<String, Object> map) {
        int last = Math.min(drama.total, episode + Math.max(info.lockSet, 1) - 1);
        store.unlock(drama.id, episode, last);
        if (released) {
            return;
        }
        if (info.showUnlockToast && getContext() != null) {
            Toast.makeText(getContext(), "已解锁第" + episode + "-" + last + "集", Toast.LENGTH_SHORT).show();
        }
        end(unlock, null, map, info);
        play(episode);
    }

    private void end(IDJXDramaUnlockListener unlock, IDJXDramaUnlockListener.UnlockErrorStatus status,
                     Map<String, Object> map, DJXDramaUnlockInfo info) {
        unlocking = false;
        if (released) {
            return;
        }
        Map<String, Object> endMap = new HashMap<>(map);
        if (info != null && info.extra != null) {
            endMap.putAll(info.extra);
        }
        unlock.unlockFlowEnd(drama, status, endMap);
    }

    private Map<String, Object> info() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", drama.index);
        map.put("total", drama.total);
        return map;
    }

    private static TextView text(Context ctx, String s, int sp) {
        TextView t = new TextView(ctx);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.WHITE);
        return t;
    }
}
