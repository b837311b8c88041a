/*
 * Wraps the activity_exchange_gift layout in a ViewBinding with a LinearLayout root, a TextView
 * field named ivBack and a RecyclerView. inflate builds the view tree and hands it to bind, which
 * looks up both children by id. The binding is constructed only when both are present; otherwise
 * bind throws, naming the first id it could not find. ActivityGiftBinding and
 * ActivityLotteryBinding follow the same shape and differ only in the layout they inflate.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.activity_exchange_gift (兑换).
 */
public final class ActivityExchangeGiftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the view under R.id.ivBack must be a TextView or a subclass, or the
     * lookup in bind fails on the cast.
     */
    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RecyclerView rvGiftList;

    private ActivityExchangeGiftBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView ivBack,
                                        @NonNull RecyclerView rvGiftList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvGiftList = rvGiftList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached and without layout
        // params built from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_exchange_gift, parent, false);
        if (attachToParent) {
            // The parent must be non-null here; addView uses the params the inflater generated
            // from it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeGiftBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.ivBack;
            // ivBack is checked first, so when both children are absent the exception names ivBack
            // and rvGiftList is never looked up.
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvGiftList;
            RecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
            if (rvGiftList == null) {
                break missingId;
            }

            // Reaching this line means both lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException.
            return new ActivityExchangeGiftBinding((LinearLayout) rootView, ivBack, rvGiftList);
        }
        // getResourceName turns the numeric id left from the failed lookup into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
