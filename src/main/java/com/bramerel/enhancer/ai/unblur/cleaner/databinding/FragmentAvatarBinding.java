package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Data-binding view holder for fragment_avatar. layoutImage is the included layout_image_rounded
 * and has its own binding. The Impl subclass is the concrete class; this class holds the views and
 * the factory methods.
 */
public abstract class FragmentAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final Button btnSaveImage;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LayoutImageRoundedBinding layoutImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ProgressBar progressBar;

  protected FragmentAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerAdLoadingView, Button btnSaveImage, FrameLayout frameLayoutBanner,
      ImageView imageViewBack, LayoutImageRoundedBinding layoutImage,
      LottieAnimationView loadingAnimation, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.btnSaveImage = btnSaveImage;
    this.frameLayoutBanner = frameLayoutBanner;
    this.imageViewBack = imageViewBack;
    this.layoutImage = layoutImage;
    this.loadingAnimation = loadingAnimation;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarBinding>inflateInternal(inflater, R.layout.fragment_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarBinding>inflateInternal(inflater, R.layout.fragment_avatar, null, false, component);
  }

  public static FragmentAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_avatar layout, tagged "layout/fragment_avatar_0".
    return (FragmentAvatarBinding)bind(component, view, R.layout.fragment_avatar);
  }
}
