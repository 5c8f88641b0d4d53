package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

import net.orandja.shadowlayout.ShadowLayout;

/**
 * Abstract binding for fragment_just_shadow, with an ImageView and a ShadowLayout. The instance
 * returned by inflate or bind is the concrete class that the library picks for this layout id.
 */
public abstract class FragmentJustShadowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShadowLayout imageViewShadow;

  protected FragmentJustShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ShadowLayout imageViewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewShadow = imageViewShadow;
  }

  @NonNull
  public static FragmentJustShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentJustShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJustShadowBinding>inflateInternal(inflater, R.layout.fragment_just_shadow, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout params are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentJustShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentJustShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJustShadowBinding>inflateInternal(inflater, R.layout.fragment_just_shadow, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated fragment_just_shadow layout.
   */
  public static FragmentJustShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @Deprecated
  public static FragmentJustShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the object bound for this layout id being a FragmentJustShadowBinding.
    return (FragmentJustShadowBinding)bind(component, view, R.layout.fragment_just_shadow);
  }
}
