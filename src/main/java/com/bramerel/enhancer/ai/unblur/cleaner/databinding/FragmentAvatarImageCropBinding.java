/*
 * Exposes the crop screen's views as typed, final fields and offers the ways to obtain them. Each
 * plain inflate or bind overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component as Object. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_avatar_image_crop. The library
 * then creates the binding, and FragmentAvatarImageCropBindingImpl's constructor pulls each view
 * from its slot array and hands them to the protected constructor, so the fields are fixed once
 * for each view tree.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.isseiaoki.simplecropview.CropImageView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_avatar_image_crop. The Impl subclass is the concrete class;
 * this class holds the views and the factory methods.
 */
public abstract class FragmentAvatarImageCropBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerAdLoadingView;

  /**
   * The three ratio buttons share one type, and the Impl fills them from slots 3, 4 and 5 by id,
   * so a wrong id in its map would put a different button in this field.
   */
  @NonNull
  public final Button button1Ratio1;

  @NonNull
  public final Button button2Ratio3;

  @NonNull
  public final Button button3Ratio2;

  @NonNull
  public final Button buttonContinue;

  /**
   * Taken from slot 2 and typed from the simplecropview library, so the layout's view must be that
   * class or the Impl's cast throws.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0. Views arrive in
   * alphabetical field order rather than slot order: bannerAdLoadingView comes first from slot 8,
   * and imageViewBack comes eighth from slot 1.
   */
  protected FragmentAvatarImageCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bannerAdLoadingView, Button button1Ratio1,
      Button button2Ratio3, Button button3Ratio2, Button buttonContinue,
      CropImageView cropImageView, FrameLayout frameLayoutBanner, ImageView imageViewBack,
      LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.button1Ratio1 = button1Ratio1;
    this.button2Ratio3 = button2Ratio3;
    this.button3Ratio2 = button3Ratio2;
    this.buttonContinue = buttonContinue;
    this.cropImageView = cropImageView;
    this.frameLayoutBanner = frameLayoutBanner;
    this.imageViewBack = imageViewBack;
    this.loadingAnimation = loadingAnimation;
  }

  /**
   * With attachToRoot false, the parent only lends layout params and the root is not added to it.
   */
  @NonNull
  public static FragmentAvatarImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarImageCropBinding>inflateInternal(inflater, R.layout.fragment_avatar_image_crop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until it is added to
   * a container.
   */
  @NonNull
  public static FragmentAvatarImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarImageCropBinding>inflateInternal(inflater, R.layout.fragment_avatar_image_crop, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated elsewhere rather than inflating a new one.
   */
  public static FragmentAvatarImageCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAvatarImageCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_avatar_image_crop layout, tagged "layout/fragment_avatar_image_crop_0".
    return (FragmentAvatarImageCropBinding)bind(component, view, R.layout.fragment_avatar_image_crop);
  }
}
