/*
 * Binds the two FrameLayout containers of the fragment_onboarding_page layout, under a
 * ConstraintLayout root, to public final fields. It uses the same inflate, bind and private
 * constructor path, and bind throws a NullPointerException naming the first container id it fails
 * to find.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout onboardingImageContainer;

  @NonNull
  public final FrameLayout onboardingTextContainer;

  private FragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout onboardingImageContainer,
      @NonNull FrameLayout onboardingTextContainer) {
    this.rootView = rootView;
    this.onboardingImageContainer = onboardingImageContainer;
    this.onboardingTextContainer = onboardingTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below when asked for, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The image container is looked up first, so if both containers are missing the message names
    // onboarding_image_container.
    missingId: {
      id = R.id.onboarding_image_container;
      FrameLayout onboardingImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImageContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_text_container;
      FrameLayout onboardingTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextContainer == null) {
        break missingId;
      }

      // Reached only when both containers are found; the root must be a ConstraintLayout or the
      // cast throws a ClassCastException.
      return new FragmentOnboardingPageBinding((ConstraintLayout) rootView,
          onboardingImageContainer, onboardingTextContainer);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
