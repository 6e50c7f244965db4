/*
 * Wraps onboarding_item_text_2, a NestedScrollView with five text views exposed as public fields.
 * Both inflate overloads end in bind. bind checks the ids 2_1 through 2_5 in order and stops at
 * the first that no child carries. In that case the loop-free labelled block falls through to a
 * NullPointerException naming that id. When all five resolve, the root is cast to NestedScrollView
 * and the binding is built.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class OnboardingItemText2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView onboardingText21;

  @NonNull
  public final TextView onboardingText22;

  @NonNull
  public final TextView onboardingText23;

  @NonNull
  public final TextView onboardingText24;

  @NonNull
  public final TextView onboardingText25;

  private OnboardingItemText2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView onboardingText21, @NonNull TextView onboardingText22,
      @NonNull TextView onboardingText23, @NonNull TextView onboardingText24,
      @NonNull TextView onboardingText25) {
    this.rootView = rootView;
    this.onboardingText21 = onboardingText21;
    this.onboardingText22 = onboardingText22;
    this.onboardingText23 = onboardingText23;
    this.onboardingText24 = onboardingText24;
    this.onboardingText25 = onboardingText25;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated root is not attached, but parent still shapes its layout params. If
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_item_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemText2Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error names the right view. For example, if only
    // onboarding_text_2_4 is absent, the first three succeed, the break leaves id at 2_4, and 2_5
    // is never searched.
    int id;
    missingId: {
      id = R.id.onboarding_text_2_1;
      TextView onboardingText21 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText21 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2_2;
      TextView onboardingText22 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText22 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2_3;
      TextView onboardingText23 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText23 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2_4;
      TextView onboardingText24 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText24 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2_5;
      TextView onboardingText25 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText25 == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found. A root of another type with
      // every child present fails here with ClassCastException instead of the missing-view
      // message.
      return new OnboardingItemText2Binding((NestedScrollView) rootView, onboardingText21,
          onboardingText22, onboardingText23, onboardingText24, onboardingText25);
    }
    // getResourceName converts the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
