/*
 * Wraps the bottom_sheet_expanded_media layout so callers get its CardView root, one ImageView and
 * two TextViews as typed fields instead of doing id lookups themselves. Both inflate overloads end
 * in bind, which is the only place the fields are found, and bind can also be called on a view
 * tree inflated elsewhere. The constructor is private, so any instance that exists has all three
 * child views set.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class BottomSheetExpandedMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView radioMitreImage;

  @NonNull
  public final TextView radioMitreProgram;

  @NonNull
  public final TextView radioMitreTitle;

  private BottomSheetExpandedMediaBinding(@NonNull CardView rootView,
      @NonNull ImageView radioMitreImage, @NonNull TextView radioMitreProgram,
      @NonNull TextView radioMitreTitle) {
    this.rootView = rootView;
    this.radioMitreImage = radioMitreImage;
    this.radioMitreProgram = radioMitreProgram;
    this.radioMitreTitle = radioMitreTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExpandedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExpandedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the layout's own root, which bind needs. The parent still supplies LayoutParams,
    // and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_expanded_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExpandedMediaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Any failed lookup jumps past the return to the throw below, so only the first missing id in
    // lookup order is reported: if radioMitreProgram and radioMitreTitle were both absent, the
    // message names radioMitreProgram.
    missingId: {
      id = R.id.radioMitreImage;
      ImageView radioMitreImage = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreImage == null) {
        break missingId;
      }

      id = R.id.radioMitreProgram;
      TextView radioMitreProgram = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreProgram == null) {
        break missingId;
      }

      id = R.id.radioMitreTitle;
      TextView radioMitreTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a CardView.
      return new BottomSheetExpandedMediaBinding((CardView) rootView, radioMitreImage,
          radioMitreProgram, radioMitreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
