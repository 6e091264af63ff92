/*
 * Holds direct references to the views of a merge-fields section: a header text view, a hint text
 * view and a RecyclerView under a LinearLayout root. inflate builds the view tree and hands it to
 * bind, which looks up the three children in order and throws on the first one it cannot find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEmailMergeFieldsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionHeaderTv;

  @NonNull
  public final TextView sectionHintTv;

  @NonNull
  public final RecyclerView sectionMergeFieldsRv;

  private RowEmailMergeFieldsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionHeaderTv, @NonNull TextView sectionHintTv,
      @NonNull RecyclerView sectionMergeFieldsRv) {
    this.rootView = rootView;
    this.sectionHeaderTv = sectionHeaderTv;
    this.sectionHintTv = sectionHintTv;
    this.sectionMergeFieldsRv = sectionMergeFieldsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailMergeFieldsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailMergeFieldsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.row_email_merge_fields_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailMergeFieldsSectionBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id at the id of the lookup that returned null; the code after the block
    // turns it into a resource name for the exception.
    missingId: {
      id = R.id.section_header_tv;
      TextView sectionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTv == null) {
        break missingId;
      }

      id = R.id.section_hint_tv;
      TextView sectionHintTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionHintTv == null) {
        break missingId;
      }

      id = R.id.section_merge_fields_rv;
      RecyclerView sectionMergeFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (sectionMergeFieldsRv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another view
      // type.
      return new RowEmailMergeFieldsSectionBinding((LinearLayout) rootView, sectionHeaderTv,
          sectionHintTv, sectionMergeFieldsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
