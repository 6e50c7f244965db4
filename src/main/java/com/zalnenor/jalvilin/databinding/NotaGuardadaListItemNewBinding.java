/*
 * Binds the nota_guardada_list_item_new row, whose root is a MaterialCardView wrapping a
 * ConstraintLayout with author, topic and headline texts, an image, a progress bar and a material
 * delete button. The inflate overloads inflate detached, attach when asked, then call bind. bind
 * finds six children by id and throws on the first miss. The card root is stored both as rootView
 * and as newsCardContainer, so the two fields are one object.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class NotaGuardadaListItemNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView autor;

  @NonNull
  public final MaterialButton delete;

  /**
   * An inner ConstraintLayout found by id under the card, distinct from the card root.
   */
  @NonNull
  public final ConstraintLayout guardadaCardContainer;

  @NonNull
  public final ImageView imagen;

  /**
   * Set by bind to the root itself rather than found by id, so any change through it, such as card
   * styling, also shows through getRoot().
   */
  @NonNull
  public final MaterialCardView newsCardContainer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tema;

  @NonNull
  public final TextView titular;

  private NotaGuardadaListItemNewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView autor, @NonNull MaterialButton delete,
      @NonNull ConstraintLayout guardadaCardContainer, @NonNull ImageView imagen,
      @NonNull MaterialCardView newsCardContainer, @NonNull ProgressBar progressBar2,
      @NonNull TextView tema, @NonNull TextView titular) {
    this.rootView = rootView;
    this.autor = autor;
    this.delete = delete;
    this.guardadaCardContainer = guardadaCardContainer;
    this.imagen = imagen;
    this.newsCardContainer = newsCardContainer;
    this.progressBar2 = progressBar2;
    this.tema = tema;
    this.titular = titular;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotaGuardadaListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotaGuardadaListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself, which bind casts for both the root and
    // newsCardContainer fields.
    View root = inflater.inflate(R.layout.nota_guardada_list_item_new, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotaGuardadaListItemNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first null. If tema is missing, autor, delete, guardadaCardContainer,
    // imagen and progressBar2 are found and the root is cast, then id becomes R.id.tema and
    // titular is never searched for.
    missingId: {
      id = R.id.autor;
      TextView autor = ViewBindings.findChildViewById(rootView, id);
      if (autor == null) {
        break missingId;
      }

      id = R.id.delete;
      // delete must be a MaterialButton in the layout; a plain Button with this id would throw
      // ClassCastException here.
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guardadaCardContainer;
      ConstraintLayout guardadaCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (guardadaCardContainer == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a MaterialCardView throws
      // ClassCastException after four children were found and before progressBar2 is looked up.
      MaterialCardView newsCardContainer = (MaterialCardView) rootView;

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

      // The same card reference is passed twice, once as rootView and once as newsCardContainer.
      return new NotaGuardadaListItemNewBinding((MaterialCardView) rootView, autor, delete,
          guardadaCardContainer, imagen, newsCardContainer, progressBar2, tema, titular);
    }
    // Reached only by a break, so id names the first missing child; getResourceName turns it into
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
