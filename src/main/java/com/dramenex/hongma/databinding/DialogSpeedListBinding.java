/*
 * Wraps the speed-list dialog layout, a RelativeLayout root holding one RecyclerView. Both inflate
 * overloads build the view tree and then call bind, which finds the list by ID and either returns
 * a holder or throws.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * 倍速列表弹窗 viewbinding
 */
public final class DialogSpeedListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvSelectWorks;

    private DialogSpeedListBinding(@NonNull RelativeLayout rootView,
                             @NonNull RecyclerView rvSelectWorks) {
        this.rootView = rootView;
        this.rvSelectWorks = rvSelectWorks;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpeedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpeedListBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is what bind needs. parent is still passed so the root gets layout params from it,
        // and attaching is done by addView instead. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_speed_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSpeedListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvSelectWorks;
            RecyclerView rvSelectWorks = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectWorks == null) {
                break missingId;
            }

            return new DialogSpeedListBinding((RelativeLayout) rootView, rvSelectWorks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
