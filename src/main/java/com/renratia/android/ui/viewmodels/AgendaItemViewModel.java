/*
 * Base agenda row that wraps an AgendaItemModel and exposes its event entity's title, icon, type
 * and timestamps. The model and the upcoming-duration flag are protected fields shared with
 * subclasses. All of the related-entity methods go through getRelatedEntities, which returns null
 * here, so this class reports no related entity unless a subclass overrides that method. Clicking
 * the row posts a launch of the entity detail screen.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.AgendaItemModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CalendarEventModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.List;

public class AgendaItemViewModel extends BaseItemViewModel implements IAgendaItemRow {

  /**
   * Mutable static value that the calendar subclass passes as the threshold argument to
   * DateUtil.getIntervalFromThreshold.
   */
  protected static int MIN_THRESHOLD_UPCOMING_DURATION = 15;

  protected AgendaItemModel mAgendaItemModel;
  protected boolean mIsUpcomingDurationVisible;

  public AgendaItemViewModel(AgendaItemModel agendaItemModel) {
    this(agendaItemModel, false);
  }

  public AgendaItemViewModel(AgendaItemModel agendaItemModel, boolean isUpcomingDurationVisible) {
    mAgendaItemModel = agendaItemModel;
    mIsUpcomingDurationVisible = isUpcomingDurationVisible;
  }

  @Override
  public int getViewType() {
    // no layout of its own; subclasses provide the row layout
    return ViewTypeConstants.NO_VIEW_FOUND;
  }

  public BaseEntityModel getEntity() {
    // setEntity writes to the same model, so later getters see the replaced entity.
    return mAgendaItemModel.getEventEntity();
  }

  @Override
  public AgendaRowType getAgendaRowType() {
    return AgendaRowType.EVENT;
  }

  public void setEntity(BaseEntityModel entity) {
    mAgendaItemModel.setEventEntity(entity);
  }

  public EntityType getEntityType() {
    BaseEntityModel eventEntity = mAgendaItemModel.getEventEntity();

    if (eventEntity != null) {
      return eventEntity.getEntityType();
    }

    return null;
  }

  public String getTitle() {
    return mAgendaItemModel.getEventName();
  }

  public int getDrawableIcon() {
    // Unlike getEntityType, this assumes the event entity is non-null.
    return mAgendaItemModel.getEventEntity().getEntityType().getDrawableIcon();
  }

  public String getEventTimeDescription() {
    // Only calendar events have a display date; every other entity type gets an empty string.
    if (getEntityType() != null && getEntityType() == EntityType.CALENDAR_EVENT) {
      final CalendarEventModel calendarEventModel = (CalendarEventModel) mAgendaItemModel.getEventEntity();

      return calendarEventModel.getDisplayDateAndTime();
    }

    return "";
  }

  public long getEventStartTimestamp() {
    return mAgendaItemModel.getEventTimestamp();
  }

  /**
   * Currently only defined for Calendar Events. Other entity types
   * are non-time-based, and thus don't have explicit end times / durations.
   *
   * @return end timestamp (in seconds)
   */

  public long getEventEndTimestamp() {
    if (getEntityType() != null && getEntityType() == EntityType.CALENDAR_EVENT) {
      CalendarEventModel calendarEventModel = (CalendarEventModel) mAgendaItemModel.getEventEntity();

      // Milliseconds become seconds by integer division, so 90500 ms becomes 90 s, dropping the
      // remainder.
      return (calendarEventModel.getEndTimestampInMS() / 1000);
    }

    // Events that are not calendar events end at their start, which gives them a zero duration.
    return getEventStartTimestamp();
  }

  public boolean hasRelatedEntity() {
    // The null check is required because the base getRelatedEntities returns null.
    return (getRelatedEntities() != null && getRelatedEntities().size() > 0);
  }

  public String getRelatedEntityName() {
    // Name, icon and colour all come from the first related entity in the list.
    return (hasRelatedEntity() ? getRelatedEntities().get(0).getDisplayName() : "");
  }

  public int getRelatedEntityDrawableIcon() {
    return (hasRelatedEntity() ? getRelatedEntities().get(0).getEntityType().getDrawableIcon() : 0);
  }

  public int getRelatedEntityColor() {
    return (hasRelatedEntity() ? getRelatedEntities().get(0).getEntityType().getColor() : 0);
  }

  @Override
  public void onItemClicked() {
    IntentRouter.Builder builder = IntentRouter.buildEntityDetailActivity(getEntity());
    PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
  }

  public void onRelatedEntityClick() {
    // Precondition: call this only when hasRelatedEntity is true; with the base null list or an
    // empty list, this line throws.
    BaseEntityModel relatedEntity = getRelatedEntities().get(0);

    IntentRouter.Builder builder = IntentRouter.buildEntityDetailActivity(relatedEntity);
    PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
  }

  protected List<BaseEntityModel> getRelatedEntities() {
    return null;
  }

  public String getUpcomingDurationDescription() {
    return "";
  }
}
