/*
 * Connects an expandable open-count view to its description text, its expand and collapse icons
 * and its impression list, all found by id under a source view, and drops those references on
 * unbind. The constructor fills all four fields before returning. A missing or wrongly typed view
 * makes findRequiredViewAsType fail with an exception that names the field.
 */
package com.renratia.android.ui.views.emailopencount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class EmailOpenCountExpandableView_ViewBinding implements Unbinder {
  private EmailOpenCountExpandableView target;

  public EmailOpenCountExpandableView_ViewBinding(EmailOpenCountExpandableView target) {
    this(target, target);
  }

  public EmailOpenCountExpandableView_ViewBinding(EmailOpenCountExpandableView target,
      View source) {
    this.target = target;

    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.open_count_description_tv, "field 'descriptionTV'", TextView.class);
    target.expandButtonIV = Utils.findRequiredViewAsType(source, R.id.open_count_expand_button, "field 'expandButtonIV'", ImageView.class);
    target.collapseButtonIV = Utils.findRequiredViewAsType(source, R.id.open_count_collapse_button, "field 'collapseButtonIV'", ImageView.class);
    target.impressionsRV = Utils.findRequiredViewAsType(source, R.id.email_view_email_open_impression_rv, "field 'impressionsRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmailOpenCountExpandableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the null check and throw, so the
    // fields below are reset only once.
    this.target = null;

    target.descriptionTV = null;
    target.expandButtonIV = null;
    target.collapseButtonIV = null;
    target.impressionsRV = null;
  }
}
