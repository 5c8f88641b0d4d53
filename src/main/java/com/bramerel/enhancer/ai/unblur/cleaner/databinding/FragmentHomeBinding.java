/*
 * Holds typed references to the 23 views of the fragment_home layout and provides static factories
 * that inflate or bind that layout. The inflate overloads differ only in whether a parent and a
 * binding component are given. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_home. The bind overloads wrap an existing
 * view the same way. The concrete subclass supplies every view through the protected constructor,
 * and the fields never change after that.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleaner.presentation.utlis.widgets.ImageCompareSlider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * The warnings are suppressed because the default-component overloads call the deprecated
 * component overloads.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView bannerAdLoadingView;
    @NonNull
    public final CardView beforeAfterResult;
    /**
     * Typed as ImageCompareSlider, so the layout must declare that widget under this id or the
     * cast in the subclass fails at runtime.
     */
    @NonNull
    public final ImageCompareSlider beforeAfterSlider;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final ImageView btnTip;
    @NonNull
    public final TextView collectionButton;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout frameLayoutBanner;
    @NonNull
    public final TextView homeScreenButton;
    @NonNull
    public final ImageView imageViewAvatar;
    @NonNull
    public final ImageView imageViewPremium;
    @NonNull
    public final ImageView imageViewSettings;
    /**
     * Declared as Button, not ImageView, so the layout element with this id must be a Button.
     */
    @NonNull
    public final Button imageViewTryNowEnhance;
    @NonNull
    public final ImageView ivUploadImage;
    @NonNull
    public final ShimmerFrameLayout nativeAdShimmer;
    @NonNull
    public final ShimmerFrameLayout nativeAdShimmerSmall;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textViewPremiumAttempts;
    @NonNull
    public final TextView textViewslider;

    /**
     * Each parameter is assigned to the field of the same name. A subclass must therefore pass the
     * views in exactly this order; two views of the same type given in swapped positions would
     * compile but land in the wrong fields.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bannerAdLoadingView, CardView beforeAfterResult,
            ImageCompareSlider beforeAfterSlider, ConstraintLayout bottomBar, ImageView btnTip,
            TextView collectionButton, ConstraintLayout constraintLayout,
            FrameLayout frameLayoutBanner, TextView homeScreenButton, ImageView imageViewAvatar,
            ImageView imageViewPremium, ImageView imageViewSettings, Button imageViewTryNowEnhance,
            ImageView ivUploadImage, ShimmerFrameLayout nativeAdShimmer,
            ShimmerFrameLayout nativeAdShimmerSmall, NativeAdView nativeAdView, ScrollView scrollView,
             TextView textView4,  TextView textView5,
            TextView textView6, TextView textViewPremiumAttempts,
            TextView textViewslider) {
        // The base class receives the component, the root view and the count of observed fields
        // before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdLoadingView = bannerAdLoadingView;
        this.beforeAfterResult = beforeAfterResult;
        this.beforeAfterSlider = beforeAfterSlider;
        this.bottomBar = bottomBar;
        this.btnTip = btnTip;
        this.collectionButton = collectionButton;
        this.constraintLayout = constraintLayout;
        this.frameLayoutBanner = frameLayoutBanner;
        this.homeScreenButton = homeScreenButton;
        this.imageViewAvatar = imageViewAvatar;
        this.imageViewPremium = imageViewPremium;
        this.imageViewSettings = imageViewSettings;
        this.imageViewTryNowEnhance = imageViewTryNowEnhance;
        this.ivUploadImage = ivUploadImage;
        this.nativeAdShimmer = nativeAdShimmer;
        this.nativeAdShimmerSmall = nativeAdShimmerSmall;
        this.nativeAdView = nativeAdView;
        this.scrollView = scrollView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textViewPremiumAttempts = textViewPremiumAttempts;
        this.textViewslider = textViewslider;
    }

    /**
     * attachToRoot true adds the inflated view to root. False uses root only for layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and attachToRoot false, so the result is detached and has no
     * container-derived layout parameters.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_home, using the default component.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base class returns a binding created for R.layout.fragment_home.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
