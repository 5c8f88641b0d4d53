package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmeno.imagedrawing.sticker.StickerView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_duplicate. The Impl subclass is the concrete class; this
 * class holds the views and the factory methods.
 */
public abstract class FragmentDuplicateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutSticker;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final StickerView stickerLayout;

  @NonNull
  public final TextView textViewDuplicate;

  protected FragmentDuplicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutSticker, Button doneBtn, ImageView imageView,
      ImageView imageViewBack, StickerView stickerLayout, TextView textViewDuplicate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutSticker = constraintLayoutSticker;
    this.doneBtn = doneBtn;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.stickerLayout = stickerLayout;
    this.textViewDuplicate = textViewDuplicate;
  }

  @NonNull
  public static FragmentDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDuplicateBinding>inflateInternal(inflater, R.layout.fragment_duplicate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDuplicateBinding>inflateInternal(inflater, R.layout.fragment_duplicate, null, false, component);
  }

  public static FragmentDuplicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDuplicateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_duplicate layout, tagged "layout/fragment_duplicate_0".
    return (FragmentDuplicateBinding)bind(component, view, R.layout.fragment_duplicate);
  }
}
