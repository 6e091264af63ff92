/*
 * Gives typed access to the dialog shown when converting a lead with several companies: a content
 * TextView and a ListView inside a LinearLayout root. inflate creates the tree from
 * R.layout.dialog_convert_lead_multiple_companies and passes it to bind. bind resolves the two
 * children in order and either returns a full binding or throws with the name of the missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class DialogConvertLeadMultipleCompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ListView dialogListview;

  private DialogConvertLeadMultipleCompaniesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContent, @NonNull ListView dialogListview) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogListview = dialogListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertLeadMultipleCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertLeadMultipleCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent gives correct layout params while attach stays false. A null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.dialog_convert_lead_multiple_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertLeadMultipleCompaniesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The content view is checked first, so if both views are missing the error names
      // dialog_content.
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_listview;
      ListView dialogListview = ViewBindings.findChildViewById(rootView, id);
      if (dialogListview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogConvertLeadMultipleCompaniesBinding((LinearLayout) rootView, dialogContent,
          dialogListview);
    }
    // id still holds the last id tried. For example, if dialog_content is found but
    // dialog_listview is not, getResourceName turns R.id.dialog_listview into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
