/*
 * Binds the fragment_summary layout, rooted in a ScrollView, to one image view and nine text
 * views. Inflating always finishes in bind, which checks each view by resource ID in a fixed order
 * and either returns a fully filled instance or throws naming the first ID it could not find. The
 * instance holds only these final references and adds no behaviour beyond getRoot.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

public final class FragmentSummaryBinding implements ViewBinding {
    /**
     * bind casts the incoming root to ScrollView, so this binding fits only layouts whose top
     * element is that class; getRoot returns it with that narrower type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivCloseIntro;

    @NonNull
    public final TextView tvActor;

    @NonNull
    public final TextView tvPlayNumber;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvSummaryHint;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvYear;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private FragmentSummaryBinding(@NonNull ScrollView rootView,
            @NonNull ImageView ivCloseIntro, @NonNull TextView tvActor,
            @NonNull TextView tvPlayNumber, @NonNull TextView tvScore, @NonNull TextView tvStatus,
            @NonNull TextView tvSummary, @NonNull TextView tvSummaryHint,
            @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.ivCloseIntro = ivCloseIntro;
        this.tvActor = tvActor;
        this.tvPlayNumber = tvPlayNumber;
        this.tvScore = tvScore;
        this.tvStatus = tvStatus;
        this.tvSummary = tvSummary;
        this.tvSummaryHint = tvSummaryHint;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the XML are not applied until
        // the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root manually so bind always receives the ScrollView
        // itself; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this label skips the constructor call; because id is assigned before
        // every lookup, it then identifies the view that was missing.
        missingId: {
            id = R.id.ivCloseIntro;
            // The lookup searches the root's descendants; if the view under this ID is not an
            // ImageView, the cast fails with ClassCastException.
            ImageView ivCloseIntro = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseIntro == null) {
                break missingId;
            }

            id = R.id.tvActor;
            TextView tvActor = ViewBindings.findChildViewById(rootView, id);
            if (tvActor == null) {
                break missingId;
            }

            id = R.id.tvPlayNumber;
            TextView tvPlayNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayNumber == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvSummary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            // Unlike the camelCase IDs around it, this field reads the snake_case resource
            // tv_summary_hint, so renaming that ID in the layout requires changing this constant.
            id = R.id.tv_summary_hint;
            TextView tvSummaryHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvYear;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // Ten TextView and ImageView arguments share types, so only their order ties each
            // field to the right view.
            return new FragmentSummaryBinding((ScrollView) rootView, ivCloseIntro, tvActor,
                    tvPlayNumber, tvScore, tvStatus, tvSummary, tvSummaryHint, tvTitle, tvType,
                    tvYear);
        }
        // Example: if tvScore is absent, id is R.id.tvScore when the break happens, and the
        // message ends with the package:id/tvScore resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
