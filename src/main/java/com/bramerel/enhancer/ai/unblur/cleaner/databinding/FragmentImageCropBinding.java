/*
 * Holds typed references to the views of the fragment_image_crop layout and provides static
 * factories that produce a binding for it. Views arrive once through the protected constructor and
 * are kept in final fields, so a binding always points at the same view instances. The inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.fragment_image_crop. The bind overloads wrap an already inflated view the same way.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * The suppression covers the calls from the default-component overloads into the deprecated
 * component overloads.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentImageCropBinding extends ViewDataBinding {
    /**
     * FreeLine and the four fields after it use capitalised names as they stand. Code that reaches
     * them must use that exact spelling.
     */
    @NonNull
    public final ImageView FreeLine;
    @NonNull
    public final ImageView OneByOneLine;
    @NonNull
    public final ImageView ThreeByFourLine;
    @NonNull
    public final ImageView ThreeByTwoLine;
    @NonNull
    public final ImageView TwoByThreeLine;
    @NonNull
    public final Button buttonCrop;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView cropBottomBarIcon;
    /**
     * Typed as CropImageView from the simplecropview library, so the layout must use that widget
     * under this id.
     */
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final ConstraintLayout cropOptionsLayout;
    /**
     * A plain SeekBar, so its range and listener are whatever the layout and the calling code set.
     */
    @NonNull
    public final SeekBar customSeekBar;
    @NonNull
    public final TextView flipBottomBarIcon;
    @NonNull
    public final TextView flipHorizontalBtn;
    @NonNull
    public final ConstraintLayout flipOptionsLayout;
    @NonNull
    public final TextView flipVerticalBtn;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView imageViewBottomBackground;
    @NonNull
    public final TextView ivCropFree;
    @NonNull
    public final TextView ivCropOneByOne;
    @NonNull
    public final TextView ivCropThreeByFour;
    @NonNull
    public final TextView ivCropThreeByTwo;
    @NonNull
    public final TextView ivCropTwoByThree;
    /**
     * Typed only as View, so callers get no widget-specific methods without a cast of their own.
     */
    @NonNull
    public final View view;

    /**
     * Each argument goes to the field of the same name. Several parameters share a type
     * (ImageView, TextView, ConstraintLayout), so a subclass that passes them out of order still
     * compiles but stores the wrong views.
     */
    protected FragmentImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView FreeLine, ImageView OneByOneLine, ImageView ThreeByFourLine,
            ImageView ThreeByTwoLine, ImageView TwoByThreeLine, Button buttonCrop,
            ConstraintLayout constraintLayout, TextView cropBottomBarIcon, CropImageView cropImageView,
            ConstraintLayout cropOptionsLayout, SeekBar customSeekBar, TextView flipBottomBarIcon,
            TextView flipHorizontalBtn, ConstraintLayout flipOptionsLayout, TextView flipVerticalBtn,
            ImageView imageView6, ImageView imageViewBack,
            ImageView imageViewBottomBackground, TextView ivCropFree, TextView ivCropOneByOne,
            TextView ivCropThreeByFour, TextView ivCropThreeByTwo, TextView ivCropTwoByThree,
            View view) {
        // The base class gets the component, the root view and the observed-field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.FreeLine = FreeLine;
        this.OneByOneLine = OneByOneLine;
        this.ThreeByFourLine = ThreeByFourLine;
        this.ThreeByTwoLine = ThreeByTwoLine;
        this.TwoByThreeLine = TwoByThreeLine;
        this.buttonCrop = buttonCrop;
        this.constraintLayout = constraintLayout;
        this.cropBottomBarIcon = cropBottomBarIcon;
        this.cropImageView = cropImageView;
        this.cropOptionsLayout = cropOptionsLayout;
        this.customSeekBar = customSeekBar;
        this.flipBottomBarIcon = flipBottomBarIcon;
        this.flipHorizontalBtn = flipHorizontalBtn;
        this.flipOptionsLayout = flipOptionsLayout;
        this.flipVerticalBtn = flipVerticalBtn;
        this.imageView6 = imageView6;
        this.imageViewBack = imageViewBack;
        this.imageViewBottomBackground = imageViewBottomBackground;
        this.ivCropFree = ivCropFree;
        this.ivCropOneByOne = ivCropOneByOne;
        this.ivCropThreeByFour = ivCropThreeByFour;
        this.ivCropThreeByTwo = ivCropThreeByTwo;
        this.ivCropTwoByThree = ivCropTwoByThree;
        this.view = view;
    }

    /**
     * With attachToRoot true the new view is added to root. With false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_image_crop with the given component and
        // returns it typed as this binding.
        return ViewDataBinding.<FragmentImageCropBinding>inflateInternal(inflater, R.layout.fragment_image_crop, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attachToRoot false match the one-argument overload; only the component
        // differs.
        return ViewDataBinding.<FragmentImageCropBinding>inflateInternal(inflater, R.layout.fragment_image_crop, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_image_crop, using the default component.
     */
    public static FragmentImageCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImageCropBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base class returns a binding made for R.layout.fragment_image_crop.
        return (FragmentImageCropBinding)bind(component, view, R.layout.fragment_image_crop);
    }
}
