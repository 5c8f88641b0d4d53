/*
 * Binds feedback_dialog_layout. inflate builds the tree and passes its root to bind, which finds
 * the give-rating button, the maybe-later button and the RatingBar in that order and keeps them
 * with the LinearLayout root. No field is ever left null: the first view not found stops the
 * lookups, and bind throws a NullPointerException carrying that view's resource name.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for feedback_dialog_layout: a rating bar and its two buttons.
 */
public final class FeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button giveRatingBtn;

  @NonNull
  public final Button maybeLaterBtn;

  @NonNull
  public final RatingBar ratingBar;

  private FeedbackDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button giveRatingBtn,
      @NonNull Button maybeLaterBtn, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.giveRatingBtn = giveRatingBtn;
    this.maybeLaterBtn = maybeLaterBtn;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when asked. This needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being searched. If giveRatingBtn is absent, the message names it
    // and the other two views are never looked up.
    missingId: {
      id = R.id.giveRatingBtn;
      Button giveRatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveRatingBtn == null) {
        break missingId;
      }

      id = R.id.maybeLaterBtn;
      Button maybeLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterBtn == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The result is cast to RatingBar on assignment, so a different widget carrying this id
      // fails with a ClassCastException rather than being reported as missing.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new FeedbackDialogLayoutBinding((LinearLayout) rootView, giveRatingBtn, maybeLaterBtn,
          ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
