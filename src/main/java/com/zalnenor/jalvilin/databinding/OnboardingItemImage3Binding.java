/*
 * Wraps the onboarding_item_image_3 layout, whose root is a lone ImageView with no children to
 * resolve. The two-argument inflate overload delegates with a null parent and no attaching. The
 * full overload attaches to parent only on request and then hands the root to bind.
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

public final class OnboardingItemImage3Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private OnboardingItemImage3Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemImage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemImage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_item_image_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemImage3Binding bind(@NonNull View rootView) {
    // This explicit check gives a null root a clear NullPointerException. The cast below still
    // requires the root to be an ImageView, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingItemImage3Binding((ImageView) rootView);
  }
}
