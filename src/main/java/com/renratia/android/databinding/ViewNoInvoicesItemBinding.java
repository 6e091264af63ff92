/*
 * Wraps the view_no_invoices_item layout, a lone TextView that serves as both root and tvType.
 * inflate builds it, and bind rejects a null root and then casts it.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ViewNoInvoicesItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvType;

  private ViewNoInvoicesItemBinding(@NonNull TextView rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInvoicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoInvoicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching is done next and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_no_invoices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInvoicesItemBinding bind(@NonNull View rootView) {
    // Explicit because nothing else would catch it. Casting null succeeds, so a null root would be
    // stored as both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvType = (TextView) rootView;

    return new ViewNoInvoicesItemBinding((TextView) rootView, tvType);
  }
}
