/*
 * Wraps the views of the fragment_image_enhance_editing layout so that callers reach each child
 * through a typed final field instead of repeated lookups. Callers either inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind resolves all
 * twenty-four child ids, and only when every one is found does it call the private constructor, so
 * a finished instance never holds a null view. getRoot returns the top ConstraintLayout, which a
 * fragment would hand back as its view.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentImageEnhanceEditingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout DuplicateNavItem;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final HorizontalScrollView bottombar;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LinearLayout cropNavItem;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final ImageView dummyImageView;

  @NonNull
  public final LinearLayout filterNavItem;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final ImageView imageViewBottomBackground;

  @NonNull
  public final LinearLayout outlineNavItem;

  @NonNull
  public final LinearLayout shadowNavItem;

  @NonNull
  public final LinearLayout shapesNavItem;

  @NonNull
  public final LinearLayout stickersNavItem;

  @NonNull
  public final ImageView textViewCrop;

  @NonNull
  public final ImageView textViewDuplicate;

  @NonNull
  public final ImageView textViewFilter;

  @NonNull
  public final ImageView textViewOutline;

  @NonNull
  public final ImageView textViewShadow;

  @NonNull
  public final ImageView textViewShapes;

  @NonNull
  public final ImageView textViewStickers;

  @NonNull
  public final ImageView textViewTrans;

  @NonNull
  public final LinearLayout transNavItem;

  /**
   * Private, so instances come only from bind, which passes a checked non-null view for every
   * parameter. Keep the argument order in bind matching this list exactly: several neighbouring
   * parameters share a type, so swapping two of them still compiles but stores the wrong views.
   */
  private FragmentImageEnhanceEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout DuplicateNavItem, @NonNull ImageView backBtn,
      @NonNull TextView bannerAdLoadingView, @NonNull HorizontalScrollView bottombar,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout cropNavItem,
      @NonNull TextView doneBtn, @NonNull ImageView dummyImageView,
      @NonNull LinearLayout filterNavItem, @NonNull FrameLayout frameLayoutBanner,
      @NonNull ImageView imageViewBottomBackground, @NonNull LinearLayout outlineNavItem,
      @NonNull LinearLayout shadowNavItem, @NonNull LinearLayout shapesNavItem,
      @NonNull LinearLayout stickersNavItem, @NonNull ImageView textViewCrop,
      @NonNull ImageView textViewDuplicate, @NonNull ImageView textViewFilter,
      @NonNull ImageView textViewOutline, @NonNull ImageView textViewShadow,
      @NonNull ImageView textViewShapes, @NonNull ImageView textViewStickers,
      @NonNull ImageView textViewTrans, @NonNull LinearLayout transNavItem) {
    this.rootView = rootView;
    this.DuplicateNavItem = DuplicateNavItem;
    this.backBtn = backBtn;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.bottombar = bottombar;
    this.constraintLayout2 = constraintLayout2;
    this.cropNavItem = cropNavItem;
    this.doneBtn = doneBtn;
    this.dummyImageView = dummyImageView;
    this.filterNavItem = filterNavItem;
    this.frameLayoutBanner = frameLayoutBanner;
    this.imageViewBottomBackground = imageViewBottomBackground;
    this.outlineNavItem = outlineNavItem;
    this.shadowNavItem = shadowNavItem;
    this.shapesNavItem = shapesNavItem;
    this.stickersNavItem = stickersNavItem;
    this.textViewCrop = textViewCrop;
    this.textViewDuplicate = textViewDuplicate;
    this.textViewFilter = textViewFilter;
    this.textViewOutline = textViewOutline;
    this.textViewShadow = textViewShadow;
    this.textViewShapes = textViewShapes;
    this.textViewStickers = textViewStickers;
    this.textViewTrans = textViewTrans;
    this.transNavItem = transNavItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentImageEnhanceEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageEnhanceEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root and not
    // the parent. The parent is still passed so that the root gets layout params generated for
    // that container.
    View root = inflater.inflate(R.layout.fragment_image_enhance_editing, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks every required child, so both inflate overloads can also throw if the
    // layout lacks one.
    return bind(root);
  }

  @NonNull
  public static FragmentImageEnhanceEditingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after an early break it still holds the id that failed
    // and the message can name it.
    int id;
    // Each break jumps past the constructor call to the throw below. The block can only end by
    // break or return, so the throw runs only for a missing view. Checks run in field order, so
    // when several ids are missing, only the first in this sequence is reported (for example
    // DuplicateNavItem before backBtn).
    missingId: {
      id = R.id.DuplicateNavItem;
      // findChildViewById searches the children of rootView, not rootView itself. The local's
      // declared type drives the cast, so a view with this id but a different class throws
      // ClassCastException here instead of returning null.
      LinearLayout DuplicateNavItem = ViewBindings.findChildViewById(rootView, id);
      if (DuplicateNavItem == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerAdLoadingView;
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.bottombar;
      HorizontalScrollView bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.cropNavItem;
      LinearLayout cropNavItem = ViewBindings.findChildViewById(rootView, id);
      if (cropNavItem == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.dummyImageView;
      ImageView dummyImageView = ViewBindings.findChildViewById(rootView, id);
      if (dummyImageView == null) {
        break missingId;
      }

      id = R.id.filterNavItem;
      LinearLayout filterNavItem = ViewBindings.findChildViewById(rootView, id);
      if (filterNavItem == null) {
        break missingId;
      }

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.imageViewBottomBackground;
      ImageView imageViewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomBackground == null) {
        break missingId;
      }

      id = R.id.outlineNavItem;
      LinearLayout outlineNavItem = ViewBindings.findChildViewById(rootView, id);
      if (outlineNavItem == null) {
        break missingId;
      }

      id = R.id.shadowNavItem;
      LinearLayout shadowNavItem = ViewBindings.findChildViewById(rootView, id);
      if (shadowNavItem == null) {
        break missingId;
      }

      id = R.id.shapesNavItem;
      LinearLayout shapesNavItem = ViewBindings.findChildViewById(rootView, id);
      if (shapesNavItem == null) {
        break missingId;
      }

      id = R.id.stickersNavItem;
      LinearLayout stickersNavItem = ViewBindings.findChildViewById(rootView, id);
      if (stickersNavItem == null) {
        break missingId;
      }

      id = R.id.textViewCrop;
      ImageView textViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (textViewCrop == null) {
        break missingId;
      }

      id = R.id.textViewDuplicate;
      ImageView textViewDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuplicate == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      ImageView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewOutline;
      ImageView textViewOutline = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutline == null) {
        break missingId;
      }

      id = R.id.textViewShadow;
      ImageView textViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShadow == null) {
        break missingId;
      }

      id = R.id.textViewShapes;
      ImageView textViewShapes = ViewBindings.findChildViewById(rootView, id);
      if (textViewShapes == null) {
        break missingId;
      }

      id = R.id.textViewStickers;
      ImageView textViewStickers = ViewBindings.findChildViewById(rootView, id);
      if (textViewStickers == null) {
        break missingId;
      }

      id = R.id.textViewTrans;
      ImageView textViewTrans = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrans == null) {
        break missingId;
      }

      id = R.id.transNavItem;
      LinearLayout transNavItem = ViewBindings.findChildViewById(rootView, id);
      if (transNavItem == null) {
        break missingId;
      }

      // Assumes the root of the given tree is a ConstraintLayout. A root of another class throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentImageEnhanceEditingBinding((ConstraintLayout) rootView, DuplicateNavItem,
          backBtn, bannerAdLoadingView, bottombar, constraintLayout2, cropNavItem, doneBtn,
          dummyImageView, filterNavItem, frameLayoutBanner, imageViewBottomBackground,
          outlineNavItem, shadowNavItem, shapesNavItem, stickersNavItem, textViewCrop,
          textViewDuplicate, textViewFilter, textViewOutline, textViewShadow, textViewShapes,
          textViewStickers, textViewTrans, transNavItem);
    }
    // Turns the numeric id left in id into its full resource name, such as package:id/doneBtn, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads that call it
    // have to declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
