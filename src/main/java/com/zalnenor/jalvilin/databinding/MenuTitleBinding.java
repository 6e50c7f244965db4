/*
 * Wraps the menu_title layout, whose ConstraintLayout root holds an ImageView menuItemExpand and a
 * TextView menuItemTitle. inflate inflates the layout, optionally adds it to a parent, then hands
 * the root to bind, which fetches both children by id and returns a holder exposing them as final
 * fields.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class MenuTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemExpand;

  @NonNull
  public final TextView menuItemTitle;

  private MenuTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuItemExpand,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.menuItemExpand = menuItemExpand;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // The ids are checked in a fixed order and id is reassigned before each lookup, so a break
    // leaves id at the first missing one: if menuItemExpand is found but menuItemTitle is not, the
    // exception names the menuItemTitle resource.
    missingId: {
      id = R.id.menuItemExpand;
      ImageView menuItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuItemExpand == null) {
        break missingId;
      }

      id = R.id.menuItemTitle;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups succeed; a root of another
      // type passes the checks and then fails here with ClassCastException.
      return new MenuTitleBinding((ConstraintLayout) rootView, menuItemExpand, menuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
