package com.renratia.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

/**
 * Connects the four view fields of EmailDetailOpenCountExpandableView to the views with matching
 * ids inside a source view, and clears them on unbind.
 */
public class EmailDetailOpenCountExpandableView_ViewBinding implements Unbinder {
  private EmailDetailOpenCountExpandableView target;

  @UiThread
  public EmailDetailOpenCountExpandableView_ViewBinding(EmailDetailOpenCountExpandableView target) {
    this(target, target);
  }

  @UiThread
  public EmailDetailOpenCountExpandableView_ViewBinding(EmailDetailOpenCountExpandableView target,
      View source) {
    // Each lookup requires the view to exist and have the stated type, so a layout missing one of
    // these ids or using another widget class fails here.
    this.target = target;

    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.open_count_description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mExpandButtonIv = Utils.findRequiredViewAsType(source, R.id.open_count_expand_button, "field 'mExpandButtonIv'", ImageView.class);
    target.mCollapseButtonIv = Utils.findRequiredViewAsType(source, R.id.open_count_collapse_button, "field 'mCollapseButtonIv'", ImageView.class);
    target.mImpressionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.email_view_email_open_impression_rv, "field 'mImpressionsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailDetailOpenCountExpandableView target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view's references to its children; using them after unbind
    // gives null.
    target.mDescriptionTv = null;
    target.mExpandButtonIv = null;
    target.mCollapseButtonIv = null;
    target.mImpressionsRecyclerView = null;
  }
}
