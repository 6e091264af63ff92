/*
 * Looks up the chip's container, text and cancel button inside a source view and stores them in
 * the ChipView's fields, then clears them on unbind. The constructor fills all three fields, and
 * unbind may run only once per binding.
 */
package com.renratia.android.ui.views.chips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class ChipView_ViewBinding implements Unbinder {
  private ChipView target;

  public ChipView_ViewBinding(ChipView target) {
    // Passes the chip itself as the search root, so the three ids must be inside the chip's own
    // view hierarchy.
    this(target, target);
  }

  public ChipView_ViewBinding(ChipView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.chip_container, "field 'container'", ConstraintLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.chip_text, "field 'textView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.chip_cancel_button, "field 'cancelButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.textView = null;
    target.cancelButton = null;
  }
}
