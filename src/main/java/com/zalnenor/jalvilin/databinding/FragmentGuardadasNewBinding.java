/*
 * Binds the views of the fragment_guardadas_new layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree, optionally adds it
 * to a parent, and hands the root to bind. bind finds each of the twenty child views by id and
 * passes them, with the root, to the private constructor. Instances hold no state besides these
 * references. None of them is ever null, because bind throws a NullPointerException naming the
 * first absent id instead of returning a partial binding.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;

/**
 * Every instance comes from bind, the only caller of the private constructor, so it always wraps a
 * complete view tree whose root is a CoordinatorLayout.
 */
public final class FragmentGuardadasNewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which the ViewBinding interface requires; its declared type
   * lets getRoot return a CoordinatorLayout without callers casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view fields are public and final: callers read them directly, cannot reassign them, and
   * each one is set exactly once in the constructor.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final MaterialDivider guardadasAppBarDivider;

  @NonNull
  public final ChipGroup guardadasChipGroup;

  /**
   * guardadasChipNoLeidas and guardadasChipTodas share the Chip type, so only the ids used in bind
   * tell them apart; swapping those two lookups would still compile but bind each field to the
   * other chip.
   */
  @NonNull
  public final Chip guardadasChipNoLeidas;

  @NonNull
  public final Chip guardadasChipTodas;

  @NonNull
  public final MaterialButton guardadasRetry;

  @NonNull
  public final MaterialToolbar guardadasToolbar;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutGuardados;

  @NonNull
  public final RecyclerView listaNotas;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView tituloError;

  /**
   * Private and without checks of its own; bind calls it only after every lookup has returned
   * non-null.
   */
  private FragmentGuardadasNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonError,
      @NonNull ConstraintLayout constraintLayout2, @NonNull MaterialDivider guardadasAppBarDivider,
      @NonNull ChipGroup guardadasChipGroup, @NonNull Chip guardadasChipNoLeidas,
      @NonNull Chip guardadasChipTodas, @NonNull MaterialButton guardadasRetry,
      @NonNull MaterialToolbar guardadasToolbar, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout layoutError,
      @NonNull ConstraintLayout layoutGuardados, @NonNull RecyclerView listaNotas,
      @NonNull ConstraintLayout loadingLayout, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textoError, @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonError = botonError;
    this.constraintLayout2 = constraintLayout2;
    this.guardadasAppBarDivider = guardadasAppBarDivider;
    this.guardadasChipGroup = guardadasChipGroup;
    this.guardadasChipNoLeidas = guardadasChipNoLeidas;
    this.guardadasChipTodas = guardadasChipTodas;
    this.guardadasRetry = guardadasRetry;
    this.guardadasToolbar = guardadasToolbar;
    this.imagenError = imagenError;
    this.layoutContainer = layoutContainer;
    this.layoutError = layoutError;
    this.layoutGuardados = layoutGuardados;
    this.listaNotas = listaNotas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.progressBar = progressBar;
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
  public static FragmentGuardadasNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout parameters
    // from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardadasNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so the root's
    // layout parameters are generated from it, and attaching, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.fragment_guardadas_new, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws a
    // NullPointerException, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGuardadasNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is left early only by a break on a null lookup, so falling out of it means
    // id still holds the id of the first view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. Its generic result is cast by this assignment, so a view of another
      // class with this id would fail with a ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout had appBarLayout but lacked botonError, the first lookup
      // succeeds and id becomes R.id.botonError. This lookup then returns null, and the break
      // leaves id at that value for the message.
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

      id = R.id.guardadasChipGroup;
      ChipGroup guardadasChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardadasChipGroup == null) {
        break missingId;
      }

      id = R.id.guardadasChipNoLeidas;
      Chip guardadasChipNoLeidas = ViewBindings.findChildViewById(rootView, id);
      if (guardadasChipNoLeidas == null) {
        break missingId;
      }

      id = R.id.guardadasChipTodas;
      Chip guardadasChipTodas = ViewBindings.findChildViewById(rootView, id);
      if (guardadasChipTodas == null) {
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

      // The cast succeeds only if the root handed to bind is a CoordinatorLayout; otherwise a
      // ClassCastException is thrown, and only after all twenty lookups have passed.
      return new FragmentGuardadasNewBinding((CoordinatorLayout) rootView, appBarLayout, botonError,
          constraintLayout2, guardadasAppBarDivider, guardadasChipGroup, guardadasChipNoLeidas,
          guardadasChipTodas, guardadasRetry, guardadasToolbar, imagenError, layoutContainer,
          layoutError, layoutGuardados, listaNotas, loadingLayout, logo, progressBar,
          swipeContainer, textoError, tituloError);
    }
    // getResourceName turns the stored id into its full package:type/entry name, for example one
    // ending in id/botonError. The local variable may share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name so the missing view can be matched to the layout. The
    // exception is unchecked, so neither bind nor inflate declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
