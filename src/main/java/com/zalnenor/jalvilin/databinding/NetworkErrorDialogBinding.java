/*
 * Binds the network_error_dialog layout, whose root is a NestedScrollView holding an error block
 * with title, text, image and retry button, plus an offline block with its own text and button.
 * The inflate overloads inflate without attaching, optionally add the view to a parent, then call
 * bind. bind looks up nine children by id and stops at the first miss. The root is stored twice,
 * as rootView and networkErrorScroll, so both fields point to one object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class NetworkErrorDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button botonError;

  @NonNull
  public final Button botonOffline;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutBotonesOffline;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ImageView logo;

  /**
   * Not looked up by id: bind sets it to the root itself, so changing its scroll position or
   * visibility changes getRoot() as well.
   */
  @NonNull
  public final NestedScrollView networkErrorScroll;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView textoOffline;

  @NonNull
  public final TextView tituloError;

  private NetworkErrorDialogBinding(@NonNull NestedScrollView rootView, @NonNull Button botonError,
      @NonNull Button botonOffline, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutBotonesOffline, @NonNull ConstraintLayout layoutError,
      @NonNull ImageView logo, @NonNull NestedScrollView networkErrorScroll,
      @NonNull TextView textoError, @NonNull TextView textoOffline, @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.botonError = botonError;
    this.botonOffline = botonOffline;
    this.imagenError = imagenError;
    this.layoutBotonesOffline = layoutBotonesOffline;
    this.layoutError = layoutError;
    this.logo = logo;
    this.networkErrorScroll = networkErrorScroll;
    this.textoError = textoError;
    this.textoOffline = textoOffline;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated dialog content no container layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the return value is the scroll view itself, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.network_error_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first null. If textoOffline is missing, the first six lookups and the
    // root cast succeed, id becomes R.id.textoOffline and tituloError is never searched for.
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

      id = R.id.layoutError;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a root that is not a NestedScrollView
      // throws ClassCastException after the first six children were found and before textoError is
      // looked up.
      NestedScrollView networkErrorScroll = (NestedScrollView) rootView;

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

      // The same root reference is passed twice, as rootView and as networkErrorScroll.
      return new NetworkErrorDialogBinding((NestedScrollView) rootView, botonError, botonOffline,
          imagenError, layoutBotonesOffline, layoutError, logo, networkErrorScroll, textoError,
          textoOffline, tituloError);
    }
    // Reached only through a break, when id holds the missing view's id; getResourceName turns it
    // into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
