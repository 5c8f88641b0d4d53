/*
 * Holds typed references to the views of the fragment_gallery layout and provides static entry
 * points that produce them. Each inflate overload either supplies the default binding component or
 * takes one, then passes the layout id to ViewDataBinding.inflateInternal. Each bind overload does
 * the same for a view that is already inflated. The concrete subclass calls the protected
 * constructor with the views it has located, so every public field is final and is set exactly
 * once, when the binding is built.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Deprecation warnings are suppressed because the non-deprecated inflate and bind overloads
 * forward to the deprecated overloads that take a component.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentGalleryBinding extends ViewDataBinding {
    @NonNull
    public final TextView bannerAdLoadingView;
    @NonNull
    public final FrameLayout frameLayoutBanner;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ShimmerFrameLayout nativeAdShimmer;
    @NonNull
    public final ShimmerFrameLayout nativeAdShimmerSmall;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewImage;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final Spinner spinnerLanguages;
    @NonNull
    public final TextView textViewCancel;

    /**
     * Views are stored in the order their parameters arrive, so a subclass must pass them in
     * exactly this order or a field ends up holding the wrong view. _localFieldCount goes to the
     * base class as the number of observed fields.
     */
    protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bannerAdLoadingView, FrameLayout frameLayoutBanner, Guideline guideline,
            ShimmerFrameLayout nativeAdShimmer, ShimmerFrameLayout nativeAdShimmerSmall,
            NativeAdView nativeAdView, ProgressBar progressBar, RecyclerView recyclerViewImage,
            RelativeLayout relativeLayout, Spinner spinnerLanguages, TextView textViewCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdLoadingView = bannerAdLoadingView;
        this.frameLayoutBanner = frameLayoutBanner;
        this.guideline = guideline;
        this.nativeAdShimmer = nativeAdShimmer;
        this.nativeAdShimmerSmall = nativeAdShimmerSmall;
        this.nativeAdView = nativeAdView;
        this.progressBar = progressBar;
        this.recyclerViewImage = recyclerViewImage;
        this.relativeLayout = relativeLayout;
        this.spinnerLanguages = spinnerLanguages;
        this.textViewCancel = textViewCancel;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view takes no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_gallery, using the default component.
     * The cast in the component overload relies on the base class returning a binding for this
     * layout id.
     */
    public static FragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGalleryBinding)bind(component, view, R.layout.fragment_gallery);
    }
}
