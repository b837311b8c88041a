/*
 * Holds typed references to the root LinearLayout of activity_account_setting and eight children
 * looked up by id: an ImageView, a RelativeLayout, two Switches and four TextViews. Both inflate
 * overloads hand the new tree to bind. bind checks the ids one by one in declaration order, and
 * the first absent one stops the rest and is named in the thrown NullPointerException.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_account_setting (账号设置).
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
    /**
     * Exposed through getRoot rather than as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Typed as android.widget.Switch, so the layout must use that class or a subclass at both
     * switch ids; any other class fails in bind with ClassCastException.
     */
    @NonNull
    public final Switch switchButton;

    @NonNull
    public final Switch switchButton1;

    @NonNull
    public final TextView tvChangeAvator;

    @NonNull
    public final TextView tvChangeNickname;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView zhuxiao;

    /**
     * Reached only from bind, so each argument has already been checked for null.
     */
    private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView ivAvatar,
                                          @NonNull RelativeLayout rlBack,
                                          @NonNull Switch switchButton,
                                          @NonNull Switch switchButton1,
                                          @NonNull TextView tvChangeAvator,
                                          @NonNull TextView tvChangeNickname,
                                          @NonNull TextView tvLogout,
                                          @NonNull TextView zhuxiao) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rlBack = rlBack;
        this.switchButton = switchButton;
        this.switchButton1 = switchButton1;
        this.tvChangeAvator = tvChangeAvator;
        this.tvChangeNickname = tvChangeNickname;
        this.tvLogout = tvLogout;
        this.zhuxiao = zhuxiao;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach; the root's layout_
        // attributes then have no parent to produce params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
        // The tree is added after inflation so that the root view itself, not the parent, reaches
        // bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it still holds the id whose lookup
        // failed, for example R.id.rlBack when the ImageView was found but the RelativeLayout was
        // not.
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.ivAvatar;
            // Looks among the descendants of rootView; the root's own id is not checked.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.switchButton;
            Switch switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.switchButton1;
            Switch switchButton1 = ViewBindings.findChildViewById(rootView, id);
            if (switchButton1 == null) {
                break missingId;
            }

            id = R.id.tvChangeAvator;
            TextView tvChangeAvator = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeAvator == null) {
                break missingId;
            }

            id = R.id.tvChangeNickname;
            TextView tvChangeNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeNickname == null) {
                break missingId;
            }

            id = R.id.tvLogout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            // Checked last, so a missing zhuxiao is found only after seven successful lookups.
            id = R.id.zhuxiao;
            TextView zhuxiao = ViewBindings.findChildViewById(rootView, id);
            if (zhuxiao == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityAccountSettingBinding((LinearLayout) rootView, ivAvatar, rlBack,
                    switchButton, switchButton1, tvChangeAvator, tvChangeNickname, tvLogout,
                    zhuxiao);
        }
        // getResourceName gives the package-qualified name of the id, which reads better in the
        // message than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
