package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for layout_image_rounded. The Impl subclass is the concrete class; this
 * class holds the views and the factory methods.
 */
public abstract class LayoutImageRoundedBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout fbShimmerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewPlaceHolder;

  @NonNull
  public final ImageView imageViewReportFlag;

  protected LayoutImageRoundedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout fbShimmerLayout, ImageView imageView, ImageView imageViewPlaceHolder,
      ImageView imageViewReportFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbShimmerLayout = fbShimmerLayout;
    this.imageView = imageView;
    this.imageViewPlaceHolder = imageViewPlaceHolder;
    this.imageViewReportFlag = imageViewReportFlag;
  }

  @NonNull
  public static LayoutImageRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutImageRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageRoundedBinding>inflateInternal(inflater, R.layout.layout_image_rounded, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutImageRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageRoundedBinding>inflateInternal(inflater, R.layout.layout_image_rounded, null, false, component);
  }

  public static LayoutImageRoundedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutImageRoundedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_image_rounded layout, tagged "layout/layout_image_rounded_0".
    return (LayoutImageRoundedBinding)bind(component, view, R.layout.layout_image_rounded);
  }
}
