/*
 * Binds an invoice list item: three title/value rows plus invoice number, name and status text
 * views under a LinearLayout root. bind finds each row view by id and immediately hands it to
 * ViewInvoiceDetailsRowBinding.bind, so the item holds nested bindings rather than raw row views.
 * A missing top-level view raises a NullPointerException naming its own id. A row missing its
 * title or value raises the same exception from the nested bind, which names tv_title or tv_value
 * instead of the row.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewInvoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the first_row view; its texts are reached through it, as in
   * firstRow.tvTitle.
   */
  @NonNull
  public final ViewInvoiceDetailsRowBinding firstRow;

  @NonNull
  public final ViewInvoiceDetailsRowBinding secondRow;

  @NonNull
  public final ViewInvoiceDetailsRowBinding thirdRow;

  @NonNull
  public final TextView tvInvoiceNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ViewInvoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewInvoiceDetailsRowBinding firstRow,
      @NonNull ViewInvoiceDetailsRowBinding secondRow,
      @NonNull ViewInvoiceDetailsRowBinding thirdRow, @NonNull TextView tvInvoiceNo,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvoiceItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId:
    {
      id = R.id.first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // The row is bound before the next lookup, so a malformed first row throws before second_row
      // or any later id is checked.
      ViewInvoiceDetailsRowBinding binding_firstRow = ViewInvoiceDetailsRowBinding.bind(firstRow);

      id = R.id.second_row;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      ViewInvoiceDetailsRowBinding binding_secondRow = ViewInvoiceDetailsRowBinding.bind(secondRow);

      id = R.id.third_row;
      View thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      ViewInvoiceDetailsRowBinding binding_thirdRow = ViewInvoiceDetailsRowBinding.bind(thirdRow);

      id = R.id.tv_invoice_no;
      TextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Each nested binding was built from a separate row view, so the three rows' tv_title
      // references are distinct views even though they share one id.
      return new ViewInvoiceItemBinding((LinearLayout) rootView, binding_firstRow, binding_secondRow,
          binding_thirdRow, tvInvoiceNo, tvName, tvStatus);
    }
    // id here is the top-level id that failed; a failure inside a row never reaches this line
    // because the nested bind throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
