/*
 * Binds the activity_update_app layout: a ConstraintLayout root with an ImageButton, an ImageView
 * and a TextView, each exposed as a public final field. Both inflate overloads end in bind, which
 * looks the three views up in order and throws a NullPointerException for the first id it cannot
 * find, so a returned binding never holds a null view.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton botonActualizarApp;

  @NonNull
  public final ImageView iconoActualizarApp;

  @NonNull
  public final TextView textoActualizarApp;

  private ActivityUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton botonActualizarApp, @NonNull ImageView iconoActualizarApp,
      @NonNull TextView textoActualizarApp) {
    this.rootView = rootView;
    this.botonActualizarApp = botonActualizarApp;
    this.iconoActualizarApp = iconoActualizarApp;
    this.textoActualizarApp = textoActualizarApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attachToRoot stays false so the returned view is
    // the layout's own root, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run botonActualizarApp, iconoActualizarApp, textoActualizarApp; if the first and
      // last are both missing, the break here fires and only botonActualizarApp's id appears in
      // the message.
      id = R.id.botonActualizarApp;
      ImageButton botonActualizarApp = ViewBindings.findChildViewById(rootView, id);
      if (botonActualizarApp == null) {
        break missingId;
      }

      id = R.id.iconoActualizarApp;
      ImageView iconoActualizarApp = ViewBindings.findChildViewById(rootView, id);
      if (iconoActualizarApp == null) {
        break missingId;
      }

      id = R.id.textoActualizarApp;
      TextView textoActualizarApp = ViewBindings.findChildViewById(rootView, id);
      if (textoActualizarApp == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; another type fails with
      // ClassCastException, not the missing-view message.
      return new ActivityUpdateAppBinding((ConstraintLayout) rootView, botonActualizarApp,
          iconoActualizarApp, textoActualizarApp);
    }
    // id here is whichever of the three ids was missing first; getResourceName makes it readable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
