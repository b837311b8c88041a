/*
 * Binds the drama list page layout, whose root is itself a SmartRefreshLayout wrapping a
 * RecyclerView. Only the RecyclerView is found by ID. The refresh layout is taken straight from
 * the root, so rootView and srlRankChild hold the same object, and getRoot returns it too.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dramenex.hongma.R;

/**
 * 短剧列表页 viewbinding
 */
public final class FragmentDramaPagerBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvDramaList;

    @NonNull
    public final SmartRefreshLayout srlRankChild;

    private FragmentDramaPagerBinding(@NonNull SmartRefreshLayout rootView,
                             @NonNull RecyclerView rvDramaList,
                             @NonNull SmartRefreshLayout srlRankChild) {
        this.rootView = rootView;
        this.rvDramaList = rvDramaList;
        this.srlRankChild = srlRankChild;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDramaPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDramaPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly. attachToRoot stays false so that the returned view is the refresh layout root.
        View root = inflater.inflate(R.layout.fragment_drama_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDramaPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvDramaList;
            // findChildViewById searches the children below the root rather than the root itself.
            // That is why the refresh layout is not looked up by ID the way the list is.
            RecyclerView rvDramaList = ViewBindings.findChildViewById(rootView, id);
            if (rvDramaList == null) {
                break missingId;
            }

            // The root view itself is the refresh layout
            SmartRefreshLayout srlRankChild = (SmartRefreshLayout) rootView;

            // The first and third arguments are the same reference. A root of any other class
            // fails the cast with ClassCastException before construction, even after the list
            // lookup succeeded.
            return new FragmentDramaPagerBinding((SmartRefreshLayout) rootView, rvDramaList,
                    srlRankChild);
        }
        // This point is only reached when rvDramaList was not found, so the message always names
        // that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
