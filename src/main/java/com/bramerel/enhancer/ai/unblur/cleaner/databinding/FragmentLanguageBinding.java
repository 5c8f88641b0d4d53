/*
 * Collects the views of the fragment_language layout into typed final fields, so callers can reach
 * each one without repeated findViewById calls. Either inflate overload inflates the layout and
 * passes its root to bind. Callers that already hold an inflated root can call bind directly. bind
 * looks up every required child ID in a fixed order, and then does one of two things: it builds
 * the binding through the private constructor, or it throws a NullPointerException naming the
 * first ID it could not find. Once built, a binding never changes its references, so it always
 * points at the views of the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Implements the ViewBinding contract, whose only method is getRoot. The constructor is private,
 * so instances come only from bind. bind refuses to build when any lookup returns null, so every
 * field below is non-null from the moment the object exists.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView found under R.id.Icon. Unlike the eleven Icon fields after it, it has no suffix.
   */
  @NonNull
  public final ImageView Icon;

  /**
   * First of eleven suffixed Icon ImageViews, running from Bangla to Turkey. The France suffix is
   * not in this group, although the constraintLayout, imageViewCheck and textView groups each
   * include it.
   */
  @NonNull
  public final ImageView IconBangla;

  @NonNull
  public final ImageView IconChinese;

  @NonNull
  public final ImageView IconDutch;

  @NonNull
  public final ImageView IconEnglish;

  @NonNull
  public final ImageView IconGerman;

  @NonNull
  public final ImageView IconHindi;

  @NonNull
  public final ImageView IconIndonesia;

  @NonNull
  public final ImageView IconJapanese;

  @NonNull
  public final ImageView IconPortugal;

  @NonNull
  public final ImageView IconSpanish;

  @NonNull
  public final ImageView IconTurkey;

  /**
   * Typed as TextView, so code using this field sees only the TextView API, whatever else the
   * layout element might be.
   */
  @NonNull
  public final TextView bannerAdLoadingView;

  /**
   * Typed as Button. A layout element with this ID must be a Button or a subclass, or the lookup
   * in bind fails with a cast error.
   */
  @NonNull
  public final Button buttonContinue;

  /**
   * First of twelve suffixed ConstraintLayouts, Bangla through Turkey including France. Each is a
   * nested layout somewhere under rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBangla;

  @NonNull
  public final ConstraintLayout constraintLayoutChinese;

  @NonNull
  public final ConstraintLayout constraintLayoutDutch;

  @NonNull
  public final ConstraintLayout constraintLayoutEnglish;

  @NonNull
  public final ConstraintLayout constraintLayoutFrance;

  @NonNull
  public final ConstraintLayout constraintLayoutGerman;

  @NonNull
  public final ConstraintLayout constraintLayoutHindi;

  @NonNull
  public final ConstraintLayout constraintLayoutIndonesia;

  @NonNull
  public final ConstraintLayout constraintLayoutJapanese;

  @NonNull
  public final ConstraintLayout constraintLayoutPortugal;

  @NonNull
  public final ConstraintLayout constraintLayoutSpanish;

  /**
   * Unsuffixed nested ConstraintLayout. It is looked up and checked exactly like the suffixed
   * ones.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTopBar;

  @NonNull
  public final ConstraintLayout constraintLayoutTurkey;

  /**
   * Typed as FrameLayout, so callers can add or remove children at runtime through the standard
   * ViewGroup methods.
   */
  @NonNull
  public final FrameLayout frameLayoutBanner;

  /**
   * A ConstraintLayout Guideline is not drawn and only gives sibling views a line to constrain
   * against. bind still requires it to exist under this ID.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * ImageView found under R.id.imageViewBack, checked in bind like every other field.
   */
  @NonNull
  public final ImageView imageViewBack;

  /**
   * First of twelve suffixed check ImageViews, covering the same twelve suffixes as the
   * constraintLayout group, including France.
   */
  @NonNull
  public final ImageView imageViewCheckBangla;

  @NonNull
  public final ImageView imageViewCheckChinese;

  @NonNull
  public final ImageView imageViewCheckDutch;

  @NonNull
  public final ImageView imageViewCheckEnglish;

  @NonNull
  public final ImageView imageViewCheckFrance;

  @NonNull
  public final ImageView imageViewCheckGerman;

  @NonNull
  public final ImageView imageViewCheckHindi;

  @NonNull
  public final ImageView imageViewCheckIndonesia;

  @NonNull
  public final ImageView imageViewCheckJapanese;

  @NonNull
  public final ImageView imageViewCheckPortugal;

  @NonNull
  public final ImageView imageViewCheckSpanish;

  @NonNull
  public final ImageView imageViewCheckTurkey;

  /**
   * ShimmerFrameLayout from the Facebook Shimmer library. It draws a moving highlight over its
   * children while its shimmer runs.
   */
  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  /**
   * A second, separate ShimmerFrameLayout with its own ID. Starting or stopping one has no effect
   * on the other.
   */
  @NonNull
  public final ShimmerFrameLayout nativeAdShimmerSmall;

  /**
   * NativeAdView from the Google Mobile Ads SDK. It is the container that a native ad object and
   * its asset views are registered with.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Despite its name, this field is a ScrollView. The platform lets a ScrollView hold at most one
   * direct child, so any content added here must go inside that child.
   */
  @NonNull
  public final ScrollView scrollbar;

  /**
   * TextView found under R.id.textView9. It is checked in bind like the other text views.
   */
  @NonNull
  public final TextView textView9;

  /**
   * First of twenty-four text views: a Large and a Small TextView for each of the twelve suffixes,
   * Bangla through Turkey including France.
   */
  @NonNull
  public final TextView textViewBanglaLarge;

  @NonNull
  public final TextView textViewBanglaSmall;

  @NonNull
  public final TextView textViewChineseLarge;

  @NonNull
  public final TextView textViewChineseSmall;

  @NonNull
  public final TextView textViewDutchLarge;

  @NonNull
  public final TextView textViewDutchSmall;

  @NonNull
  public final TextView textViewEnglishLarge;

  @NonNull
  public final TextView textViewEnglishSmall;

  @NonNull
  public final TextView textViewFranceLarge;

  @NonNull
  public final TextView textViewFranceSmall;

  @NonNull
  public final TextView textViewGermanLarge;

  @NonNull
  public final TextView textViewGermanSmall;

  @NonNull
  public final TextView textViewHindiLarge;

  @NonNull
  public final TextView textViewHindiSmall;

  @NonNull
  public final TextView textViewIndonesiaLarge;

  @NonNull
  public final TextView textViewIndonesiaSmall;

  @NonNull
  public final TextView textViewJapaneseLarge;

  @NonNull
  public final TextView textViewJapaneseSmall;

  @NonNull
  public final TextView textViewPortugalLarge;

  @NonNull
  public final TextView textViewPortugalSmall;

  @NonNull
  public final TextView textViewSpanishLarge;

  @NonNull
  public final TextView textViewSpanishSmall;

  @NonNull
  public final TextView textViewTurkeyLarge;

  @NonNull
  public final TextView textViewTurkeySmall;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup. Only its presence
   * is checked.
   */
  @NonNull
  public final View view;

  /**
   * First of ten suffixed plain Views. The suffixes match the Icon group except that neither Dutch
   * nor France appears here.
   */
  @NonNull
  public final View viewBangla;

  @NonNull
  public final View viewChinese;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final View viewGerman;

  @NonNull
  public final View viewHindi;

  @NonNull
  public final View viewIndonesia;

  @NonNull
  public final View viewJapanese;

  @NonNull
  public final View viewPortugal;

  @NonNull
  public final View viewSpanish;

  @NonNull
  public final View viewTurkey;

  /**
   * Takes the root plus 82 child views in a fixed positional order. The call at the end of bind
   * must list its arguments in exactly this order. Many parameters share a type, such as the
   * twenty-five TextViews, so swapping two would still compile but would bind those fields to each
   * other's views.
   */
  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Icon,
      @NonNull ImageView IconBangla, @NonNull ImageView IconChinese, @NonNull ImageView IconDutch,
      @NonNull ImageView IconEnglish, @NonNull ImageView IconGerman, @NonNull ImageView IconHindi,
      @NonNull ImageView IconIndonesia, @NonNull ImageView IconJapanese,
      @NonNull ImageView IconPortugal, @NonNull ImageView IconSpanish,
      @NonNull ImageView IconTurkey, @NonNull TextView bannerAdLoadingView,
      @NonNull Button buttonContinue, @NonNull ConstraintLayout constraintLayoutBangla,
      @NonNull ConstraintLayout constraintLayoutChinese,
      @NonNull ConstraintLayout constraintLayoutDutch,
      @NonNull ConstraintLayout constraintLayoutEnglish,
      @NonNull ConstraintLayout constraintLayoutFrance,
      @NonNull ConstraintLayout constraintLayoutGerman,
      @NonNull ConstraintLayout constraintLayoutHindi,
      @NonNull ConstraintLayout constraintLayoutIndonesia,
      @NonNull ConstraintLayout constraintLayoutJapanese,
      @NonNull ConstraintLayout constraintLayoutPortugal,
      @NonNull ConstraintLayout constraintLayoutSpanish,
      @NonNull ConstraintLayout constraintLayoutTopBar,
      @NonNull ConstraintLayout constraintLayoutTurkey,
      @NonNull FrameLayout frameLayoutBanner, @NonNull Guideline guideline,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewCheckBangla,
      @NonNull ImageView imageViewCheckChinese, @NonNull ImageView imageViewCheckDutch,
      @NonNull ImageView imageViewCheckEnglish, @NonNull ImageView imageViewCheckFrance,
      @NonNull ImageView imageViewCheckGerman, @NonNull ImageView imageViewCheckHindi,
      @NonNull ImageView imageViewCheckIndonesia, @NonNull ImageView imageViewCheckJapanese,
      @NonNull ImageView imageViewCheckPortugal, @NonNull ImageView imageViewCheckSpanish,
      @NonNull ImageView imageViewCheckTurkey, @NonNull ShimmerFrameLayout nativeAdShimmer,
      @NonNull ShimmerFrameLayout nativeAdShimmerSmall, @NonNull NativeAdView nativeAdView,
      @NonNull ScrollView scrollbar, @NonNull TextView textView9,
      @NonNull TextView textViewBanglaLarge, @NonNull TextView textViewBanglaSmall,
      @NonNull TextView textViewChineseLarge, @NonNull TextView textViewChineseSmall,
      @NonNull TextView textViewDutchLarge, @NonNull TextView textViewDutchSmall,
      @NonNull TextView textViewEnglishLarge, @NonNull TextView textViewEnglishSmall,
      @NonNull TextView textViewFranceLarge, @NonNull TextView textViewFranceSmall,
      @NonNull TextView textViewGermanLarge, @NonNull TextView textViewGermanSmall,
      @NonNull TextView textViewHindiLarge, @NonNull TextView textViewHindiSmall,
      @NonNull TextView textViewIndonesiaLarge, @NonNull TextView textViewIndonesiaSmall,
      @NonNull TextView textViewJapaneseLarge, @NonNull TextView textViewJapaneseSmall,
      @NonNull TextView textViewPortugalLarge, @NonNull TextView textViewPortugalSmall,
      @NonNull TextView textViewSpanishLarge, @NonNull TextView textViewSpanishSmall,
      @NonNull TextView textViewTurkeyLarge, @NonNull TextView textViewTurkeySmall,
      @NonNull View view, @NonNull View viewBangla, @NonNull View viewChinese,
      @NonNull View viewEnglish, @NonNull View viewGerman, @NonNull View viewHindi,
      @NonNull View viewIndonesia, @NonNull View viewJapanese, @NonNull View viewPortugal,
      @NonNull View viewSpanish, @NonNull View viewTurkey) {
    // Stores each argument without any checks. The null checks were already done by bind before
    // this constructor could be reached.
    this.rootView = rootView;
    this.Icon = Icon;
    this.IconBangla = IconBangla;
    this.IconChinese = IconChinese;
    this.IconDutch = IconDutch;
    this.IconEnglish = IconEnglish;
    this.IconGerman = IconGerman;
    this.IconHindi = IconHindi;
    this.IconIndonesia = IconIndonesia;
    this.IconJapanese = IconJapanese;
    this.IconPortugal = IconPortugal;
    this.IconSpanish = IconSpanish;
    this.IconTurkey = IconTurkey;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.buttonContinue = buttonContinue;
    this.constraintLayoutBangla = constraintLayoutBangla;
    this.constraintLayoutChinese = constraintLayoutChinese;
    this.constraintLayoutDutch = constraintLayoutDutch;
    this.constraintLayoutEnglish = constraintLayoutEnglish;
    this.constraintLayoutFrance = constraintLayoutFrance;
    this.constraintLayoutGerman = constraintLayoutGerman;
    this.constraintLayoutHindi = constraintLayoutHindi;
    this.constraintLayoutIndonesia = constraintLayoutIndonesia;
    this.constraintLayoutJapanese = constraintLayoutJapanese;
    this.constraintLayoutPortugal = constraintLayoutPortugal;
    this.constraintLayoutSpanish = constraintLayoutSpanish;
    this.constraintLayoutTopBar = constraintLayoutTopBar;
    this.constraintLayoutTurkey = constraintLayoutTurkey;
    this.frameLayoutBanner = frameLayoutBanner;
    this.guideline = guideline;
    this.imageViewBack = imageViewBack;
    this.imageViewCheckBangla = imageViewCheckBangla;
    this.imageViewCheckChinese = imageViewCheckChinese;
    this.imageViewCheckDutch = imageViewCheckDutch;
    this.imageViewCheckEnglish = imageViewCheckEnglish;
    this.imageViewCheckFrance = imageViewCheckFrance;
    this.imageViewCheckGerman = imageViewCheckGerman;
    this.imageViewCheckHindi = imageViewCheckHindi;
    this.imageViewCheckIndonesia = imageViewCheckIndonesia;
    this.imageViewCheckJapanese = imageViewCheckJapanese;
    this.imageViewCheckPortugal = imageViewCheckPortugal;
    this.imageViewCheckSpanish = imageViewCheckSpanish;
    this.imageViewCheckTurkey = imageViewCheckTurkey;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nativeAdShimmerSmall = nativeAdShimmerSmall;
    this.nativeAdView = nativeAdView;
    this.scrollbar = scrollbar;
    this.textView9 = textView9;
    this.textViewBanglaLarge = textViewBanglaLarge;
    this.textViewBanglaSmall = textViewBanglaSmall;
    this.textViewChineseLarge = textViewChineseLarge;
    this.textViewChineseSmall = textViewChineseSmall;
    this.textViewDutchLarge = textViewDutchLarge;
    this.textViewDutchSmall = textViewDutchSmall;
    this.textViewEnglishLarge = textViewEnglishLarge;
    this.textViewEnglishSmall = textViewEnglishSmall;
    this.textViewFranceLarge = textViewFranceLarge;
    this.textViewFranceSmall = textViewFranceSmall;
    this.textViewGermanLarge = textViewGermanLarge;
    this.textViewGermanSmall = textViewGermanSmall;
    this.textViewHindiLarge = textViewHindiLarge;
    this.textViewHindiSmall = textViewHindiSmall;
    this.textViewIndonesiaLarge = textViewIndonesiaLarge;
    this.textViewIndonesiaSmall = textViewIndonesiaSmall;
    this.textViewJapaneseLarge = textViewJapaneseLarge;
    this.textViewJapaneseSmall = textViewJapaneseSmall;
    this.textViewPortugalLarge = textViewPortugalLarge;
    this.textViewPortugalSmall = textViewPortugalSmall;
    this.textViewSpanishLarge = textViewSpanishLarge;
    this.textViewSpanishSmall = textViewSpanishSmall;
    this.textViewTurkeyLarge = textViewTurkeyLarge;
    this.textViewTurkeySmall = textViewTurkeySmall;
    this.view = view;
    this.viewBangla = viewBangla;
    this.viewChinese = viewChinese;
    this.viewEnglish = viewEnglish;
    this.viewGerman = viewGerman;
    this.viewHindi = viewHindi;
    this.viewIndonesia = viewIndonesia;
    this.viewJapanese = viewJapanese;
    this.viewPortugal = viewPortugal;
    this.viewSpanish = viewSpanish;
    this.viewTurkey = viewTurkey;
  }

  /**
   * Returns the ConstraintLayout root, which is the view to attach elsewhere. The root is never
   * one of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call. It is assigned once in the constructor and never
    // replaced.
    return rootView;
  }

  /**
   * Convenience overload for inflating with no parent. The returned root is not attached to
   * anything.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. With no parent, LayoutInflater builds no
    // LayoutParams from the root's layout_ attributes, so those attributes take effect only once
    // some container gives the root its own params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot. The parent lets the inflater build
    // LayoutParams of the right type from the root's layout_ attributes. False keeps the return
    // value as the inflated root itself. If true were passed, LayoutInflater would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This happens before bind runs, so if a required
      // ID is missing, the root is already attached when the NullPointerException reaches the
      // caller.
      parent.addView(root);
    }
    // bind performs the ID checks and the root cast, so both inflate paths fail the same way on a
    // layout that does not match the fields.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root. It needs two things. Every one of the 82 IDs must be found
   * under rootView. rootView itself must be a ConstraintLayout, and that cast happens only after
   * all lookups succeed, so a root of another type fails with ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit. Each break jumps past the
    // return to the error code after the block. The success path returns from inside the block, so
    // it never reaches the throw.
    missingId: {
      // The id variable is set before each lookup. After a break it still holds the ID that
      // failed, and that is all the error path needs. Lookups run in field declaration order, so
      // when several views are missing only the first is reported. For example, if guideline and
      // textView9 were both absent, the message would name guideline because it is checked first.
      id = R.id.Icon;
      // findChildViewById returns null when no view under rootView carries this ID. That null is
      // the only failure a lookup signals through the labeled break.
      ImageView Icon = ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id.IconBangla;
      ImageView IconBangla = ViewBindings.findChildViewById(rootView, id);
      if (IconBangla == null) {
        break missingId;
      }

      id = R.id.IconChinese;
      ImageView IconChinese = ViewBindings.findChildViewById(rootView, id);
      if (IconChinese == null) {
        break missingId;
      }

      id = R.id.IconDutch;
      ImageView IconDutch = ViewBindings.findChildViewById(rootView, id);
      if (IconDutch == null) {
        break missingId;
      }

      id = R.id.IconEnglish;
      ImageView IconEnglish = ViewBindings.findChildViewById(rootView, id);
      if (IconEnglish == null) {
        break missingId;
      }

      id = R.id.IconGerman;
      ImageView IconGerman = ViewBindings.findChildViewById(rootView, id);
      if (IconGerman == null) {
        break missingId;
      }

      id = R.id.IconHindi;
      ImageView IconHindi = ViewBindings.findChildViewById(rootView, id);
      if (IconHindi == null) {
        break missingId;
      }

      id = R.id.IconIndonesia;
      ImageView IconIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (IconIndonesia == null) {
        break missingId;
      }

      id = R.id.IconJapanese;
      ImageView IconJapanese = ViewBindings.findChildViewById(rootView, id);
      if (IconJapanese == null) {
        break missingId;
      }

      id = R.id.IconPortugal;
      ImageView IconPortugal = ViewBindings.findChildViewById(rootView, id);
      if (IconPortugal == null) {
        break missingId;
      }

      id = R.id.IconSpanish;
      ImageView IconSpanish = ViewBindings.findChildViewById(rootView, id);
      if (IconSpanish == null) {
        break missingId;
      }

      id = R.id.IconTurkey;
      ImageView IconTurkey = ViewBindings.findChildViewById(rootView, id);
      if (IconTurkey == null) {
        break missingId;
      }

      id = R.id.bannerAdLoadingView;
      // The result type is inferred from the local variable's declared type. If the view found
      // under this ID is not a TextView, the assignment throws ClassCastException instead of
      // taking the null path.
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      // Same inferred-cast rule as the other lookups. A plain TextView under this ID would fail
      // here with a cast error, because the local is declared as Button.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBangla;
      ConstraintLayout constraintLayoutBangla = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBangla == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChinese;
      ConstraintLayout constraintLayoutChinese = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChinese == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDutch;
      ConstraintLayout constraintLayoutDutch = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDutch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEnglish;
      ConstraintLayout constraintLayoutEnglish = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutEnglish == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFrance;
      ConstraintLayout constraintLayoutFrance = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFrance == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGerman;
      ConstraintLayout constraintLayoutGerman = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGerman == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHindi;
      ConstraintLayout constraintLayoutHindi = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHindi == null) {
        break missingId;
      }

      id = R.id.constraintLayoutIndonesia;
      ConstraintLayout constraintLayoutIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutIndonesia == null) {
        break missingId;
      }

      id = R.id.constraintLayoutJapanese;
      ConstraintLayout constraintLayoutJapanese = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutJapanese == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPortugal;
      ConstraintLayout constraintLayoutPortugal = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPortugal == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSpanish;
      ConstraintLayout constraintLayoutSpanish = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSpanish == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTopBar;
      // TopBar is checked in alphabetical position among the constraintLayout IDs, so a missing
      // TopBar is reported only if every earlier ID was found.
      ConstraintLayout constraintLayoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTopBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTurkey;
      ConstraintLayout constraintLayoutTurkey = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTurkey == null) {
        break missingId;
      }

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline draws nothing, but a layout without it still fails here and stops the
      // binding from being built.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewCheckBangla;
      ImageView imageViewCheckBangla = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckBangla == null) {
        break missingId;
      }

      id = R.id.imageViewCheckChinese;
      ImageView imageViewCheckChinese = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckChinese == null) {
        break missingId;
      }

      id = R.id.imageViewCheckDutch;
      ImageView imageViewCheckDutch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckDutch == null) {
        break missingId;
      }

      id = R.id.imageViewCheckEnglish;
      ImageView imageViewCheckEnglish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckEnglish == null) {
        break missingId;
      }

      id = R.id.imageViewCheckFrance;
      ImageView imageViewCheckFrance = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckFrance == null) {
        break missingId;
      }

      id = R.id.imageViewCheckGerman;
      ImageView imageViewCheckGerman = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckGerman == null) {
        break missingId;
      }

      id = R.id.imageViewCheckHindi;
      ImageView imageViewCheckHindi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckHindi == null) {
        break missingId;
      }

      id = R.id.imageViewCheckIndonesia;
      ImageView imageViewCheckIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckIndonesia == null) {
        break missingId;
      }

      id = R.id.imageViewCheckJapanese;
      ImageView imageViewCheckJapanese = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckJapanese == null) {
        break missingId;
      }

      id = R.id.imageViewCheckPortugal;
      ImageView imageViewCheckPortugal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckPortugal == null) {
        break missingId;
      }

      id = R.id.imageViewCheckSpanish;
      ImageView imageViewCheckSpanish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckSpanish == null) {
        break missingId;
      }

      id = R.id.imageViewCheckTurkey;
      ImageView imageViewCheckTurkey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckTurkey == null) {
        break missingId;
      }

      id = R.id.nativeAdShimmer;
      // Both shimmer lookups are separate, so a layout that keeps only one of the two IDs still
      // fails at whichever is missing.
      ShimmerFrameLayout nativeAdShimmer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShimmer == null) {
        break missingId;
      }

      id = R.id.nativeAdShimmerSmall;
      ShimmerFrameLayout nativeAdShimmerSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShimmerSmall == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      // The NativeAdView must exist under rootView under this ID. An element of another class
      // under this ID fails with a cast error at this assignment.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      // A plain FrameLayout or other non-ScrollView element under this ID would fail the inferred
      // cast at this line.
      ScrollView scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewBanglaLarge;
      TextView textViewBanglaLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewBanglaLarge == null) {
        break missingId;
      }

      id = R.id.textViewBanglaSmall;
      TextView textViewBanglaSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewBanglaSmall == null) {
        break missingId;
      }

      id = R.id.textViewChineseLarge;
      TextView textViewChineseLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewChineseLarge == null) {
        break missingId;
      }

      id = R.id.textViewChineseSmall;
      TextView textViewChineseSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewChineseSmall == null) {
        break missingId;
      }

      id = R.id.textViewDutchLarge;
      TextView textViewDutchLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutchLarge == null) {
        break missingId;
      }

      id = R.id.textViewDutchSmall;
      TextView textViewDutchSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutchSmall == null) {
        break missingId;
      }

      id = R.id.textViewEnglishLarge;
      TextView textViewEnglishLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglishLarge == null) {
        break missingId;
      }

      id = R.id.textViewEnglishSmall;
      TextView textViewEnglishSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnglishSmall == null) {
        break missingId;
      }

      id = R.id.textViewFranceLarge;
      TextView textViewFranceLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewFranceLarge == null) {
        break missingId;
      }

      id = R.id.textViewFranceSmall;
      TextView textViewFranceSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewFranceSmall == null) {
        break missingId;
      }

      id = R.id.textViewGermanLarge;
      TextView textViewGermanLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewGermanLarge == null) {
        break missingId;
      }

      id = R.id.textViewGermanSmall;
      TextView textViewGermanSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewGermanSmall == null) {
        break missingId;
      }

      id = R.id.textViewHindiLarge;
      TextView textViewHindiLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewHindiLarge == null) {
        break missingId;
      }

      id = R.id.textViewHindiSmall;
      TextView textViewHindiSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewHindiSmall == null) {
        break missingId;
      }

      id = R.id.textViewIndonesiaLarge;
      TextView textViewIndonesiaLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndonesiaLarge == null) {
        break missingId;
      }

      id = R.id.textViewIndonesiaSmall;
      TextView textViewIndonesiaSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndonesiaSmall == null) {
        break missingId;
      }

      id = R.id.textViewJapaneseLarge;
      TextView textViewJapaneseLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewJapaneseLarge == null) {
        break missingId;
      }

      id = R.id.textViewJapaneseSmall;
      TextView textViewJapaneseSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewJapaneseSmall == null) {
        break missingId;
      }

      id = R.id.textViewPortugalLarge;
      TextView textViewPortugalLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortugalLarge == null) {
        break missingId;
      }

      id = R.id.textViewPortugalSmall;
      TextView textViewPortugalSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortugalSmall == null) {
        break missingId;
      }

      id = R.id.textViewSpanishLarge;
      TextView textViewSpanishLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpanishLarge == null) {
        break missingId;
      }

      id = R.id.textViewSpanishSmall;
      TextView textViewSpanishSmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpanishSmall == null) {
        break missingId;
      }

      id = R.id.textViewTurkeyLarge;
      TextView textViewTurkeyLarge = ViewBindings.findChildViewById(rootView, id);
      if (textViewTurkeyLarge == null) {
        break missingId;
      }

      id = R.id.textViewTurkeySmall;
      TextView textViewTurkeySmall = ViewBindings.findChildViewById(rootView, id);
      if (textViewTurkeySmall == null) {
        break missingId;
      }

      id = R.id.view;
      // Any View subclass satisfies this lookup because the declared type is View itself, so only
      // a missing ID can fail here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewBangla;
      View viewBangla = ViewBindings.findChildViewById(rootView, id);
      if (viewBangla == null) {
        break missingId;
      }

      id = R.id.viewChinese;
      View viewChinese = ViewBindings.findChildViewById(rootView, id);
      if (viewChinese == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewGerman;
      View viewGerman = ViewBindings.findChildViewById(rootView, id);
      if (viewGerman == null) {
        break missingId;
      }

      id = R.id.viewHindi;
      View viewHindi = ViewBindings.findChildViewById(rootView, id);
      if (viewHindi == null) {
        break missingId;
      }

      id = R.id.viewIndonesia;
      View viewIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (viewIndonesia == null) {
        break missingId;
      }

      id = R.id.viewJapanese;
      View viewJapanese = ViewBindings.findChildViewById(rootView, id);
      if (viewJapanese == null) {
        break missingId;
      }

      id = R.id.viewPortugal;
      View viewPortugal = ViewBindings.findChildViewById(rootView, id);
      if (viewPortugal == null) {
        break missingId;
      }

      id = R.id.viewSpanish;
      View viewSpanish = ViewBindings.findChildViewById(rootView, id);
      if (viewSpanish == null) {
        break missingId;
      }

      id = R.id.viewTurkey;
      // Last of the 82 lookups. Getting past this check means every required view was found and is
      // non-null.
      View viewTurkey = ViewBindings.findChildViewById(rootView, id);
      if (viewTurkey == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout and passes all views positionally in the order the
      // constructor declares. A root of another type throws ClassCastException at this cast, after
      // every lookup has already succeeded.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, Icon, IconBangla, IconChinese,
          IconDutch, IconEnglish, IconGerman, IconHindi, IconIndonesia, IconJapanese, IconPortugal,
          IconSpanish, IconTurkey, bannerAdLoadingView, buttonContinue, constraintLayoutBangla,
          constraintLayoutChinese, constraintLayoutDutch, constraintLayoutEnglish,
          constraintLayoutFrance, constraintLayoutGerman, constraintLayoutHindi,
          constraintLayoutIndonesia, constraintLayoutJapanese, constraintLayoutPortugal,
          constraintLayoutSpanish, constraintLayoutTopBar, constraintLayoutTurkey,
          frameLayoutBanner, guideline, imageViewBack, imageViewCheckBangla, imageViewCheckChinese,
          imageViewCheckDutch, imageViewCheckEnglish, imageViewCheckFrance, imageViewCheckGerman,
          imageViewCheckHindi, imageViewCheckIndonesia, imageViewCheckJapanese,
          imageViewCheckPortugal, imageViewCheckSpanish, imageViewCheckTurkey, nativeAdShimmer,
          nativeAdShimmerSmall, nativeAdView, scrollbar, textView9, textViewBanglaLarge,
          textViewBanglaSmall, textViewChineseLarge, textViewChineseSmall, textViewDutchLarge,
          textViewDutchSmall, textViewEnglishLarge, textViewEnglishSmall, textViewFranceLarge,
          textViewFranceSmall, textViewGermanLarge, textViewGermanSmall, textViewHindiLarge,
          textViewHindiSmall, textViewIndonesiaLarge, textViewIndonesiaSmall, textViewJapaneseLarge,
          textViewJapaneseSmall, textViewPortugalLarge, textViewPortugalSmall, textViewSpanishLarge,
          textViewSpanishSmall, textViewTurkeyLarge, textViewTurkeySmall, view, viewBangla,
          viewChinese, viewEnglish, viewGerman, viewHindi, viewIndonesia, viewJapanese,
          viewPortugal, viewSpanish, viewTurkey);
    }
    // Reached only through a break. getResourceName turns the failing ID into its
    // package:type/entry form, for example the app's package followed by :id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so no caller ever receives a binding
    // with missing views. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
