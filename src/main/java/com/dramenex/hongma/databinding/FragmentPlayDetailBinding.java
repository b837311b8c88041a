/*
 * Wraps the fragment_play_detail layout in a ViewBinding with a FrameLayout root, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the view tree and passes it to bind, which
 * finds both children by id. bind constructs the binding only when both exist, and otherwise
 * throws a NullPointerException naming the first absent one. The refresh container from the
 * SmartRefreshLayout library is exposed as a typed field, so callers can configure it without
 * casting.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dramenex.hongma.R;

/**
 * Binding for R.layout.fragment_play_detail (播放详情).
 */
public final class FragmentPlayDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as FrameLayout; the cast in bind therefore requires the layout's
     * root element to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as SmartRefreshLayout, so the view under R.id.refreshLayout must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvPlayDetail;

    /**
     * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
     */
    private FragmentPlayDetailBinding(@NonNull FrameLayout rootView,
                                      @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull RecyclerView rvPlayDetail) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvPlayDetail = rvPlayDetail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_play_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when the flag is true; addView reuses the params
            // generated from it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayDetailBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.refreshLayout;
            // Checked first; if it is absent, the message names refreshLayout even when
            // rvPlayDetail is also missing.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvPlayDetail;
            // findChildViewById searches every level below rootView, so this works whether or not
            // the RecyclerView sits inside the refresh layout.
            RecyclerView rvPlayDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvPlayDetail == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both children
            // were found.
            return new FragmentPlayDetailBinding((FrameLayout) rootView, refreshLayout,
                    rvPlayDetail);
        }
        // getResourceName yields the package:id/name form for the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
