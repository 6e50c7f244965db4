/*
 * Wraps the onboarding_item_image_2 layout, whose root view is the single ImageView, so the
 * binding holds nothing but that root. Both inflate overloads lead to bind, and parent must be
 * non-null when attachToParent is true, since it receives addView.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnenor.jalvilin.R;

public final class OnboardingItemImage2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private OnboardingItemImage2Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_item_image_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemImage2Binding bind(@NonNull View rootView) {
    // Null is caught here with the argument name as the message. A root that is not an ImageView
    // gets past this check and instead fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingItemImage2Binding((ImageView) rootView);
  }
}
