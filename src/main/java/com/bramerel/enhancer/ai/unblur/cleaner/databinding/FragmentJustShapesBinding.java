/*
 * Holds typed references to six image views from the shapeimageview library for the
 * fragment_just_shapes layout, built on ViewDataBinding. The class is abstract: a subclass does
 * the lookup and passes the views to the protected constructor. The static overloads supply the
 * default DataBindingComponent when none is given and delegate to the library with the layout id.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public abstract class FragmentJustShapesBinding extends ViewDataBinding {
  @NonNull
  public final HexagonImageView HexagonImage;

  @NonNull
  public final OctogonImageView OctagonImage;

  @NonNull
  public final CircularImageView circleImage;

  @NonNull
  public final HeartImageView heartImage;

  @NonNull
  public final RoundedImageView squareImage;

  @NonNull
  public final DiamondImageView triangleImage;

  /**
   * Each parameter has a distinct class, so a misordered call fails to compile instead of mixing
   * up views.
   */
  protected FragmentJustShapesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HexagonImageView HexagonImage, OctogonImageView OctagonImage, CircularImageView circleImage,
      HeartImageView heartImage, RoundedImageView squareImage, DiamondImageView triangleImage) {
    // The subclass decides _localFieldCount, and it is passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.HexagonImage = HexagonImage;
    this.OctagonImage = OctagonImage;
    this.circleImage = circleImage;
    this.heartImage = heartImage;
    this.squareImage = squareImage;
    this.triangleImage = triangleImage;
  }

  @NonNull
  public static FragmentJustShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentJustShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to inflation, so when it is true the new tree is added to root.
    return ViewDataBinding.<FragmentJustShapesBinding>inflateInternal(inflater, R.layout.fragment_just_shapes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJustShapesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @NonNull
  @Deprecated
  public static FragmentJustShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no container layout params, and the caller must
    // attach it.
    return ViewDataBinding.<FragmentJustShapesBinding>inflateInternal(inflater, R.layout.fragment_just_shapes, null, false, component);
  }

  public static FragmentJustShapesBinding bind(@NonNull View view) {
    // Binds an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the DataBinding Library to avoid direct dependency.
   */
  @Deprecated
  public static FragmentJustShapesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_just_shapes, matching the layout id passed
    // here.
    return (FragmentJustShapesBinding)bind(component, view, R.layout.fragment_just_shapes);
  }
}
