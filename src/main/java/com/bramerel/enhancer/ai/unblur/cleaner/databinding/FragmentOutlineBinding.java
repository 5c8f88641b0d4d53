/*
 * Holds the data-binding views of the fragment_outline layout: twenty-two public view fields, each
 * set once through the protected constructor. The subclass FragmentOutlineBindingImpl fills that
 * constructor from the layout's mapped views. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads go through
 * ViewDataBinding.bind. Each overload passes DataBindingUtil's default component unless the caller
 * supplies one. The non-deprecated overloads only pick that default and then delegate to the
 * deprecated ones, which do the work.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Abstract: the subclass supplies dirty tracking and rebinding, while this type only holds the
 * views and the static factories.
 */
public abstract class FragmentOutlineBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final CardView cardView;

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
  public final ImageView imageViewMultiColor;

  @NonNull
  public final ImageView imageViewRegular;

  @NonNull
  public final TextView imageViewReset;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final SeekBar seekBarStoke;

  @NonNull
  public final LinearLayout seekBarStokeLayout;

  @NonNull
  public final TextView strokeValue;

  @NonNull
  public final TextView textViewColor;

  @NonNull
  public final TextView textViewOutline;

  @NonNull
  public final TextView textViewQuality;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final View view8;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. Each view argument
   * must already be cast to its declared type, and the arguments follow the field order, which the
   * subclass's call must match position by position.
   */
  protected FragmentOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, CardView cardView, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayoutSticker, Button doneBtn, ImageView imageView,
      ImageView imageViewBack, ImageView imageViewHigh, ImageView imageViewMedium,
      ImageView imageViewMultiColor, ImageView imageViewRegular, TextView imageViewReset,
      ProgressBar progressBar, RecyclerView rvColors, SeekBar seekBarStoke,
      LinearLayout seekBarStokeLayout, TextView strokeValue, TextView textViewColor,
      TextView textViewOutline, TextView textViewQuality, TextView textViewSize, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutSticker = constraintLayoutSticker;
    this.doneBtn = doneBtn;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewHigh = imageViewHigh;
    this.imageViewMedium = imageViewMedium;
    this.imageViewMultiColor = imageViewMultiColor;
    this.imageViewRegular = imageViewRegular;
    this.imageViewReset = imageViewReset;
    this.progressBar = progressBar;
    this.rvColors = rvColors;
    this.seekBarStoke = seekBarStoke;
    this.seekBarStokeLayout = seekBarStokeLayout;
    this.strokeValue = strokeValue;
    this.textViewColor = textViewColor;
    this.textViewOutline = textViewOutline;
    this.textViewQuality = textViewQuality;
    this.textViewSize = textViewSize;
    this.view8 = view8;
  }

  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Behaves the same as the deprecated overload, with the component fixed to DataBindingUtil's
    // default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_outline into parent, attaches it only when
    // attachToParent is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentOutlineBinding>inflateInternal(inflater, R.layout.fragment_outline, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, exactly as in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the inflated root has no parent; the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentOutlineBinding>inflateInternal(inflater, R.layout.fragment_outline, null, false, component);
  }

  public static FragmentOutlineBinding bind(@NonNull View view) {
    // Picks the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by the layout id and returns the general
    // ViewDataBinding type, hence the cast to this class.
    return (FragmentOutlineBinding)bind(component, view, R.layout.fragment_outline);
  }
}
