/*
 * Builds the display strings for an activity-log interaction summary row: the interaction count,
 * the date of the last interaction, and the days since then. The no-argument constructor fills all
 * three with an ellipsis placeholder. The model-based constructor derives them from an
 * EntityInteractionSummaryModel and uses a double dash when there is no last-interaction
 * timestamp. Values are fixed at construction and only read through the getters.
 */
package com.renratia.android.ui.screens.entity.activities;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EntityInteractionSummaryModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.Calendar;

public class InteractionSummaryItemViewModel extends BaseItemViewModel {

    private String mInteractionCount;
    private String mLastInteraction;
    private String mDaysInactive;

    /**
     * Resolved once when the class is first initialised, so the placeholder text stays the same
     * for the rest of the process.
     */
    private static final String ELLIPSIS = PWApp.get().getString(R.string.ellipsis);

    public InteractionSummaryItemViewModel() {
        this.mInteractionCount = ELLIPSIS;
        this.mLastInteraction = ELLIPSIS;
        this.mDaysInactive = ELLIPSIS;
    }

    public InteractionSummaryItemViewModel(EntityInteractionSummaryModel summaryModel) {
        mInteractionCount = summaryModel.getInteractionCount().toString();

        if (summaryModel.getLastInteractionTimestamp() == null) {
            mLastInteraction = PWApp.getContext().getString(R.string.double_dash);
            mDaysInactive = PWApp.getContext().getString(R.string.double_dash);
        } else {
            // Timestamp arrives in seconds; convert to milliseconds.
            Long timestamp = summaryModel.getLastInteractionTimestamp() * 1000L;
            // Both helpers receive milliseconds; for example, a stored 1700000000 seconds arrives
            // here as 1700000000000.
            mLastInteraction = calculateLastInteractionDate(timestamp);
            mDaysInactive = calculateInactiveDays(timestamp);
        }
    }

    @Override
    public int getViewType() {
        return ViewTypeConstants.ACTIVITY_LOG_INTERACTION_SUMMARY_VIEW;
    }

    public String getInteractionCount() {
        return mInteractionCount;
    }

    public String getLastInteraction() {
        return mLastInteraction;
    }

    public String getDaysInactive() {
        return mDaysInactive;
    }

    private String calculateLastInteractionDate(Long timestamp) {
        // Create a calendar object and set the given timestamp
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Calendar.getInstance uses the device's default time zone, so the shown date depends on
        // that zone.
        return DateUtil.INSTANCE.getDisplayDateFormat().format(calendar.getTime());
    }

    private String calculateInactiveDays(Long timestamp) {
        // Divides back to seconds because getDaysSinceNow is given seconds here, so 1700000000000
        // ms becomes 1700000000 again.
        return Long.toString(DateUtil.INSTANCE.getDaysSinceNow(timestamp/1000L));
    }
}
