/*
 * Binds the row_email_template_item layout, a FrameLayout root holding a template name text, to
 * typed fields. inflate builds the tree and passes its root to bind. bind checks for the single
 * name view and returns a binding whose rootView and mergeFieldsRow refer to the same FrameLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEmailTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mergeFieldsRow;

  @NonNull
  public final TextView templateNameTv;

  private RowEmailTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mergeFieldsRow, @NonNull TextView templateNameTv) {
    this.rootView = rootView;
    this.mergeFieldsRow = mergeFieldsRow;
    this.templateNameTv = templateNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.row_email_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailTemplateItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the merge fields row
    FrameLayout mergeFieldsRow = (FrameLayout) rootView;

    // With only one required child there is no labeled block; a missing name view throws at once
    // with its resource name.
    int id = R.id.template_name_tv;
    TextView templateNameTv = ViewBindings.findChildViewById(rootView, id);
    if (templateNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // getRoot and mergeFieldsRow return the same object, so changes made through one show in the
    // other.
    return new RowEmailTemplateItemBinding((FrameLayout) rootView, mergeFieldsRow, templateNameTv);
  }
}
