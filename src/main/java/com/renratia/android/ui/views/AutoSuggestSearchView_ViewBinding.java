/*
 * ButterKnife-style binder: the constructor looks up seven child views by id under a source view
 * and writes them into the target's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, and the quoted field
 * name goes into that error. Unbind works once per binder.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class AutoSuggestSearchView_ViewBinding implements Unbinder {
  private AutoSuggestSearchView target;

  public AutoSuggestSearchView_ViewBinding(AutoSuggestSearchView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  public AutoSuggestSearchView_ViewBinding(AutoSuggestSearchView target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_et, "field 'mSearchView'", EditText.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_iv, "field 'mSearchImageView'", ImageView.class);
    target.mRightIconContainer = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_right_icon_container, "field 'mRightIconContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_progress_bar, "field 'mProgressBar'", AnimationView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_clear_button, "field 'mClearButton'", ImageView.class);
    // The dividers are bound as plain View, so no type check applies to them.
    target.mTopDivider = Utils.findRequiredView(source, R.id.auto_suggest_search_divider_top, "field 'mTopDivider'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.auto_suggest_search_divider_bottom, "field 'mBottomDivider'");
  }

  @Override
  public void unbind() {
    AutoSuggestSearchView target = this.target;
    // A second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind fail fast.
    this.target = null;

    target.mSearchView = null;
    target.mSearchImageView = null;
    target.mRightIconContainer = null;
    target.mProgressBar = null;
    target.mClearButton = null;
    target.mTopDivider = null;
    target.mBottomDivider = null;
  }
}
