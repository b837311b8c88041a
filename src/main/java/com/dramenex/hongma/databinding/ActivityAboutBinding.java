/*
 * Keeps typed references to the root LinearLayout and four TextViews of activity_about. The
 * inflate overloads create the view tree and pass it to bind. bind looks each child up by id in a
 * fixed order, then either builds the binding or throws an error naming the first id it could not
 * find.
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
 * Binding for R.layout.activity_about (关于我们).
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView textversion;

    @NonNull
    public final TextView yinsizhengce;

    @NonNull
    public final TextView yonghuxieyi;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityAboutBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView ivBack,
                                 @NonNull TextView textversion,
                                 @NonNull TextView yinsizhengce,
                                 @NonNull TextView yonghuxieyi) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.textversion = textversion;
        this.yinsizhengce = yinsizhengce;
        this.yonghuxieyi = yonghuxieyi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // Attaching by hand keeps root as the inflated layout itself; inflating with attach set to
        // true would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives a break.
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.ivBack;
            // The generic result is cast unchecked, so a view of another type under this id fails
            // with ClassCastException rather than the missing-id error.
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.textversion;
            TextView textversion = ViewBindings.findChildViewById(rootView, id);
            if (textversion == null) {
                break missingId;
            }

            id = R.id.yinsizhengce;
            TextView yinsizhengce = ViewBindings.findChildViewById(rootView, id);
            if (yinsizhengce == null) {
                break missingId;
            }

            id = R.id.yonghuxieyi;
            TextView yonghuxieyi = ViewBindings.findChildViewById(rootView, id);
            if (yonghuxieyi == null) {
                break missingId;
            }

            return new ActivityAboutBinding((LinearLayout) rootView, ivBack, textversion,
                    yinsizhengce, yonghuxieyi);
        }
        // Turns the id number into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
