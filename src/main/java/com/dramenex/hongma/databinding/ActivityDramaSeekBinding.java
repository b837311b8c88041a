/*
 * Wraps the activity_drama_seek layout in a ViewBinding that holds typed, non-null references to
 * its LinearLayout root and five child views: an EditText, a RelativeLayout, two RecyclerViews and
 * a TextView. Both inflate overloads end in bind, which looks up each child by id once and passes
 * the results to the private constructor. An instance therefore exists only when every view was
 * found. Callers then read the public final fields instead of repeating lookups, and use getRoot
 * as the view to show or attach.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_drama_seek (短剧搜索).
 */
public final class ActivityDramaSeekBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows ViewBinding's View return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSeekSeek;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RecyclerView rvSeekDetail;

    @NonNull
    public final RecyclerView rvSeekResult;

    @NonNull
    public final TextView tvSeekSeek;

    /**
     * Only bind calls this, after every lookup has returned non-null; the fields are final, so one
     * binding always points at the same view objects.
     */
    private ActivityDramaSeekBinding(@NonNull LinearLayout rootView,
                                     @NonNull EditText etSeekSeek,
                                     @NonNull RelativeLayout rlBack,
                                     @NonNull RecyclerView rvSeekDetail,
                                     @NonNull RecyclerView rvSeekResult,
                                     @NonNull TextView tvSeekSeek) {
        this.rootView = rootView;
        this.etSeekSeek = etSeekSeek;
        this.rlBack = rlBack;
        this.rvSeekDetail = rvSeekDetail;
        this.rvSeekResult = rvSeekResult;
        this.tvSeekSeek = tvSeekSeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDramaSeekBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied at this step.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDramaSeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_drama_seek, parent, false);
        if (attachToParent) {
            // addView keeps the layout params the inflater built against parent, so the root's
            // layout_ attributes take effect once it is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDramaSeekBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.etSeekSeek;
            // findChildViewById searches below rootView and returns null when nothing has this id;
            // its result is cast to the declared type, so a view of another class under this id
            // throws ClassCastException here instead of reporting it as missing.
            EditText etSeekSeek = ViewBindings.findChildViewById(rootView, id);
            if (etSeekSeek == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rvSeekDetail;
            RecyclerView rvSeekDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvSeekDetail == null) {
                break missingId;
            }

            id = R.id.rvSeekResult;
            RecyclerView rvSeekResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSeekResult == null) {
                break missingId;
            }

            id = R.id.tvSeekSeek;
            TextView tvSeekSeek = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekSeek == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; passing any other view whose children
            // happen to match would throw ClassCastException here.
            return new ActivityDramaSeekBinding((LinearLayout) rootView, etSeekSeek, rlBack,
                    rvSeekDetail, rvSeekResult, tvSeekSeek);
        }
        // Example: if rlBack and tvSeekSeek are both absent, the lookups stop at rlBack, so only
        // its name, in package:id/rlBack form, appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
