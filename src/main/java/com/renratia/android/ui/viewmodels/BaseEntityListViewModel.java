/*
 * Base for list screens that show entities of one EntityType loaded through the app's
 * EntityTypeListRepository. register and unregister attach this object as an observer for the
 * current entity type. Any create, update or delete callback from the repository posts an
 * EntityListChangedEvent and does not change the held list. fetchData asks the repository to sync
 * using the subclass's search params. The callback stores the result and posts an
 * EntityListLoadedEvent, and the loading flag tracks whether a request is outstanding.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.repositories.EntityTypeListRepository;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.events.EntityListChangedEvent;
import com.renratia.android.events.EntityListLoadedEvent;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseEntityListViewModel implements IEntityListViewModel, EntityTypeListRepository.IListObserver {
    protected EntityType mEntityType;

    protected List<BaseEntityModel> mEntities;
    /**
     * Starts true, so the list reports loading until the first fetch callback returns.
     */
    protected boolean isLoading;

    public BaseEntityListViewModel(EntityType entityType) {
        mEntityType = entityType;
        this.isLoading = true;
        mEntities = new ArrayList<BaseEntityModel>();
    }

    // region - implement EntityTypeListRepository.IListObserver
    @Override
    public void onEntityCreated(BaseEntityModel baseEntityModel, int position) {
        invalidateData();
    }

    @Override
    public void onEntityUpdated(BaseEntityModel baseEntityModel) {
        invalidateData();
    }

    @Override
    public void onEntityDeleted(EntityType entityType, BigInteger entityId) {
        invalidateData();
    }
    // endregion

    // region - implement IEntityListViewModel
    @Override
    public void register() {
        PWApp.get().getEntityTypeListRepository().registerObserver(this, mEntityType);
    }

    @Override
    public void unregister() {
        PWApp.get().getEntityTypeListRepository().unregisterObserver(this, mEntityType);
    }

    /**
     * Success and API error both clear the loading flag. On an error the held list stays as it was
     * and no load event is posted.
     */
    @Override
    public void fetchData(boolean forceReload) {
        isLoading = true;

        EntityTypeListRepository.ISearchEntityListCallback callback = new EntityTypeListRepository.ISearchEntityListCallback() {
            @Override
            public void onEntitiesLoaded(int offset, boolean successfullyLoadedEntireList, SearchParams searchParams, List<? extends BaseEntityModel> entities) {
                isLoading = false;
                // Unchecked cast from the wildcard list; the list is kept as is, not copied.
                onLoadEntityList(searchParams, (List<BaseEntityModel>) entities, successfullyLoadedEntireList);
            }

            @Override
            public void onAPIError(APIErrorServiceResponse errorResponse) {
                isLoading = false;
            }
        };

        // Built from the subclass's current getSearchParams on every fetch, so changes to those
        // params apply to the next sync.
        SearchParams searchParams = new SearchParams(getSearchParams());
        PWApp.get().getEntityTypeListRepository().syncEntities(mEntityType, searchParams, callback);
    }

    @Override
    public void invalidateData() {
        PWApp.get().getActivityBus().post(new EntityListChangedEvent());
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }
    // endregion

    protected void onLoadEntityList(SearchParams searchParams, List<BaseEntityModel> entities, boolean successfullyLoadedEntireList) {
        updateEntityList(entities);

        PWApp.get().getActivityBus().post(new EntityListLoadedEvent(searchParams, getEntities(), successfullyLoadedEntireList));
    }

    protected void updateEntityList(List<BaseEntityModel> entities) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getEntities.
        mEntities = entities;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    /**
     * register and unregister both use the current type. Changing the type while registered means
     * unregister targets the new type.
     */
    public void setEntityType(EntityType entityType) {
        mEntityType = entityType;
    }

    public abstract String getTitle();
    public abstract SearchParams getSearchParams();

    public List<BaseEntityModel> getEntities() {
        return mEntities;
    }
}
