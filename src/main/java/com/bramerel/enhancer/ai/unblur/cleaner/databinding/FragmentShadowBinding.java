/*
 * Holds typed references to the views of the fragment_shadow layout: four SeekBars, four
 * LinearLayout rows, a color RecyclerView, several TextViews, back, multi-color and done controls,
 * and layoutShadow, which is a nested binding for an included layout rather than a plain view. A
 * concrete subclass resolves the views and passes them to the protected constructor, and after
 * that the final fields do not change. The short inflate and bind calls fill in DataBindingUtil's
 * default component and pass through the deprecated overloads, which give R.layout.fragment_shadow
 * to ViewDataBinding.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_shadow. layoutShadow is the included fragment_just_shadow
 * and has its own binding. The Impl subclass is the concrete class; this class holds the views and
 * the factory methods.
 */
public abstract class FragmentShadowBinding extends ViewDataBinding {
  @NonNull
  public final TextView angleValue;

  @NonNull
  public final TextView blurValue;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewMultiColor;

  /**
   * Declared as a TextView, so callers must treat it as a text view whatever its name says.
   */
  @NonNull
  public final TextView imageViewReset;

  /**
   * A binding, not a View: the included layout's views are reached through its own fields, and its
   * root view through layoutShadow.getRoot().
   */
  @NonNull
  public final FragmentJustShadowBinding layoutShadow;

  @NonNull
  public final TextView opacityValue;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final SeekBar seekBarAngle;

  @NonNull
  public final SeekBar seekBarBlur;

  @NonNull
  public final SeekBar seekBarDistance;

  @NonNull
  public final SeekBar seekBarOpacity;

  /**
   * The four rows are only numbered; nothing in this class ties a number to a particular seek bar.
   */
  @NonNull
  public final LinearLayout seekbar1Layout;

  @NonNull
  public final LinearLayout seekbar2Layout;

  @NonNull
  public final LinearLayout seekbar3Layout;

  @NonNull
  public final LinearLayout seekbar4Layout;

  @NonNull
  public final TextView textViewAngle;

  @NonNull
  public final TextView textViewBlur;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewOpacity;

  @NonNull
  public final TextView textViewShadow;

  /**
   * Parameters follow field order, and callers pass views by position; many share the TextView,
   * SeekBar or LinearLayout type, so swapping two of them would compile and silently bind the
   * wrong view.
   */
  protected FragmentShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleValue, TextView blurValue, TextView distanceValue, Button doneBtn,
      ImageView imageViewBack, ImageView imageViewMultiColor, TextView imageViewReset,
      FragmentJustShadowBinding layoutShadow, TextView opacityValue, RecyclerView rvColor,
      SeekBar seekBarAngle, SeekBar seekBarBlur, SeekBar seekBarDistance, SeekBar seekBarOpacity,
      LinearLayout seekbar1Layout, LinearLayout seekbar2Layout, LinearLayout seekbar3Layout,
      LinearLayout seekbar4Layout, TextView textViewAngle, TextView textViewBlur,
      TextView textViewDistance, TextView textViewOpacity, TextView textViewShadow) {
    // _localFieldCount is the number of observed fields the subclass declares and goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.angleValue = angleValue;
    this.blurValue = blurValue;
    this.distanceValue = distanceValue;
    this.doneBtn = doneBtn;
    this.imageViewBack = imageViewBack;
    this.imageViewMultiColor = imageViewMultiColor;
    this.imageViewReset = imageViewReset;
    // Stores the included layout's binding as given and does not wrap or copy it.
    this.layoutShadow = layoutShadow;
    this.opacityValue = opacityValue;
    this.rvColor = rvColor;
    this.seekBarAngle = seekBarAngle;
    this.seekBarBlur = seekBarBlur;
    this.seekBarDistance = seekBarDistance;
    this.seekBarOpacity = seekBarOpacity;
    this.seekbar1Layout = seekbar1Layout;
    this.seekbar2Layout = seekbar2Layout;
    this.seekbar3Layout = seekbar3Layout;
    this.seekbar4Layout = seekbar4Layout;
    this.textViewAngle = textViewAngle;
    this.textViewBlur = textViewBlur;
    this.textViewDistance = textViewDistance;
    this.textViewOpacity = textViewOpacity;
    this.textViewShadow = textViewShadow;
  }

  /**
   * The root supplies layout params and becomes the parent when attachToRoot is true; the
   * component is DataBindingUtil's default.
   */
  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the work for the three-argument inflate: inflateInternal inflates fragment_shadow,
    // including the nested layout, and returns the binding typed as this class.
    return ViewDataBinding.<FragmentShadowBinding>inflateInternal(inflater, R.layout.fragment_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout gets no parent layout params.
    return ViewDataBinding.<FragmentShadowBinding>inflateInternal(inflater, R.layout.fragment_shadow, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_shadow layout and uses the default
   * component.
   */
  public static FragmentShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_shadow layout, tagged "layout/fragment_shadow_0".
    return (FragmentShadowBinding)bind(component, view, R.layout.fragment_shadow);
  }
}
