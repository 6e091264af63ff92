/*
 * Reacts to dismiss-suggestion requests posted on an Otto bus. It calls the suggested-contact API
 * asynchronously and posts the outcome back on the same bus, which is passed to BaseService and
 * read here as mServiceBus. A success becomes a DismissSuggestedContactServiceResponse with the
 * parsed body. An HTTP error or a transport failure becomes an APIErrorServiceResponse, and every
 * reply carries the original request.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.data.sources.network.api.SuggestedContactAPI;
import com.renratia.android.data.sources.network.requests.mutate.DismissSuggestedContactServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DismissSuggestedContactServiceResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class SuggestedContactService extends BaseService {
    private final SuggestedContactAPI mContactSuggestAPI;

    @Inject
    public SuggestedContactService(Bus serviceBus, SuggestedContactAPI contactSuggestAPI) {
        super(serviceBus);
        mContactSuggestAPI = contactSuggestAPI;
    }

    @Subscribe
    public void onDismissSuggestion(final DismissSuggestedContactServiceRequest req) {
        // The path segment comes from the request's entity type, so one handler serves every
        // entity kind. enqueue returns at once, and the result arrives in one of the two
        // callbacks.
        mContactSuggestAPI.dismissSuggestion(req.getCompanyId(), req.getEntityType().getApiEndpoint(), req.getParams()).enqueue(new Callback<ContactSuggestionModel>() {
            @Override
            public void onResponse(Call<ContactSuggestionModel> call, Response<ContactSuggestionModel> response) {
                // isSuccessful is true only for 2xx codes. A 404 or 500 still lands in onResponse
                // and is therefore posted as an error carrying the raw response.
                if (response.isSuccessful()) {
                    DismissSuggestedContactServiceResponse res = new DismissSuggestedContactServiceResponse(req, response.body());
                    mServiceBus.post(res);
                } else {
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response);
                    mServiceBus.post(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<ContactSuggestionModel> call, Throwable t) {
                // onFailure runs when no HTTP response exists, for example on a network or parsing
                // exception, so the Throwable is wrapped instead of a response.
                APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, t);
                mServiceBus.post(errorResponse);
            }
        });
    }
}
