/*
 * Binds the fragment_preferencias layout to one object with a typed, non-null field for each view
 * it needs, so callers reach those views without repeated lookups. Callers either call inflate,
 * which builds the tree and hands it to bind, or pass an already inflated tree straight to bind.
 * bind fetches every required view by ID in a fixed order and builds the object only when all of
 * them are found; otherwise it throws, naming the first ID it could not find. The fields are final
 * and set once, so an instance refers to the same views for its whole lifetime.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

/**
 * Holds view references only and keeps no state of its own; it neither reads nor changes the
 * views' contents, such as which radio button is checked.
 */
public final class FragmentPreferenciasBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given,
   * so a root of any other class ends in a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMainContent;

  @NonNull
  public final ConstraintLayout constraintMainTitle;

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
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final MaterialDivider preferencesAppBarDivider;

  @NonNull
  public final AppBarLayout preferencesAppBarLayout;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup, so
   * both fields point at the one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout preferencesCoordinatorLayout;

  @NonNull
  public final NestedScrollView preferencesNestedScrollView;

  @NonNull
  public final MaterialToolbar preferencesToolbar;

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
   * The radio groups and their buttons are exposed separately; reading or setting a choice is left
   * to the caller through these references.
   */
  @NonNull
  public final RadioGroup rgModoDePantalla;

  @NonNull
  public final RadioGroup rgTamanoDeTextoEnNotas;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleModoDePantalla;

  @NonNull
  public final TextView titleNotificaciones;

  @NonNull
  public final TextView titleTamanoDeTexto;

  @NonNull
  public final TextView tvItemNotificaciones;

  @NonNull
  public final TextView tvItemSecciones;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, which
   * has checked every argument before it arrives here.
   */
  private FragmentPreferenciasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintMainContent,
      @NonNull ConstraintLayout constraintMainTitle,
      @NonNull ConstraintLayout constraintModoDePantallaContent,
      @NonNull ConstraintLayout constraintModoDePantallaTitle,
      @NonNull ConstraintLayout constraintNotificacionesContent,
      @NonNull ConstraintLayout constraintNotificacionesTitle,
      @NonNull ConstraintLayout constraintTamanoDeTextoEnNotas,
      @NonNull ConstraintLayout constraintTamanoDeTextoTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivBell, @NonNull ImageView ivEdit,
      @NonNull MaterialDivider preferencesAppBarDivider, @NonNull AppBarLayout preferencesAppBarLayout,
      @NonNull CoordinatorLayout preferencesCoordinatorLayout,
      @NonNull NestedScrollView preferencesNestedScrollView,
      @NonNull MaterialToolbar preferencesToolbar,
      @NonNull RadioButton rbModoDePantallaAutomatico, @NonNull RadioButton rbModoDePantallaClaro,
      @NonNull RadioButton rbModoDePantallaOscuro, @NonNull RadioButton rbModoDePantallaSistema,
      @NonNull RadioButton rbTamanoTextoGrande, @NonNull RadioButton rbTamanoTextoMuyGrande,
      @NonNull RadioButton rbTamanoTextoNormal, @NonNull RadioGroup rgModoDePantalla,
      @NonNull RadioGroup rgTamanoDeTextoEnNotas, @NonNull TextView titleMain,
      @NonNull TextView titleModoDePantalla, @NonNull TextView titleNotificaciones,
      @NonNull TextView titleTamanoDeTexto, @NonNull TextView tvItemNotificaciones,
      @NonNull TextView tvItemSecciones) {
    // Plain assignment of each argument to its field; nothing is checked again here because bind
    // has already rejected any null lookup.
    this.rootView = rootView;
    this.constraintMainContent = constraintMainContent;
    this.constraintMainTitle = constraintMainTitle;
    this.constraintModoDePantallaContent = constraintModoDePantallaContent;
    this.constraintModoDePantallaTitle = constraintModoDePantallaTitle;
    this.constraintNotificacionesContent = constraintNotificacionesContent;
    this.constraintNotificacionesTitle = constraintNotificacionesTitle;
    this.constraintTamanoDeTextoEnNotas = constraintTamanoDeTextoEnNotas;
    this.constraintTamanoDeTextoTitle = constraintTamanoDeTextoTitle;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivBell = ivBell;
    this.ivEdit = ivEdit;
    this.preferencesAppBarDivider = preferencesAppBarDivider;
    this.preferencesAppBarLayout = preferencesAppBarLayout;
    this.preferencesCoordinatorLayout = preferencesCoordinatorLayout;
    this.preferencesNestedScrollView = preferencesNestedScrollView;
    this.preferencesToolbar = preferencesToolbar;
    this.rbModoDePantallaAutomatico = rbModoDePantallaAutomatico;
    this.rbModoDePantallaClaro = rbModoDePantallaClaro;
    this.rbModoDePantallaOscuro = rbModoDePantallaOscuro;
    this.rbModoDePantallaSistema = rbModoDePantallaSistema;
    this.rbTamanoTextoGrande = rbTamanoTextoGrande;
    this.rbTamanoTextoMuyGrande = rbTamanoTextoMuyGrande;
    this.rbTamanoTextoNormal = rbTamanoTextoNormal;
    this.rgModoDePantalla = rgModoDePantalla;
    this.rgTamanoDeTextoEnNotas = rgTamanoDeTextoEnNotas;
    this.titleMain = titleMain;
    this.titleModoDePantalla = titleModoDePantalla;
    this.titleNotificaciones = titleNotificaciones;
    this.titleTamanoDeTexto = titleTamanoDeTexto;
    this.tvItemNotificaciones = tvItemNotificaciones;
    this.tvItemSecciones = tvItemSecciones;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was passed to bind, which for inflate is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static FragmentPreferenciasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes get no parent to
    // turn into layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true. The parent is still given so that
    // the root's layout attributes become layout parameters for that parent. Attaching is then
    // done by hand below, so that root stays the inflated layout; attaching during inflation would
    // return the parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_preferencias, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, bind throws while the root may
    // already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenciasBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Every lookup below is followed by a null check that breaks out of this block. Only when all
    // lookups succeed does the return at its end run; any break drops to the code after the block,
    // which builds the error.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.constraint_main_content;
      ConstraintLayout constraintMainContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintMainContent == null) {
        break missingId;
      }

      id = R.id.constraint_main_title;
      ConstraintLayout constraintMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintMainTitle == null) {
        break missingId;
      }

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

      // Example: if the layout lacked ivArrow2 and ivEdit, the eight container lookups and ivArrow
      // succeed, and id becomes R.id.ivArrow2. Its lookup returns null, and the break leaves id at
      // that value, so the message names ivArrow2 and ivEdit is never looked up.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.preferencesAppBarDivider;
      MaterialDivider preferencesAppBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAppBarDivider == null) {
        break missingId;
      }

      id = R.id.preferencesAppBarLayout;
      AppBarLayout preferencesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAppBarLayout == null) {
        break missingId;
      }

      // The root is the coordinator itself, so it is taken by cast instead of by ID and has no
      // null check; this cast runs only after all earlier lookups have passed.
      CoordinatorLayout preferencesCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.preferencesNestedScrollView;
      NestedScrollView preferencesNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesNestedScrollView == null) {
        break missingId;
      }

      id = R.id.preferencesToolbar;
      MaterialToolbar preferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (preferencesToolbar == null) {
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

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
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

      id = R.id.tv_item_notificaciones;
      TextView tvItemNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotificaciones == null) {
        break missingId;
      }

      id = R.id.tv_item_secciones;
      TextView tvItemSecciones = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSecciones == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null;
      // rootView and preferencesCoordinatorLayout are passed as the same object.
      return new FragmentPreferenciasBinding((CoordinatorLayout) rootView, constraintMainContent,
          constraintMainTitle, constraintModoDePantallaContent, constraintModoDePantallaTitle,
          constraintNotificacionesContent, constraintNotificacionesTitle,
          constraintTamanoDeTextoEnNotas, constraintTamanoDeTextoTitle, ivArrow, ivArrow2, ivBell,
          ivEdit, preferencesAppBarDivider, preferencesAppBarLayout, preferencesCoordinatorLayout,
          preferencesNestedScrollView, preferencesToolbar, rbModoDePantallaAutomatico,
          rbModoDePantallaClaro, rbModoDePantallaOscuro, rbModoDePantallaSistema,
          rbTamanoTextoGrande, rbTamanoTextoMuyGrande, rbTamanoTextoNormal, rgModoDePantalla,
          rgTamanoDeTextoEnNotas, titleMain, titleModoDePantalla, titleNotificaciones,
          titleTamanoDeTexto, tvItemNotificaciones, tvItemSecciones);
    }
    // Turns the numeric ID into its full resource name of the form package:id/name, for example
    // "com.zalnenor.jalvilin:id/ivBell".
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled object: it either returns a binding with every
    // field set or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
