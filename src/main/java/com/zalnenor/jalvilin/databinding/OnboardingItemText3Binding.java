/*
 * Wraps onboarding_item_text_3, a NestedScrollView holding two text views. Both inflate overloads
 * pass the root to bind, which finds onboarding_text_3_1 and then 3_2. bind builds the binding
 * only when both exist, and otherwise throws naming the one it could not find.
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

public final class OnboardingItemText3Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView onboardingText31;

  @NonNull
  public final TextView onboardingText32;

  private OnboardingItemText3Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView onboardingText31, @NonNull TextView onboardingText32) {
    this.rootView = rootView;
    this.onboardingText31 = onboardingText31;
    this.onboardingText32 = onboardingText32;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemText3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemText3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the inflater only takes layout params from parent.
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_item_text_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemText3Binding bind(@NonNull View rootView) {
    // id holds whichever id was searched last. For example, if 3_1 is missing, the break leaves id
    // at R.id.onboarding_text_3_1, 3_2 is never looked up, and the message names 3_1. If both are
    // present, the return inside the block skips the throw.
    int id;
    missingId: {
      id = R.id.onboarding_text_3_1;
      TextView onboardingText31 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText31 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_3_2;
      TextView onboardingText32 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText32 == null) {
        break missingId;
      }

      return new OnboardingItemText3Binding((NestedScrollView) rootView, onboardingText31,
          onboardingText32);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
