/*
 * Binds the fragment_guardadas layout: a CoordinatorLayout root with twenty-one child views. Among
 * them are an AppBarLayout and MaterialToolbar, a SwipeRefreshLayout and a RecyclerView, a
 * RadioGroup with two RadioButtons, a ProgressBar, and error texts, an image and buttons. Both
 * inflate overloads inflate the layout and call bind, which finds every child by ID and only then
 * calls the private constructor. All fields are final and non-null once built. The binding itself
 * never changes any view's state.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentGuardadasBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. bind fills it by casting the view it receives to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final MaterialDivider guardadasAppBarDivider;

  @NonNull
  public final MaterialButton guardadasRetry;

  @NonNull
  public final MaterialToolbar guardadasToolbar;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutError;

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
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoLeidas;

  @NonNull
  public final RadioButton radioTodas;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView tituloError;

  /**
   * Five ConstraintLayout, two ImageView, two RadioButton and two TextView parameters share types,
   * so swapping two of them still compiles but points a field at the wrong view. bind must pass
   * arguments in this declared order. The constructor is private, so bind is the only way a
   * binding is created.
   */
  private FragmentGuardadasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonError,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull MaterialDivider guardadasAppBarDivider, @NonNull MaterialButton guardadasRetry,
      @NonNull MaterialToolbar guardadasToolbar, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutContainer, @NonNull LinearLayout layoutError,
      @NonNull ConstraintLayout layoutGuardados, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView listaNotas, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNoLeidas, @NonNull RadioButton radioTodas,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textoError,
      @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonError = botonError;
    this.constraintLayout2 = constraintLayout2;
    this.guardadasAppBarDivider = guardadasAppBarDivider;
    this.guardadasRetry = guardadasRetry;
    this.guardadasToolbar = guardadasToolbar;
    this.imagenError = imagenError;
    this.layoutContainer = layoutContainer;
    this.layoutError = layoutError;
    this.layoutGuardados = layoutGuardados;
    this.layoutHeader = layoutHeader;
    this.listaNotas = listaNotas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioNoLeidas = radioNoLeidas;
    this.radioTodas = radioTodas;
    this.swipeContainer = swipeContainer;
    this.textoError = textoError;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attachToRoot false, so root is the layout's own
    // root, which bind requires. When attachToParent is true the root is added here, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_guardadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardadasBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The twenty-one lookups run in field order, and the first null jumps past the return to the
    // throw, so later views are not checked. For instance, if swipeContainer were absent, the
    // eighteen lookups before it would succeed and id would hold R.id.swipeContainer. The message
    // would name that ID even if textoError were also absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      if (botonError == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guardadasAppBarDivider;
      MaterialDivider guardadasAppBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (guardadasAppBarDivider == null) {
        break missingId;
      }

      id = R.id.guardadasRetry;
      MaterialButton guardadasRetry = ViewBindings.findChildViewById(rootView, id);
      if (guardadasRetry == null) {
        break missingId;
      }

      id = R.id.guardadasToolbar;
      MaterialToolbar guardadasToolbar = ViewBindings.findChildViewById(rootView, id);
      if (guardadasToolbar == null) {
        break missingId;
      }

      // R.id.imagenError here, and R.id.logo further down, are IDs that other bindings in this
      // package also look up. Because the search is limited to rootView's tree, a view with the
      // same ID in another layout cannot be picked up.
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
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // radioGroup and the two RadioButtons are each looked up on their own, so a layout that
      // lacks either button still fails bind even if the group is present.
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

      // Reached only after all twenty-one lookups return views. Argument order must match the
      // constructor's, and the cast throws ClassCastException if rootView is not a
      // CoordinatorLayout.
      return new FragmentGuardadasBinding((CoordinatorLayout) rootView, appBarLayout, botonError,
          constraintLayout2, guardadasAppBarDivider, guardadasRetry, guardadasToolbar, imagenError,
          layoutContainer, layoutError, layoutGuardados, layoutHeader, listaNotas, loadingLayout,
          logo, progressBar, radioGroup, radioNoLeidas, radioTodas, swipeContainer, textoError,
          tituloError);
    }
    // getResourceName converts the failing numeric ID to its package:type/entry name. The
    // NullPointerException signals a layout that lacks a view this class requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
