/*
 * Binds the section customize screen layout so callers get its hint text, toolbar, tutorial button
 * and list as typed fields. bind finds four children by id in a fixed order and throws with the
 * first missing one's resource name. The root CoordinatorLayout serves both as the root and as
 * sectionCardContainer.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySectionsCustomizeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout sectionCardContainer;

  @NonNull
  public final TextView sectionCustomizeHint;

  @NonNull
  public final MaterialToolbar sectionCustomizeToolbar;

  @NonNull
  public final Button sectionsCustomizeShowTutorial;

  @NonNull
  public final RecyclerView sectionsRecyclerView;

  private ActivitySectionsCustomizeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout sectionCardContainer, @NonNull TextView sectionCustomizeHint,
      @NonNull MaterialToolbar sectionCustomizeToolbar,
      @NonNull Button sectionsCustomizeShowTutorial, @NonNull RecyclerView sectionsRecyclerView) {
    this.rootView = rootView;
    this.sectionCardContainer = sectionCardContainer;
    this.sectionCustomizeHint = sectionCustomizeHint;
    this.sectionCustomizeToolbar = sectionCustomizeToolbar;
    this.sectionsCustomizeShowTutorial = sectionsCustomizeShowTutorial;
    this.sectionsRecyclerView = sectionsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionsCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionsCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only shapes the layout params;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sections_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionsCustomizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // sectionCardContainer is the root itself, so it is cast rather than looked up, because
      // findChildViewById searches only below the root and would not find it.
      CoordinatorLayout sectionCardContainer = (CoordinatorLayout) rootView;

      // Lookups run in this order, so if both the hint and the recycler view are missing, only
      // sectionCustomizeHint is reported.
      id = R.id.sectionCustomizeHint;
      TextView sectionCustomizeHint = ViewBindings.findChildViewById(rootView, id);
      if (sectionCustomizeHint == null) {
        break missingId;
      }

      id = R.id.sectionCustomizeToolbar;
      MaterialToolbar sectionCustomizeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionCustomizeToolbar == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeShowTutorial;
      Button sectionsCustomizeShowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeShowTutorial == null) {
        break missingId;
      }

      id = R.id.sectionsRecyclerView;
      RecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      // rootView and sectionCardContainer are the same object, passed twice.
      return new ActivitySectionsCustomizeBinding((CoordinatorLayout) rootView, sectionCardContainer,
          sectionCustomizeHint, sectionCustomizeToolbar, sectionsCustomizeShowTutorial,
          sectionsRecyclerView);
    }
    // id holds the last id assigned before the break, for example
    // com.zalnenor.jalvilin:id/sectionsRecyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
