/*
 * Holds direct references to the two buttons and the progress bar of layout_internet_connection,
 * with the LinearLayout as root. The private constructor is reached only through bind; both
 * inflate overloads first inflate the layout detached, optionally add it to a parent, then pass
 * the root to bind, which looks up each child by id and stops at the first one missing.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for layout_internet_connection, the dialog shown while the device is offline.
 */
public final class LayoutInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDiscard;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDiscard,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDiscard = buttonDiscard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent;
    // when attachToParent is true, parent must be non-null because the root is added to it here.
    View root = inflater.inflate(R.layout.layout_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetConnectionBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was not found.
    int id;
    // Each lookup that returns null breaks out of this block; reaching its end means all three
    // views exist.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDiscard;
      Button buttonDiscard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutInternetConnectionBinding((LinearLayout) rootView, buttonCancel,
          buttonDiscard, progressBar);
    }
    // Turns the numeric id into its resource name, so a missing progressBar is reported by name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
