/*
 * Holds final references to the fifteen views of a fragment_shape layout plus the binding of its
 * included fragment_just_shapes, all handed in once through the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component to the Object-typed
 * variants. Those delegate to ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_shape, and the result comes back cast to this type.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_shape. layoutShapes is the included fragment_just_shapes
 * and has its own binding. The Impl subclass is the concrete class; this class holds the views and
 * the factory methods.
 */
public abstract class FragmentShapeBinding extends ViewDataBinding {
  /**
   * Each shape has a button and a matching selection image: circle, heart, hexagon, octa, rect and
   * square.
   */
  @NonNull
  public final ImageView circleBtn;

  @NonNull
  public final ImageView circleSelection;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView heartBtn;

  @NonNull
  public final ImageView heartSelection;

  @NonNull
  public final ImageView hexagonBtn;

  @NonNull
  public final ImageView hexagonSelection;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * A binding rather than a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final FragmentJustShapesBinding layoutShapes;

  @NonNull
  public final ImageView octaBtn;

  @NonNull
  public final ImageView octaSelection;

  @NonNull
  public final ImageView rectBtn;

  @NonNull
  public final ImageView rectSelection;

  @NonNull
  public final ImageView squareBtn;

  @NonNull
  public final ImageView squareSelection;

  @NonNull
  public final TextView textViewShape;

  /**
   * Parameters are in name order, and a subclass must pass its views in exactly this order;
   * _localFieldCount goes to the superclass as the number of observed fields.
   */
  protected FragmentShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circleBtn, ImageView circleSelection, Button doneBtn, ImageView heartBtn,
      ImageView heartSelection, ImageView hexagonBtn, ImageView hexagonSelection,
      ImageView imageViewBack, FragmentJustShapesBinding layoutShapes, ImageView octaBtn,
      ImageView octaSelection, ImageView rectBtn, ImageView rectSelection, ImageView squareBtn,
      ImageView squareSelection, TextView textViewShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleBtn = circleBtn;
    this.circleSelection = circleSelection;
    this.doneBtn = doneBtn;
    this.heartBtn = heartBtn;
    this.heartSelection = heartSelection;
    this.hexagonBtn = hexagonBtn;
    this.hexagonSelection = hexagonSelection;
    this.imageViewBack = imageViewBack;
    this.layoutShapes = layoutShapes;
    this.octaBtn = octaBtn;
    this.octaSelection = octaSelection;
    this.rectBtn = rectBtn;
    this.rectSelection = rectSelection;
    this.squareBtn = squareBtn;
    this.squareSelection = squareSelection;
    this.textViewShape = textViewShape;
  }

  /**
   * Passes root and attachToRoot through unchanged; only the component is filled in with the
   * default.
   */
  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_shape and returns its binding, typed as
    // FragmentShapeBinding by the type argument.
    return ViewDataBinding.<FragmentShapeBinding>inflateInternal(inflater, R.layout.fragment_shape, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is left detached.
   */
  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params and no attaching.
    return ViewDataBinding.<FragmentShapeBinding>inflateInternal(inflater, R.layout.fragment_shape, null, false, component);
  }

  /**
   * Uses the default component; the view must already have been inflated from fragment_shape.
   */
  public static FragmentShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_shape layout, tagged "layout/fragment_shape_0".
    return (FragmentShapeBinding)bind(component, view, R.layout.fragment_shape);
  }
}
