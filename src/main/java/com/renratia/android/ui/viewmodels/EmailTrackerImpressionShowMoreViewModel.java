/*
 * Backs the "show more" row under a truncated list of email open impressions, showing how many
 * impressions are hidden.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;
import android.content.res.Resources;

import com.renratia.android.R;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;

public class EmailTrackerImpressionShowMoreViewModel extends BaseItemViewModel {

    private int mNumNotDisplayed;

    public EmailTrackerImpressionShowMoreViewModel(int totalImpressionCount, int numImpressionsDisplayed) {
        // The number of hidden impressions; for example, 12 total with 5 displayed stores 7.
        // Displaying more than the total would give a negative count.
        mNumNotDisplayed = totalImpressionCount - numImpressionsDisplayed;
    }

    public String getDisplayDescription(Context context) {
        Resources resources = context.getResources();
        // The same count picks the plural form and fills the format argument, so 1 gives the
        // singular text and 7 the plural one.
        return resources.getQuantityString(R.plurals.email_open_impression_show_more, mNumNotDisplayed, mNumNotDisplayed);
    }

    @Override
    public int getViewType() {
        return R.layout.row_email_open_impression_show_more;
    }
}
