/*
 * Wraps the radio_list_item_new layout so callers reach its nine named child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind is also the entry point for a view that was inflated elsewhere. It
 * resolves each required child by ID in a fixed order. It either returns a fully populated binding
 * or throws, naming the first ID it could not find, so there is never a partial result.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class RadioListItemNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView3;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout radioControles;

  @NonNull
  public final TextView radioDescripcion;

  @NonNull
  public final TextView radioHorario;

  @NonNull
  public final ConstraintLayout radioImagenes;

  @NonNull
  public final TextView radioPrograma;

  @NonNull
  public final ConstraintLayout radioTexto;

  /**
   * Private, so bind is the only way in; by the time bind calls it, every argument has already
   * been checked for null.
   */
  private RadioListItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView3, @NonNull ImageView imageView8,
      @NonNull ImageView playButton, @NonNull ConstraintLayout radioControles,
      @NonNull TextView radioDescripcion, @NonNull TextView radioHorario,
      @NonNull ConstraintLayout radioImagenes, @NonNull TextView radioPrograma,
      @NonNull ConstraintLayout radioTexto) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView8 = imageView8;
    this.playButton = playButton;
    this.radioControles = radioControles;
    this.radioDescripcion = radioDescripcion;
    this.radioHorario = radioHorario;
    this.radioImagenes = radioImagenes;
    this.radioPrograma = radioPrograma;
    this.radioTexto = radioTexto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching,
    // when requested, is done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.radio_list_item_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent fails here with a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListItemNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this order, so if several children are missing the error names the first
      // one listed here.
      id = R.id.imageView3;
      ShapeableImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.radio_controles;
      ConstraintLayout radioControles = ViewBindings.findChildViewById(rootView, id);
      if (radioControles == null) {
        break missingId;
      }

      id = R.id.radio_descripcion;
      TextView radioDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (radioDescripcion == null) {
        break missingId;
      }

      id = R.id.radio_horario;
      TextView radioHorario = ViewBindings.findChildViewById(rootView, id);
      if (radioHorario == null) {
        break missingId;
      }

      id = R.id.radio_imagenes;
      ConstraintLayout radioImagenes = ViewBindings.findChildViewById(rootView, id);
      if (radioImagenes == null) {
        break missingId;
      }

      id = R.id.radio_programa;
      TextView radioPrograma = ViewBindings.findChildViewById(rootView, id);
      if (radioPrograma == null) {
        break missingId;
      }

      id = R.id.radio_texto;
      ConstraintLayout radioTexto = ViewBindings.findChildViewById(rootView, id);
      if (radioTexto == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other type fails this cast with a
      // ClassCastException, even though every child was found.
      return new RadioListItemNewBinding((ConstraintLayout) rootView, imageView3, imageView8,
          playButton, radioControles, radioDescripcion, radioHorario, radioImagenes, radioPrograma,
          radioTexto);
    }
    // getResourceName gives package:type/entry form, e.g. "com.zalnenor.jalvilin:id/playButton", so the
    // message reads "Missing required view with ID: com.zalnenor.jalvilin:id/playButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
