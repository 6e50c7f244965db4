/*
 * Gives typed access to R.layout.tab_bar, whose root is a BottomNavigationView that also serves as
 * tabs, plus a MaterialDivider found below it by ID. bind returns an instance once the divider is
 * found, and throws NullPointerException with the divider ID's resource name when it is not.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final MaterialDivider bottomNavDivider;

  @NonNull
  public final BottomNavigationView tabs;

  private TabBarBinding(@NonNull BottomNavigationView rootView,
      @NonNull MaterialDivider bottomNavDivider, @NonNull BottomNavigationView tabs) {
    this.rootView = rootView;
    this.bottomNavDivider = bottomNavDivider;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added separately, so bind receives the bar itself rather than
    // parent.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is the only ID checked, so the missing-ID path can only ever name this
      // resource.
      id = R.id.bottom_nav_divider;
      MaterialDivider bottomNavDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavDivider == null) {
        break missingId;
      }

      // The root cast comes after the divider lookup, so a missing divider is reported before a
      // wrong root type could raise ClassCastException.
      BottomNavigationView tabs = (BottomNavigationView) rootView;

      return new TabBarBinding((BottomNavigationView) rootView, bottomNavDivider, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
