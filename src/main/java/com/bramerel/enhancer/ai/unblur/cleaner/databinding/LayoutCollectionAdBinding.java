package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for layout_collection_ad, the native-ad row of the collection grid. The
 * Impl subclass is the concrete class; this class holds the views and the factory methods.
 */
public abstract class LayoutCollectionAdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  @NonNull
  public final NativeAdView nativeAdView;

  protected LayoutCollectionAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutParent, ShimmerFrameLayout nativeAdShimmer,
      ShimmerFrameLayout nativeAdShimmerSmall, NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutParent = constraintLayoutParent;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public static LayoutCollectionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCollectionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollectionAdBinding>inflateInternal(inflater, R.layout.layout_collection_ad, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollectionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCollectionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCollectionAdBinding>inflateInternal(inflater, R.layout.layout_collection_ad, null, false, component);
  }

  public static LayoutCollectionAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCollectionAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_collection_ad layout, tagged "layout/layout_collection_ad_0".
    return (LayoutCollectionAdBinding)bind(component, view, R.layout.layout_collection_ad);
  }
}
