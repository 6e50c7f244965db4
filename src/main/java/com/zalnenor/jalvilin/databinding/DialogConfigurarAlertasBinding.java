/*
 * Wraps the dialog_configurar_alertas layout in an object whose final fields point straight at its
 * views, so callers skip repeated lookups. Callers either use an inflate overload, which builds
 * the view tree and passes it to bind, or call bind on a tree they already hold. bind finds each
 * required view and returns a filled binding, or throws on the first one it cannot find. The
 * included error section is kept as its own FullscreenErrorBinding rather than as a plain view.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogConfigurarAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView closeConfigurarAlertas;

  @NonNull
  public final TextView labelEditor;

  @NonNull
  public final TextView labelTemas;

  @NonNull
  public final ConstraintLayout layoutAutores;

  @NonNull
  public final ScrollView layoutConfigAlertas;

  @NonNull
  public final FullscreenErrorBinding layoutError;

  @NonNull
  public final ConstraintLayout layoutTemas;

  @NonNull
  public final RecyclerView recyclerAutores;

  @NonNull
  public final RecyclerView recyclerTemas;

  /**
   * Private, so every instance comes from bind, which calls this only after all nine child views
   * are found.
   */
  private DialogConfigurarAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeConfigurarAlertas, @NonNull TextView labelEditor,
      @NonNull TextView labelTemas, @NonNull ConstraintLayout layoutAutores,
      @NonNull ScrollView layoutConfigAlertas, @NonNull FullscreenErrorBinding layoutError,
      @NonNull ConstraintLayout layoutTemas, @NonNull RecyclerView recyclerAutores,
      @NonNull RecyclerView recyclerTemas) {
    this.rootView = rootView;
    this.closeConfigurarAlertas = closeConfigurarAlertas;
    this.labelEditor = labelEditor;
    this.labelTemas = labelTemas;
    this.layoutAutores = layoutAutores;
    this.layoutConfigAlertas = layoutConfigAlertas;
    this.layoutError = layoutError;
    this.layoutTemas = layoutTemas;
    this.recyclerAutores = recyclerAutores;
    this.recyclerTemas = recyclerTemas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the ConstraintLayout given to bind, and it is the view to hand to a dialog or a
    // parent container.
    return rootView;
  }

  @NonNull
  public static DialogConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, while
    // parent still shapes the root's layout params; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_configurar_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigurarAlertasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the return and falls to the throw below, with id still holding the view that
    // was not found.
    missingId: {
      id = R.id.closeConfigurarAlertas;
      ShapeableImageView closeConfigurarAlertas = ViewBindings.findChildViewById(rootView, id);
      if (closeConfigurarAlertas == null) {
        break missingId;
      }

      id = R.id.labelEditor;
      TextView labelEditor = ViewBindings.findChildViewById(rootView, id);
      if (labelEditor == null) {
        break missingId;
      }

      id = R.id.labelTemas;
      TextView labelTemas = ViewBindings.findChildViewById(rootView, id);
      if (labelTemas == null) {
        break missingId;
      }

      id = R.id.layoutAutores;
      ConstraintLayout layoutAutores = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutores == null) {
        break missingId;
      }

      id = R.id.layoutConfigAlertas;
      ScrollView layoutConfigAlertas = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigAlertas == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // This is taken as a plain View and then passed to FullscreenErrorBinding.bind, whose result
      // is stored in the layoutError field.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      FullscreenErrorBinding binding_layoutError = FullscreenErrorBinding.bind(layoutError);

      id = R.id.layoutTemas;
      ConstraintLayout layoutTemas = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemas == null) {
        break missingId;
      }

      id = R.id.recyclerAutores;
      RecyclerView recyclerAutores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAutores == null) {
        break missingId;
      }

      id = R.id.recyclerTemas;
      RecyclerView recyclerTemas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemas == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new DialogConfigurarAlertasBinding((ConstraintLayout) rootView, closeConfigurarAlertas,
          labelEditor, labelTemas, layoutAutores, layoutConfigAlertas, binding_layoutError,
          layoutTemas, recyclerAutores, recyclerTemas);
    }
    // The numeric id becomes its full resource name, so the message names the missing view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
