/*
 * Binds the dashboard title view's single text field to the child with the title id, and releases
 * it on unbind, which throws if called a second time.
 */
package com.renratia.android.ui.views.dashboardtitle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class DashboardTitleView_ViewBinding implements Unbinder {
  private DashboardTitleView target;

  public DashboardTitleView_ViewBinding(DashboardTitleView target) {
    // Passing the view as its own source means the title id is searched only among this view's own
    // children.
    this(target, target);
  }

  public DashboardTitleView_ViewBinding(DashboardTitleView target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.dashboard_title_tv, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, titleTV is null and must not be used until the view is bound again.
    target.titleTV = null;
  }
}
