/*
 * Binds the highlight_dialog layout: a ConstraintLayout root containing a second ConstraintLayout,
 * a dismiss button, an image and two text views. inflate creates the layout and passes its root to
 * bind. bind finds the five children in order and returns an instance only when all exist,
 * otherwise it throws, naming the first id that was not found.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class HighlightDialogBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout returned by getRoot; it is a separate view from the
   * constraintLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching the root's children, so it refers to a nested ConstraintLayout with the
   * constraintLayout id, not to the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button highlightDismiss;

  @NonNull
  public final ImageView highlightImage;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView highlightTitle;

  private HighlightDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button highlightDismiss,
      @NonNull ImageView highlightImage, @NonNull TextView highlightText,
      @NonNull TextView highlightTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.highlightDismiss = highlightDismiss;
    this.highlightImage = highlightImage;
    this.highlightText = highlightText;
    this.highlightTitle = highlightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back; it is attached to parent
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.highlight_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent id, leaving id set to it.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.highlightDismiss;
      Button highlightDismiss = ViewBindings.findChildViewById(rootView, id);
      if (highlightDismiss == null) {
        break missingId;
      }

      id = R.id.highlightImage;
      ImageView highlightImage = ViewBindings.findChildViewById(rootView, id);
      if (highlightImage == null) {
        break missingId;
      }

      id = R.id.highlightText;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      // Example: when only highlightTitle is absent, the first four lookups pass, and the break
      // here makes the message name highlightTitle.
      id = R.id.highlightTitle;
      TextView highlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HighlightDialogBinding((ConstraintLayout) rootView, constraintLayout,
          highlightDismiss, highlightImage, highlightText, highlightTitle);
    }
    // Builds the exception message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
