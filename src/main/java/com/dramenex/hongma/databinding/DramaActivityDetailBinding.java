/*
 * Binds the drama detail screen layout under a FrameLayout root, holding twelve required children:
 * five Buttons, four EditTexts, a circular progress view, a nested FrameLayout container and an
 * info TextView. Both inflate overloads create the tree and delegate to bind. bind finds the
 * children one by one in field order and passes them in that same order to the private
 * constructor. If any child is absent, bind throws instead of returning a partly filled binding,
 * so every public field is always non-null.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dramenex.hongma.R;

/**
 * 剧详情 viewbinding
 */
public final class DramaActivityDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnGo;

    @NonNull
    public final Button btnGoMsec;

    @NonNull
    public final Button btnOpenDramaGallery;

    @NonNull
    public final Button btnSetDramaSpeed;

    @NonNull
    public final Button btnSetSingleSpeed;

    @NonNull
    public final CircleProgressBar customProgress5;

    @NonNull
    public final EditText etDramaIndex;

    @NonNull
    public final EditText etDramaMsec;

    @NonNull
    public final EditText etDramaSpeed;

    @NonNull
    public final EditText etSingleSpeed;

    /**
     * flContainer is a FrameLayout child distinct from the FrameLayout root, even though both have
     * the same type.
     */
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvInfo;

    /**
     * The parameter order here must match the argument order at the end of bind. Several
     * neighbouring parameters share a type, such as the five Buttons and four EditTexts, so a swap
     * would still compile.
     */
    private DramaActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnGo,
                             @NonNull Button btnGoMsec, @NonNull Button btnOpenDramaGallery,
                             @NonNull Button btnSetDramaSpeed, @NonNull Button btnSetSingleSpeed,
                             @NonNull CircleProgressBar customProgress5,
                             @NonNull EditText etDramaIndex, @NonNull EditText etDramaMsec,
                             @NonNull EditText etDramaSpeed, @NonNull EditText etSingleSpeed,
                             @NonNull FrameLayout flContainer, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.btnGoMsec = btnGoMsec;
        this.btnOpenDramaGallery = btnOpenDramaGallery;
        this.btnSetDramaSpeed = btnSetDramaSpeed;
        this.btnSetSingleSpeed = btnSetSingleSpeed;
        this.customProgress5 = customProgress5;
        this.etDramaIndex = etDramaIndex;
        this.etDramaMsec = etDramaMsec;
        this.etDramaSpeed = etDramaSpeed;
        this.etSingleSpeed = etSingleSpeed;
        this.flContainer = flContainer;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which bind
        // requires. parent, if given, only supplies layout params until addView attaches the root.
        // Calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.drama_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DramaActivityDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break from this labeled block always carries
        // the ID of the view that was not found. For example, if btn_go through custom_progress5
        // all exist but et_drama_index does not, the sixth assignment is the last one made and the
        // exception reports et_drama_index.
        missingId: {
            id = R.id.btn_go;
            Button btnGo = ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.btn_go_msec;
            Button btnGoMsec = ViewBindings.findChildViewById(rootView, id);
            if (btnGoMsec == null) {
                break missingId;
            }

            id = R.id.btn_open_drama_gallery;
            Button btnOpenDramaGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenDramaGallery == null) {
                break missingId;
            }

            id = R.id.btn_set_drama_speed;
            Button btnSetDramaSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnSetDramaSpeed == null) {
                break missingId;
            }

            id = R.id.btn_set_single_speed;
            Button btnSetSingleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnSetSingleSpeed == null) {
                break missingId;
            }

            // findChildViewById is generic, so the declared variable type decides the cast. A view
            // with this ID that is not a CircleProgressBar throws ClassCastException on this line
            // rather than returning null.
            id = R.id.custom_progress5;
            CircleProgressBar customProgress5 = ViewBindings.findChildViewById(rootView, id);
            if (customProgress5 == null) {
                break missingId;
            }

            id = R.id.et_drama_index;
            EditText etDramaIndex = ViewBindings.findChildViewById(rootView, id);
            if (etDramaIndex == null) {
                break missingId;
            }

            id = R.id.et_drama_msec;
            EditText etDramaMsec = ViewBindings.findChildViewById(rootView, id);
            if (etDramaMsec == null) {
                break missingId;
            }

            id = R.id.et_drama_speed;
            EditText etDramaSpeed = ViewBindings.findChildViewById(rootView, id);
            if (etDramaSpeed == null) {
                break missingId;
            }

            id = R.id.et_single_speed;
            EditText etSingleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (etSingleSpeed == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. Casting the root to FrameLayout
            // throws ClassCastException if bind was given a view of another type.
            return new DramaActivityDetailBinding((FrameLayout) rootView, btnGo, btnGoMsec,
                    btnOpenDramaGallery, btnSetDramaSpeed, btnSetSingleSpeed, customProgress5,
                    etDramaIndex, etDramaMsec, etDramaSpeed, etSingleSpeed, flContainer, tvInfo);
        }
        // Converts the numeric ID left by the failed lookup into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
