/*
 * A search-result footer button for one entity type. The constructor formats a localized "see all"
 * label with the type's plural name once. The click listener posts a show-results event carrying
 * the same type and label.
 */
package com.renratia.android.ui.viewmodels;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.events.ShowGlobalSearchResultsEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.constants.EntityType;

public class GlobalSearchActionButtonViewModel extends BaseItemViewModel {
    private String mDescription;
    private View.OnClickListener mOnClickListener;

    public GlobalSearchActionButtonViewModel(final EntityType entityType) {
        mDescription = PWApp.get().getString(R.string.global_search_see_all_entity_type_results, entityType.getDisplayNamePlural());

        // The anonymous listener captures the final entityType parameter and reads mDescription
        // when clicked.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PWApp.get().getActivityBus().post(new ShowGlobalSearchResultsEvent(entityType, mDescription));
            }
        };
    }

    public String getDescription() {
        return mDescription;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public int getViewType() {
        return R.layout.row_global_search_action_button;
    }
}
