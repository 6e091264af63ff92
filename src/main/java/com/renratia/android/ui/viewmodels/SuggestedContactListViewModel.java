/*
 * Lists contact suggestions and lets the user dismiss one. Loading runs through the base list view
 * model: each batch replaces mEntities through updateEntityList, and a
 * SuggestedContactListLoadedEvent announces it. Besides the base registration, the model observes
 * the contact entity type in the repository, so register and unregister need to be called in
 * pairs. A dismiss goes to the server first, and only its success callback removes the row and
 * posts a RemoveSuggestedContactEvent at the row's position, found again by primary email.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.events.RemoveSuggestedContactEvent;
import com.renratia.android.events.SuggestedContactListChangedEvent;
import com.renratia.android.events.SuggestedContactListLoadedEvent;
import com.renratia.android.utils.PWEntityUtil;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.PWSearchParamsUtil;
import com.renratia.android.utils.constants.APIConstants;
import com.renratia.android.utils.constants.EntityType;

import java.util.List;

public class SuggestedContactListViewModel extends BaseEntityListViewModel {

    /**
     * Value findContactSuggestionPosition is compared against to mean that no row has the given
     * email.
     */
    private static final int CONTACT_SUGGESTION_NOT_FOUND = -1;
    /**
     * Observed in addition to the list's own suggestion type; see register.
     */
    private static final EntityType CONTACT_ENTITY_TYPE = EntityType.CONTACT;
    private static final EntityType SUGGESTED_CONTACT_ENTITY_TYPE = EntityType.CONTACT_SUGGESTION;

    private SearchParams mSearchParams;

    public SuggestedContactListViewModel() {
        super(SUGGESTED_CONTACT_ENTITY_TYPE);
        buildSearchParams();
    }

    @Override
    public String getTitle() {
        return PWApp.get().getString(R.string.suggested_contacts_title);
    }

    @Override
    public void register() {
        super.register();
        // A second observer registration, this one for the contact type rather than the suggestion
        // type.
        PWApp.get().getEntityTypeListRepository().registerObserver(this, CONTACT_ENTITY_TYPE);
    }

    @Override
    public void unregister() {
        super.unregister();
        // Mirrors register so both registrations are removed.
        PWApp.get().getEntityTypeListRepository().unregisterObserver(this, CONTACT_ENTITY_TYPE);
    }

    @Override
    public void invalidateData() {
        PWApp.get().getActivityBus().post(new SuggestedContactListChangedEvent());
    }

    @Override
    protected void onLoadEntityList(SearchParams searchParams, List<BaseEntityModel> entities, boolean isEntireListLoaded) {
        updateEntityList(entities);
        PWApp.get().getActivityBus().post(new SuggestedContactListLoadedEvent(searchParams, getEntities(), isEntireListLoaded));
    }

    @Override
    public SearchParams getSearchParams() {
        if (null == mSearchParams) {
            buildSearchParams();
        }
        return mSearchParams;
    }

    private void buildSearchParams() {
        // The page size comes from a shared constant rather than a literal.
        mSearchParams = PWSearchParamsUtil.getSuggestedContactsSearchParams(APIConstants.DEFAULT_SUGGESTED_CONTACTS_LIMIT);
    }

    public List<BaseEntityModel> getSuggestedContacts() {
        // The same list as getEntities, so rows removed by a dismiss are gone here too.
        return getEntities();
    }


    public void handleDismissAction(final SuggestedContactRowViewModel dismissViewModel) {
        // Rows are matched by primary email; when none matches, no request is sent.
        int contactSuggestionIndex = PWEntityUtil.findContactSuggestionPosition(dismissViewModel.getContactSuggestion().getPrimaryEmail(), mEntities);

        if (contactSuggestionIndex != CONTACT_SUGGESTION_NOT_FOUND) {
            NetworkDataAccessor.ISuggestedContactCallback iSuggestedContactCallback =
                    new NetworkDataAccessor.ISuggestedContactCallback() {
                        @Override
                        public void onSuggestedContactDismissed(ContactSuggestionModel dismissedContactSuggestion) {
                            // The row is removed only after the server confirms the dismiss. The
                            // index is looked up again here so the event carries the row's current
                            // position.
                            int currentIndex = PWEntityUtil.findContactSuggestionPosition(dismissViewModel.getContactSuggestion().getPrimaryEmail(), mEntities);
                            if (currentIndex != CONTACT_SUGGESTION_NOT_FOUND) {
                                mEntities.remove(currentIndex);
                                PWApp.get().getActivityBus().post(new RemoveSuggestedContactEvent(currentIndex));
                            }
                        }

                        @Override
                        public void onAPIError(APIErrorServiceResponse errorServiceResponse) {
                            // On failure the row stays in the list and the error message is only
                            // logged.
                            PWLogUtil.log(PWLogUtil.LogLevel.Error, errorServiceResponse.getErrorMessage());
                        }
                    };
            // The server request is keyed by the same primary email used to find the row.
            PWApp.get().getNetworkDataAccessor().dismissContactSuggestion(dismissViewModel.getContactSuggestion().getPrimaryEmail(), iSuggestedContactCallback);
        }
    }
}
