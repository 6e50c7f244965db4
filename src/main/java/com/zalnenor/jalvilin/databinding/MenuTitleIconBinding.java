/*
 * Wraps the menu_title_icon layout: a ConstraintLayout root with three ImageViews (badge,
 * menuItemExpand, menuItemIcon), a TextView menuItemTitle and two plain Views, lineTop and
 * lineBottom. Both inflate overloads funnel into bind, which requires all six children and
 * produces a holder whose public final fields give direct access to them. The root itself stays
 * private and is reached through getRoot.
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

public final class MenuTitleIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  /**
   * Typed as plain View, so lineBottom and lineTop match any view class carrying their ids, and
   * callers get no widget-specific methods on them.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView menuItemExpand;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  private MenuTitleIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull ImageView menuItemExpand,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.menuItemExpand = menuItemExpand;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTitleIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to resolve against and are
    // dropped, so the caller must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleIconBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // Six lookups run in the order badge, line_bottom, line_top, menuItemExpand, menuItemIcon,
    // menuItemTitle; the first null stops the block, so a layout missing both the badge and the
    // title reports only badge.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.menuItemExpand;
      ImageView menuItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuItemExpand == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemTitle;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      return new MenuTitleIconBinding((ConstraintLayout) rootView, badge, lineBottom, lineTop,
          menuItemExpand, menuItemIcon, menuItemTitle);
    }
    // Reached only via break, with id holding the missing resource; getResourceName turns it into
    // a readable name such as package:id/line_top for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
