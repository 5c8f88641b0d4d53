/*
 * Wraps an inflated fragment_collection_detail tree in a plain view binding, with no variables,
 * dirty flags or rebinding. inflate inflates the layout, attaches it if asked, and hands the root
 * to bind. bind looks up each required child by id in a fixed order inside a labeled block. If
 * every view is found, it builds the binding through the private constructor; the first missing
 * view breaks out of the block, and that view's resource name goes into the exception message.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for fragment_collection_detail. Every child with an id is required, so bind either
 * returns with all fields set or throws.
 */
public final class FragmentCollectionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final ImageView btnDeleteImage;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ImageView shareBtn;

  /**
   * Private, so bind is the only way to create a binding; it only assigns references and does no
   * checking of its own.
   */
  private FragmentCollectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerAdLoadingView, @NonNull ImageView btnDeleteImage,
      @NonNull FrameLayout frameLayoutBanner, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull ImageView imageViewBack,
      @NonNull ShimmerFrameLayout nativeAdShimmer, @NonNull ShimmerFrameLayout nativeAdShimmerSmall,
      @NonNull NativeAdView nativeAdView, @NonNull ImageView shareBtn) {
    this.rootView = rootView;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.btnDeleteImage = btnDeleteImage;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is inflated detached and not attached
   * anywhere.
   */
  @NonNull
  public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout that lacks any required id fails here rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error path below.
    int id;
    // Lookups run in field order and stop at the first miss; id then names that view.
    missingId: {
      id = R.id.bannerAdLoadingView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.btnDeleteImage;
      ImageView btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      // A Guideline draws nothing but is still required, so a layout without this id fails
      // binding.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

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

      // Must be a NativeAdView from the ads library; a view of another class with this id makes
      // this assignment throw ClassCastException.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentCollectionDetailBinding((ConstraintLayout) rootView, bannerAdLoadingView,
          btnDeleteImage, frameLayoutBanner, guideline, imageView, imageViewBack, nativeAdShimmer,
          nativeAdShimmerSmall, nativeAdView, shareBtn);
    }
    // getResourceName returns the full package:type/entry form, so a missing shareBtn gives a name
    // ending in id/shareBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never get a half-built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
