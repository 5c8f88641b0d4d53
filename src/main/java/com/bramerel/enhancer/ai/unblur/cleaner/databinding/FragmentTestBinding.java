/*
 * Gives non-null, typed access to 25 views inside the fragment_test layout through plain view
 * binding, with no observable state. inflate builds the view tree and hands it to bind, which
 * looks up every view by id under the root. The binding object is created only once every lookup
 * succeeds; the first id that is not found ends the search and becomes a NullPointerException
 * naming that resource. bind casts the root to ConstraintLayout, so the layout's top view must be
 * one. Each instance is a fixed holder, and getRoot returns the root for use as a fragment's
 * content view.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.developer__.BeforeAfterSlider;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the narrower ConstraintLayout
   * type instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly after its id R.id.DuplicateNavItem, capital letter included, so the field and
   * the id change together.
   */
  @NonNull
  public final LinearLayout DuplicateNavItem;

  @NonNull
  public final ImageView backBtn;

  /**
   * Comes from an external slider library; the view under this id must be that class, since
   * findChildViewById gives back whatever type the assignment expects.
   */
  @NonNull
  public final BeforeAfterSlider beforeAfterResult;

  @NonNull
  public final HorizontalScrollView bottombar;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LinearLayout cropNavItem;

  @NonNull
  public final ImageView doneBtn;

  @NonNull
  public final ImageView dummyImageView;

  @NonNull
  public final LinearLayout filterNavItem;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageViewBottomBackground;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout outlineNavItem;

  @NonNull
  public final LinearLayout shadowNavItem;

  @NonNull
  public final LinearLayout shapesNavItem;

  @NonNull
  public final LinearLayout stickersNavItem;

  /**
   * Although this group of fields is prefixed textView, every one of them is typed ImageView, so
   * callers must treat them as images and not call text methods on them.
   */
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
   * Private, so bind is the only way to get an instance; arguments run in alphabetical order of
   * field name and must stay aligned with the call in bind.
   */
  private FragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout DuplicateNavItem, @NonNull ImageView backBtn,
      @NonNull BeforeAfterSlider beforeAfterResult, @NonNull HorizontalScrollView bottombar,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout cropNavItem,
      @NonNull ImageView doneBtn, @NonNull ImageView dummyImageView,
      @NonNull LinearLayout filterNavItem, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView imageViewBottomBackground, @NonNull LottieAnimationView loadingAnimation,
      @NonNull LinearLayout outlineNavItem, @NonNull LinearLayout shadowNavItem,
      @NonNull LinearLayout shapesNavItem, @NonNull LinearLayout stickersNavItem,
      @NonNull ImageView textViewCrop, @NonNull ImageView textViewDuplicate,
      @NonNull ImageView textViewFilter, @NonNull ImageView textViewOutline,
      @NonNull ImageView textViewShadow, @NonNull ImageView textViewShapes,
      @NonNull ImageView textViewStickers, @NonNull ImageView textViewTrans,
      @NonNull LinearLayout transNavItem) {
    this.rootView = rootView;
    this.DuplicateNavItem = DuplicateNavItem;
    this.backBtn = backBtn;
    this.beforeAfterResult = beforeAfterResult;
    this.bottombar = bottombar;
    this.constraintLayout2 = constraintLayout2;
    this.cropNavItem = cropNavItem;
    this.doneBtn = doneBtn;
    this.dummyImageView = dummyImageView;
    this.filterNavItem = filterNavItem;
    this.fragmentContainer = fragmentContainer;
    this.imageViewBottomBackground = imageViewBottomBackground;
    this.loadingAnimation = loadingAnimation;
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
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets default layout parameters until a caller places
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because LayoutInflater returns the parent rather than the
    // new root when attaching, and bind needs the layout's own root; passing parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException, since
      // only the flag is checked.
      parent.addView(root);
    }
    // The new root goes through the same lookup as an externally supplied view, so a missing view
    // fails the same way in both paths.
    return bind(root);
  }

  /**
   * Works on any view inflated from fragment_test, for example a fragment's view handed over in
   * onViewCreated; nothing is inflated here.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block early and skips the return, landing on the error path with id
    // still holding the id that failed.
    missingId: {
      id = R.id.DuplicateNavItem;
      // findChildViewById searches the views beneath rootView, so the root itself is never matched
      // by these ids.
      LinearLayout DuplicateNavItem = ViewBindings.findChildViewById(rootView, id);
      if (DuplicateNavItem == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.beforeAfterResult;
      BeforeAfterSlider beforeAfterResult = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterResult == null) {
        break missingId;
      }

      id = R.id.bottombar;
      HorizontalScrollView bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      // A second ConstraintLayout nested inside the root, separate from the root that getRoot
      // returns.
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
      ImageView doneBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.fragmentContainer;
      // Holds a FragmentContainerView, so child fragments can be hosted inside this screen.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageViewBottomBackground;
      ImageView imageViewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomBackground == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      // A LottieAnimationView, so this layout needs the Lottie library at runtime.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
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

      // Reached only after all 25 lookups succeed; if the root is not a ConstraintLayout, the cast
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentTestBinding((ConstraintLayout) rootView, DuplicateNavItem, backBtn,
          beforeAfterResult, bottombar, constraintLayout2, cropNavItem, doneBtn, dummyImageView,
          filterNavItem, fragmentContainer, imageViewBottomBackground, loadingAnimation,
          outlineNavItem, shadowNavItem, shapesNavItem, stickersNavItem, textViewCrop,
          textViewDuplicate, textViewFilter, textViewOutline, textViewShadow, textViewShapes,
          textViewStickers, textViewTrans, transNavItem);
    }
    // Turns the numeric id into its full resource name for the message, such as
    // com.bramerel.enhancer.ai.unblur.cleaner:id/backBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException when the id is not known to these
    // resources, so the message is built only for ids present in the app.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
