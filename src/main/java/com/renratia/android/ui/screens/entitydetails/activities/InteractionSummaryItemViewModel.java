/*
 * Turns an interaction summary into three display strings for one list row: a count, a formatted
 * last-interaction date and a days-inactive figure. The model constructor derives these, falling
 * back to double dashes for both date fields when no timestamp exists, while the no-argument
 * constructor fills all three with an ellipsis as a placeholder. Getters hand the strings to the
 * row layout named by getViewType.
 */
package com.renratia.android.ui.screens.entitydetails.activities;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EntityInteractionSummaryModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.DateUtil;

import java.util.Calendar;

public class InteractionSummaryItemViewModel extends BaseItemViewModel {

    private String mInteractionCount;
    private String mLastInteraction;
    private String mDaysInactive;

    /**
     * Resolved once when the class loads, so the application instance must already be available by
     * then.
     */
    private static final String ELLIPSIS = PWApp.get().getString(R.string.ellipsis);

    public InteractionSummaryItemViewModel(EntityInteractionSummaryModel interactionModel) {
        // A null interaction count would throw here.
        mInteractionCount = interactionModel.getInteractionCount().toString();

        if(interactionModel.getLastInteractionTimestamp()==null){
            mLastInteraction = PWApp.getContext().getString(R.string.double_dash);
            mDaysInactive = PWApp.getContext().getString(R.string.double_dash);
        }
        else {
            // Seconds to milliseconds: a timestamp of 1,700 becomes 1,700,000.
            Long lastInteractionTimestamp = interactionModel.getLastInteractionTimestamp() * 1000L;

            mLastInteraction = calculateLastInteractionDate(lastInteractionTimestamp);
            mDaysInactive = calculateInactiveDays(lastInteractionTimestamp);
        }
    }

    public InteractionSummaryItemViewModel() {
        mInteractionCount = ELLIPSIS;
        mLastInteraction = ELLIPSIS;
        mDaysInactive = ELLIPSIS;
    }

    public String getInteractionCount() { return mInteractionCount; }
    public String getLastInteraction() { return mLastInteraction; }
    public String getDaysInactive() { return mDaysInactive; }

    private String calculateLastInteractionDate(Long lastInteractionTimestamp) {
        // Format the date for the UI
        Calendar lastInteractionTimestampCal = Calendar.getInstance();
        lastInteractionTimestampCal.setTimeInMillis(lastInteractionTimestamp);

        return DateUtil.INSTANCE.getDisplayDateFormat().format(lastInteractionTimestampCal.getTime());
    }

    private String calculateInactiveDays(Long lastInteractionTimestamp) {
        // Divides back to seconds before calling getDaysSinceNow; the earlier multiplication by
        // 1000 makes this exact.
        long inactiveDays = DateUtil.INSTANCE.getDaysSinceNow(lastInteractionTimestamp/1000L);
        return Long.toString(inactiveDays);
    }
    @Override
    public int getViewType() {
        // The row layout id doubles as the view type.
        return R.layout.row_interaction_summary;
    }
}
