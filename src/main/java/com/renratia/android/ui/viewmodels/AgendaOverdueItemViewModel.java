/*
 * Collapses a list of overdue agenda items into a single row. The title and subtitle are computed
 * once in the constructor, so later changes to the list are not reflected in the text. A click
 * opens the agenda activity at the timestamp of the last item in the list.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AgendaItemModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.EntityType;

import java.util.List;

public class AgendaOverdueItemViewModel extends BaseItemViewModel {

  private String mTitle;
  private String mSubtitle;

  private List<AgendaItemModel> mAgendaOverdueItemModels;

  public AgendaOverdueItemViewModel(List<AgendaItemModel> agendaOverdueItemModels) {
    mAgendaOverdueItemModels = agendaOverdueItemModels;

    generateTitles();
  }

  @Override
  public int getViewType() {
    return R.layout.row_agenda_overdue_item;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  private void generateTitles() {
    StringBuilder builder = new StringBuilder();
    // Names are joined with ", " and no trailing separator: items "A", "B", "C" give "A, B, C",
    // and an empty list gives "".
    for (int i = 0; i < mAgendaOverdueItemModels.size(); i++) {
      builder.append(mAgendaOverdueItemModels.get(i).getEventName());
      if (i < mAgendaOverdueItemModels.size() - 1) {
        builder.append(", ");
      }
    }
    mTitle = builder.toString();
    // The subtitle is formatted with the item count and the plural display name of the task entity
    // type, for example a count of 3.
    mSubtitle = PWApp.get().getString(R.string.subheader_overdue_tasks_count,
        mAgendaOverdueItemModels.size(), EntityType.TASK.getDisplayNamePlural());
  }

  public void onAgendaOverdueItemClick() {
    // Precondition: the list must be non-empty; an empty list gives index -1 and throws.
    long targetTimestamp =
        mAgendaOverdueItemModels.get(mAgendaOverdueItemModels.size() - 1).getEventTimestamp();

    // open the agenda at the timestamp of the last overdue item
    IntentRouter.Builder builder = IntentRouter.buildAgendaActivity();
    builder.setTimestamp(targetTimestamp);
    PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
  }
}
