/*
 * Wraps the fragment_onboarding2 layout, with the same view set as the first onboarding screen
 * except that its floating action button uses fab_onboarding2. Both inflate overloads inflate the
 * layout and call bind. bind looks up six children in order, stops at the first null, and throws
 * with that child's resource name. Otherwise it hands all of them to the private constructor.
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

public final class FragmentOnboarding2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView under R.id.beforeAfterResult; the compare slider is held separately in
   * beforeAfterSlider.
   */
  @NonNull
  public final CardView beforeAfterResult;

  @NonNull
  public final ImageCompareSlider beforeAfterSlider;

  @NonNull
  public final TextView enhanceText;

  /**
   * Looked up as fab_onboarding2; the field name drops the underscore.
   */
  @NonNull
  public final FloatingActionButton fabOnboarding2;

  /**
   * Holds an AppCompatButton, as the lookup type in bind requires.
   */
  @NonNull
  public final AppCompatButton imageViewSkip;

  @NonNull
  public final TextView professionalText;

  /**
   * Private; bind is the only caller, after each view has passed its null check.
   */
  private FragmentOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView beforeAfterResult, @NonNull ImageCompareSlider beforeAfterSlider,
      @NonNull TextView enhanceText, @NonNull FloatingActionButton fabOnboarding2,
      @NonNull AppCompatButton imageViewSkip, @NonNull TextView professionalText) {
    this.rootView = rootView;
    this.beforeAfterResult = beforeAfterResult;
    this.beforeAfterSlider = beforeAfterSlider;
    this.enhanceText = enhanceText;
    this.fabOnboarding2 = fabOnboarding2;
    this.imageViewSkip = imageViewSkip;
    this.professionalText = professionalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent provides layout params only; the addView below attaches
    // when asked and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    int id;
    // Views are searched in declaration order, and the first null jumps here with id still set to
    // the failed lookup.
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

      // This id differs from the other onboarding screens, so the layout must define
      // fab_onboarding2.
      id = R.id.fab_onboarding2;
      FloatingActionButton fabOnboarding2 = ViewBindings.findChildViewById(rootView, id);
      if (fabOnboarding2 == null) {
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

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentOnboarding2Binding((ConstraintLayout) rootView, beforeAfterResult,
          beforeAfterSlider, enhanceText, fabOnboarding2, imageViewSkip, professionalText);
    }
    // For example, if enhanceText is absent, id equals R.id.enhanceText, and the exception names
    // that resource. fab_onboarding2, imageViewSkip and professionalText are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
