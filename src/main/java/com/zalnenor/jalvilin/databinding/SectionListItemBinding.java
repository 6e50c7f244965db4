/*
 * Binds section_list_item, a ConstraintLayout root with the clSection container, a section name
 * and a LinearLayout for sub-sections. inflate delegates to bind. bind needs all three children
 * and throws, naming the first absent one.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class SectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSection;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final LinearLayout subSectionsContent;

  private SectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSection, @NonNull TextView sectionName,
      @NonNull LinearLayout subSectionsContent) {
    this.rootView = rootView;
    this.clSection = clSection;
    this.sectionName = sectionName;
    this.subSectionsContent = subSectionsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view. The explicit addView below
    // attaches it only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clSection;
      ConstraintLayout clSection = ViewBindings.findChildViewById(rootView, id);
      if (clSection == null) {
        break missingId;
      }

      // The field sectionName is bound from R.id.section_name, while the other two lookups use
      // camelCase IDs.
      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.subSectionsContent;
      LinearLayout subSectionsContent = ViewBindings.findChildViewById(rootView, id);
      if (subSectionsContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // all three children were found.
      return new SectionListItemBinding((ConstraintLayout) rootView, clSection, sectionName,
          subSectionsContent);
    }
    // Reports the first absent ID by resource name, e.g. "Missing required view with ID:
    // com.zalnenor.jalvilin:id/clSection".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
