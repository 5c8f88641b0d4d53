package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for layout_styles, one avatar style cell. The Impl subclass is the
 * concrete class; this class holds the views and the factory methods.
 */
public abstract class LayoutStylesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImageViewSelection;

  @NonNull
  public final ShimmerFrameLayout fbShimmerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewName;

  protected LayoutStylesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImageViewSelection, ShimmerFrameLayout fbShimmerLayout, ImageView imageView,
      TextView textViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageViewSelection = ImageViewSelection;
    this.fbShimmerLayout = fbShimmerLayout;
    this.imageView = imageView;
    this.textViewName = textViewName;
  }

  @NonNull
  public static LayoutStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStylesBinding>inflateInternal(inflater, R.layout.layout_styles, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStylesBinding>inflateInternal(inflater, R.layout.layout_styles, null, false, component);
  }

  public static LayoutStylesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutStylesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_styles layout, tagged "layout/layout_styles_0".
    return (LayoutStylesBinding)bind(component, view, R.layout.layout_styles);
  }
}
