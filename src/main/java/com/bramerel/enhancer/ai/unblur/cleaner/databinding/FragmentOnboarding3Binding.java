/*
 * Wraps the fragment_onboarding3 layout and mirrors the other onboarding bindings, differing only
 * in the layout it inflates and the fab_onboarding3 button id. inflate turns the layout into views
 * and calls bind. bind resolves a card, a compare slider, two text views, a floating action button
 * and a skip button. It returns a new instance only once all six are found.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cleaner.presentation.utlis.widgets.ImageCompareSlider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a CardView; the id name alone does not fix the type, and bind casts to CardView.
   */
  @NonNull
  public final CardView beforeAfterResult;

  @NonNull
  public final ImageCompareSlider beforeAfterSlider;

  @NonNull
  public final TextView enhanceText;

  /**
   * Comes from the id fab_onboarding3; the field name has no underscore.
   */
  @NonNull
  public final FloatingActionButton fabOnboarding3;

  /**
   * An AppCompatButton in spite of its image-view name.
   */
  @NonNull
  public final AppCompatButton imageViewSkip;

  @NonNull
  public final TextView professionalText;

  /**
   * Only bind constructs this, so each field holds a view that was found.
   */
  private FragmentOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView beforeAfterResult, @NonNull ImageCompareSlider beforeAfterSlider,
      @NonNull TextView enhanceText, @NonNull FloatingActionButton fabOnboarding3,
      @NonNull AppCompatButton imageViewSkip, @NonNull TextView professionalText) {
    this.rootView = rootView;
    this.beforeAfterResult = beforeAfterResult;
    this.beforeAfterSlider = beforeAfterSlider;
    this.enhanceText = enhanceText;
    this.fabOnboarding3 = fabOnboarding3;
    this.imageViewSkip = imageViewSkip;
    this.professionalText = professionalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, which is what lets the failure path below report the
    // exact missing view.
    missingId: {
      id = R.id.beforeAfterResult;
      CardView beforeAfterResult = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterResult == null) {
        break missingId;
      }

      id = R.id.beforeAfterSlider;
      ImageCompareSlider beforeAfterSlider = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterSlider == null) {
        break missingId;
      }

      id = R.id.enhanceText;
      TextView enhanceText = ViewBindings.findChildViewById(rootView, id);
      if (enhanceText == null) {
        break missingId;
      }

      // The id fab_onboarding3 belongs to this layout; renaming it there requires changing this
      // lookup.
      id = R.id.fab_onboarding3;
      FloatingActionButton fabOnboarding3 = ViewBindings.findChildViewById(rootView, id);
      if (fabOnboarding3 == null) {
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

      // A top view other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentOnboarding3Binding((ConstraintLayout) rootView, beforeAfterResult,
          beforeAfterSlider, enhanceText, fabOnboarding3, imageViewSkip, professionalText);
    }
    // For example, if professionalText is missing, the other five lookups succeed and id ends as
    // R.id.professionalText, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
