/*
 * Wraps the fragment_onboarding1 layout: a root ConstraintLayout with a card, an image compare
 * slider, two text views, a floating action button and a skip button. inflate creates the view
 * tree and passes it to bind. bind finds the six required children by id in a fixed order and
 * builds the instance only if all are present, otherwise it throws naming the first missing id.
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

public final class FragmentOnboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView here even though the name suggests a result view; the compare slider itself
   * is beforeAfterSlider.
   */
  @NonNull
  public final CardView beforeAfterResult;

  @NonNull
  public final ImageCompareSlider beforeAfterSlider;

  @NonNull
  public final TextView enhanceText;

  /**
   * Taken from the id fab_onboarding1; the field name drops the underscore.
   */
  @NonNull
  public final FloatingActionButton fabOnboarding1;

  /**
   * An AppCompatButton despite the image-view name; bind looks it up with that type.
   */
  @NonNull
  public final AppCompatButton imageViewSkip;

  @NonNull
  public final TextView professionalText;

  /**
   * Reached only from bind, which checks each view for null first.
   */
  private FragmentOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView beforeAfterResult, @NonNull ImageCompareSlider beforeAfterSlider,
      @NonNull TextView enhanceText, @NonNull FloatingActionButton fabOnboarding1,
      @NonNull AppCompatButton imageViewSkip, @NonNull TextView professionalText) {
    this.rootView = rootView;
    this.beforeAfterResult = beforeAfterResult;
    this.beforeAfterSlider = beforeAfterSlider;
    this.enhanceText = enhanceText;
    this.fabOnboarding1 = fabOnboarding1;
    this.imageViewSkip = imageViewSkip;
    this.professionalText = professionalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are resolved from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching, when asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Binding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so after a break it holds the id of the child
    // that was not found.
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

      // The lookup uses fab_onboarding1, and this id is specific to this layout.
      id = R.id.fab_onboarding1;
      FloatingActionButton fabOnboarding1 = ViewBindings.findChildViewById(rootView, id);
      if (fabOnboarding1 == null) {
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

      // The root view is cast to ConstraintLayout, which throws if the inflated layout's top view
      // is another type.
      return new FragmentOnboarding1Binding((ConstraintLayout) rootView, beforeAfterResult,
          beforeAfterSlider, enhanceText, fabOnboarding1, imageViewSkip, professionalText);
    }
    // For example, a missing skip button leaves id equal to R.id.imageViewSkip, and the
    // NullPointerException message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
