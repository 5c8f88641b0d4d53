/*
 * Exposes the save screen's views as typed, final fields. These include a nested binding for the
 * included rounded-image layout, the native ad view and two shimmer layouts. Plain inflate and
 * bind overloads supply DataBindingUtil's default component and forward to deprecated
 * Object-taking overloads, which pass R.layout.fragment_avatar_save to
 * ViewDataBinding.inflateInternal or bind. FragmentAvatarSaveBindingImpl's constructor then fills
 * these fields from its 12-slot array and registers layoutImage as a contained binding, so
 * invalidating or executing this binding also reaches the included one.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_avatar_save. layoutImage is the included
 * layout_image_rounded and has its own binding. The Impl subclass is the concrete class; this class
 * holds the views and the factory methods.
 */
public abstract class FragmentAvatarSaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final Button buttonAiEnhance;

  @NonNull
  public final Button buttonSaveInHd;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  /**
   * A ConstraintLayout guideline, held as a field because it has an id; the Impl fills it from
   * slot 6.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewHome;

  /**
   * Not a view but the included layout's own binding, found at slot 1; its views are reached
   * through it, for example layoutImage.getRoot().
   */
  @NonNull
  public final LayoutImageRoundedBinding layoutImage;

  /**
   * The two shimmer layouts come from slots 7 and 8 and differ only by id, so swapping the ids in
   * the Impl's map swaps these fields.
   */
  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Receives views in alphabetical field order, so the Impl passes bindings[10] first and
   * bindings[1], the included binding, eighth. _localFieldCount is 0 here.
   */
  protected FragmentAvatarSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerAdLoadingView, ImageView btnShare, Button buttonAiEnhance,
      Button buttonSaveInHd, FrameLayout frameLayoutBanner, Guideline guideline,
      ImageView imageViewHome, LayoutImageRoundedBinding layoutImage,
      ShimmerFrameLayout nativeAdShimmer, ShimmerFrameLayout nativeAdShimmerSmall,
      NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.btnShare = btnShare;
    this.buttonAiEnhance = buttonAiEnhance;
    this.buttonSaveInHd = buttonSaveInHd;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.imageViewHome = imageViewHome;
    this.layoutImage = layoutImage;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the parent or only takes layout
   * params from it.
   */
  @NonNull
  public static FragmentAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarSaveBinding>inflateInternal(inflater, R.layout.fragment_avatar_save, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, and the caller attaches the root itself.
   */
  @NonNull
  public static FragmentAvatarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarSaveBinding>inflateInternal(inflater, R.layout.fragment_avatar_save, null, false, component);
  }

  /**
   * Builds the binding over a view tree inflated elsewhere, using the default component.
   */
  public static FragmentAvatarSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAvatarSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_avatar_save layout, tagged "layout/fragment_avatar_save_0".
    return (FragmentAvatarSaveBinding)bind(component, view, R.layout.fragment_avatar_save);
  }
}
