/*
 * Binds the item_ad layout, whose root is itself the only view referenced. Inflating hands that
 * root to bind, which checks it and wraps it without looking up any children.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.sollenia.ad.AdWebView;

import com.dramenex.hongma.R;

public final class ItemAdBinding implements ViewBinding {
    @NonNull
    private final AdWebView rootView;

    private ItemAdBinding(@NonNull AdWebView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AdWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so bind gets the layout root; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be of the declared root class; any other view class
        // throws ClassCastException.
        return new ItemAdBinding((AdWebView) rootView);
    }
}
