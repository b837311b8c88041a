package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_cast_screen: no child view has an id, so getRoot() is the only
 * accessor.
 */
public final class ActivityCastScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityCastScreenBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cast_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCastScreenBinding bind(@NonNull View rootView) {
        // No child view is looked up, so a null root is rejected here with its own message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCastScreenBinding((FrameLayout) rootView);
    }
}
