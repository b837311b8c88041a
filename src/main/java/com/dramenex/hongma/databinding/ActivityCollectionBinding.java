/*
 * Typed view references for activity_collection: a root LinearLayout holding a plain View, a
 * SmartRefreshLayout, a RelativeLayout, a LinearLayout, a RecyclerView and three TextViews. bind
 * finds them by id in the order of the fields and returns the binding only when all eight exist.
 * inflate builds the tree, optionally adds it to a parent, and then defers to bind.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_collection (我的追剧).
 */
public final class ActivityCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View breakLine;

    /**
     * A library class, so the view at this id must be that class or extend it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Typed as LinearLayout, so the layout's view with this id must be a LinearLayout or a
     * subclass.
     */
    @NonNull
    public final LinearLayout rlEdit;

    @NonNull
    public final RecyclerView rvCollection;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvSelectCount;

    /**
     * Private; only bind builds instances, once every view has been found.
     */
    private ActivityCollectionBinding(@NonNull LinearLayout rootView,
                                      @NonNull View breakLine,
                                      @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull RelativeLayout rlBack,
                                      @NonNull LinearLayout rlEdit,
                                      @NonNull RecyclerView rvCollection,
                                      @NonNull TextView tvEdit,
                                      @NonNull TextView tvSelect,
                                      @NonNull TextView tvSelectCount) {
        this.rootView = rootView;
        this.breakLine = breakLine;
        this.refreshLayout = refreshLayout;
        this.rlBack = rlBack;
        this.rlEdit = rlEdit;
        this.rvCollection = rvCollection;
        this.tvEdit = tvEdit;
        this.tvSelect = tvSelect;
        this.tvSelectCount = tvSelectCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_collection, parent, false);
        // Attached after inflation so that bind receives the root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View rootView) {
        // Declared outside the label so the failing id can still be read after a break.
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.breakLine;
            // Searches the children of rootView and below them; rootView's own id is never
            // matched.
            View breakLine = ViewBindings.findChildViewById(rootView, id);
            if (breakLine == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // findChildViewById casts unchecked to the declared type, so a view of the wrong class
            // here surfaces as a ClassCastException rather than the missing-view error.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rlEdit;
            LinearLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
            if (rlEdit == null) {
                break missingId;
            }

            id = R.id.rvCollection;
            RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
            if (rvCollection == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tvSelectCount;
            TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ActivityCollectionBinding((LinearLayout) rootView, breakLine, refreshLayout,
                    rlBack, rlEdit, rvCollection, tvEdit, tvSelect, tvSelectCount);
        }
        // The id is turned into its resource name, so when only tvSelectCount is missing, the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
