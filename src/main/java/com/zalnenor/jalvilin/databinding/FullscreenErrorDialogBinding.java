/*
 * Binds the views of the fullscreen error dialog layout to typed fields, so callers reach its
 * buttons, images and texts without repeated lookups. Instances come only from inflate or bind,
 * because the constructor is private. inflate builds the layout and hands it to bind. bind looks
 * up each required child by id and fails naming the first one it cannot find. The root view is
 * exposed both through getRoot and as layoutError.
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

public final class FullscreenErrorDialogBinding implements ViewBinding {
  /**
   * Holds the same object that bind also stores in layoutError.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonError;

  @NonNull
  public final Button botonOffline;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutBotonesOffline;

  /**
   * bind does not look this up by id; it stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView textoOffline;

  @NonNull
  public final TextView tituloError;

  private FullscreenErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonError, @NonNull Button botonOffline, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutBotonesOffline, @NonNull ConstraintLayout layoutError,
      @NonNull ImageView logo, @NonNull TextView textoError, @NonNull TextView textoOffline,
      @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.botonError = botonError;
    this.botonOffline = botonOffline;
    this.imagenError = imagenError;
    this.layoutBotonesOffline = layoutBotonesOffline;
    this.layoutError = layoutError;
    this.logo = logo;
    this.textoError = textoError;
    this.textoOffline = textoOffline;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent when it attaches, and
    // bind needs the layout's own root. When attachToParent is true, parent must be non-null for
    // the manual addView.
    View root = inflater.inflate(R.layout.fullscreen_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenErrorDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. id then still
    // holds the id that was just tried.
    missingId: {
      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      if (botonError == null) {
        break missingId;
      }

      id = R.id.botonOffline;
      Button botonOffline = ViewBindings.findChildViewById(rootView, id);
      if (botonOffline == null) {
        break missingId;
      }

      id = R.id.imagenError;
      ImageView imagenError = ViewBindings.findChildViewById(rootView, id);
      if (imagenError == null) {
        break missingId;
      }

      id = R.id.layoutBotonesOffline;
      ConstraintLayout layoutBotonesOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotonesOffline == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout layoutError = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      id = R.id.textoOffline;
      TextView textoOffline = ViewBindings.findChildViewById(rootView, id);
      if (textoOffline == null) {
        break missingId;
      }

      id = R.id.tituloError;
      TextView tituloError = ViewBindings.findChildViewById(rootView, id);
      if (tituloError == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found a view.
      return new FullscreenErrorDialogBinding((ConstraintLayout) rootView, botonError, botonOffline,
          imagenError, layoutBotonesOffline, layoutError, logo, textoError, textoOffline,
          tituloError);
    }
    // getResourceName turns the numeric id into its readable resource name. If botonError exists
    // but botonOffline does not, the message names botonOffline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
