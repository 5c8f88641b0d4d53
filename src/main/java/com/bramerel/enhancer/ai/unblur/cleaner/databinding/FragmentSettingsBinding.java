/*
 * View binding for fragment_settings: it finds each child view by id once, keeps it in a final
 * field and exposes the ConstraintLayout root through getRoot. inflate(inflater) calls the
 * three-argument form with no parent, which inflates the layout, adds it to the parent if asked
 * and hands the root to bind. bind looks up the twelve children in a fixed order. It either builds
 * the binding with all of them or, at the first lookup that finds nothing, throws a
 * NullPointerException that names that id. No data binding component or rebinding is involved.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * View binding for fragment_settings. Every row is required, so bind either returns with all fields
 * set or throws.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bannerAdLoadingView;

  @NonNull
  public final TextView btnConsent;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnPremium;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final TextView btnUnsubscribe;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup has returned a view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView bannerAdLoadingView, @NonNull TextView btnConsent,
      @NonNull TextView btnContact, @NonNull TextView btnLanguage, @NonNull TextView btnPremium,
      @NonNull TextView btnPrivacy, @NonNull TextView btnRate, @NonNull TextView btnShare,
      @NonNull TextView btnTerms, @NonNull TextView btnUnsubscribe,
      @NonNull FrameLayout frameLayoutBanner) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerAdLoadingView = bannerAdLoadingView;
    this.btnConsent = btnConsent;
    this.btnContact = btnContact;
    this.btnLanguage = btnLanguage;
    this.btnPremium = btnPremium;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.btnTerms = btnTerms;
    this.btnUnsubscribe = btnUnsubscribe;
    this.frameLayoutBanner = frameLayoutBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // addView runs before bind, so bind sees the same root either way; with attachToParent true
    // and a null parent, this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated layout root, not the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can report which
    // view was missing.
    int id;
    // Lookups run in field order and stop at the first miss; id then names that view.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById returns null when no view under rootView has this id.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        // Skips the remaining lookups and the return and lands on the throw with id still set; for
        // example, a missing back button reports R.id.backBtn.
        break missingId;
      }

      id = R.id.bannerAdLoadingView;
      TextView bannerAdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLoadingView == null) {
        break missingId;
      }

      id = R.id.btnConsent;
      TextView btnConsent = ViewBindings.findChildViewById(rootView, id);
      if (btnConsent == null) {
        break missingId;
      }

      id = R.id.btnContact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribe;
      TextView btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      // This is the last lookup, so if it succeeds all twelve views are non-null and the block
      // returns.
      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, backBtn, bannerAdLoadingView,
          btnConsent, btnContact, btnLanguage, btnPremium, btnPrivacy, btnRate, btnShare, btnTerms,
          btnUnsubscribe, frameLayoutBanner);
    }
    // Turns the numeric id into its resource name; if btnRate were missing, the message would
    // carry the resource name of R.id.btnRate instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
