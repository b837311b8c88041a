/*
 * Binds the fragment_userb2 layout, rooted in a LinearLayout, to twenty child views of mixed
 * types: layouts, image and text views, a CardView and a RecyclerView. Both inflate overloads end
 * in bind, which looks the views up one by one in a fixed order and calls the constructor only
 * when all twenty exist; otherwise it throws naming the first missing ID. The resulting object
 * keeps these final references for callers to use directly and provides nothing else beyond
 * getRoot.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

public final class FragmentUserb2Binding implements ViewBinding {
    /**
     * Reached through getRoot; bind casts the passed view to LinearLayout, so a layout with a
     * different root class fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainerLayout;

    @NonNull
    public final LinearLayout diingxiang;

    @NonNull
    public final LinearLayout fankui;

    /**
     * Typed LinearLayout, as bind reads it; the type follows what the layout declares under
     * iv_user_bg, not the iv prefix of the name.
     */
    @NonNull
    public final LinearLayout ivUserBg;

    @NonNull
    public final ImageView ivUserPlc;

    @NonNull
    public final ImageView kaiguan;

    @NonNull
    public final LinearLayout linTab;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llPlayScore;

    @NonNull
    public final CardView playScoreCardView;

    /**
     * Only located here; nothing in this class gives it an adapter or layout manager, so whoever
     * uses the binding must do that before it shows items.
     */
    @NonNull
    public final RecyclerView playScoreRecyclerView;

    @NonNull
    public final LinearLayout qsnms;

    @NonNull
    public final RelativeLayout rvUserBgB;

    @NonNull
    public final TextView tvLogin;

    /**
     * Also a LinearLayout, as in bind; code treating it as a text view by its tv prefix would not
     * compile.
     */
    @NonNull
    public final LinearLayout tvQiupian;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserTip;

    @NonNull
    public final LinearLayout xiazai;

    @NonNull
    public final LinearLayout yinsi;

    /**
     * Private, with the twenty-one parameters in the same order as the lookups in bind; every
     * argument has been checked for null before this runs.
     */
    private FragmentUserb2Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainerLayout, @NonNull LinearLayout diingxiang,
            @NonNull LinearLayout fankui, @NonNull LinearLayout ivUserBg,
            @NonNull ImageView ivUserPlc, @NonNull ImageView kaiguan, @NonNull LinearLayout linTab,
            @NonNull LinearLayout llClear, @NonNull LinearLayout llCollect,
            @NonNull LinearLayout llPlayScore, @NonNull CardView playScoreCardView,
            @NonNull RecyclerView playScoreRecyclerView, @NonNull LinearLayout qsnms,
            @NonNull RelativeLayout rvUserBgB, @NonNull TextView tvLogin,
            @NonNull LinearLayout tvQiupian, @NonNull TextView tvUserName,
            @NonNull TextView tvUserTip, @NonNull LinearLayout xiazai, @NonNull LinearLayout yinsi) {
        this.rootView = rootView;
        this.adContainerLayout = adContainerLayout;
        this.diingxiang = diingxiang;
        this.fankui = fankui;
        this.ivUserBg = ivUserBg;
        this.ivUserPlc = ivUserPlc;
        this.kaiguan = kaiguan;
        this.linTab = linTab;
        this.llClear = llClear;
        this.llCollect = llCollect;
        this.llPlayScore = llPlayScore;
        this.playScoreCardView = playScoreCardView;
        this.playScoreRecyclerView = playScoreRecyclerView;
        this.qsnms = qsnms;
        this.rvUserBgB = rvUserBgB;
        this.tvLogin = tvLogin;
        this.tvQiupian = tvQiupian;
        this.tvUserName = tvUserName;
        this.tvUserTip = tvUserTip;
        this.xiazai = xiazai;
        this.yinsi = yinsi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserb2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached and without layout parameters
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserb2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so bind receives this layout's root, then attaches
        // manually; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_userb2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserb2Binding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block; since id is assigned just before each
        // lookup, it then names exactly the view that was not found.
        missingId: {
            id = R.id.adContainerLayout;
            // findChildViewById searches beneath the root, not the root itself, and its result is
            // cast to the local's type, so a view of the wrong class throws ClassCastException
            // rather than being treated as missing.
            FrameLayout adContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (adContainerLayout == null) {
                break missingId;
            }

            id = R.id.diingxiang;
            LinearLayout diingxiang = ViewBindings.findChildViewById(rootView, id);
            if (diingxiang == null) {
                break missingId;
            }

            id = R.id.fankui;
            LinearLayout fankui = ViewBindings.findChildViewById(rootView, id);
            if (fankui == null) {
                break missingId;
            }

            id = R.id.iv_user_bg;
            LinearLayout ivUserBg = ViewBindings.findChildViewById(rootView, id);
            if (ivUserBg == null) {
                break missingId;
            }

            id = R.id.iv_user_plc;
            ImageView ivUserPlc = ViewBindings.findChildViewById(rootView, id);
            if (ivUserPlc == null) {
                break missingId;
            }

            id = R.id.kaiguan;
            ImageView kaiguan = ViewBindings.findChildViewById(rootView, id);
            if (kaiguan == null) {
                break missingId;
            }

            id = R.id.linTab;
            LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
            if (linTab == null) {
                break missingId;
            }

            id = R.id.llClear;
            LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
            if (llClear == null) {
                break missingId;
            }

            id = R.id.llCollect;
            LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            id = R.id.llPlayScore;
            LinearLayout llPlayScore = ViewBindings.findChildViewById(rootView, id);
            if (llPlayScore == null) {
                break missingId;
            }

            id = R.id.playScoreCardView;
            CardView playScoreCardView = ViewBindings.findChildViewById(rootView, id);
            if (playScoreCardView == null) {
                break missingId;
            }

            id = R.id.playScoreRecyclerView;
            RecyclerView playScoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playScoreRecyclerView == null) {
                break missingId;
            }

            // The lookup order from here on only decides which ID is reported when several are
            // absent; it does not change the successful result.
            id = R.id.qsnms;
            LinearLayout qsnms = ViewBindings.findChildViewById(rootView, id);
            if (qsnms == null) {
                break missingId;
            }

            id = R.id.rv_user_bg_b;
            RelativeLayout rvUserBgB = ViewBindings.findChildViewById(rootView, id);
            if (rvUserBgB == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_qiupian;
            LinearLayout tvQiupian = ViewBindings.findChildViewById(rootView, id);
            if (tvQiupian == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_tip;
            TextView tvUserTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTip == null) {
                break missingId;
            }

            id = R.id.xiazai;
            LinearLayout xiazai = ViewBindings.findChildViewById(rootView, id);
            if (xiazai == null) {
                break missingId;
            }

            id = R.id.yinsi;
            LinearLayout yinsi = ViewBindings.findChildViewById(rootView, id);
            if (yinsi == null) {
                break missingId;
            }

            // Eleven of these arguments are LinearLayouts, so swapping any two would still compile
            // but would bind each field to the other's view; keep the order matching the
            // constructor.
            return new FragmentUserb2Binding((LinearLayout) rootView, adContainerLayout, diingxiang,
                    fankui, ivUserBg, ivUserPlc, kaiguan, linTab, llClear, llCollect, llPlayScore,
                    playScoreCardView, playScoreRecyclerView, qsnms, rvUserBgB, tvLogin, tvQiupian,
                    tvUserName, tvUserTip, xiazai, yinsi);
        }
        // Example: if the first nine lookups succeed and llPlayScore is absent, id holds
        // R.id.llPlayScore, and getResourceName gives its package:id/llPlayScore name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
