/*
 * Wraps the dialog_notice_tip2 layout in a ViewBinding holding its LinearLayout root and two
 * TextViews, tvClose and tvNotice. inflate creates the view tree and hands it to bind, which looks
 * up each child by id. A binding is constructed only when both are present; otherwise bind throws,
 * naming the first absent one. DialogNoticeTipBinding has the same layout shape, except that its
 * close view's field is named ivClose instead of tvClose.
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
 * Binding for R.layout.dialog_notice_tip2 (公告弹窗).
 */
public final class DialogNoticeTip2Binding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the ViewBinding return type so callers can use
     * LinearLayout methods without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvNotice;

    /**
     * Private, so every instance comes from bind with both views already checked as non-null.
     */
    private DialogNoticeTip2Binding(@NonNull LinearLayout rootView,
                                    @NonNull TextView tvClose,
                                    @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeTip2Binding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no parent layout params, so the caller decides where it
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeTip2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_notice_tip2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the inflater built the root's
            // layout params from that same parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeTip2Binding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.tvClose;
            // Searches below rootView; a view under this id of a non-TextView class throws
            // ClassCastException rather than yielding null.
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            // Only reached when tvClose exists, so a failure here names tvNotice in the message.
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which is the type getRoot promises to callers.
            return new DialogNoticeTip2Binding((LinearLayout) rootView, tvClose, tvNotice);
        }
        // Converts the id of the failed lookup into its resource name; for example, a missing
        // tvClose gives a message ending in id/tvClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
