/*
 * A suggestion row that, when clicked, asks for full search results for the stored query across
 * all types. It passes a null entity type and a localized title containing the query.
 */
package com.renratia.android.ui.viewmodels;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.events.ShowGlobalSearchResultsEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;

public class GlobalSearchSuggestionSeeFullResultsViewModel extends BaseItemViewModel {
    private String mSearchQuery;
    private View.OnClickListener mOnClickListener;

    public GlobalSearchSuggestionSeeFullResultsViewModel(String searchQuery) {
        mSearchQuery = searchQuery;

        // The title is formatted when the row is clicked, not when it is built. The null type is
        // what separates this event from the per-type action button.
        mOnClickListener = v -> PWApp.get().getActivityBus().post(new ShowGlobalSearchResultsEvent(null, PWApp.get().getString(R.string.global_search_see_all_results, mSearchQuery)));
    }

    public String getSearchQuery() {
        return mSearchQuery;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public int getViewType() {
        return R.layout.row_search_suggestion_see_full_results;
    }
}
