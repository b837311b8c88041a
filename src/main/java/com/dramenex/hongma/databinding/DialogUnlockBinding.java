/*
 * Binds the unlock dialog layout, a LinearLayout root with two required children: a RelativeLayout
 * button and an ImageView close control. The inflate overloads end in bind, which finds each child
 * by ID in a fixed order and returns a holder whose fields are set once and never change.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * 解锁弹窗 viewbinding
 */
public final class DialogUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnUnlockByAd;

    @NonNull
    public final ImageView ivUnlockClose;

    private DialogUnlockBinding(@NonNull LinearLayout rootView,
                             @NonNull RelativeLayout btnUnlockByAd,
                                @NonNull ImageView ivUnlockClose) {
        this.rootView = rootView;
        this.btnUnlockByAd = btnUnlockByAd;
        this.ivUnlockClose = ivUnlockClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. Breaking out of this block therefore
        // leaves id naming the first view that was not found. For example, if btn_unlock_by_ad
        // exists but iv_unlock_close does not, the exception names iv_unlock_close.
        missingId: {
            id = R.id.btn_unlock_by_ad;
            RelativeLayout btnUnlockByAd = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockByAd == null) {
                break missingId;
            }

            id = R.id.iv_unlock_close;
            ImageView ivUnlockClose = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockClose == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast throws ClassCastException if the
            // view passed to bind is not a LinearLayout.
            return new DialogUnlockBinding((LinearLayout) rootView, btnUnlockByAd, ivUnlockClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
