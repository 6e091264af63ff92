/*
 * Looks up the TextView with id convert_lead_header_text under the source view and stores it in
 * headerTV; unbind clears it and the binder's own target.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class EditHeaderFieldView_ViewBinding implements Unbinder {
  private EditHeaderFieldView target;

  public EditHeaderFieldView_ViewBinding(EditHeaderFieldView target) {
    // The view is its own lookup root here.
    this(target, target);
  }

  public EditHeaderFieldView_ViewBinding(EditHeaderFieldView target, View source) {
    this.target = target;

    target.headerTV = Utils.findRequiredViewAsType(source, R.id.convert_lead_header_text, "field 'headerTV'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHeaderFieldView target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTV = null;
  }
}
