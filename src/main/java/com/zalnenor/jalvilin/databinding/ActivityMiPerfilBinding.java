/*
 * Wraps the inflated R.layout.activity_mi_perfil view tree and holds typed references to its root
 * and 20 child views. Callers get an instance from inflate, which inflates the layout and hands
 * the root to bind, or they call bind directly on a root they already have. bind finds every child
 * by id before it calls the private constructor, so a returned object has all its fields set, and
 * if any child is absent it throws instead. The fields are final and set once, so the references
 * stay tied to the one view tree they were bound from.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, since the constructor is private, and getRoot fulfils the
 * ViewBinding contract.
 */
public final class ActivityMiPerfilBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and points at a view under the root, found by its id during
   * bind. None is null once bind has built the object.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonSuscribirse;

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
  public final ImageView logoShimmer;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final RecyclerView recyclerMenues;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerGuardados;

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
   * Arguments are positional and many share a type (eight ConstraintLayout children, five
   * TextViews), so the call in bind must keep this order. Swapping two arguments of the same type
   * still compiles but binds the wrong views.
   */
  private ActivityMiPerfilBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonSuscribirse,
      @NonNull ConstraintLayout globoHola, @NonNull ConstraintLayout globoIniciales,
      @NonNull ImageView imagenBurbuja, @NonNull ImageView imagenCirculo,
      @NonNull ConstraintLayout layoutImagenes, @NonNull ConstraintLayout layoutMenu,
      @NonNull ConstraintLayout layoutPerfil, @NonNull ConstraintLayout layoutSuscripcion,
      @NonNull ImageView logoShimmer, @NonNull ConstraintLayout profileContent,
      @NonNull RecyclerView recyclerMenues, @NonNull ConstraintLayout shimmerContainer,
      @NonNull ShimmerFrameLayout shimmerGuardados, @NonNull TextView textoIniciales,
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
    this.logoShimmer = logoShimmer;
    this.profileContent = profileContent;
    this.recyclerMenues = recyclerMenues;
    this.shimmerContainer = shimmerContainer;
    this.shimmerGuardados = shimmerGuardados;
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

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the layout's root gets no
   * LayoutParams from its XML until something adds it to a container.
   */
  @NonNull
  public static ActivityMiPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting LayoutInflater attach, then adds the root itself when asked. parent
   * is still passed so the root's layout attributes become LayoutParams for that parent.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMiPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mi_perfil, parent, false);
    if (attachToParent) {
      // Adding here rather than through LayoutInflater's own attach flag keeps the inflated view
      // as the layout's root. With attachToRoot true, inflate would return the parent, and bind
      // needs the root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws NullPointerException naming the missing view. No
   * partial binding is ever built.
   */
  @NonNull
  public static ActivityMiPerfilBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The view found is cast to the variable's type on assignment. A view with this id but
      // another class therefore throws ClassCastException rather than breaking out of the block.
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

      id = R.id.logoShimmer;
      ImageView logoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (logoShimmer == null) {
        break missingId;
      }

      id = R.id.profileContent;
      ConstraintLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.recyclerMenues;
      RecyclerView recyclerMenues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenues == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerGuardados;
      ShimmerFrameLayout shimmerGuardados = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGuardados == null) {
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

      id = R.id.textoTipoRegistro;
      TextView textoTipoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (textoTipoRegistro == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The root cast assumes the layout's top view is
      // a ConstraintLayout.
      return new ActivityMiPerfilBinding((ConstraintLayout) rootView, appBarLayout,
          botonSuscribirse, globoHola, globoIniciales, imagenBurbuja, imagenCirculo,
          layoutImagenes, layoutMenu, layoutPerfil, layoutSuscripcion, logoShimmer, profileContent,
          recyclerMenues, shimmerContainer, shimmerGuardados, textoIniciales, textoMail, textoSaludo,
          textoTieneSuscripcion, textoTipoRegistro);
    }
    // Turns the numeric id of the first missing view into its full resource name, of the form
    // package:id/textoMail, so the message names the view. If several views are missing, only the
    // earliest in the lookup order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
