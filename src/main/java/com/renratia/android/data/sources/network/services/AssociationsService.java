/*
 * Serves three association requests posted on the Otto bus: listing an entity's associations,
 * counting them, and deleting one. Each handler builds an AssociationsAPI call from the request's
 * fields, runs it asynchronously and answers tagged with the request. The list and delete handlers
 * post both success and error replies to the bus. The count handler posts success to the bus but
 * hands errors to the request's own callback, so a count request needs a callback set.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.AssociationModel;
import com.renratia.android.data.models.AssociationsCountModel;
import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.sources.network.api.AssociationsAPI;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsCountServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteAssociationServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetAssociationsCountServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetAssociationsServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteAssociationServiceResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class AssociationsService extends BaseService {

    private final AssociationsAPI mApi;

    @Inject
    public AssociationsService(AssociationsAPI api, Bus bus) {

        super(bus);

        mApi = api;
    }

    @Subscribe
    public void getAssociations(final GetAssociationsServiceRequest req) {

        // The source entity type supplies its API endpoint path and the target type supplies its
        // value. Paging uses the request's limit and offset as given, together with its sort
        // options.
        Call<ArrayList<AssociationModel>> call = mApi.getAssociationsForEntityWithType(
                req.companyId,
                req.sourceEntityType.getApiEndpoint(),
                req.entityId,
                req.limit,
                req.offset,
                req.targetEntityType.getValue(),
                req.getSortOptions());

        call.enqueue(new Callback<ArrayList<AssociationModel>>() {

            @Override
            public void onResponse(
                    Call<ArrayList<AssociationModel>> call,
                    Response<ArrayList<AssociationModel>> response) {

                if (response.isSuccessful()) {

                    // The body is posted as received, with no null check here, unlike in
                    // deleteAssociation.
                    mServiceBus.post(new GetAssociationsServiceResponse(req, response.body()));

                } else {

                    mServiceBus.post(new APIErrorServiceResponse(req, response));

                }
            }

            @Override
            public void onFailure(Call<ArrayList<AssociationModel>> call, Throwable t) {

                mServiceBus.post(new APIErrorServiceResponse(req, t));
            }
        });
    }

    @Subscribe
    public void getAssociationsCount(final GetAssociationsCountServiceRequest req) {

        // Only the company, the entity endpoint and the entity id are sent; counts take no paging
        // or target type.
        Call<AssociationsCountModel> call = mApi.getAssociationCountsForEntityWithType(req.companyId, req.entityType.getApiEndpoint(), req.entityId);

        call.enqueue(new Callback<AssociationsCountModel>() {

            @Override
            public void onResponse(Call<AssociationsCountModel> call, Response<AssociationsCountModel> response) {

                if (response.isSuccessful()) {

                    mServiceBus.post(new GetAssociationsCountServiceResponse(req, response.body()));

                } else {

                    // Errors bypass the bus here and go straight to the request's callback.
                    // getCallback() must return non-null, or this line throws inside the Retrofit
                    // callback.
                    req.getCallback().onAPIError(new APIErrorServiceResponse(req, response));
                }
            }

            @Override
            public void onFailure(Call<AssociationsCountModel> call, Throwable t) {

                // Transport failures follow the same callback route as HTTP errors for counts.
                req.getCallback().onAPIError(new APIErrorServiceResponse(req, t));
            }
        });
    }

    @Subscribe
    public void deleteAssociation(final DeleteAssociationServiceRequest req) {

        // deleteAssociationRequestParams is passed through untouched as the last API argument.
        Call<DeletedModel> call = mApi.deleteAssociation(
                req.companyId,
                req.entityType.getApiEndpoint(),
                req.entityId,
                req.deleteAssociationRequestParams);

        call.enqueue(new Callback<DeletedModel>() {

            @Override
            public void onResponse(Call<DeletedModel> call, Response<DeletedModel> response) {

                if (response.isSuccessful()) {

                    DeletedModel deletedModel = response.body();

                    // Before posting, the server's model gets the associated entity type's display
                    // name, so subscribers can label what was removed. A null body skips this and
                    // is posted as null.
                    if (deletedModel != null) {

                        deletedModel.setDisplayName(req.associatedEntityType.getDisplayName());
                    }

                    mServiceBus.post(new DeleteAssociationServiceResponse(req, deletedModel));

                } else {

                    mServiceBus.post(new APIErrorServiceResponse(req, response));
                }
            }

            @Override
            public void onFailure(Call<DeletedModel> call, Throwable t) {

                // Unlike the count handler, delete failures go to the bus rather than to a
                // callback.
                mServiceBus.post(new APIErrorServiceResponse(req, t));
            }
        });
    }
}
