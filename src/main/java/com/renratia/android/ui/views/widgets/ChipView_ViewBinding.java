/*
 * Fills ChipView's three child-view fields by id from a source view, and clears them on unbind.
 * The one-argument constructor uses the chip itself as the source. Each lookup fails with an
 * exception if the id is absent or the view has another type.
 */
package com.renratia.android.ui.views.widgets;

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
    this(target, target);
  }

  public ChipView_ViewBinding(ChipView target, View source) {
    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.chip_container, "field 'mRootContainer'", ConstraintLayout.class);
    target.mChipTv = Utils.findRequiredViewAsType(source, R.id.chip_text, "field 'mChipTv'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.chip_cancel_button, "field 'mCancelButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChipView target = this.target;
    // Only the first unbind succeeds; target is null afterwards, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
    target.mChipTv = null;
    target.mCancelButton = null;
  }
}
