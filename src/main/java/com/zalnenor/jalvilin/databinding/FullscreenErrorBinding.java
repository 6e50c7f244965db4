/*
 * Binds the fullscreen_error layout, a LinearLayout holding a button, an image and a text view.
 * inflate builds the layout and passes its root to bind, which finds the three children in order
 * and throws on the first missing one. The parameters carry no nullability annotations, unlike the
 * other bindings.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class FullscreenErrorBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final TextView textoError;

  private FullscreenErrorBinding(@NonNull LinearLayout rootView, @NonNull Button botonError,
      @NonNull ImageView imagenError, @NonNull TextView textoError) {
    this.rootView = rootView;
    this.botonError = botonError;
    this.imagenError = imagenError;
    this.textoError = textoError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenErrorBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, parent is used directly and must
    // not be null.
    View root = inflater.inflate(R.layout.fullscreen_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenErrorBinding bind(View rootView) {
    int id;
    // Order of checks is botonError, then imagenError, then textoError; the first null stops the
    // search.
    missingId: {
      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      if (botonError == null) {
        break missingId;
      }

      // Example: if botonError exists but imagenError does not, the exception names imagenError,
      // and textoError is never looked up.
      id = R.id.imagenError;
      ImageView imagenError = ViewBindings.findChildViewById(rootView, id);
      if (imagenError == null) {
        break missingId;
      }

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException.
      return new FullscreenErrorBinding((LinearLayout) rootView, botonError, imagenError, textoError);
    }
    // The id left in id after the break is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
