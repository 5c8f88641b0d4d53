/*
 * Holds only the LinearLayout root of layout_shimmer_native_ad, because no child view is
 * referenced. inflate inflates detached, adds the root to the parent when asked, and passes it to
 * bind, which rejects null and casts.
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
 * View binding for layout_shimmer_native_ad, the placeholder boxes under a large native ad
 * shimmer. The layout names no views, so only the root is held.
 */
public final class LayoutShimmerNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerNativeAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.layout_shimmer_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerNativeAdBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException.
    return new LayoutShimmerNativeAdBinding((LinearLayout) rootView);
  }
}
