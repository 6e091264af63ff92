/*
 * Bridges an Otto bus and EntityAPIService for four single-entity operations: load, create, update
 * and delete. Each @Subscribe handler turns a request event into an asynchronous Retrofit call
 * keyed by the request's company id and an entity type's API endpoint. Its callback posts a
 * matching response event when the reply is 2xx. Non-2xx replies and transport failures both
 * become an APIErrorServiceResponse passed to the inherited publishError. After posting, create
 * and delete always notify the user through ServerResponseUtil, and update does so only when
 * doNotify is set.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.api.EntityAPIService;
import com.renratia.android.data.sources.network.requests.fetch.LoadEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.CreateEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateEntityServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse;
import com.renratia.android.data.sources.network.responses.fetch.LoadEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.CreateEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateEntityServiceResponse;
import com.renratia.android.utils.network.ServerResponseUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Represents a Network Service that syncs an Entity
 */
@Deprecated
public class EntityService extends BaseService {

    /** Related APIs **/
    private final EntityAPIService mApi;

    /**
     * Constructor
     * @param bus
     */
    @Inject
    public EntityService(Bus bus, EntityAPIService api) {
        super(bus);
        this.mApi = api;
    }

    /**
     * Otto subscriber, fetches an entity from the api
     * @param req
     */
    @Subscribe
    public void onLoadEntity(final LoadEntityServiceRequest req){
        // The entity id goes into the call as given, and on a 2xx reply the loaded model is posted
        // even when the body is null.
        mApi.getEntity_deprecated(req.companyId, req.entityType.getApiEndpoint(), req.entityId).enqueue(new Callback<BaseEntityModel>() {
            @Override
            public void onResponse(Call<BaseEntityModel> call, Response<BaseEntityModel> response) {
                if(response.isSuccessful()){
                    mServiceBus.post(new LoadEntityServiceResponse(req, response.body()));
                }else{
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response);
                    publishError(errorResponse, req);
                }
            }

            @Override
            public void onFailure(Call<BaseEntityModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(req, t);
                publishError(response, req);
            }
        });
    }

    /**
     * Otto subscriber for create requests; on success it posts the server's returned model and
     * then notifies the user.
     */
    @Subscribe
    public void onCreateEntity(final CreateEntityServiceRequest req){

        String endpoint;
        String sourceEntityTypeEndpoint;

        endpoint = req.entityType.getApiEndpoint();

        // When the request names a source type, the create call goes to that type's endpoint and
        // the entity type's own endpoint is not sent; with no source type, the entity type's
        // endpoint is used.
        if(req.sourceEntityType != null) {
            sourceEntityTypeEndpoint = req.sourceEntityType.getApiEndpoint();
        }else{
            // Fall back to the entity type's own endpoint
            sourceEntityTypeEndpoint = endpoint;
        }

        // The success event and the notification carry the model the server returned, not
        // req.entity.
        mApi.createEntity_deprecated(req.companyId, sourceEntityTypeEndpoint, req.entity).enqueue(new Callback<BaseEntityModel>() {
            @Override
            public void onResponse(Call<BaseEntityModel> call, Response<BaseEntityModel> response) {
                if(response.isSuccessful()){
                    mServiceBus.post(new CreateEntityServiceResponse(req, response.body()));

                    // Notify the user of the operation
                    ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(response.body(), req.operationType);
                }else{
                    // For HTTP errors the request's entity and operation type are attached to the
                    // error response; the transport-failure branch below uses the shorter
                    // constructor without them.
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response, req.entity, req.operationType);
                    publishError(errorResponse, req);
                }
            }

            @Override
            public void onFailure(Call<BaseEntityModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(req, t);
                publishError(response, req);
            }
        });
    }

    /**
     * Otto subscriber for update requests; always posts the update event on success and notifies
     * only when doNotify is set.
     */
    @Subscribe
    public void onUpdateEntity(final UpdateEntityServiceRequest req){
        // req.entity must not be null, because its id forms the path and the whole model is sent
        // as the body.
        mApi.updateEntity_deprecated(req.companyId, req.entityType.getApiEndpoint(), req.entity.getId(), req.entity).enqueue(new Callback<BaseEntityModel>() {
            @Override
            public void onResponse(Call<BaseEntityModel> call, Response<BaseEntityModel> response) {
                if(response.isSuccessful()){
                    // This event goes out whether or not doNotify is set; the flag only controls
                    // the notification below.
                    mServiceBus.post(new UpdateEntityServiceResponse(req, response.body()));

                    // Notify the user of the operation result (if not silenced)
                    if(req.doNotify) {
                        ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(response.body(), req.operationType);
                    }

                }else{
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response, req.entity, req.operationType);
                    publishError(errorResponse, req);
                }
            }

            @Override
            public void onFailure(Call<BaseEntityModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(req, t);
                publishError(response, req);
            }
        });
    }

    /**
     * Otto subscriber for delete requests; success posts the delete reply and notifies using the
     * request's entity.
     */
    @Subscribe
    public void onDeleteEntity(final DeleteEntityServiceRequest req){
        // Only the id of req.entity is sent, and the reply type is DeleteEntityResponse rather
        // than the model.
        mApi.deleteEntity_deprecated(req.companyId, req.entityType.getApiEndpoint(), req.entity.getId()).enqueue(new Callback<DeleteEntityResponse>() {
            @Override
            public void onResponse(Call<DeleteEntityResponse> call, Response<DeleteEntityResponse> response) {
                if(response.isSuccessful()){
                    // Unlike create and update, the notification below takes the request's local
                    // entity, since the delete reply is not a BaseEntityModel.
                    mServiceBus.post(new DeleteEntityServiceResponse(req, response.body()));

                    // Notify the user of the operation result
                    ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(req.entity, req.operationType);

                }else{
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response, req.entity, req.operationType);
                    publishError(errorResponse, req);
                }
            }

            @Override
            public void onFailure(Call<DeleteEntityResponse> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(req, t);
                publishError(response, req);
            }
        });
    }
}
