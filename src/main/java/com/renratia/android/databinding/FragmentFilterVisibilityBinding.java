/*
 * Holds typed references to the fragment_filter_visibility layout's views: a search view, two row
 * layouts, two RadioButtons and a title TextView. inflate builds the tree and calls bind, which
 * finds each child by id and takes the root-layout field from the root itself. An instance is
 * returned only if every lookup succeeds. Otherwise a NullPointerException names the first absent
 * id in lookup order, so callers never see a null field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentFilterVisibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoSuggestSearchView etFilterName;

  @NonNull
  public final LinearLayout privateRow;

  @NonNull
  public final LinearLayout publicRow;

  @NonNull
  public final RadioButton rbtnPrivate;

  @NonNull
  public final RadioButton rbtnPublic;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so getRoot() and
   * this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootListFilterBottomSheetCl;

  @NonNull
  public final TextView titleTv;

  private FragmentFilterVisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoSuggestSearchView etFilterName, @NonNull LinearLayout privateRow,
      @NonNull LinearLayout publicRow, @NonNull RadioButton rbtnPrivate,
      @NonNull RadioButton rbtnPublic, @NonNull LinearLayout rootListFilterBottomSheetCl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.etFilterName = etFilterName;
    this.privateRow = privateRow;
    this.publicRow = publicRow;
    this.rbtnPrivate = rbtnPrivate;
    this.rbtnPublic = rbtnPublic;
    this.rootListFilterBottomSheetCl = rootListFilterBottomSheetCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. When attachToParent is true the root is
    // added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterVisibilityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_filter_name, private_row, public_row, rbtn_private, rbtn_public, title_tv,
    // and a break leaves id on the first that failed. For example, with both radio buttons
    // missing, the error names rbtn_private.
    missingId: {
      id = R.id.et_filter_name;
      AutoSuggestSearchView etFilterName = ViewBindings.findChildViewById(rootView, id);
      if (etFilterName == null) {
        break missingId;
      }

      id = R.id.private_row;
      LinearLayout privateRow = ViewBindings.findChildViewById(rootView, id);
      if (privateRow == null) {
        break missingId;
      }

      id = R.id.public_row;
      LinearLayout publicRow = ViewBindings.findChildViewById(rootView, id);
      if (publicRow == null) {
        break missingId;
      }

      id = R.id.rbtn_private;
      RadioButton rbtnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPrivate == null) {
        break missingId;
      }

      id = R.id.rbtn_public;
      RadioButton rbtnPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPublic == null) {
        break missingId;
      }

      // This step does no lookup and cannot break, so placing it before title_tv does not change
      // which id is reported. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootListFilterBottomSheetCl = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentFilterVisibilityBinding((LinearLayout) rootView, etFilterName, privateRow,
          publicRow, rbtnPrivate, rbtnPublic, rootListFilterBottomSheetCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
