/*
 * Abstract data binding for layout_report that exposes its send button and four numbered rows,
 * each made of a ConstraintLayout, an ImageView and a TextView. LayoutReportBindingImpl supplies
 * the views from its slot array through the protected constructor. The static inflate and bind
 * methods fill in the default DataBindingComponent and then delegate to ViewDataBinding, which
 * inflates or finds the layout and returns the concrete binding cast to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for layout_report, the report bottom sheet. The Impl subclass is the
 * concrete class; this class holds the views and the factory methods.
 */
public abstract class LayoutReportBinding extends ViewDataBinding {
  /**
   * Supplied from slot 13 of the array built in LayoutReportBindingImpl, the last slot.
   */
  @NonNull
  public final Button buttonSend;

  /**
   * In the Impl's slot order each row container comes first, then its text view, then its image
   * view, e.g. slots 1, 2 and 3 for row 1.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Parameters are sorted by field name, not layout order, so the Impl passes slots out of
   * sequence: buttonSend from slot 13 first, then constraintLayout1 from slot 1.
   */
  protected LayoutReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSend, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4) {
    // The count of observed fields; LayoutReportBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @NonNull
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_report and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutReportBinding>inflateInternal(inflater, R.layout.layout_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result stays detached.
    return ViewDataBinding.<LayoutReportBinding>inflateInternal(inflater, R.layout.layout_report, null, false, component);
  }

  /**
   * Delegates with the default component, as the inflate overloads do.
   */
  public static LayoutReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_report layout, tagged "layout/layout_report_0".
    return (LayoutReportBinding)bind(component, view, R.layout.layout_report);
  }
}
