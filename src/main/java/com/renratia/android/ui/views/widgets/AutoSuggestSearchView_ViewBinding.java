/*
 * Connects an AutoSuggestSearchView to its seven child views by id, and releases them again. The
 * constructor looks up each id under source and casts the view to the field's type. When only the
 * target is given, the view itself is the source. unbind nulls every field and is valid only once
 * per binding object.
 */
package com.renratia.android.ui.views.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;
import com.renratia.android.ui.views.DotProgressBar;

public class AutoSuggestSearchView_ViewBinding implements Unbinder {
  private AutoSuggestSearchView target;

  public AutoSuggestSearchView_ViewBinding(AutoSuggestSearchView target) {
    this(target, target);
  }

  public AutoSuggestSearchView_ViewBinding(AutoSuggestSearchView target, View source) {
    this.target = target;

    // Fails with an exception that names the field when the id is missing or the view has another
    // type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_et, "field 'mSearchView'", EditText.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_iv, "field 'mSearchImageView'", ImageView.class);
    target.mRightIconContainer = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_right_icon_container, "field 'mRightIconContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_progress_bar, "field 'mProgressBar'", DotProgressBar.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.auto_suggest_search_view_clear_button, "field 'mClearButton'", ImageView.class);
    // The dividers are held as plain View, so these lookups do no cast.
    target.mTopDivider = Utils.findRequiredView(source, R.id.auto_suggest_search_divider_top, "field 'mTopDivider'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.auto_suggest_search_divider_bottom, "field 'mBottomDivider'");
  }

  @Override
  public void unbind() {
    AutoSuggestSearchView target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the next call is rejected.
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
