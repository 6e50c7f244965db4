/*
 * Holds typed references to the font_size_bottom_sheet layout: a ConstraintLayout root and six
 * required children, namely two TextViews, a Material Slider and three ImageViews. Construction
 * goes from inflate to bind to the private constructor. bind throws a NullPointerException instead
 * of returning a partly filled binding.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.slider.Slider;

public final class FontSizeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontSize;

  /**
   * This is the Material components Slider, not the platform SeekBar, so its listeners and value
   * methods are those of com.google.android.material.slider.
   */
  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView sizeBig;

  @NonNull
  public final ImageView sizeSmall;

  @NonNull
  public final TextView textHint;

  private FontSizeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fontSize,
      @NonNull Slider fontSizeSlider, @NonNull ImageView imageView, @NonNull ImageView sizeBig,
      @NonNull ImageView sizeSmall, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.fontSize = fontSize;
    this.fontSizeSlider = fontSizeSlider;
    this.imageView = imageView;
    this.sizeBig = sizeBig;
    this.sizeSmall = sizeSmall;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the root itself rather than the parent, and
    // bind needs that because it searches beneath the view it is given. Attaching is done by hand
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.font_size_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order fontSize, fontSizeSlider, imageView, sizeBig, sizeSmall, textHint.
    // If both sizeBig and sizeSmall were missing, the error names sizeBig, because the break
    // happens at the first gap.
    missingId: {
      id = R.id.fontSize;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.fontSizeSlider;
      Slider fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sizeBig;
      ImageView sizeBig = ViewBindings.findChildViewById(rootView, id);
      if (sizeBig == null) {
        break missingId;
      }

      id = R.id.sizeSmall;
      ImageView sizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmall == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all six children were found.
      return new FontSizeBottomSheetBinding((ConstraintLayout) rootView, fontSize, fontSizeSlider,
          imageView, sizeBig, sizeSmall, textHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
