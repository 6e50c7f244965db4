/*
 * Binds the six child views of the fragment_news layout, rooted at a CoordinatorLayout, to public
 * final fields. inflate creates the tree and hands its root to bind. bind finds each view by id in
 * field order and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final MaterialDivider bottomBarDivider;

  @NonNull
  public final ExtendedFloatingActionButton fabMain;

  /**
   * Only the container view is held here; this class adds no fragment to it and does not manage
   * one.
   */
  @NonNull
  public final FragmentContainerView newsFragmentContainer;

  @NonNull
  public final MaterialToolbar toolbarNews;

  /**
   * Called only from bind, with references already checked for null.
   */
  private FragmentNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomAppBar bottomAppBar,
      @NonNull MaterialDivider bottomBarDivider,
      @NonNull ExtendedFloatingActionButton fabMain,
      @NonNull FragmentContainerView newsFragmentContainer,
      @NonNull MaterialToolbar toolbarNews) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomAppBar = bottomAppBar;
    this.bottomBarDivider = bottomBarDivider;
    this.fabMain = fabMain;
    this.newsFragmentContainer = newsFragmentContainer;
    this.toolbarNews = toolbarNews;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not taken from one, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the failure path and returning from inside it is the success
    // path, so the code after the block runs only on failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomBarDivider;
      MaterialDivider bottomBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarDivider == null) {
        break missingId;
      }

      id = R.id.fabMain;
      ExtendedFloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.newsFragmentContainer;
      FragmentContainerView newsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarNews;
      MaterialToolbar toolbarNews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNews == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last, so a root of another type fails only after all
      // six child lookups succeed.
      return new FragmentNewsBinding((CoordinatorLayout) rootView, appBarLayout, bottomAppBar,
          bottomBarDivider, fabMain, newsFragmentContainer, toolbarNews);
    }
    // The name comes from the root's resources, for example one ending in id/fabMain if that
    // lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
