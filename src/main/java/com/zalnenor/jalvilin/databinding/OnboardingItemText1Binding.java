/*
 * Wraps onboarding_item_text_1, a NestedScrollView holding three text views, the middle one a
 * MaterialTextView. Both inflate overloads funnel into bind. bind looks up ids 1_1, 1_2 and 1_3 in
 * that order. It returns a binding only if all three resolve, and otherwise throws a
 * NullPointerException that names the first id not found.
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
import com.google.android.material.textview.MaterialTextView;

public final class OnboardingItemText1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView onboardingText11;

  @NonNull
  public final MaterialTextView onboardingText12;

  @NonNull
  public final TextView onboardingText13;

  private OnboardingItemText1Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView onboardingText11, @NonNull MaterialTextView onboardingText12,
      @NonNull TextView onboardingText13) {
    this.rootView = rootView;
    this.onboardingText11 = onboardingText11;
    this.onboardingText12 = onboardingText12;
    this.onboardingText13 = onboardingText13;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The root is added
    // to parent manually below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_item_text_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemText1Binding bind(@NonNull View rootView) {
    // The labelled block keeps id set to the id just searched. For example, if onboarding_text_1_2
    // is missing, the break leaves id at that value, 1_3 is never checked, and the message after
    // the block names 1_2.
    int id;
    missingId: {
      id = R.id.onboarding_text_1_1;
      TextView onboardingText11 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText11 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_1_2;
      // The result is assigned to a MaterialTextView, so a view with this id must be of that type.
      // A plain TextView here would raise ClassCastException rather than the missing-view message.
      MaterialTextView onboardingText12 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText12 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_1_3;
      TextView onboardingText13 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText13 == null) {
        break missingId;
      }

      return new OnboardingItemText1Binding((NestedScrollView) rootView, onboardingText11,
          onboardingText12, onboardingText13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
