/*
 * Holds three display strings for an interaction summary: count, last interaction date and days
 * inactive. The no-argument constructor fills all three with an ellipsis placeholder. The model
 * constructor derives them from a response, using double dashes when there is no last-interaction
 * timestamp.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EntityInteractionSummaryModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.DateUtil;

import java.util.Calendar;

public class InteractionSummaryViewModel extends BaseItemViewModel {

    /**
     * Resolved once when the class loads, which requires PWApp to be available by then.
     */
    private static final String ELLIPSIS = PWApp.get().getString(R.string.ellipsis);

    private String mInteractionCount;
    private String mLastInteraction;
    private String mDaysInactive;

    public InteractionSummaryViewModel() {
        mInteractionCount = ELLIPSIS;
        mLastInteraction = mInteractionCount;
        mDaysInactive = mLastInteraction;
    }

    public InteractionSummaryViewModel(EntityInteractionSummaryModel responseModel) {
        // getInteractionCount must not return null, or toString throws.
        mInteractionCount = responseModel.getInteractionCount().toString();
        if (responseModel.getLastInteractionTimestamp() == null) {
            mLastInteraction = PWApp.getContext().getString(R.string.double_dash);
            mDaysInactive = PWApp.getContext().getString(R.string.double_dash);
        } else {
            // The response timestamp is in seconds; for example 86,400 seconds becomes 86,400,000
            // milliseconds here.
            Long lastInteractionTimeMillis = responseModel.getLastInteractionTimestamp() * 1000L;
            mLastInteraction = calculateLastInteractionDate(lastInteractionTimeMillis);
            mDaysInactive = calculateInactiveDays(lastInteractionTimeMillis);
        }
    }

    public String getInteractionCount() { return mInteractionCount; }
    public String getLastInteraction() { return mLastInteraction; }
    public String getDaysInactive() { return mDaysInactive; }

    private String calculateLastInteractionDate(Long lastInteractionTimestampInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastInteractionTimestampInMillis);
        return DateUtil.INSTANCE.getDisplayDateFormat().format(calendar.getTime());
    }

    private String calculateInactiveDays(Long lastInteractionTimestampInMillis) {
        // Divides back to seconds, so getDaysSinceNow receives the value in seconds; 86,400,000 ms
        // becomes 86,400.
        long days = DateUtil.INSTANCE.getDaysSinceNow(lastInteractionTimestampInMillis / 1000L);
        return Long.toString(days);
    }

    @Override
    public int getViewType() {
        return R.layout.row_interaction_summary;
    }
}
