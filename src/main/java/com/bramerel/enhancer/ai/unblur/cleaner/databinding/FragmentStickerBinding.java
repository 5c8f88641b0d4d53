/*
 * Holds typed references to the fifteen views of the sticker screen layout,
 * R.layout.fragment_sticker, on top of ViewDataBinding. Every static inflate and bind entry point
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. Those
 * library calls return a concrete subclass such as FragmentStickerBindingImpl, which fills the
 * final fields through the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so the Object-typed variants are needed only to supply a
 * custom component. Fields are assigned once at construction and never change.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeno.imagedrawing.sticker.StickerView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

public abstract class FragmentStickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutSticker;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBottomBackgroundView;

  @NonNull
  public final ImageView imageViewHigh;

  @NonNull
  public final ImageView imageViewMedium;

  @NonNull
  public final ImageView imageViewRegular;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final RecyclerView rvStickersCategory;

  /**
   * Typed as StickerView from the imagedrawing library, so the view tagged with this id must
   * really be that class or the cast that fills this field fails.
   */
  @NonNull
  public final StickerView stickerLayout;

  @NonNull
  public final TextView textViewQuality;

  @NonNull
  public final TextView textViewSticker;

  /**
   * View parameters come in alphabetical order of field name, not in layout order, so a subclass
   * must pass each resolved view in exactly this position; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutSticker, Button doneBtn,
      ImageView imageView, ImageView imageViewBack, ImageView imageViewBottomBackgroundView,
      ImageView imageViewHigh, ImageView imageViewMedium, ImageView imageViewRegular,
      ProgressBar progressBar, RecyclerView rvStickers, RecyclerView rvStickersCategory,
      StickerView stickerLayout, TextView textViewQuality, TextView textViewSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.constraintLayoutSticker = constraintLayoutSticker;
    this.doneBtn = doneBtn;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewBottomBackgroundView = imageViewBottomBackgroundView;
    this.imageViewHigh = imageViewHigh;
    this.imageViewMedium = imageViewMedium;
    this.imageViewRegular = imageViewRegular;
    this.progressBar = progressBar;
    this.rvStickers = rvStickers;
    this.rvStickersCategory = rvStickersCategory;
    this.stickerLayout = stickerLayout;
    this.textViewQuality = textViewQuality;
    this.textViewSticker = textViewSticker;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the tree is added to root, and when
    // false root only supplies layout parameters.
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attach, so the new tree gets no layout parameters from any
    // container until a caller adds it somewhere.
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, null, false, component);
  }

  public static FragmentStickerBinding bind(@NonNull View view) {
    // Takes a view that was already inflated from fragment_sticker; no new views are created here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup is keyed by the layout id, and the result is cast down to this type, so a
    // view from another layout cannot be bound here.
    return (FragmentStickerBinding)bind(component, view, R.layout.fragment_sticker);
  }
}
