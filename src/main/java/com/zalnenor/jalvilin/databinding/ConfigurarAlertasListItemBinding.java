/*
 * Binds the configurar_alertas_list_item layout: a ConstraintLayout root holding two TextViews and
 * a MaterialSwitch, exposed as final fields. Callers either inflate through one of the two
 * overloads, both of which end in bind, or call bind on an existing row view. Either way all three
 * children must be found, or no binding is produced and an exception names the missing id.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ConfigurarAlertasListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final MaterialSwitch toggle;

  private ConfigurarAlertasListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitulo, @NonNull TextView titulo, @NonNull MaterialSwitch toggle) {
    this.rootView = rootView;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, so the layout is inflated
    // detached with the parent's LayoutParams and added afterwards if asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.configurar_alertas_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Lookups run in the order subtitulo, titulo, toggle. If subtitulo is present but titulo and
    // toggle are both missing, the block exits at the second check and the exception names titulo
    // only.
    missingId: {
      id = R.id.subtitulo;
      TextView subtitulo = ViewBindings.findChildViewById(rootView, id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ConfigurarAlertasListItemBinding((ConstraintLayout) rootView, subtitulo, titulo,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
