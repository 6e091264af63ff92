/*
 * Supplies the image, title and subtitle for the agenda's empty state, chosen once in the
 * constructor from a single flag that separates "nothing planned" from "nothing else left". The
 * choices are cached in fields, so the getters do not read resources again. A click acts only in
 * the "nothing else" case, where it posts a launch of the agenda screen.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.IntentRouter;

public class AgendaEmptyViewModel extends BaseItemViewModel {

  private int mEmptyImageRes;
  private String mEmptyTitle;
  private String mEmptySubtitle;
  private boolean mIsNothingPlanned;

  public AgendaEmptyViewModel(boolean isNothingPlanned) {
    mIsNothingPlanned = isNothingPlanned;
    buildEmptyViewModel();
  }

  private void buildEmptyViewModel() {
    // Show appropriate empty view based on the content of the agenda list
    mEmptyImageRes = mIsNothingPlanned ? R.drawable.nothing_scheduled_today : R.drawable.nothing_else_today;
    // Both strings are resolved through the application instance at construction, so they reflect
    // the locale in effect when the row was built.
    mEmptyTitle = mIsNothingPlanned ? PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_title) :
        PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_title);
    mEmptySubtitle = mIsNothingPlanned ? PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_subtitle) :
        PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_subtitle);
  }

  @Override
  public int getViewType() {
    return R.layout.view_empty_agenda;
  }

  public int getEmptyImageRes() {
    return mEmptyImageRes;
  }

  public String getEmptyTitle() {
    return mEmptyTitle;
  }

  public String getEmptySubtitle() {
    return mEmptySubtitle;
  }

  public boolean isNothingPlanned() {
    return mIsNothingPlanned;
  }

  public boolean onClicked() {
    // The return value reports whether a launch was posted: true only for the "nothing else"
    // state, false otherwise.
    if (!isNothingPlanned()) {
      IntentRouter.Builder builder = IntentRouter.buildAgendaActivity();
      PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
      return true;
    }

    return false;
  }

}
