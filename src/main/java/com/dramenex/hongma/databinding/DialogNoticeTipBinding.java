/*
 * Wraps the dialog_notice_tip layout in a ViewBinding holding its LinearLayout root and two
 * TextViews, ivClose and tvNotice. Both inflate overloads end in bind, which finds each child by
 * id in order and builds the binding only when both exist. If a child is absent, bind throws a
 * NullPointerException carrying that view's resource name. This leaves callers either a fully
 * populated binding or an exception.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.dialog_notice_tip (公告弹窗).
 */
public final class DialogNoticeTipBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it as a LinearLayout for use as the dialog's content view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView despite the name, so the layout must place a TextView or subclass under
     * R.id.ivClose.
     */
    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView tvNotice;

    /**
     * Only bind calls this, after both lookups have returned non-null.
     */
    private DialogNoticeTipBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView ivClose,
                                   @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root's layout_ attributes are not turned into layout params at
        // this step.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_notice_tip, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, since parent is used without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeTipBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.ivClose;
            // Checked first; if both views are absent the message names ivClose only and tvNotice
            // is never looked up.
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a LinearLayout.
            return new DialogNoticeTipBinding((LinearLayout) rootView, ivClose, tvNotice);
        }
        // id still holds the value of the lookup that failed, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
