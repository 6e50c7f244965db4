/*
 * Binds the fragment_front_page layout: a CoordinatorLayout root with an AppBarLayout, a
 * MaterialToolbar, a BottomNavigationView and a FragmentContainerView. inflate creates the tree
 * and forwards its root to bind, which resolves the four children by ID. bind constructs the
 * binding only when all four are present; otherwise it throws, naming the first missing ID.
 * Nothing is looked up after construction, so the fields keep the views found at bind time.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentFrontPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView frontPageFragmentContainer;

  @NonNull
  public final MaterialToolbar toolbarFrontPage;

  private FragmentFrontPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView frontPageFragmentContainer,
      @NonNull MaterialToolbar toolbarFrontPage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.frontPageFragmentContainer = frontPageFragmentContainer;
    this.toolbarFrontPage = toolbarFrontPage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrontPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes get no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the CoordinatorLayout root rather than
    // parent. Attaching is done below, where parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_front_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // R.id.appBarLayout is also looked up by FragmentGuardadasBinding, but the search is
      // confined to rootView's tree, so only this layout's view can match. A null result jumps to
      // the throw with id still set.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frontPageFragmentContainer;
      FragmentContainerView frontPageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frontPageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_front_page;
      MaterialToolbar toolbarFrontPage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrontPage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new FragmentFrontPageBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomNavigation, frontPageFragmentContainer, toolbarFrontPage);
    }
    // getResourceName gives the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
