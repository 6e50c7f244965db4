/*
 * Binds the debug_dialog layout, a ScrollView containing buttons, a switch, labels, a list, a text
 * input with its layout, and four plain views, exposing each as a public final field. Both inflate
 * overloads pass the inflated root to bind, which looks up all seventeen children by id in a fixed
 * order and either builds the binding or throws for the first one it cannot find. The binding only
 * holds references to these views; it sets no listeners, adapters or text, so callers must wire
 * the views after obtaining it.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DebugDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cargarURL;

  @NonNull
  public final Button copiarFCM;

  @NonNull
  public final MaterialSwitch disableWalls;

  @NonNull
  public final Button enviarPush;

  @NonNull
  public final Button goToPayWall;

  @NonNull
  public final Button goToSubscriberWall;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  /**
   * Only the view is found here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView listaHistorial;

  @NonNull
  public final TextInputEditText nuevaUrl;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final TextView urlActual;

  /**
   * view through view4 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Every argument is positional and several share a type (six Buttons, three TextViews, four
   * Views), so reordering the call in bind would still compile but would assign views to the wrong
   * fields.
   */
  private DebugDialogBinding(@NonNull ScrollView rootView, @NonNull Button cargarURL,
      @NonNull Button copiarFCM, @NonNull MaterialSwitch disableWalls, @NonNull Button enviarPush,
      @NonNull Button goToPayWall, @NonNull Button goToSubscriberWall, @NonNull TextView label,
      @NonNull TextView label2, @NonNull RecyclerView listaHistorial,
      @NonNull TextInputEditText nuevaUrl, @NonNull Button reset,
      @NonNull TextInputLayout textField, @NonNull TextView urlActual, @NonNull View view,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.cargarURL = cargarURL;
    this.copiarFCM = copiarFCM;
    this.disableWalls = disableWalls;
    this.enviarPush = enviarPush;
    this.goToPayWall = goToPayWall;
    this.goToSubscriberWall = goToSubscriberWall;
    this.label = label;
    this.label2 = label2;
    this.listaHistorial = listaHistorial;
    this.nuevaUrl = nuevaUrl;
    this.reset = reset;
    this.textField = textField;
    this.urlActual = urlActual;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the ScrollView itself rather than the parent. The
    // view is attached separately only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.debug_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // The seventeen lookups run top to bottom and any null exits the block. For example, if reset
    // and view4 are both absent, the lookups for cargarURL through nuevaUrl succeed, the reset
    // check breaks out, and view4 is never searched for.
    missingId: {
      id = R.id.cargarURL;
      Button cargarURL = ViewBindings.findChildViewById(rootView, id);
      if (cargarURL == null) {
        break missingId;
      }

      id = R.id.copiarFCM;
      Button copiarFCM = ViewBindings.findChildViewById(rootView, id);
      if (copiarFCM == null) {
        break missingId;
      }

      id = R.id.disableWalls;
      MaterialSwitch disableWalls = ViewBindings.findChildViewById(rootView, id);
      if (disableWalls == null) {
        break missingId;
      }

      id = R.id.enviarPush;
      Button enviarPush = ViewBindings.findChildViewById(rootView, id);
      if (enviarPush == null) {
        break missingId;
      }

      id = R.id.goToPayWall;
      Button goToPayWall = ViewBindings.findChildViewById(rootView, id);
      if (goToPayWall == null) {
        break missingId;
      }

      id = R.id.goToSubscriberWall;
      Button goToSubscriberWall = ViewBindings.findChildViewById(rootView, id);
      if (goToSubscriberWall == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.listaHistorial;
      RecyclerView listaHistorial = ViewBindings.findChildViewById(rootView, id);
      if (listaHistorial == null) {
        break missingId;
      }

      id = R.id.nuevaUrl;
      TextInputEditText nuevaUrl = ViewBindings.findChildViewById(rootView, id);
      if (nuevaUrl == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.urlActual;
      TextView urlActual = ViewBindings.findChildViewById(rootView, id);
      if (urlActual == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned a view. The root cast throws
      // ClassCastException if the view passed in is not a ScrollView.
      return new DebugDialogBinding((ScrollView) rootView, cargarURL, copiarFCM, disableWalls,
          enviarPush, goToPayWall, goToSubscriberWall, label, label2, listaHistorial, nuevaUrl,
          reset, textField, urlActual, view, view2, view3, view4);
    }
    // getResourceName yields the full package:type/entry form, so the exception message identifies
    // the id unambiguously even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
