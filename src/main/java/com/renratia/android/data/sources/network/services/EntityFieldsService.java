/*
 * Fetches field definitions for an entity type. The subscribed handler takes an
 * EntityFieldsCollectionServiceRequest from the bus and calls the API with the session's company
 * id plus the request's entity type, pipeline id and layout specifier id. Success is posted on the
 * bus as an EntityFieldsCollectionServiceResponse. HTTP errors and transport failures go straight
 * to the request's callback and are never posted on the bus.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.FieldDefinitionsModel;
import com.renratia.android.data.sources.network.api.EntityFieldsAPIService;
import com.renratia.android.data.sources.network.requests.fetch.EntityFieldsCollectionServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.FieldDefinitionsResponse;
import com.renratia.android.data.sources.network.responses.fetch.EntityFieldsCollectionServiceResponse;
import com.renratia.android.session.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class EntityFieldsService extends BaseService {

    private EntityFieldsAPIService mAPI;

    @Inject
    public EntityFieldsService(Bus serviceBus, EntityFieldsAPIService entityFieldsAPIService) {
        super(serviceBus);
        mAPI = entityFieldsAPIService;
    }

    @Subscribe
    public void onGetFieldCollection(final EntityFieldsCollectionServiceRequest request) {
        // The call is enqueued, so the handler returns at once and the result arrives in one of
        // the two callbacks below; the last argument is always true here.
        mAPI.getFieldCollection_deprecated(
                Session.Companion.getCompanyId(), request.getEntityType(), request.getPipelineId(), request.getLayoutSpecifierId(),
                true).enqueue(new Callback<FieldDefinitionsResponse>() {

            @Override
            public void onResponse(Call<FieldDefinitionsResponse> call, Response<FieldDefinitionsResponse> response) {
                if (response.isSuccessful()) {
                    // Defaults let a successful reply with an empty body still post a response,
                    // carrying a null model and an empty list.
                    List fieldDefinitions = new ArrayList<>();
                    FieldDefinitionsModel fieldDefinitionsModel = null;

                    FieldDefinitionsResponse fieldDefinitionsResponse = response.body();

                    // When a body exists, both values are taken from it, replacing the defaults.
                    if (fieldDefinitionsResponse != null) {
                        fieldDefinitionsModel = fieldDefinitionsResponse.getFieldCollection();
                        fieldDefinitions = fieldDefinitionsResponse.getFieldDefinitions();
                    }

                    mServiceBus.post(new EntityFieldsCollectionServiceResponse(request, fieldDefinitionsModel, fieldDefinitions));
                } else {
                    // The request must carry a callback here, since errors go only to it; the
                    // response gives the callback the status code and error body.
                    APIErrorServiceResponse serviceResponse = new APIErrorServiceResponse(request, response);
                    request.getCallback().onAPIError(serviceResponse);
                }
            }

            @Override
            public void onFailure(Call<FieldDefinitionsResponse> call, Throwable t) {
                // The throwable lets the callback tell a network IOException from an unexpected
                // error, through the same callback as HTTP errors.
                APIErrorServiceResponse serviceResponse = new APIErrorServiceResponse(request, t);
                request.getCallback().onAPIError(serviceResponse);
            }
        });
    }
}
