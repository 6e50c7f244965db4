/*
 * Gives typed, ready-found references to the twenty-one views of the activity_guardados layout.
 * Callers get an instance from an inflate overload, which inflates the layout and passes the root
 * to bind, or by calling bind on a view they inflated themselves. bind finds each view in a fixed
 * order and returns a binding only when all are present. Otherwise it throws an exception naming
 * the first absent view. Unlike the other screens, the error area's image, title, text and button
 * are resolved one by one here, not through a nested binding.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGuardadosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonBorrarTodas;

  /**
   * The error area's views are each held as separate fields, because this layout has no nested
   * binding for them.
   */
  @NonNull
  public final Button botonError;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutGuardados;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView listaNotas;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoShimmer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The group and both of its radio buttons are held separately, so callers can read or set either
   * button directly as well as through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoLeidas;

  @NonNull
  public final RadioButton radioTodas;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerGuardados;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView tituloError;

  /**
   * Twenty-two arguments, in the same order as the fields. Only bind calls this, after each view
   * has been found.
   */
  private ActivityGuardadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonBorrarTodas,
      @NonNull Button botonError, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout layoutError,
      @NonNull ConstraintLayout layoutGuardados, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView listaNotas, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ImageView logoShimmer, @NonNull ProgressBar progressBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNoLeidas,
      @NonNull RadioButton radioTodas, @NonNull ConstraintLayout shimmerContainer,
      @NonNull ShimmerFrameLayout shimmerGuardados, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textoError, @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonBorrarTodas = botonBorrarTodas;
    this.botonError = botonError;
    this.imagenError = imagenError;
    this.layoutContainer = layoutContainer;
    this.layoutError = layoutError;
    this.layoutGuardados = layoutGuardados;
    this.layoutHeader = layoutHeader;
    this.listaNotas = listaNotas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.logoShimmer = logoShimmer;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioNoLeidas = radioNoLeidas;
    this.radioTodas = radioTodas;
    this.shimmerContainer = shimmerContainer;
    this.shimmerGuardados = shimmerGuardados;
    this.swipeContainer = swipeContainer;
    this.textoError = textoError;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets suitable layout params. Attaching,
    // if asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guardados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardadosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The break leaves id set to the lookup that failed. Because the lookups run in this order,
    // the first missing id in the sequence is the one reported. For example, if both logo and
    // progressBar are absent, the message names logo.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonBorrarTodas;
      // The type comes from the variable. A view with this id that is not a Button throws
      // ClassCastException at this assignment.
      Button botonBorrarTodas = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarTodas == null) {
        break missingId;
      }

      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      if (botonError == null) {
        break missingId;
      }

      id = R.id.imagenError;
      ImageView imagenError = ViewBindings.findChildViewById(rootView, id);
      if (imagenError == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutError;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutGuardados;
      ConstraintLayout layoutGuardados = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardados == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listaNotas;
      RecyclerView listaNotas = ViewBindings.findChildViewById(rootView, id);
      if (listaNotas == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioNoLeidas;
      RadioButton radioNoLeidas = ViewBindings.findChildViewById(rootView, id);
      if (radioNoLeidas == null) {
        break missingId;
      }

      id = R.id.radioTodas;
      RadioButton radioTodas = ViewBindings.findChildViewById(rootView, id);
      if (radioTodas == null) {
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

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      id = R.id.tituloError;
      TextView tituloError = ViewBindings.findChildViewById(rootView, id);
      if (tituloError == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return views. The cast requires the root of
      // activity_guardados to be a ConstraintLayout.
      return new ActivityGuardadosBinding((ConstraintLayout) rootView, appBarLayout,
          botonBorrarTodas, botonError, imagenError, layoutContainer, layoutError, layoutGuardados,
          layoutHeader, listaNotas, loadingLayout, logo, logoShimmer, progressBar, radioGroup,
          radioNoLeidas, radioTodas, shimmerContainer, shimmerGuardados, swipeContainer, textoError,
          tituloError);
    }
    // getResourceName turns the id of the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
