/*
 * Wraps the onboarding_item_image_1 layout, whose root is itself the only ImageView, so bind has
 * no child views to look up. Both inflate overloads inflate without attaching, add the root to
 * parent only when attachToParent is true, and pass it to bind. bind rejects null and casts the
 * root.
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

public final class OnboardingItemImage1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private OnboardingItemImage1Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_item_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemImage1Binding bind(@NonNull View rootView) {
    // A null rootView fails here with a message naming the argument. A non-null root of any type
    // other than ImageView passes this check and fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingItemImage1Binding((ImageView) rootView);
  }
}
