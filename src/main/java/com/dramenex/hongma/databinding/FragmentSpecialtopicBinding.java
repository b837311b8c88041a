/*
 * Binds the fragment_specialtopic layout, whose root is a LinearLayout, to references for seven
 * child views: two image views, a nested LinearLayout, a tab strip, two text views and a
 * ViewPager. The inflate overloads build the tree and always return through bind, which finds each
 * child by ID in declaration order and builds the object only when all seven exist. Every field is
 * final and set once, so one instance keeps pointing at one inflated tree.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dramenex.hongma.R;

public final class FragmentSpecialtopicBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind casts the given view to that class without
     * checking it first.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHomeDownload;

    @NonNull
    public final ImageView ivHomeHistory;

    @NonNull
    public final LinearLayout llHomeBar1;

    @NonNull
    public final TabLayout tlHome;

    @NonNull
    public final TextView tvHomeAll;

    @NonNull
    public final TextView tvHomeSeek;

    @NonNull
    public final ViewPager vpHome;

    private FragmentSpecialtopicBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivHomeDownload, @NonNull ImageView ivHomeHistory,
            @NonNull LinearLayout llHomeBar1, @NonNull TabLayout tlHome, @NonNull TextView tvHomeAll,
            @NonNull TextView tvHomeSeek, @NonNull ViewPager vpHome) {
        this.rootView = rootView;
        this.ivHomeDownload = ivHomeDownload;
        this.ivHomeHistory = ivHomeHistory;
        this.llHomeBar1 = llHomeBar1;
        this.tlHome = tlHome;
        this.tvHomeAll = tvHomeAll;
        this.tvHomeSeek = tvHomeSeek;
        this.vpHome = vpHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialtopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialtopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating so that bind gets the layout root rather than
        // the parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_specialtopic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialtopicBinding bind(@NonNull View rootView) {
        int id;
        // Reaching the return below means all seven lookups found a view; any null jumps to the
        // error path with id naming the missing one.
        missingId: {
            id = R.id.iv_home_download;
            ImageView ivHomeDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeDownload == null) {
                break missingId;
            }

            id = R.id.iv_home_history;
            ImageView ivHomeHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeHistory == null) {
                break missingId;
            }

            id = R.id.ll_home_bar1;
            LinearLayout llHomeBar1 = ViewBindings.findChildViewById(rootView, id);
            if (llHomeBar1 == null) {
                break missingId;
            }

            id = R.id.tl_home;
            // The result is cast to TabLayout; a view of a different class under this ID throws
            // ClassCastException rather than counting as missing.
            TabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
            if (tlHome == null) {
                break missingId;
            }

            id = R.id.tv_home_all;
            TextView tvHomeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAll == null) {
                break missingId;
            }

            id = R.id.tv_home_seek;
            TextView tvHomeSeek = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeSeek == null) {
                break missingId;
            }

            id = R.id.vp_home;
            ViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
            if (vpHome == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order; the two ImageViews and the two
            // TextViews share types, so swapping a pair would still compile but would bind the
            // wrong views.
            return new FragmentSpecialtopicBinding((LinearLayout) rootView, ivHomeDownload,
                    ivHomeHistory, llHomeBar1, tlHome, tvHomeAll, tvHomeSeek, vpHome);
        }
        // Example: with tl_home absent, the first three lookups succeed, id is R.id.tl_home, and
        // the message ends with that resource's full package:id/tl_home name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
