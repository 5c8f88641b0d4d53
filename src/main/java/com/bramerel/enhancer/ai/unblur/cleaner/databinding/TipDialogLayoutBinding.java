/*
 * View binding for tip_dialog_layout, whose root is a LinearLayout. Inflation always goes through
 * bind, which only checks for null and casts the root.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for tip_dialog_layout. The layout names no views, so only the root is held.
 */
public final class TipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TipDialogLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies layout params; the view is attached only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogLayoutBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, even though the parameter is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new TipDialogLayoutBinding((LinearLayout) rootView);
  }
}
