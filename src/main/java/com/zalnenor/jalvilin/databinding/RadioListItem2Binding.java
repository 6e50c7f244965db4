/*
 * Wraps radio_list_item_2, a ConstraintLayout row with an image, a title text view and a plain
 * View under id view. Both inflate overloads pass the root to bind. bind resolves radioItem2Image,
 * radioItem2Title and view in that order. It builds the binding only when all three exist, and
 * otherwise throws naming the first missing id.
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

public final class RadioListItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radioItem2Image;

  @NonNull
  public final TextView radioItem2Title;

  @NonNull
  public final View view;

  private RadioListItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radioItem2Image, @NonNull TextView radioItem2Title, @NonNull View view) {
    this.rootView = rootView;
    this.radioItem2Image = radioItem2Image;
    this.radioItem2Title = radioItem2Title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // Attaching is done below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.radio_list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListItem2Binding bind(@NonNull View rootView) {
    // The labelled block leaves id equal to the id just searched. For example, if radioItem2Title
    // is missing, id stays R.id.radioItem2Title, view is never looked up, and that name reaches
    // the message.
    int id;
    missingId: {
      id = R.id.radioItem2Image;
      ImageView radioItem2Image = ViewBindings.findChildViewById(rootView, id);
      if (radioItem2Image == null) {
        break missingId;
      }

      id = R.id.radioItem2Title;
      TextView radioItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (radioItem2Title == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, this lookup accepts a child of any view class with this id. Only its
      // absence can fail here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all three children are found.
      return new RadioListItem2Binding((ConstraintLayout) rootView, radioItem2Image,
          radioItem2Title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
