package com.renratia.android.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

/**
 * Connects DashboardTitleView's title text view field to the view with the title id inside a
 * source view, and clears the field again on unbind.
 */
public class DashboardTitleView_ViewBinding implements Unbinder {
  private DashboardTitleView target;

  @UiThread
  public DashboardTitleView_ViewBinding(DashboardTitleView target) {
    this(target, target);
  }

  @UiThread
  public DashboardTitleView_ViewBinding(DashboardTitleView target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dashboard_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTitleView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
