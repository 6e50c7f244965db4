/*
 * Wraps the views of the activity_settings layout so callers reach each one through a typed public
 * field instead of a lookup by id. Callers either inflate the layout with one of the inflate
 * methods or hand an already inflated tree to bind. inflate ends in bind, and bind is the only
 * caller of the private constructor. bind looks up twenty-five child views in a fixed order, stops
 * at the first one that is absent and throws a NullPointerException naming that id, so every field
 * of a returned instance refers to a view from that one tree.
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

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Same object as settingsRoot and the value getRoot returns; bind casts the tree's top view to
   * CoordinatorLayout before passing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final MaterialDivider preferencesAppBarDivider;

  @NonNull
  public final AppBarLayout preferencesAppBarLayout;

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

  @NonNull
  public final RadioGroup rgModoDePantalla;

  @NonNull
  public final RadioGroup rgTamanoDeTextoEnNotas;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() give the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout settingsRoot;

  @NonNull
  public final TextView titleModoDePantalla;

  @NonNull
  public final TextView titleNotificaciones;

  @NonNull
  public final TextView titleTamanoDeTexto;

  @NonNull
  public final TextView tvItemNotificaciones;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintModoDePantallaContent,
      @NonNull ConstraintLayout constraintModoDePantallaTitle,
      @NonNull ConstraintLayout constraintNotificacionesContent,
      @NonNull ConstraintLayout constraintNotificacionesTitle,
      @NonNull ConstraintLayout constraintTamanoDeTextoEnNotas,
      @NonNull ConstraintLayout constraintTamanoDeTextoTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBell, @NonNull MaterialDivider preferencesAppBarDivider,
      @NonNull AppBarLayout preferencesAppBarLayout,
      @NonNull NestedScrollView preferencesNestedScrollView,
      @NonNull MaterialToolbar preferencesToolbar,
      @NonNull RadioButton rbModoDePantallaAutomatico,
      @NonNull RadioButton rbModoDePantallaClaro, @NonNull RadioButton rbModoDePantallaOscuro,
      @NonNull RadioButton rbModoDePantallaSistema, @NonNull RadioButton rbTamanoTextoGrande,
      @NonNull RadioButton rbTamanoTextoMuyGrande, @NonNull RadioButton rbTamanoTextoNormal,
      @NonNull RadioGroup rgModoDePantalla, @NonNull RadioGroup rgTamanoDeTextoEnNotas,
      @NonNull CoordinatorLayout settingsRoot, @NonNull TextView titleModoDePantalla,
      @NonNull TextView titleNotificaciones, @NonNull TextView titleTamanoDeTexto,
      @NonNull TextView tvItemNotificaciones) {
    this.rootView = rootView;
    this.constraintModoDePantallaContent = constraintModoDePantallaContent;
    this.constraintModoDePantallaTitle = constraintModoDePantallaTitle;
    this.constraintNotificacionesContent = constraintNotificacionesContent;
    this.constraintNotificacionesTitle = constraintNotificacionesTitle;
    this.constraintTamanoDeTextoEnNotas = constraintTamanoDeTextoEnNotas;
    this.constraintTamanoDeTextoTitle = constraintTamanoDeTextoTitle;
    this.ivArrow = ivArrow;
    this.ivBell = ivBell;
    this.preferencesAppBarDivider = preferencesAppBarDivider;
    this.preferencesAppBarLayout = preferencesAppBarLayout;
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
    this.settingsRoot = settingsRoot;
    this.titleModoDePantalla = titleModoDePantalla;
    this.titleNotificaciones = titleNotificaciones;
    this.titleTamanoDeTexto = titleTamanoDeTexto;
    this.tvItemNotificaciones = tvItemNotificaciones;
  }

  /**
   * Required by ViewBinding; returns the top view of the bound tree, the one view a caller places
   * in a window or parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout parameters have no
   * parent to resolve against; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot is false so the inflater never adds the view itself; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Adding here rather than through inflate with attachToRoot true keeps root pointing at the
    // layout's own top view; with true the inflater would return the parent, and bind would search
    // the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids; rootView must be a CoordinatorLayout
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labelled block is left early, it still holds the id
    // that was not found.
    int id;
    // Leaving this block with break is the only way to reach the exception below; a full run
    // returns from inside it.
    missingId: {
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
        // If ivArrow and ivBell are both absent, the break here fires first, id stays R.id.ivArrow
        // and the message names that id rather than ivBell's.
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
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

      // The four rbModoDePantalla buttons and then the three rbTamanoTexto buttons are fetched one
      // by one, and the RadioGroups are looked up only after them, so a missing group is reported
      // only when every button exists.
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

      // Taken from rootView itself rather than looked up by id; id is not updated here, so a root
      // of another type fails with ClassCastException rather than with the missing-view message.
      CoordinatorLayout settingsRoot = (CoordinatorLayout) rootView;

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

      // Reached only when all twenty-five lookups returned non-null, so every argument meets its
      // @NonNull field; rootView is cast again for the private rootView field.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView,
          constraintModoDePantallaContent, constraintModoDePantallaTitle,
          constraintNotificacionesContent, constraintNotificacionesTitle,
          constraintTamanoDeTextoEnNotas, constraintTamanoDeTextoTitle, ivArrow, ivBell,
          preferencesAppBarDivider, preferencesAppBarLayout, preferencesNestedScrollView,
          preferencesToolbar, rbModoDePantallaAutomatico, rbModoDePantallaClaro,
          rbModoDePantallaOscuro, rbModoDePantallaSistema, rbTamanoTextoGrande,
          rbTamanoTextoMuyGrande, rbTamanoTextoNormal, rgModoDePantalla, rgTamanoDeTextoEnNotas,
          settingsRoot, titleModoDePantalla, titleNotificaciones, titleTamanoDeTexto,
          tvItemNotificaciones);
    }
    // getResourceName turns the int id back into its resource name so the message identifies the
    // view; it can itself throw Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
