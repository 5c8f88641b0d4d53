/*
 * Holds typed references to the fifteen views of the transparency layout,
 * R.layout.fragment_transparency, on top of ViewDataBinding. Every static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The
 * protected constructor assigns all fields once, and a concrete subclass must pass each view in
 * parameter order. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), so the Object-typed variants are needed only to pass a
 * custom component.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public abstract class FragmentTransparencyBinding extends ViewDataBinding {
  /**
   * Named exactly after its layout id, capital letter included, so field and id must change
   * together.
   */
  @NonNull
  public final TextView TransValue;

  /**
   * Typed as a plain View, so only the base View methods are available on it without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutSticker;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewHigh;

  @NonNull
  public final ImageView imageViewMedium;

  @NonNull
  public final ImageView imageViewRegular;

  /**
   * Typed TextView despite the imageView prefix, so callers must treat it as text.
   */
  @NonNull
  public final TextView imageViewReset;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * SeekBar whose progress a caller has to read through its own listener, since this binding wires
   * no expressions to it.
   */
  @NonNull
  public final SeekBar seekBarTrans;

  @NonNull
  public final LinearLayout seekBarTransLayout;

  @NonNull
  public final TextView textViewTransparency;

  /**
   * View parameters follow alphabetical field order, with TransValue first because uppercase sorts
   * before lowercase, so a subclass must keep this exact order.
   */
  protected FragmentTransparencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TransValue, View bg, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayoutSticker, Button doneBtn, ImageView imageView,
      ImageView imageViewBack, ImageView imageViewHigh, ImageView imageViewMedium,
      ImageView imageViewRegular, TextView imageViewReset, ProgressBar progressBar,
      SeekBar seekBarTrans, LinearLayout seekBarTransLayout, TextView textViewTransparency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TransValue = TransValue;
    this.bg = bg;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutSticker = constraintLayoutSticker;
    this.doneBtn = doneBtn;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewHigh = imageViewHigh;
    this.imageViewMedium = imageViewMedium;
    this.imageViewRegular = imageViewRegular;
    this.imageViewReset = imageViewReset;
    this.progressBar = progressBar;
    this.seekBarTrans = seekBarTrans;
    this.seekBarTransLayout = seekBarTransLayout;
    this.textViewTransparency = textViewTransparency;
  }

  @NonNull
  public static FragmentTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one is installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules for attachToRoot: when true the tree joins root, and when false
    // root only provides layout parameters.
    return ViewDataBinding.<FragmentTransparencyBinding>inflateInternal(inflater, R.layout.fragment_transparency, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransparencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTransparencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attach, so the tree has no layout parameters from a container until it
    // is added.
    return ViewDataBinding.<FragmentTransparencyBinding>inflateInternal(inflater, R.layout.fragment_transparency, null, false, component);
  }

  public static FragmentTransparencyBinding bind(@NonNull View view) {
    // Binds an existing view already inflated from fragment_transparency; no new views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTransparencyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup is keyed by the layout id and the result is cast down, so a view from
    // another layout cannot be bound here.
    return (FragmentTransparencyBinding)bind(component, view, R.layout.fragment_transparency);
  }
}
