/*
 * Wraps the fragment_premium layout so callers reach its root and twenty-seven views through typed
 * fields. One of those fields, constraintLayout, is the root itself. Both inflate overloads
 * inflate the layout and pass the root to bind. bind casts the root, then looks up the other
 * twenty-six views in a fixed order and stops at the first one that is absent. When all are found,
 * the private constructor stores them in an immutable holder, and getRoot returns the root.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cleaner.presentation.utlis.widgets.CustomScrollView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Fields are final and set once by the private constructor; instances come only from inflate or
 * bind.
 */
public final class FragmentPremiumBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same view here and to constraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not looked up by id: bind casts the root to fill it, so this field and rootView always refer
     * to the same view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayoutLifeTimePackage;
    @NonNull
    public final ConstraintLayout constraintLayoutMonthlyPackage;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    /**
     * Lookups use each field's declared type, not its name, so this field is a TextView; likewise
     * imageViewContinue is a Button and imageViewDescription is a ConstraintLayout.
     */
    @NonNull
    public final TextView imageView7;
    @NonNull
    public final ImageView imageView77;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView imageViewBackground;
    @NonNull
    public final Button imageViewContinue;
    @NonNull
    public final ConstraintLayout imageViewDescription;
    @NonNull
    public final ImageView imageViewLifeTimeBg;
    @NonNull
    public final ImageView imageViewLifeTimeCheckIcon;
    @NonNull
    public final ImageView imageViewMonthlyBg;
    @NonNull
    public final ImageView imageViewMonthlyCheckIcon;
    @NonNull
    public final ImageView imageViewTopImage;
    /**
     * nestedScrollView and scrollViewParent are each found by their own id; bind does not check
     * how the two are nested.
     */
    @NonNull
    public final ScrollView nestedScrollView;
    @NonNull
    public final CustomScrollView scrollViewParent;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textViewDetail;
    @NonNull
    public final TextView textViewLifetime;
    @NonNull
    public final TextView textViewLifetimeMonthly;
    @NonNull
    public final TextView textViewMonthly;
    @NonNull
    public final TextView textViewPrivacyPolicy;
    @NonNull
    public final TextView textViewRestore;
    @NonNull
    public final TextView textViewUseOfTerm;
    /**
     * Parameters follow the field order, and bind's call must match them position by position;
     * rootView and constraintLayout receive the same view.
     */
    private FragmentPremiumBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout constraintLayout,
                                   @NonNull ConstraintLayout constraintLayoutLifeTimePackage,
                                   @NonNull ConstraintLayout constraintLayoutMonthlyPackage,
                                   @NonNull ImageView imageView5, @NonNull ImageView imageView6,
                                   @NonNull TextView imageView7, @NonNull ImageView imageView77,
                                   @NonNull ImageView imageView8, @NonNull ImageView imageViewBack,
                                   @NonNull ImageView imageViewBackground,
                                   @NonNull Button imageViewContinue,
                                   @NonNull ConstraintLayout imageViewDescription,
                                   @NonNull ImageView imageViewLifeTimeBg,
                                   @NonNull ImageView imageViewLifeTimeCheckIcon,
                                   @NonNull ImageView imageViewMonthlyBg,
                                   @NonNull ImageView imageViewMonthlyCheckIcon,
                                   @NonNull ImageView imageViewTopImage,
                                   @NonNull ScrollView nestedScrollView,
                                   @NonNull CustomScrollView scrollViewParent,
                                   @NonNull TextView textView8, @NonNull TextView textViewDetail,
                                   @NonNull TextView textViewLifetime,
                                   @NonNull TextView textViewLifetimeMonthly,
                                   @NonNull TextView textViewMonthly,
                                   @NonNull TextView textViewPrivacyPolicy,
                                   @NonNull TextView textViewRestore,
                                   @NonNull TextView textViewUseOfTerm) {
        // Plain assignments with no checks; the non-null guarantee comes from bind having already
        // verified every lookup.
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutLifeTimePackage = constraintLayoutLifeTimePackage;
        this.constraintLayoutMonthlyPackage = constraintLayoutMonthlyPackage;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView77 = imageView77;
        this.imageView8 = imageView8;
        this.imageViewBack = imageViewBack;
        this.imageViewBackground = imageViewBackground;
        this.imageViewContinue = imageViewContinue;
        this.imageViewDescription = imageViewDescription;
        this.imageViewLifeTimeBg = imageViewLifeTimeBg;
        this.imageViewLifeTimeCheckIcon = imageViewLifeTimeCheckIcon;
        this.imageViewMonthlyBg = imageViewMonthlyBg;
        this.imageViewMonthlyCheckIcon = imageViewMonthlyCheckIcon;
        this.imageViewTopImage = imageViewTopImage;
        this.nestedScrollView = nestedScrollView;
        this.scrollViewParent = scrollViewParent;
        this.textView8 = textView8;
        this.textViewDetail = textViewDetail;
        this.textViewLifetime = textViewLifetime;
        this.textViewLifetimeMonthly = textViewLifetimeMonthly;
        this.textViewMonthly = textViewMonthly;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textViewRestore = textViewRestore;
        this.textViewUseOfTerm = textViewUseOfTerm;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Same as the three-argument form with a null parent and false: the root is inflated detached
     * and gets no parent-derived layout params.
     */
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view, while a non-null parent still supplies
        // layout params; attaching is done below by hand.
        View root = inflater.inflate(R.layout.fragment_premium, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound only after any attaching, so a missing view throws here even if the
        // root was already added to parent.
        return bind(root);
    }
    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its id.
        int id;
        // A break jumps past the constructor call to the error path, and id still holds the id
        // whose lookup failed.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child is reported.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // Lookups run in field order. If both imageView6 and textView8 are absent, id is
            // R.id.imageView6 at the break, so only that one is named.
            id = R.id.constraintLayoutLifeTimePackage;
            ConstraintLayout constraintLayoutLifeTimePackage = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutLifeTimePackage == null) {
                break missingId;
            }
            id = R.id.constraintLayoutMonthlyPackage;
            ConstraintLayout constraintLayoutMonthlyPackage = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutMonthlyPackage == null) {
                break missingId;
            }
            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }
            id = R.id.imageView7;
            // The lookup is generic and takes its type from the assignment; if the view under this
            // id is not a TextView, the assignment throws ClassCastException instead of the
            // missing-view error.
            TextView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }
            id = R.id.imageView77;
            ImageView imageView77 = ViewBindings.findChildViewById(rootView, id);
            if (imageView77 == null) {
                break missingId;
            }
            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }
            id = R.id.imageViewBack;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }
            id = R.id.imageViewBackground;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }
            id = R.id.imageViewContinue;
            // Expects a Button under this id; a view of another type fails with a cast error, not
            // the missing-view error.
            Button imageViewContinue = ViewBindings.findChildViewById(rootView, id);
            if (imageViewContinue == null) {
                break missingId;
            }
            id = R.id.imageViewDescription;
            // Expects a ConstraintLayout under this id, despite the field's name.
            ConstraintLayout imageViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDescription == null) {
                break missingId;
            }
            id = R.id.imageViewLifeTimeBg;
            ImageView imageViewLifeTimeBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLifeTimeBg == null) {
                break missingId;
            }
            id = R.id.imageViewLifeTimeCheckIcon;
            ImageView imageViewLifeTimeCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLifeTimeCheckIcon == null) {
                break missingId;
            }
            id = R.id.imageViewMonthlyBg;
            ImageView imageViewMonthlyBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMonthlyBg == null) {
                break missingId;
            }
            id = R.id.imageViewMonthlyCheckIcon;
            ImageView imageViewMonthlyCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMonthlyCheckIcon == null) {
                break missingId;
            }
            id = R.id.imageViewTopImage;
            ImageView imageViewTopImage = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTopImage == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            // Must resolve to a ScrollView.
            ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.scrollViewParent;
            // Must resolve to the CustomScrollView type; a view of another type under this id
            // fails the cast.
            CustomScrollView scrollViewParent = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewParent == null) {
                break missingId;
            }
            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }
            id = R.id.textViewDetail;
            TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (textViewDetail == null) {
                break missingId;
            }
            id = R.id.textViewLifetime;
            TextView textViewLifetime = ViewBindings.findChildViewById(rootView, id);
            if (textViewLifetime == null) {
                break missingId;
            }
            id = R.id.textViewLifetimeMonthly;
            TextView textViewLifetimeMonthly = ViewBindings.findChildViewById(rootView, id);
            if (textViewLifetimeMonthly == null) {
                break missingId;
            }
            id = R.id.textViewMonthly;
            TextView textViewMonthly = ViewBindings.findChildViewById(rootView, id);
            if (textViewMonthly == null) {
                break missingId;
            }
            id = R.id.textViewPrivacyPolicy;
            TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.textViewRestore;
            TextView textViewRestore = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestore == null) {
                break missingId;
            }
            id = R.id.textViewUseOfTerm;
            // Last of the twenty-six lookups; the holder is built only once this one also
            // succeeds.
            TextView textViewUseOfTerm = ViewBindings.findChildViewById(rootView, id);
            if (textViewUseOfTerm == null) {
                break missingId;
            }
            // The root is passed twice, as rootView and as constraintLayout, both as the same
            // ConstraintLayout.
            return new FragmentPremiumBinding((ConstraintLayout) rootView, constraintLayout,
                    constraintLayoutLifeTimePackage, constraintLayoutMonthlyPackage, imageView5,
                    imageView6, imageView7, imageView77, imageView8, imageViewBack,
                    imageViewBackground, imageViewContinue, imageViewDescription,
                    imageViewLifeTimeBg, imageViewLifeTimeCheckIcon, imageViewMonthlyBg,
                    imageViewMonthlyCheckIcon, imageViewTopImage, nestedScrollView, scrollViewParent,
                    textView8, textViewDetail, textViewLifetime, textViewLifetimeMonthly,
                    textViewMonthly, textViewPrivacyPolicy, textViewRestore, textViewUseOfTerm);
        }
        // getResourceName gives the full package:type/entry form; for example, a missing
        // textViewRestore is reported with the entry id/textViewRestore.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type thrown for any absent view; nothing in bind catches it,
        // so it reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
