/*
 * Binds the inflated R.layout.activity_preferencias tree: it holds the root and 28 typed child
 * references, among them seven radio buttons, two radio groups, two ShimmerFrameLayouts and
 * several section containers and titles. inflate creates the view tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up every child by id
 * and only then builds the object through the private constructor, so a returned binding never has
 * a null field, and any absent child makes bind throw. References are final and set once.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete class.
 */
public final class ActivityPreferenciasBinding implements ViewBinding {
  /**
   * Private root of the tree. bind gets it by casting the view it was given, so only a
   * ConstraintLayout root can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The six ConstraintLayout fields starting here share a type with loadingLayout and
   * shimmerContainer, so only their ids tell them apart in bind.
   */
  @NonNull
  public final ConstraintLayout constraintModoDePantallaContent;

  @NonNull
  public final ConstraintLayout constraintModoDePantallaTitle;

  @NonNull
  public final ConstraintLayout constraintNotificacionesContent;

  @NonNull
  public final ConstraintLayout constraintNotificacionesTitle;

  @NonNull
  public final ConstraintLayout constraintTamanoDeTextoEnNotas;

  @NonNull
  public final ConstraintLayout constraintTamanoDeTextoTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoShimmer;

  /**
   * Seven RadioButtons are bound one by one. This class only holds the references and does not
   * link any button to a group.
   */
  @NonNull
  public final RadioButton rbModoDePantallaAutomatico;

  @NonNull
  public final RadioButton rbModoDePantallaClaro;

  @NonNull
  public final RadioButton rbModoDePantallaOscuro;

  @NonNull
  public final RadioButton rbModoDePantallaSistema;

  @NonNull
  public final RadioButton rbTamanoTextoGrande;

  @NonNull
  public final RadioButton rbTamanoTextoMuyGrande;

  @NonNull
  public final RadioButton rbTamanoTextoNormal;

  /**
   * RadioGroup references. No listener or checked state is touched here; the binding only stores
   * the views.
   */
  @NonNull
  public final RadioGroup rgModoDePantalla;

