/*
 * Binds the nota_guardada_list_item row: a ConstraintLayout root with author, topic and headline
 * texts, an image, a progress bar, a delete button and a plain divider view. The inflate overloads
 * inflate detached, optionally add the row to a parent, then call bind. bind looks up seven
 * children in order and either throws for the first one missing or builds a holder of final
 * references.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class NotaGuardadaListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autor;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView imagen;

  /**
   * Held as a plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tema;

  @NonNull
  public final TextView titular;

  private NotaGuardadaListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autor,
      @NonNull Button delete, @NonNull ImageView imagen, @NonNull View line,
      @NonNull ProgressBar progressBar2, @NonNull TextView tema, @NonNull TextView titular) {
    this.rootView = rootView;
    this.autor = autor;
    this.delete = delete;
    this.imagen = imagen;
    this.line = line;
    this.progressBar2 = progressBar2;
    this.tema = tema;
    this.titular = titular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotaGuardadaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent; it stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotaGuardadaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so bind receives the row root and not the parent.
    View root = inflater.inflate(R.layout.nota_guardada_list_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotaGuardadaListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups go in declaration order. If imagen is missing, autor and delete are found, id
    // becomes R.id.imagen, and line, progressBar2, tema and titular are never searched for.
    missingId: {
      id = R.id.autor;
      TextView autor = ViewBindings.findChildViewById(rootView, id);
      if (autor == null) {
        break missingId;
      }

      id = R.id.delete;
      // The declared Button type must match the layout's widget; a view with this id of another
      // class throws ClassCastException instead of the missing-view exception.
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tema;
      TextView tema = ViewBindings.findChildViewById(rootView, id);
      if (tema == null) {
        break missingId;
      }

      id = R.id.titular;
      TextView titular = ViewBindings.findChildViewById(rootView, id);
      if (titular == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found; a root of another class throws
      // ClassCastException.
      return new NotaGuardadaListItemBinding((ConstraintLayout) rootView, autor, delete, imagen,
          line, progressBar2, tema, titular);
    }
    // id is the missing child's id; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
