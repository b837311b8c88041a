/*
 * Connects the fragment_rankc layout to typed references for eleven of its child views. Either
 * inflate overload builds the view tree and hands its root to bind, which looks each child up by
 * resource ID in a fixed order and passes them, with the root, to the private constructor. Callers
 * read the views through the public final fields and the root through getRoot. A missing view
 * stops binding with an exception that names the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dramenex.hongma.R;

public final class FragmentRankcBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout;
     * bind casts the incoming view to this class, so a layout whose root is another class fails
     * there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appMyScSch;

    @NonNull
    public final LinearLayout dingwei;

    @NonNull
    public final TextView hotDataUpTime;

    @NonNull
    public final ImageView ivHomeTopBg;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final FrameLayout linearBanners;

    @NonNull
    public final RelativeLayout rlDay;

    @NonNull
    public final TabLayout tlRank;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpRank;

    /**
     * Private, so instances come only from bind, which has already rejected null for every view;
     * the constructor itself just stores them.
     */
    private FragmentRankcBinding(@NonNull LinearLayout rootView, @NonNull ImageView appMyScSch,
            @NonNull LinearLayout dingwei, @NonNull TextView hotDataUpTime,
            @NonNull ImageView ivHomeTopBg, @NonNull ImageView ivShow,
            @NonNull FrameLayout linearBanners, @NonNull RelativeLayout rlDay,
            @NonNull TabLayout tlRank, @NonNull TextView tvDay, @NonNull TextView tvTitle,
            @NonNull ViewPager vpRank) {
        this.rootView = rootView;
        this.appMyScSch = appMyScSch;
        this.dingwei = dingwei;
        this.hotDataUpTime = hotDataUpTime;
        this.ivHomeTopBg = ivHomeTopBg;
        this.ivShow = ivShow;
        this.linearBanners = linearBanners;
        this.rlDay = rlDay;
        this.tlRank = tlRank;
        this.tvDay = tvDay;
        this.tvTitle = tvTitle;
        this.vpRank = vpRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankcBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build the root's layout parameters from,
        // and the returned tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, because attach mode would make the
        // inflater return the parent instead of the layout root; passing parent still lets the
        // root's layout parameters be built from it. If attachToParent is true, parent must not be
        // null or addView throws.
        View root = inflater.inflate(R.layout.fragment_rankc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankcBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this label leaves id holding the
        // first ID that was not found, and the code after the block can report it.
        missingId: {
            id = R.id.app_my_sc_sch;
            // findChildViewById searches below the root, not the root itself; its generic result
            // is cast to the local's type, so a view of another class under this ID throws
            // ClassCastException instead of returning null.
            ImageView appMyScSch = ViewBindings.findChildViewById(rootView, id);
            if (appMyScSch == null) {
                break missingId;
            }

            id = R.id.dingwei;
            LinearLayout dingwei = ViewBindings.findChildViewById(rootView, id);
            if (dingwei == null) {
                break missingId;
            }

            id = R.id.hot_data_up_time;
            TextView hotDataUpTime = ViewBindings.findChildViewById(rootView, id);
            if (hotDataUpTime == null) {
                break missingId;
            }

            id = R.id.iv_home_top_bg;
            ImageView ivHomeTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeTopBg == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.linear_Banners;
            FrameLayout linearBanners = ViewBindings.findChildViewById(rootView, id);
            if (linearBanners == null) {
                break missingId;
            }

            id = R.id.rl_day;
            RelativeLayout rlDay = ViewBindings.findChildViewById(rootView, id);
            if (rlDay == null) {
                break missingId;
            }

            id = R.id.tl_rank;
            TabLayout tlRank = ViewBindings.findChildViewById(rootView, id);
            if (tlRank == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_rank;
            ViewPager vpRank = ViewBindings.findChildViewById(rootView, id);
            if (vpRank == null) {
                break missingId;
            }

            return new FragmentRankcBinding((LinearLayout) rootView, appMyScSch, dingwei,
                    hotDataUpTime, ivHomeTopBg, ivShow, linearBanners, rlDay, tlRank, tvDay, tvTitle,
                    vpRank);
        }
        // Example: if app_my_sc_sch and dingwei are found but hot_data_up_time is not, id still
        // holds R.id.hot_data_up_time, and getResourceName turns it into the
        // package:id/hot_data_up_time form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