  @NonNull
  public final RadioGroup rgTamanoDeTextoEnNotas;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  /**
   * Two ShimmerFrameLayout containers. The binding exposes them but never starts or stops a
   * shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerGuardados;

  @NonNull
  public final ShimmerFrameLayout shimmerWebActivity;

  @NonNull
  public final TextView titleModoDePantalla;

  @NonNull
  public final TextView titleNotificaciones;

  @NonNull
  public final TextView titleTamanoDeTexto;

  @NonNull
  public final TextView tvItemNotificaciones;

  /**
   * Positional parameters: 28 children plus the root. Because eight ConstraintLayouts, seven
   * RadioButtons and four TextViews sit side by side, reordering the arguments in bind can still
   * compile while binding the wrong view, so keep both lists in field order.
   */
  private ActivityPreferenciasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout constraintModoDePantallaContent,
      @NonNull ConstraintLayout constraintModoDePantallaTitle,
      @NonNull ConstraintLayout constraintNotificacionesContent,
      @NonNull ConstraintLayout constraintNotificacionesTitle,
      @NonNull ConstraintLayout constraintTamanoDeTextoEnNotas,
      @NonNull ConstraintLayout constraintTamanoDeTextoTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBell, @NonNull ConstraintLayout loadingLayout, @NonNull ImageView logo,
      @NonNull ImageView logoShimmer, @NonNull RadioButton rbModoDePantallaAutomatico,
      @NonNull RadioButton rbModoDePantallaClaro, @NonNull RadioButton rbModoDePantallaOscuro,
      @NonNull RadioButton rbModoDePantallaSistema, @NonNull RadioButton rbTamanoTextoGrande,
      @NonNull RadioButton rbTamanoTextoMuyGrande, @NonNull RadioButton rbTamanoTextoNormal,
      @NonNull RadioGroup rgModoDePantalla, @NonNull RadioGroup rgTamanoDeTextoEnNotas,
      @NonNull ConstraintLayout shimmerContainer,
      @NonNull ShimmerFrameLayout shimmerGuardados,
      @NonNull ShimmerFrameLayout shimmerWebActivity, @NonNull TextView titleModoDePantalla,
      @NonNull TextView titleNotificaciones, @NonNull TextView titleTamanoDeTexto,
      @NonNull TextView tvItemNotificaciones) {
    // Each assignment runs once. With every field final, a binding can never be pointed at a
    // different tree later.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintModoDePantallaContent = constraintModoDePantallaContent;
    this.constraintModoDePantallaTitle = constraintModoDePantallaTitle;
    this.constraintNotificacionesContent = constraintNotificacionesContent;
    this.constraintNotificacionesTitle = constraintNotificacionesTitle;
    this.constraintTamanoDeTextoEnNotas = constraintTamanoDeTextoEnNotas;
    this.constraintTamanoDeTextoTitle = constraintTamanoDeTextoTitle;
    this.ivArrow = ivArrow;
    this.ivBell = ivBell;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.logoShimmer = logoShimmer;
    this.rbModoDePantallaAutomatico = rbModoDePantallaAutomatico;
    this.rbModoDePantallaClaro = rbModoDePantallaClaro;
    this.rbModoDePantallaOscuro = rbModoDePantallaOscuro;
    this.rbModoDePantallaSistema = rbModoDePantallaSistema;
    this.rbTamanoTextoGrande = rbTamanoTextoGrande;
    this.rbTamanoTextoMuyGrande = rbTamanoTextoMuyGrande;
    this.rbTamanoTextoNormal = rbTamanoTextoNormal;
    this.rgModoDePantalla = rgModoDePantalla;
    this.rgTamanoDeTextoEnNotas = rgTamanoDeTextoEnNotas;
    this.shimmerContainer = shimmerContainer;
    this.shimmerGuardados = shimmerGuardados;
    this.shimmerWebActivity = shimmerWebActivity;
    this.titleModoDePantalla = titleModoDePantalla;
    this.titleNotificaciones = titleNotificaciones;
    this.titleTamanoDeTexto = titleTamanoDeTexto;
    this.tvItemNotificaciones = tvItemNotificaciones;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no LayoutParams from its XML until it is added to
   * some container.
   */
  @NonNull
  public static ActivityPreferenciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ActivityPreferenciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's root, and bind needs the root itself. Passing parent still lets the root's
    // layout_* attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_preferencias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing it throws from here, and a root that was
    // already added stays in the parent.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws. Construction sits after the last check, so no
   * half-filled binding is ever made.
   */
  @NonNull
  public static ActivityPreferenciasBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type on assignment. An id that belongs to a view of another class therefore
      // throws ClassCastException instead of leaving the block.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Layout ids here use underscores while the fields are camelCase. The R.id constant must
      // match the XML id, not the field name.
      id = R.id.constraint_modo_de_pantalla_content;
      ConstraintLayout constraintModoDePantallaContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintModoDePantallaContent == null) {
        break missingId;
      }

      id = R.id.constraint_modo_de_pantalla_title;
      ConstraintLayout constraintModoDePantallaTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintModoDePantallaTitle == null) {
        break missingId;
      }

      id = R.id.constraint_notificaciones_content;
      ConstraintLayout constraintNotificacionesContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintNotificacionesContent == null) {
        break missingId;
      }

      id = R.id.constraint_notificaciones_title;
      ConstraintLayout constraintNotificacionesTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintNotificacionesTitle == null) {
        break missingId;
      }

      id = R.id.constraint_tamano_de_texto_en_notas;
      ConstraintLayout constraintTamanoDeTextoEnNotas = ViewBindings.findChildViewById(rootView, id);
      if (constraintTamanoDeTextoEnNotas == null) {
        break missingId;
      }

      id = R.id.constraint_tamano_de_texto_title;
      ConstraintLayout constraintTamanoDeTextoTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTamanoDeTextoTitle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoShimmer;
      ImageView logoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (logoShimmer == null) {
        break missingId;
      }

      id = R.id.rb_modo_de_pantalla_automatico;
      RadioButton rbModoDePantallaAutomatico = ViewBindings.findChildViewById(rootView, id);
      if (rbModoDePantallaAutomatico == null) {
        break missingId;
      }

      id = R.id.rb_modo_de_pantalla_claro;
      RadioButton rbModoDePantallaClaro = ViewBindings.findChildViewById(rootView, id);
      if (rbModoDePantallaClaro == null) {
        break missingId;
      }

      id = R.id.rb_modo_de_pantalla_oscuro;
      RadioButton rbModoDePantallaOscuro = ViewBindings.findChildViewById(rootView, id);
      if (rbModoDePantallaOscuro == null) {
        break missingId;
      }

      id = R.id.rb_modo_de_pantalla_sistema;
      RadioButton rbModoDePantallaSistema = ViewBindings.findChildViewById(rootView, id);
      if (rbModoDePantallaSistema == null) {
        break missingId;
      }

      id = R.id.rb_tamano_texto_grande;
      RadioButton rbTamanoTextoGrande = ViewBindings.findChildViewById(rootView, id);
      if (rbTamanoTextoGrande == null) {
        break missingId;
      }

      id = R.id.rb_tamano_texto_muy_grande;
      RadioButton rbTamanoTextoMuyGrande = ViewBindings.findChildViewById(rootView, id);
      if (rbTamanoTextoMuyGrande == null) {
        break missingId;
      }

      id = R.id.rb_tamano_texto_normal;
      RadioButton rbTamanoTextoNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbTamanoTextoNormal == null) {
        break missingId;
      }

      id = R.id.rg_modo_de_pantalla;
      RadioGroup rgModoDePantalla = ViewBindings.findChildViewById(rootView, id);
      if (rgModoDePantalla == null) {
        break missingId;
      }

      id = R.id.rg_tamano_de_texto_en_notas;
      RadioGroup rgTamanoDeTextoEnNotas = ViewBindings.findChildViewById(rootView, id);
      if (rgTamanoDeTextoEnNotas == null) {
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

      id = R.id.shimmerWebActivity;
      ShimmerFrameLayout shimmerWebActivity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWebActivity == null) {
        break missingId;
      }

      id = R.id.title_modo_de_pantalla;
      TextView titleModoDePantalla = ViewBindings.findChildViewById(rootView, id);
      if (titleModoDePantalla == null) {
        break missingId;
      }

      id = R.id.title_notificaciones;
      TextView titleNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (titleNotificaciones == null) {
        break missingId;
      }

      id = R.id.title_tamano_de_texto;
      TextView titleTamanoDeTexto = ViewBindings.findChildViewById(rootView, id);
      if (titleTamanoDeTexto == null) {
        break missingId;
      }

      // Last lookup. The lookups run in alphabetical order of id, from appBarLayout to here, and
      // that order decides which id the exception names when more than one view is absent.
      id = R.id.tv_item_notificaciones;
      TextView tvItemNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotificaciones == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast to ConstraintLayout throws
      // ClassCastException if the tree's top view is of another class.
      return new ActivityPreferenciasBinding((ConstraintLayout) rootView, appBarLayout,
          constraintModoDePantallaContent, constraintModoDePantallaTitle,
          constraintNotificacionesContent, constraintNotificacionesTitle,
          constraintTamanoDeTextoEnNotas, constraintTamanoDeTextoTitle, ivArrow, ivBell,
          loadingLayout, logo, logoShimmer, rbModoDePantallaAutomatico, rbModoDePantallaClaro,
          rbModoDePantallaOscuro, rbModoDePantallaSistema, rbTamanoTextoGrande,
          rbTamanoTextoMuyGrande, rbTamanoTextoNormal, rgModoDePantalla, rgTamanoDeTextoEnNotas,
          shimmerContainer, shimmerGuardados, shimmerWebActivity, titleModoDePantalla,
          titleNotificaciones, titleTamanoDeTexto, tvItemNotificaciones);
    }
    // id still holds the constant set just before the failed lookup, so getResourceName gives that
    // view's full name, for example package:id/tv_item_notificaciones when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null keeps the @NonNull promise of bind
    // and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
