/*
 * Declares typed fields for the fragment_image_select layout on top of the Data Binding library's
 * ViewDataBinding, including ad, shimmer and animation views from outside libraries. The class is
 * abstract: a concrete subclass does the view lookup and fills the fields only through the
 * protected constructor. The static inflate and bind overloads add the library's default component
 * when none is given, then pass the layout id to ViewDataBinding, which creates the matching
 * subclass.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public abstract class FragmentImageSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final TextView enhanceButton;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView imageViewPremium;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Receives views the subclass has already resolved.
   */
  protected FragmentImageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView bannerAdLoadingView, TextView enhanceButton,
      FrameLayout frameLayoutBanner, Guideline guideline, ImageView imageView,
      LottieAnimationView imageViewPremium, ShimmerFrameLayout nativeAdShimmer,
      ShimmerFrameLayout nativeAdShimmerSmall, NativeAdView nativeAdView, ScrollView scrollView) {
    // _localFieldCount is passed on unchanged; it sizes the set of observable fields the binding
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.enhanceButton = enhanceButton;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imageViewPremium = imageViewPremium;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form for callers with no custom DataBindingComponent: it only supplies the
    // default and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the inflation itself, so when it is true the new tree is added
    // to root during inflation.
    return ViewDataBinding.<FragmentImageSelectBinding>inflateInternal(inflater, R.layout.fragment_image_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that fills in the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no container layout params, and the caller
    // must attach it.
    return ViewDataBinding.<FragmentImageSelectBinding>inflateInternal(inflater, R.layout.fragment_image_select, null, false, component);
  }

  public static FragmentImageSelectBinding bind(@NonNull View view) {
    // Binds an existing view tree, filling in the default component as the inflate forms do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @Deprecated
  public static FragmentImageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base ViewDataBinding type, hence the cast. The view is expected to
    // come from fragment_image_select so that it matches the layout id passed here.
    return (FragmentImageSelectBinding)bind(component, view, R.layout.fragment_image_select);
  }
}
