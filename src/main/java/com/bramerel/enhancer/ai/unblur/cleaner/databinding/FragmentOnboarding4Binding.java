/*
 * Wraps the fragment_onboarding4 layout so callers reach its five views through typed fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each child by id and fails on the first one that is absent. Otherwise it
 * builds the holder, whose getRoot returns the inflated ConstraintLayout.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Every reference is final and set once; instances come only from the static inflate and bind
 * methods, because the constructor is private.
 */
public final class FragmentOnboarding4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView beforeAfterResult;
    @NonNull
    public final TextView enhanceText;
    @NonNull
    public final FloatingActionButton fabOnboarding4;
    @NonNull
    public final AppCompatButton imageViewSkip;
    @NonNull
    public final TextView professionalText;
    /**
     * Only bind calls this, and only after every lookup returned non-null, so no field is ever
     * null.
     */
    private FragmentOnboarding4Binding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView beforeAfterResult, @NonNull TextView enhanceText,
                                       @NonNull FloatingActionButton fabOnboarding4, @NonNull AppCompatButton imageViewSkip,
                                       @NonNull TextView professionalText) {
        this.rootView = rootView;
        this.beforeAfterResult = beforeAfterResult;
        this.enhanceText = enhanceText;
        this.fabOnboarding4 = fabOnboarding4;
        this.imageViewSkip = imageViewSkip;
        this.professionalText = professionalText;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Same as the three-argument form with a null parent and false, so the root is left unattached
     * and gets no parent-derived layout params.
     */
    @NonNull
    public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view; a non-null parent is still
        // used to build matching layout params, and attaching happens below by hand.
        View root = inflater.inflate(R.layout.fragment_onboarding4, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentOnboarding4Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its id.
        int id;
        // A break leaves this labeled block, skips the constructor call and falls through to the
        // error path, with id still holding the failed lookup's id.
        missingId: {
            id = R.id.beforeAfterResult;
            ImageView beforeAfterResult = ViewBindings.findChildViewById(rootView, id);
            if (beforeAfterResult == null) {
                break missingId;
            }
            id = R.id.enhanceText;
            TextView enhanceText = ViewBindings.findChildViewById(rootView, id);
            if (enhanceText == null) {
                break missingId;
            }
            id = R.id.fab_onboarding4;
            FloatingActionButton fabOnboarding4 = ViewBindings.findChildViewById(rootView, id);
            if (fabOnboarding4 == null) {
                break missingId;
            }
            id = R.id.imageViewSkip;
            AppCompatButton imageViewSkip = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSkip == null) {
                break missingId;
            }
            id = R.id.professionalText;
            TextView professionalText = ViewBindings.findChildViewById(rootView, id);
            if (professionalText == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout; any other root type throws
            // ClassCastException here, even though all children were found.
            return new FragmentOnboarding4Binding((ConstraintLayout) rootView, beforeAfterResult,
                    enhanceText, fabOnboarding4, imageViewSkip, professionalText);
        }
        // getResourceName gives the full package:type/entry form, so a missing professionalText is
        // reported with the entry id/professionalText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
