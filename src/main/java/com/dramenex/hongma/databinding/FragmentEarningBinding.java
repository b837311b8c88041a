/*
 * Wraps the fragment_earning layout in a ViewBinding with a ScrollView root and fifteen child
 * views: eleven TextViews, two LinearLayouts and one RecyclerView. inflate creates the view tree
 * and passes it to bind. bind looks up each child by id in declaration order and calls the private
 * constructor only when all fifteen are present. The first absent id ends the lookups and becomes
 * a NullPointerException message. Callers then reach each view through a public final field
 * instead of searching the tree again.
 */
package com.dramenex.hongma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramenex.hongma.R;

/**
 * Binding for R.layout.fragment_earning (福利页).
 */
public final class FragmentEarningBinding implements ViewBinding {
    /**
     * A ScrollView rather than a LinearLayout, so getRoot and the cast in bind both use
     * ScrollView, and the layout's root element must be one.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The seven fields whose names start with button are declared as TextView, so each matching id
     * in the layout must be a TextView or subclass; any other class throws ClassCastException in
     * bind.
     */
    @NonNull
    public final TextView buttonChoujiang;

    @NonNull
    public final TextView buttonDuihuan;

    @NonNull
    public final TextView buttonGuankanjiangli;

    @NonNull
    public final TextView buttonQiandao;

    @NonNull
    public final TextView buttonWancheng;

    @NonNull
    public final TextView buttonXuanhaoli;

    @NonNull
    public final TextView buttonYaoqing;

    /**
     * clRenwu and clTaskList are typed LinearLayout, so changing either layout element to another
     * ViewGroup class breaks the cast in bind.
     */
    @NonNull
    public final LinearLayout clRenwu;

    @NonNull
    public final LinearLayout clTaskList;

    /**
     * The two fields starting with jinbi are plain TextViews; the binding only exposes them and
     * sets no text or formatting.
     */
    @NonNull
    public final TextView jinbiTodayNumber;

    @NonNull
    public final TextView jinbiTotalNumber;

    /**
     * The only RecyclerView in this binding; its adapter and layout manager must be set by the
     * code that uses the binding.
     */
    @NonNull
    public final RecyclerView signDetailRecyclerView;

    @NonNull
    public final TextView textviewDesc;

    @NonNull
    public final TextView textviewDuanjuNumber;

    @NonNull
    public final TextView textviewQiandao;

    /**
     * Receives all sixteen views in the same order bind found them; keeping field, parameter and
     * argument order aligned is what makes each reference land in the matching field.
     */
    private FragmentEarningBinding(@NonNull ScrollView rootView,
                                   @NonNull TextView buttonChoujiang,
                                   @NonNull TextView buttonDuihuan,
                                   @NonNull TextView buttonGuankanjiangli,
                                   @NonNull TextView buttonQiandao,
                                   @NonNull TextView buttonWancheng,
                                   @NonNull TextView buttonXuanhaoli,
                                   @NonNull TextView buttonYaoqing,
                                   @NonNull LinearLayout clRenwu,
                                   @NonNull LinearLayout clTaskList,
                                   @NonNull TextView jinbiTodayNumber,
                                   @NonNull TextView jinbiTotalNumber,
                                   @NonNull RecyclerView signDetailRecyclerView,
                                   @NonNull TextView textviewDesc,
                                   @NonNull TextView textviewDuanjuNumber,
                                   @NonNull TextView textviewQiandao) {
        this.rootView = rootView;
        this.buttonChoujiang = buttonChoujiang;
        this.buttonDuihuan = buttonDuihuan;
        this.buttonGuankanjiangli = buttonGuankanjiangli;
        this.buttonQiandao = buttonQiandao;
        this.buttonWancheng = buttonWancheng;
        this.buttonXuanhaoli = buttonXuanhaoli;
        this.buttonYaoqing = buttonYaoqing;
        this.clRenwu = clRenwu;
        this.clTaskList = clTaskList;
        this.jinbiTodayNumber = jinbiTodayNumber;
        this.jinbiTotalNumber = jinbiTotalNumber;
        this.signDetailRecyclerView = signDetailRecyclerView;
        this.textviewDesc = textviewDesc;
        this.textviewDuanjuNumber = textviewDuanjuNumber;
        this.textviewQiandao = textviewQiandao;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView itself, which is the view to hand back from a fragment's view
        // creation.
        return rootView;
    }

