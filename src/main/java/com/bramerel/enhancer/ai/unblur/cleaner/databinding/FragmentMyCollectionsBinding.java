/*
 * Wraps the fragment_my_collections layout: a root ConstraintLayout holding a bottom bar,
 * navigation and heading texts, an empty-list indicator, banner containers, two image views and a
 * RecyclerView. inflate builds the view tree and hands it to bind. bind resolves ten required
 * children one after another and only then calls the private constructor. If a lookup comes back
 * null, it stops there and reports that view's resource name.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentMyCollectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view tied to the banner area, found under its own id separately from frameLayoutBanner.
   */
  @NonNull
  public final TextView bannerAdLoadingView;

  /**
   * A nested ConstraintLayout, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView collectionButton;

  /**
   * Kept non-null like every other field; bind does not let the instance exist without it.
   */
  @NonNull
  public final TextView emptyListIndicator;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView homeScreenButton;

  @NonNull
  public final ImageView imageViewPremium;

  @NonNull
  public final ImageView ivUploadImage;

  /**
   * Filled from the id recycler_view; the field name differs from the resource name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Every argument comes from bind after a non-null check, so no field is ever null.
   */
  private FragmentMyCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerAdLoadingView, @NonNull ConstraintLayout bottomBar,
      @NonNull TextView collectionButton, @NonNull TextView emptyListIndicator,
      @NonNull FrameLayout frameLayoutBanner, @NonNull TextView heading,
      @NonNull TextView homeScreenButton, @NonNull ImageView imageViewPremium,
      @NonNull ImageView ivUploadImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.bottomBar = bottomBar;
    this.collectionButton = collectionButton;
    this.emptyListIndicator = emptyListIndicator;
    this.frameLayoutBanner = frameLayoutBanner;
    this.heading = heading;
    this.homeScreenButton = homeScreenButton;
    this.imageViewPremium = imageViewPremium;
    this.ivUploadImage = ivUploadImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, cast, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_my_collections, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. Whichever lookup first returns null leaves its id
    // behind for the error message.
    missingId: {
      id = R.id.bannerAdLoadingView;
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.collectionButton;
      TextView collectionButton = ViewBindings.findChildViewById(rootView, id);
      if (collectionButton == null) {
        break missingId;
      }

      id = R.id.emptyListIndicator;
      TextView emptyListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIndicator == null) {
        break missingId;
      }

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.homeScreenButton;
      TextView homeScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenButton == null) {
        break missingId;
      }

      id = R.id.imageViewPremium;
      ImageView imageViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPremium == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      // The lookup uses recycler_view, so renaming that id in the layout requires changing this
      // line.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new FragmentMyCollectionsBinding((ConstraintLayout) rootView, bannerAdLoadingView,
          bottomBar, collectionButton, emptyListIndicator, frameLayoutBanner, heading,
          homeScreenButton, imageViewPremium, ivUploadImage, recyclerView);
    }
    // For example, a layout lacking emptyListIndicator breaks out with id equal to
    // R.id.emptyListIndicator. The message then names that resource, and the views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
