/*
 * Binds the fragment_contact_import_review_duplicates layout under a ConstraintLayout root: a
 * dismiss button, a RecyclerView, a merge-all button, a ProgressSeekerView and an overlay View.
 * inflate creates the tree and calls bind. bind must find all five ids or it throws
 * NullPointerException with the first missing name. Otherwise it returns an instance whose final
 * fields point into that tree.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.ProgressSeekerView;

public final class FragmentContactImportReviewDuplicatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dismissBtn;

  @NonNull
  public final RecyclerView duplicatesRv;

  @NonNull
  public final MaterialButton mergeAllBtn;

  @NonNull
  public final ProgressSeekerView mergeProgressView;

  /**
   * Plain View type, so the element at overlay_view may be of any view class.
   */
  @NonNull
  public final View overlayView;

  private FragmentContactImportReviewDuplicatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dismissBtn, @NonNull RecyclerView duplicatesRv,
      @NonNull MaterialButton mergeAllBtn, @NonNull ProgressSeekerView mergeProgressView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.duplicatesRv = duplicatesRv;
    this.mergeAllBtn = mergeAllBtn;
    this.mergeProgressView = mergeProgressView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportReviewDuplicatesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportReviewDuplicatesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned View is this layout's root; when
    // attaching is requested, it happens through parent.addView just after.
    View root = inflater.inflate(R.layout.fragment_contact_import_review_duplicates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so a layout edit that drops a required id fails at
    // inflation, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportReviewDuplicatesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dismiss_btn;
      MaterialButton dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.duplicates_rv;
      RecyclerView duplicatesRv = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesRv == null) {
        break missingId;
      }

      id = R.id.merge_all_btn;
      MaterialButton mergeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeAllBtn == null) {
        break missingId;
      }

      // merge_progress_view and overlay_view are also looked up by the failures binding. Each
      // binding searches under its own root, so equal ids in the two layouts do not interfere.
      id = R.id.merge_progress_view;
      ProgressSeekerView mergeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mergeProgressView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all lookups yet throws ClassCastException at
      // this cast.
      return new FragmentContactImportReviewDuplicatesBinding((ConstraintLayout) rootView,
          dismissBtn, duplicatesRv, mergeAllBtn, mergeProgressView, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
