/*
 * Wraps the fragment_just_slider layout: a root ConstraintLayout, a before/after compare slider
 * and a report-flag image. Both inflate overloads end in bind, which looks up each required child
 * by id and builds the instance only when every one is found.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cleaner.presentation.utlis.widgets.ImageCompareSlider;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentJustSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCompareSlider beforeAfterResult;

  @NonNull
  public final ImageView imageViewReportFlag;

  private FragmentJustSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageCompareSlider beforeAfterResult, @NonNull ImageView imageViewReportFlag) {
    this.rootView = rootView;
    this.beforeAfterResult = beforeAfterResult;
    this.imageViewReportFlag = imageViewReportFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJustSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJustSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params, and attaching happens by
    // hand below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_just_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJustSliderBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out past the return. id keeps the last id tried, so after a break it
    // names the view that was absent.
    missingId: {
      id = R.id.beforeAfterResult;
      ImageCompareSlider beforeAfterResult = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterResult == null) {
        break missingId;
      }

      id = R.id.imageViewReportFlag;
      ImageView imageViewReportFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReportFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentJustSliderBinding((ConstraintLayout) rootView, beforeAfterResult,
          imageViewReportFlag);
    }
    // For example, if imageViewReportFlag is absent, id still holds R.id.imageViewReportFlag, and
    // the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
