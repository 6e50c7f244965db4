/*
 * Holds the ViewPager2 and TabLayout of the fragment_tapa layout under a CoordinatorLayout root.
 * inflate creates the layout and passes its root to bind, which needs both children and throws on
 * the first one it cannot find.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnenor.jalvilin.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTapaBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 sectionPager;

  @NonNull
  public final TabLayout sectionTabs;

  private FragmentTapaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 sectionPager, @NonNull TabLayout sectionTabs) {
    this.rootView = rootView;
    this.sectionPager = sectionPager;
    this.sectionTabs = sectionTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTapaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_tapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // sectionPager is checked before sectionTabs, so when both are absent the error names
      // sectionPager.
      id = R.id.sectionPager;
      ViewPager2 sectionPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionPager == null) {
        break missingId;
      }

      id = R.id.sectionTabs;
      TabLayout sectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabs == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout.
      return new FragmentTapaBinding((CoordinatorLayout) rootView, sectionPager, sectionTabs);
    }
    // The id of the lookup that failed is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
