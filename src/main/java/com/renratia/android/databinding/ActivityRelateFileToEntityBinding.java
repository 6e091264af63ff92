/*
 * Connects the activity_relate_file_to_entity layout to typed fields: inflate builds the tree, and
 * bind checks for the record selection RecyclerView under a LinearLayout root, returning an
 * immutable holder of both. The RecyclerView is the only required child, so its absence is the
 * only lookup failure.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityRelateFileToEntityBinding implements ViewBinding {
  /**
   * Same object as activityRoot; the layout root must be a LinearLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final RecyclerView recordSelectionRv;

  private ActivityRelateFileToEntityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull RecyclerView recordSelectionRv) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.recordSelectionRv = recordSelectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelateFileToEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the parent's layout parameters; addView attaches only on
   * request and needs a non-null parent.
   */
  @NonNull
  public static ActivityRelateFileToEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_relate_file_to_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelateFileToEntityBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Cast first: a root of another type throws ClassCastException before the RecyclerView
      // lookup.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.record_selection_rv;
      RecyclerView recordSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (recordSelectionRv == null) {
        break missingId;
      }

      return new ActivityRelateFileToEntityBinding((LinearLayout) rootView, activityRoot,
          recordSelectionRv);
    }
    // With one lookup, id can only be record_selection_rv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
