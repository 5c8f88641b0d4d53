/*
 * Builds a typed holder over an inflated fragment_slider view tree using plain view binding, with
 * no dirty flags or rebinding. bind looks up each required child by id in a fixed order, wraps the
 * included slider layout through FragmentJustSliderBinding.bind, and passes everything to the
 * private constructor. The first id that cannot be found ends the lookups and is reported in a
 * NullPointerException. The inflate overloads inflate the layout, optionally attach it, and then
 * go through bind.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for fragment_slider. layoutSilder is the included fragment_just_slider, bound
 * through its own class.
 */
public final class FragmentSliderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final Button buttonCustomize;

  /**
   * A TextView in this layout, not a Button like buttonCustomize.
   */
  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final FragmentJustSliderBinding layoutSilder;

  /**
   * Two distinct shimmer containers, each found by its own id.
   */
  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView bannerAdLoadingView, @NonNull Button buttonCustomize,
      @NonNull TextView doneBtn, @NonNull FrameLayout frameLayoutBanner,
      @NonNull FragmentJustSliderBinding layoutSilder, @NonNull ShimmerFrameLayout nativeAdShimmer,
      @NonNull ShimmerFrameLayout nativeAdShimmerSmall, @NonNull NativeAdView nativeAdView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.buttonCustomize = buttonCustomize;
    this.doneBtn = doneBtn;
    this.frameLayoutBanner = frameLayoutBanner;
    this.layoutSilder = layoutSilder;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups on the new root, so a missing view throws here too.
    return bind(root);
  }

  @NonNull
  public static FragmentSliderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run in field order and stop at the first miss; id then names that view.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerAdLoadingView;
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.buttonCustomize;
      Button buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.layoutSilder;
      // Found as a plain View because it is the include's root; its typed binding is made right
      // after.
      View layoutSilder = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilder == null) {
        break missingId;
      }
      // Binding the include at this point keeps it in field order with the other lookups.
      FragmentJustSliderBinding binding_layoutSilder = FragmentJustSliderBinding.bind(layoutSilder);

      id = R.id.nativeAdShimmer;
      ShimmerFrameLayout nativeAdShimmer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShimmer == null) {
        break missingId;
      }

      id = R.id.nativeAdShimmerSmall;
      ShimmerFrameLayout nativeAdShimmerSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShimmerSmall == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentSliderBinding((ConstraintLayout) rootView, backBtn, bannerAdLoadingView,
          buttonCustomize, doneBtn, frameLayoutBanner, binding_layoutSilder, nativeAdShimmer,
          nativeAdShimmerSmall, nativeAdView, progressBar);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // was absent, for example progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
