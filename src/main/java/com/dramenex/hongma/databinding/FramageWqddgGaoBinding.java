/*
 * Binds the framage_wqddg_gao layout, a LinearLayout root with a single required FrameLayout
 * child. The inflate overloads end in bind, which finds that child and builds the binding or
 * throws naming its ID.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

public final class FramageWqddgGaoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    private FramageWqddgGaoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FramageWqddgGaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramageWqddgGaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding manually makes bind receive the layout root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.framage_wqddg_gao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramageWqddgGaoBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, reaching the error path always means content_layout was missing,
        // and the message ends with its package:id/content_layout name.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root class throws
            // ClassCastException here.
            return new FramageWqddgGaoBinding((LinearLayout) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
