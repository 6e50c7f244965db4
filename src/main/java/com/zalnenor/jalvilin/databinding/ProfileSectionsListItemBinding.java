/*
 * Wraps profile_sections_list_item, a ConstraintLayout row with a MaterialDivider and two text
 * views, symbol and textoMenu. Both inflate overloads end in bind. bind looks up divisor, symbol
 * and textoMenu in that order. It returns the binding only when all three exist; the first missing
 * one is named in a NullPointerException.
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
import com.google.android.material.divider.MaterialDivider;

public final class ProfileSectionsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divisor;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView textoMenu;

  private ProfileSectionsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divisor, @NonNull TextView symbol, @NonNull TextView textoMenu) {
    this.rootView = rootView;
    this.divisor = divisor;
    this.symbol = symbol;
    this.textoMenu = textoMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only provides layout params; addView below runs only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_sections_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSectionsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divisor;
      // The view with id divisor is assigned to a MaterialDivider, so it must be one. Another type
      // with this id would throw ClassCastException rather than reach the missing-view path.
      MaterialDivider divisor = ViewBindings.findChildViewById(rootView, id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means divisor and symbol were
      // already found. If textoMenu is absent, id is left at R.id.textoMenu for the message.
      id = R.id.textoMenu;
      TextView textoMenu = ViewBindings.findChildViewById(rootView, id);
      if (textoMenu == null) {
        break missingId;
      }

      return new ProfileSectionsListItemBinding((ConstraintLayout) rootView, divisor, symbol,
          textoMenu);
    }
    // getResourceName maps the numeric id left by the break to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
