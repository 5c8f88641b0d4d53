/*
 * Binds exit_dialog_layout. inflate builds the view tree and hands its root to bind, which looks
 * up the no and yes buttons by id and stores them with the LinearLayout root in final fields. bind
 * either returns with both buttons set or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for exit_dialog_layout, the dialog that asks before the app closes.
 */
public final class ExitDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button yesBtn;

  private ExitDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button noBtn,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is added by hand below. Passing true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.exit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this labelled block with id still holding the view being searched,
    // so the code after the block names that view.
    missingId: {
      id = R.id.noBtn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ExitDialogLayoutBinding((LinearLayout) rootView, noBtn, yesBtn);
    }
    // getResourceName gives the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
