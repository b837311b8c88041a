/*
 * Gives typed access to the root LinearLayout of activity_change_nickname and to its EditText,
 * RelativeLayout and TextView, each found once by id in bind. The inflate overloads only build the
 * tree and delegate to bind, which throws an error naming the first missing id.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_change_nickname (修改昵称).
 */
public final class ActivityChangeNicknameBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EditText, so the view with this id must be one.
     */
    @NonNull
    public final EditText etNickname;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final TextView tvFinish;

    /**
     * Only bind calls this, after all three lookups have returned views.
     */
    private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView,
                                          @NonNull EditText etNickname,
                                          @NonNull RelativeLayout rlBack,
                                          @NonNull TextView tvFinish) {
        this.rootView = rootView;
        this.etNickname = etNickname;
        this.rlBack = rlBack;
        this.tvFinish = tvFinish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
        // Added by hand so that bind gets the inflated root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that the code after the block can name the failing
        // id.
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            // The lookup order matches the field order, so if both etNickname and rlBack are
            // missing, only etNickname is reported.
            id = R.id.etNickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityChangeNicknameBinding((LinearLayout) rootView, etNickname, rlBack,
                    tvFinish);
        }
        // Converts the id number to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
