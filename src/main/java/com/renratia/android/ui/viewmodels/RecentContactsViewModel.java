/*
 * Holds the recently contacted entities of one entity type as a paged list. Each loaded batch goes
 * through updateEntityList, which records the raw batch size and then lets a utility trim the
 * list, before onLoadEntityList posts a RecentContactListLoadedEvent with the trimmed entities.
 * The search params use a page size of 25, and updateLoadMoreOffset moves their offset by the raw
 * count, so it belongs after a batch has loaded.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.events.RecentContactListChangedEvent;
import com.renratia.android.events.RecentContactListLoadedEvent;
import com.renratia.android.utils.PWEntityUtil;
import com.renratia.android.utils.PWSearchParamsUtil;
import com.renratia.android.utils.constants.EntityType;

import java.util.List;

public class RecentContactsViewModel extends BaseEntityListViewModel {

    private SearchParams mSearchParams;
    /**
     * Size of the last batch before filtering, or zero when that batch was null; only
     * updateLoadMoreOffset reads it.
     */
    private int lastSearchResultCount = 0;

    public RecentContactsViewModel(EntityType entityType) {
        super(entityType);
        buildSearchParams();
    }

    @Override
    public String getTitle() {
        return PWApp.get().getString(R.string.dashboard_recent_contacted_title, mEntityType.getDisplayNamePlural());
    }

    @Override
    public void invalidateData() {
        // Nothing is reloaded here; listeners on the activity bus react to the posted event.
        PWApp.get().getActivityBus().post(new RecentContactListChangedEvent());
    }

    @Override
    protected void onLoadEntityList(SearchParams searchParams, List<BaseEntityModel> entities, boolean isEntireListLoaded) {
        updateEntityList(entities);
        PWApp.get().getActivityBus().post(new RecentContactListLoadedEvent(searchParams, getEntities(), isEntireListLoaded));
    }

    @Override
    protected void updateEntityList(List<BaseEntityModel> entityModels) {
        // Counted before filtering so the offset follows the server's own result positions.
        lastSearchResultCount = entityModels != null ? entityModels.size() : 0;
        mEntities = filterEntitiesByLastInteraction(entityModels);
    }

    private List<BaseEntityModel> filterEntitiesByLastInteraction(List<BaseEntityModel> entities) {
        return PWEntityUtil.filterContactEntitiesBecauseOfServerLimitations(entities);
    }


    @Override
    public SearchParams getSearchParams() {
        // Rebuilt on demand, which also restarts the offset from a fresh params object.
        if (null == mSearchParams) {
            buildSearchParams();
        }
        return mSearchParams;
    }

    private void buildSearchParams() {
        mSearchParams = PWSearchParamsUtil.getRecentContactsSearchParams(25);
    }

    /**
     * The unfiltered size of the last batch is added to the offset. For example, 25 results with 3
     * filtered out move it by 25, not 22.
     */
    public void updateLoadMoreOffset() {
        mSearchParams.setOffset(mSearchParams.getOffset() + lastSearchResultCount);
    }
}
