/*
 * Binds the views of the fragment_mi_perfil layout, whose root is a ConstraintLayout, to eighteen
 * public final fields. inflate builds the tree, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up each child by id in declaration order and, once all are found,
 * builds the instance through the private constructor. A binding either has every field set or is
 * never created: the first failed lookup ends bind with a NullPointerException that names the
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds only view references and keeps no other state; since the fields are final, each inflated
 * tree needs its own instance.
 */
public final class FragmentMiPerfilBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout so callers of getRoot need no cast; it is private
   * and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonSuscribirse;

  /**
   * globoHola is the first of seven ConstraintLayout fields. Because they share a type, only the
   * id given to each lookup in bind keeps them apart, and a mixed-up id would compile yet bind the
   * wrong view.
   */
  @NonNull
  public final ConstraintLayout globoHola;

  @NonNull
  public final ConstraintLayout globoIniciales;

  @NonNull
  public final ImageView imagenBurbuja;

  @NonNull
  public final ImageView imagenCirculo;

  @NonNull
  public final ConstraintLayout layoutImagenes;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ConstraintLayout layoutPerfil;

  @NonNull
  public final ConstraintLayout layoutSuscripcion;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final MaterialToolbar profileToolbar;

  @NonNull
  public final RecyclerView recyclerMenues;

  /**
   * Five TextView fields follow; as with the layouts, their distinct ids are the only thing
   * matching each field to its view.
   */
  @NonNull
  public final TextView textoIniciales;

  @NonNull
  public final TextView textoMail;

  @NonNull
  public final TextView textoSaludo;

  @NonNull
  public final TextView textoTieneSuscripcion;

  @NonNull
  public final TextView textoTipoRegistro;

  /**
   * Assigns the arguments as given; the null checks live in bind, the only place this constructor
   * is called.
   */
  private FragmentMiPerfilBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonSuscribirse,
      @NonNull ConstraintLayout globoHola, @NonNull ConstraintLayout globoIniciales,
      @NonNull ImageView imagenBurbuja, @NonNull ImageView imagenCirculo,
      @NonNull ConstraintLayout layoutImagenes, @NonNull ConstraintLayout layoutMenu,
      @NonNull ConstraintLayout layoutPerfil, @NonNull ConstraintLayout layoutSuscripcion,
      @NonNull ConstraintLayout profileContent, @NonNull MaterialToolbar profileToolbar,
      @NonNull RecyclerView recyclerMenues, @NonNull TextView textoIniciales,
      @NonNull TextView textoMail, @NonNull TextView textoSaludo,
      @NonNull TextView textoTieneSuscripcion, @NonNull TextView textoTipoRegistro) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonSuscribirse = botonSuscribirse;
    this.globoHola = globoHola;
    this.globoIniciales = globoIniciales;
    this.imagenBurbuja = imagenBurbuja;
    this.imagenCirculo = imagenCirculo;
    this.layoutImagenes = layoutImagenes;
    this.layoutMenu = layoutMenu;
    this.layoutPerfil = layoutPerfil;
    this.layoutSuscripcion = layoutSuscripcion;
    this.profileContent = profileContent;
    this.profileToolbar = profileToolbar;
    this.recyclerMenues = recyclerMenues;
    this.textoIniciales = textoIniciales;
    this.textoMail = textoMail;
    this.textoSaludo = textoSaludo;
    this.textoTieneSuscripcion = textoTieneSuscripcion;
    this.textoTipoRegistro = textoTipoRegistro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent supplies layout parameters, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the parent's role in building layout
    // parameters separate from adding the view.
    View root = inflater.inflate(R.layout.fragment_mi_perfil, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    // The binding is built from root whether or not it was attached, and getRoot returns this same
    // root.
    return bind(root);
  }

  @NonNull
  public static FragmentMiPerfilBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next; only a null result breaks out, leaving id
    // at the failed lookup's value.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonSuscribirse;
      Button botonSuscribirse = ViewBindings.findChildViewById(rootView, id);
      if (botonSuscribirse == null) {
        break missingId;
      }

      id = R.id.globoHola;
      ConstraintLayout globoHola = ViewBindings.findChildViewById(rootView, id);
      if (globoHola == null) {
        break missingId;
      }

      id = R.id.globoIniciales;
      ConstraintLayout globoIniciales = ViewBindings.findChildViewById(rootView, id);
      if (globoIniciales == null) {
        break missingId;
      }

      id = R.id.imagenBurbuja;
      ImageView imagenBurbuja = ViewBindings.findChildViewById(rootView, id);
      if (imagenBurbuja == null) {
        break missingId;
      }

      id = R.id.imagenCirculo;
      ImageView imagenCirculo = ViewBindings.findChildViewById(rootView, id);
      if (imagenCirculo == null) {
        break missingId;
      }

      id = R.id.layoutImagenes;
      ConstraintLayout layoutImagenes = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagenes == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutPerfil;
      ConstraintLayout layoutPerfil = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerfil == null) {
        break missingId;
      }

      id = R.id.layoutSuscripcion;
      ConstraintLayout layoutSuscripcion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuscripcion == null) {
        break missingId;
      }

      id = R.id.profileContent;
      ConstraintLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profileToolbar;
      MaterialToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerMenues;
      RecyclerView recyclerMenues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenues == null) {
        break missingId;
      }

      id = R.id.textoIniciales;
      TextView textoIniciales = ViewBindings.findChildViewById(rootView, id);
      if (textoIniciales == null) {
        break missingId;
      }

      id = R.id.textoMail;
      TextView textoMail = ViewBindings.findChildViewById(rootView, id);
      if (textoMail == null) {
        break missingId;
      }

      id = R.id.textoSaludo;
      TextView textoSaludo = ViewBindings.findChildViewById(rootView, id);
      if (textoSaludo == null) {
        break missingId;
      }

      id = R.id.textoTieneSuscripcion;
      TextView textoTieneSuscripcion = ViewBindings.findChildViewById(rootView, id);
      if (textoTieneSuscripcion == null) {
        break missingId;
      }

      // Last lookup. If textoTipoRegistro alone were absent, the seventeen earlier checks pass and
      // id ends as R.id.textoTipoRegistro when the block is left.
      id = R.id.textoTipoRegistro;
      TextView textoTipoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (textoTipoRegistro == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups are non-null; the cast fails with a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentMiPerfilBinding((ConstraintLayout) rootView, appBarLayout, botonSuscribirse,
          globoHola, globoIniciales, imagenBurbuja, imagenCirculo, layoutImagenes, layoutMenu,
          layoutPerfil, layoutSuscripcion, profileContent, profileToolbar, recyclerMenues,
          textoIniciales, textoMail, textoSaludo, textoTieneSuscripcion, textoTipoRegistro);
    }
    // Maps the failing id back to its resource name for the message. This runs only on the break
    // path, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers never receive a partial binding and
    // need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
