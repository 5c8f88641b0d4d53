package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Abstract binding for layout_permission_dialog_box, the dialog that asks for photo access.
 */
public abstract class LayoutPermissionDialogBoxBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAllow;

  protected LayoutPermissionDialogBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAllow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAllow = buttonAllow;
  }

  @NonNull
  public static LayoutPermissionDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static LayoutPermissionDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPermissionDialogBoxBinding>inflateInternal(inflater, R.layout.layout_permission_dialog_box, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPermissionDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static LayoutPermissionDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPermissionDialogBoxBinding>inflateInternal(inflater, R.layout.layout_permission_dialog_box, null, false, component);
  }

  public static LayoutPermissionDialogBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @Deprecated
  public static LayoutPermissionDialogBoxBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPermissionDialogBoxBinding)bind(component, view, R.layout.layout_permission_dialog_box);
  }
}
