/*
 * Wraps the chip_subsection_2 layout, whose root view is itself a Chip, so the binding holds that
 * single view under two names: getRoot() and the chip field. The inflate overloads create the view
 * and pass it to bind, which only checks and casts it.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnenor.jalvilin.R;
import com.google.android.material.chip.Chip;

public final class ChipSubsection2Binding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ChipSubsection2Binding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipSubsection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipSubsection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_subsection_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipSubsection2Binding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException naming rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens. The root itself is cast, which throws ClassCastException if the
    // layout's root is not a Chip.
    Chip chip = (Chip) rootView;

    return new ChipSubsection2Binding((Chip) rootView, chip);
  }
}
