/*
 * Holds the views of fragment_apply_style for a data-binding subclass and provides the static
 * entry points that create one. Every inflate overload that takes no component fills in
 * DataBindingUtil's default component. All of them end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_apply_style, which inflates the layout and builds the binding. bind does the
 * same for a view tree that is already inflated. The constructor only stores the views it is
 * given. Finding them in the tree is left to the subclass, which reads them from its bindings
 * array.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_apply_style. The Impl subclass is the concrete class; this
 * class holds the views and the factory methods.
 */
public abstract class FragmentApplyStyleBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final Button buttonGenerate;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final RecyclerView rvStyle;

  protected FragmentApplyStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerAdLoadingView, Button buttonGenerate, FrameLayout frameLayoutBanner,
      Guideline guideline, LottieAnimationView loadingAnimation, ShimmerFrameLayout nativeAdShimmer,
      ShimmerFrameLayout nativeAdShimmerSmall, NativeAdView nativeAdView, RecyclerView rvStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.buttonGenerate = buttonGenerate;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.loadingAnimation = loadingAnimation;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
    this.rvStyle = rvStyle;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when false, root only supplies
   * layout params, as with LayoutInflater.
   */
  @NonNull
  public static FragmentApplyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentApplyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal takes the component as Object, so callers need no DataBindingComponent type.
    // The layout id picks which binding class it builds.
    return ViewDataBinding.<FragmentApplyStyleBinding>inflateInternal(inflater, R.layout.fragment_apply_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and no attachment, so the root gets no
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentApplyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, any layout_ attributes on the root tag have nothing to resolve against until
    // the caller adds the view somewhere.
    return ViewDataBinding.<FragmentApplyStyleBinding>inflateInternal(inflater, R.layout.fragment_apply_style, null, false, component);
  }

  /**
   * For views inflated outside these methods, such as by a fragment's own inflater. The default
   * component is supplied here just as in the inflate overloads.
   */
  public static FragmentApplyStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentApplyStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_apply_style layout, tagged "layout/fragment_apply_style_0".
    return (FragmentApplyStyleBinding)bind(component, view, R.layout.fragment_apply_style);
  }
}
