/*
 * Wraps the chip_subsection layout, whose root is a single Chip, so getRoot() and the chip field
 * return the same view. Inflating and binding run in that order through bind, and no child ids are
 * looked up.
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

public final class ChipSubsectionBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ChipSubsectionBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the Chip rather than the parent, while the parent
    // still provides LayoutParams. The view is attached afterwards only when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.chip_subsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipSubsectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both constructor arguments. A root that is not a Chip fails here with
    // ClassCastException.
    Chip chip = (Chip) rootView;

    return new ChipSubsectionBinding((Chip) rootView, chip);
  }
}
