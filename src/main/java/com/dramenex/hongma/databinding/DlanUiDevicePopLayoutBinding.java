/*
 * Binds the device popup layout under a RelativeLayout root, exposing seven required children: a
 * RecyclerView, four TextViews, a ProgressBar and a bottom LinearLayout. inflate builds the view
 * tree and calls bind, which finds every child by ID and either returns a fully filled holder or
 * throws. Every field is final and set once in the private constructor, so a binding refers to the
 * same views for its whole life.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * 投屏设备列表 viewbinding
 */
public final class DlanUiDevicePopLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout deviceBottomButton;

    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final TextView dlanSmallTip;

    @NonNull
    public final TextView dlanTitle;

    @NonNull
    public final TextView dlanToCancel;

    @NonNull
    public final TextView dlanToHelp;

    @NonNull
    public final ProgressBar loading;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * each argument was found.
     */
    private DlanUiDevicePopLayoutBinding(@NonNull RelativeLayout rootView,
                             @NonNull LinearLayout deviceBottomButton,
                             @NonNull RecyclerView deviceList, @NonNull TextView dlanSmallTip,
                             @NonNull TextView dlanTitle, @NonNull TextView dlanToCancel,
                             @NonNull TextView dlanToHelp, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.deviceBottomButton = deviceBottomButton;
        this.deviceList = deviceList;
        this.dlanSmallTip = dlanSmallTip;
        this.dlanTitle = dlanTitle;
        this.dlanToCancel = dlanToCancel;
        this.dlanToHelp = dlanToHelp;
        this.loading = loading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlanUiDevicePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlanUiDevicePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects,
        // not parent. parent must be non-null when attachToParent is true, since addView is called
        // on it directly.
        View root = inflater.inflate(R.layout.dlan_ui_device_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlanUiDevicePopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in field order. The first one missing from the tree ends the search, and
        // the views after it are never looked up.
        missingId: {
            id = R.id.device_bottom_button;
            LinearLayout deviceBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (deviceBottomButton == null) {
                break missingId;
            }

            id = R.id.device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.dlan_small_tip;
            TextView dlanSmallTip = ViewBindings.findChildViewById(rootView, id);
            if (dlanSmallTip == null) {
                break missingId;
            }

            id = R.id.dlan_title;
            TextView dlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (dlanTitle == null) {
                break missingId;
            }

            id = R.id.dlan_to_cancel;
            TextView dlanToCancel = ViewBindings.findChildViewById(rootView, id);
            if (dlanToCancel == null) {
                break missingId;
            }

            id = R.id.dlan_to_help;
            TextView dlanToHelp = ViewBindings.findChildViewById(rootView, id);
            if (dlanToHelp == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root cast throws
            // ClassCastException if the view passed to bind is not a RelativeLayout.
            return new DlanUiDevicePopLayoutBinding((RelativeLayout) rootView, deviceBottomButton,
                    deviceList, dlanSmallTip, dlanTitle, dlanToCancel, dlanToHelp, loading);
        }
        // getResourceName turns the failing numeric ID into its full resource name of the form
        // package:id/name, so the message identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
