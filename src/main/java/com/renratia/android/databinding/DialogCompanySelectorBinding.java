/*
 * Gives typed access to the views of the company selector dialog: a ListView and a title TextView
 * inside a LinearLayout root. Both inflate overloads build the view tree from
 * R.layout.dialog_company_selector and pass it to bind. bind finds each required child by id and
 * throws as soon as one is missing. bind can also be called directly on a tree that was inflated
 * elsewhere.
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

public final class DialogCompanySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView companyList;

  @NonNull
  public final TextView dialogTitle;

  private DialogCompanySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ListView companyList, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.companyList = companyList;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root view takes its layout params from
    // the parent without being added to it. The view is added manually below only when asked. A
    // null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.dialog_company_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanySelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one is
      // reported.
      id = R.id.company_list;
      ListView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCompanySelectorBinding((LinearLayout) rootView, companyList, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
