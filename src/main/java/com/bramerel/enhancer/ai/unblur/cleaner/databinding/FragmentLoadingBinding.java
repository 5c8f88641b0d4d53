/*
 * Wraps the fragment_loading layout: a root ConstraintLayout, a placeholder image, a Lottie
 * animation view and two text views. The inflate overloads delegate to bind, which resolves the
 * children in a fixed order and fails on the first one it cannot find.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dummyImageView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView textViewWait;

  @NonNull
  public final TextView tv;

  /**
   * Private, so the only way in is bind, which passes only non-null views.
   */
  private FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dummyImageView, @NonNull LottieAnimationView lottie,
      @NonNull TextView textViewWait, @NonNull TextView tv) {
    this.rootView = rootView;
    this.dummyImageView = dummyImageView;
    this.lottie = lottie;
    this.textViewWait = textViewWait;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; later ids are never searched
    // once one is missing.
    missingId: {
      id = R.id.dummyImageView;
      ImageView dummyImageView = ViewBindings.findChildViewById(rootView, id);
      if (dummyImageView == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.textViewWait;
      TextView textViewWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewWait == null) {
        break missingId;
      }

      // The short id tv is looked up as it stands, under R.id.tv.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Casting the root fails if the layout's top view is not a ConstraintLayout.
      return new FragmentLoadingBinding((ConstraintLayout) rootView, dummyImageView, lottie,
          textViewWait, tv);
    }
    // If lottie is missing, id equals R.id.lottie at the break, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
