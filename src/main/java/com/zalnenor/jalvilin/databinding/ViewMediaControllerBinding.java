/*
 * Gives typed access to the view_media_controller layout: a MaterialCardView holding close and
 * play/pause images, a loading spinner, three text views and the LinearLayout that groups text.
 * inflate creates the tree and always routes it through bind. bind looks up each of the seven
 * children by id in a fixed order and builds the binding only when all are found. The first
 * missing child ends the search and is reported by resource name in a NullPointerException. All
 * fields are final and set once in the private constructor, so a binding keeps the views found at
 * bind time.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewMediaControllerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView mediaControllerBtnClose;

  @NonNull
  public final ImageView mediaControllerBtnPlayPause;

  @NonNull
  public final ProgressBar mediaControllerLoadingSpinner;

  @NonNull
  public final TextView mediaControllerProgram;

  @NonNull
  public final TextView mediaControllerRadio;

  @NonNull
  public final TextView mediaControllerSeparator;

  @NonNull
  public final LinearLayout mediaControllerTextLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewMediaControllerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView mediaControllerBtnClose, @NonNull ImageView mediaControllerBtnPlayPause,
      @NonNull ProgressBar mediaControllerLoadingSpinner,
      @NonNull TextView mediaControllerProgram, @NonNull TextView mediaControllerRadio,
      @NonNull TextView mediaControllerSeparator, @NonNull LinearLayout mediaControllerTextLayout) {
    this.rootView = rootView;
    this.mediaControllerBtnClose = mediaControllerBtnClose;
    this.mediaControllerBtnPlayPause = mediaControllerBtnPlayPause;
    this.mediaControllerLoadingSpinner = mediaControllerLoadingSpinner;
    this.mediaControllerProgram = mediaControllerProgram;
    this.mediaControllerRadio = mediaControllerRadio;
    this.mediaControllerSeparator = mediaControllerSeparator;
    this.mediaControllerTextLayout = mediaControllerTextLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; the branch below adds the root when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still set to the view that was not found.
    missingId: {
      // Lookups run in this order, so if both mediaControllerBtnClose and mediaControllerRadio are
      // absent, the exception names mediaControllerBtnClose, the first one checked.
      id = R.id.mediaControllerBtnClose;
      ImageView mediaControllerBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerBtnClose == null) {
        break missingId;
      }

      id = R.id.mediaControllerBtnPlayPause;
      ImageView mediaControllerBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.mediaControllerLoadingSpinner;
      ProgressBar mediaControllerLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.mediaControllerProgram;
      TextView mediaControllerProgram = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerProgram == null) {
        break missingId;
      }

      id = R.id.mediaControllerRadio;
      TextView mediaControllerRadio = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerRadio == null) {
        break missingId;
      }

      id = R.id.mediaControllerSeparator;
      TextView mediaControllerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerSeparator == null) {
        break missingId;
      }

      id = R.id.mediaControllerTextLayout;
      LinearLayout mediaControllerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerTextLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor; the three TextViews share a type, so swapping
      // two would still compile but bind the wrong views.
      return new ViewMediaControllerBinding((MaterialCardView) rootView, mediaControllerBtnClose,
          mediaControllerBtnPlayPause, mediaControllerLoadingSpinner, mediaControllerProgram,
          mediaControllerRadio, mediaControllerSeparator, mediaControllerTextLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