    @NonNull
    public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until something attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_earning, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; the root keeps the layout params the inflater
            // built against that parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEarningBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view ends the lookups; id then names it in the message.
        missingId: {
            id = R.id.buttonChoujiang;
            // findChildViewById searches below rootView, and a ScrollView's single child is
            // searched as well, so views nested inside the scrolled content are found.
            TextView buttonChoujiang = ViewBindings.findChildViewById(rootView, id);
            if (buttonChoujiang == null) {
                break missingId;
            }

            id = R.id.buttonDuihuan;
            TextView buttonDuihuan = ViewBindings.findChildViewById(rootView, id);
            if (buttonDuihuan == null) {
                break missingId;
            }

            id = R.id.buttonGuankanjiangli;
            TextView buttonGuankanjiangli = ViewBindings.findChildViewById(rootView, id);
            if (buttonGuankanjiangli == null) {
                break missingId;
            }

            id = R.id.buttonQiandao;
            TextView buttonQiandao = ViewBindings.findChildViewById(rootView, id);
            if (buttonQiandao == null) {
                break missingId;
            }

            id = R.id.buttonWancheng;
            TextView buttonWancheng = ViewBindings.findChildViewById(rootView, id);
            if (buttonWancheng == null) {
                break missingId;
            }

            id = R.id.buttonXuanhaoli;
            TextView buttonXuanhaoli = ViewBindings.findChildViewById(rootView, id);
            if (buttonXuanhaoli == null) {
                break missingId;
            }

            id = R.id.buttonYaoqing;
            TextView buttonYaoqing = ViewBindings.findChildViewById(rootView, id);
            if (buttonYaoqing == null) {
                break missingId;
            }

            id = R.id.clRenwu;
            // Assignment to LinearLayout casts the result; a view of another type under this id
            // throws rather than counting as missing.
            LinearLayout clRenwu = ViewBindings.findChildViewById(rootView, id);
            if (clRenwu == null) {
                break missingId;
            }

            id = R.id.clTaskList;
            LinearLayout clTaskList = ViewBindings.findChildViewById(rootView, id);
            if (clTaskList == null) {
                break missingId;
            }

            id = R.id.jinbiTodayNumber;
            TextView jinbiTodayNumber = ViewBindings.findChildViewById(rootView, id);
            if (jinbiTodayNumber == null) {
                break missingId;
            }

            id = R.id.jinbiTotalNumber;
            TextView jinbiTotalNumber = ViewBindings.findChildViewById(rootView, id);
            if (jinbiTotalNumber == null) {
                break missingId;
            }

            id = R.id.signDetailRecyclerView;
            // Everything before this line has already been found; a missing RecyclerView here
            // reports signDetailRecyclerView while the three later TextViews go unchecked.
            RecyclerView signDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (signDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.textviewDesc;
            TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
            if (textviewDesc == null) {
                break missingId;
            }

            id = R.id.textviewDuanjuNumber;
            TextView textviewDuanjuNumber = ViewBindings.findChildViewById(rootView, id);
            if (textviewDuanjuNumber == null) {
                break missingId;
            }

            id = R.id.textviewQiandao;
            // Last lookup; only when this succeeds does control reach the constructor call below.
            TextView textviewQiandao = ViewBindings.findChildViewById(rootView, id);
            if (textviewQiandao == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; swapping two TextViews would
            // compile but bind each field to the wrong view.
            return new FragmentEarningBinding((ScrollView) rootView, buttonChoujiang, buttonDuihuan,
                    buttonGuankanjiangli, buttonQiandao, buttonWancheng, buttonXuanhaoli,
                    buttonYaoqing, clRenwu, clTaskList, jinbiTodayNumber, jinbiTotalNumber,
                    signDetailRecyclerView, textviewDesc, textviewDuanjuNumber, textviewQiandao);
        }
        // Example: if buttonQiandao and textviewDesc are both absent, the lookups stop at
        // buttonQiandao, the fourth, so only its name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
