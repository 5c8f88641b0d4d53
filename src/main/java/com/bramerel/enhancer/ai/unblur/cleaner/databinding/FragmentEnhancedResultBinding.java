/*
 * Holds typed references to the views of the fragment_enhanced_result layout and offers static
 * ways to get a binding, either by inflating the layout or by attaching to a view that is already
 * inflated. The short inflate and bind calls fill in DataBindingUtil's default component and pass
 * through the deprecated overloads, which hand R.layout.fragment_enhanced_result to
 * ViewDataBinding. FragmentEnhancedResultBindingImpl looks up each view and passes it to the
 * protected constructor, so the fields are set once and then stay final.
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
 * Data-binding view holder for fragment_enhanced_result. The Impl subclass is the concrete class;
 * this class holds the views and the factory methods.
 */
public abstract class FragmentEnhancedResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final Button buttonAiAvatar;

  @NonNull
  public final Button buttonSaveInHd;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Parameters follow field order, and the subclass passes views by position, so two views of the
   * same type swapped here would compile but bind the wrong view; _localFieldCount goes straight
   * to ViewDataBinding and is 0 from the Impl.
   */
  protected FragmentEnhancedResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bannerAdLoadingView, ImageView btnShare, Button buttonAiAvatar,
      Button buttonSaveInHd, FrameLayout frameLayoutBanner, Guideline guideline,
      ImageView imageView, ImageView imageViewHome, ShimmerFrameLayout nativeAdShimmer,
      ShimmerFrameLayout nativeAdShimmerSmall, NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.btnShare = btnShare;
    this.buttonAiAvatar = buttonAiAvatar;
    this.buttonSaveInHd = buttonSaveInHd;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageViewHome = imageViewHome;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
  }

  /**
   * The root supplies layout params and becomes the parent when attachToRoot is true; the
   * component is DataBindingUtil's default.
   */
  @NonNull
  public static FragmentEnhancedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEnhancedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the work for the other inflate calls: inflateInternal inflates this layout id and
    // returns the binding typed as this class.
    return ViewDataBinding.<FragmentEnhancedResultBinding>inflateInternal(inflater, R.layout.fragment_enhanced_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnhancedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // params until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEnhancedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnhancedResultBinding>inflateInternal(inflater, R.layout.fragment_enhanced_result, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_enhanced_result layout and uses the
   * default component.
   */
  public static FragmentEnhancedResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEnhancedResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_enhanced_result layout, tagged "layout/fragment_enhanced_result_0".
    return (FragmentEnhancedResultBinding)bind(component, view, R.layout.fragment_enhanced_result);
  }
}
