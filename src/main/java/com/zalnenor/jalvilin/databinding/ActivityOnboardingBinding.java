/*
 * Binds the onboarding screen layout so callers get its required children as typed fields. inflate
 * builds the view tree and passes it to bind, which looks up all eleven children by id in a fixed
 * order. bind stops at the first absent child and throws with its resource name, so a binding is
 * created only when every lookup succeeds. The root ConstraintLayout is kept separately and
 * returned by getRoot.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Fields are final and set once in the private constructor, so a binding always reflects the view
 * tree it was built from.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clButtonsFirstsPages;

  @NonNull
  public final ConstraintLayout clButtonsLastPage;

  @NonNull
  public final MaterialButton onboardingButtonNext;

  @NonNull
  public final MaterialButton onboardingButtonRegister;

  @NonNull
  public final CircleIndicator3 onboardingIndicator;

  @NonNull
  public final MaterialButton onboardingSkip1;

  @NonNull
  public final MaterialButton onboardingSkip2;

  @NonNull
  public final View onboardingStaticCard;

  @NonNull
  public final ViewPager2 pagerImages;

  @NonNull
  public final ViewPager2 pagerTexts;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clButtonsFirstsPages,
      @NonNull ConstraintLayout clButtonsLastPage, @NonNull MaterialButton onboardingButtonNext,
      @NonNull MaterialButton onboardingButtonRegister,
      @NonNull CircleIndicator3 onboardingIndicator, @NonNull MaterialButton onboardingSkip1,
      @NonNull MaterialButton onboardingSkip2, @NonNull View onboardingStaticCard,
      @NonNull ViewPager2 pagerImages, @NonNull ViewPager2 pagerTexts) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clButtonsFirstsPages = clButtonsFirstsPages;
    this.clButtonsLastPage = clButtonsLastPage;
    this.onboardingButtonNext = onboardingButtonNext;
    this.onboardingButtonRegister = onboardingButtonRegister;
    this.onboardingIndicator = onboardingIndicator;
    this.onboardingSkip1 = onboardingSkip1;
    this.onboardingSkip2 = onboardingSkip2;
    this.onboardingStaticCard = onboardingStaticCard;
    this.pagerImages = pagerImages;
    this.pagerTexts = pagerTexts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // attachment is a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No field here is the root itself, so all eleven come from findChildViewById, which
      // searches only below the root.
      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_buttons_firsts_pages;
      ConstraintLayout clButtonsFirstsPages = ViewBindings.findChildViewById(rootView, id);
      if (clButtonsFirstsPages == null) {
        break missingId;
      }

      id = R.id.cl_buttons_last_page;
      ConstraintLayout clButtonsLastPage = ViewBindings.findChildViewById(rootView, id);
      if (clButtonsLastPage == null) {
        break missingId;
      }

      id = R.id.onboarding_button_next;
      MaterialButton onboardingButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonNext == null) {
        break missingId;
      }

      id = R.id.onboarding_button_register;
      MaterialButton onboardingButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonRegister == null) {
        break missingId;
      }

      id = R.id.onboarding_indicator;
      CircleIndicator3 onboardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_skip_1;
      MaterialButton onboardingSkip1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip1 == null) {
        break missingId;
      }

      id = R.id.onboarding_skip_2;
      MaterialButton onboardingSkip2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip2 == null) {
        break missingId;
      }

      id = R.id.onboarding_static_card;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View onboardingStaticCard = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStaticCard == null) {
        break missingId;
      }

      id = R.id.pager_images;
      ViewPager2 pagerImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerImages == null) {
        break missingId;
      }

      id = R.id.pager_texts;
      ViewPager2 pagerTexts = ViewBindings.findChildViewById(rootView, id);
      if (pagerTexts == null) {
        // If only pagerTexts is missing, the ten earlier lookups succeed and the throw reports
        // this id alone.
        break missingId;
      }

      // The root is not cast until here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all lookups pass.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, clButtons,
          clButtonsFirstsPages, clButtonsLastPage, onboardingButtonNext, onboardingButtonRegister,
          onboardingIndicator, onboardingSkip1, onboardingSkip2, onboardingStaticCard, pagerImages,
          pagerTexts);
    }
    // id still holds the last value assigned before the break, giving for example
    // com.zalnenor.jalvilin:id/pager_texts when that pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
