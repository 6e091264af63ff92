/*
 * Listens on an Otto bus for list-load requests and answers each one with an asynchronous Retrofit
 * search call on ListAPI, scoped to the company id held by Session. The request's search type
 * picks one of two endpoints, and both share one callback. On success that callback posts a
 * LoadListServiceResponse on the inherited bus; otherwise it hands an APIErrorServiceResponse to
 * the inherited publishError.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.ListAPI;
import com.renratia.android.data.sources.network.requests.fetch.LoadListServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.EntitySearchResponse;
import com.renratia.android.data.sources.network.responses.fetch.LoadListServiceResponse;
import com.renratia.android.session.Session;
import com.renratia.android.utils.LogUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Represents a Network Service that fetches a list of entities.
 */
@Deprecated
public class EntityListService extends BaseService {

    /** Related APIs **/
    private final ListAPI mApi;

    /**
     * Constructor
     * @param bus
     */
    @Inject
    public EntityListService(Bus bus, ListAPI api) {
        super(bus);
        this.mApi = api;
    }

    /**
     * Otto subscriber, fetches a list of entities from the api
     * @param req
     */
    @Subscribe
    public void onLoadSearchList(final LoadListServiceRequest req){
        // Whichever endpoint runs, this one callback carries the original request and its entity
        // type back to subscribers.
        Callback<EntitySearchResponse> callback = new Callback<EntitySearchResponse>() {
            @Override
            public void onResponse(Call<EntitySearchResponse> call, Response<EntitySearchResponse> response) {
                // isSuccessful covers HTTP 2xx only; the body can still be null, and that null is
                // passed to the response as is.
                if(response.isSuccessful()){
                    mServiceBus.post(new LoadListServiceResponse(req, response.body(), req.getEntityType()));
                }else{
                    APIErrorServiceResponse errorResponse = new APIErrorServiceResponse(req, response);
                    publishError(errorResponse, req);
                }
            }

            @Override
            public void onFailure(Call<EntitySearchResponse> call, Throwable t) {
                // Reached when no HTTP response arrived, such as a network or conversion error, so
                // the throwable goes into the error response in place of a Response.
                APIErrorServiceResponse response = new APIErrorServiceResponse(req, t);
                publishError(response, req);
            }
        };

        if(req.getSearchRequestType() == SearchParams.SearchRequestType.SEARCH){
            mApi.getEntityListSearch_old(Session.Companion.getCompanyId(),
                    req.getEntityType().getApiEndpoint(), req.getSearchParams().toBody()).enqueue(callback);
        } else if(req.getSearchRequestType() == SearchParams.SearchRequestType.SEARCH_AND_FETCH){
            mApi.getEntityListSearchAndFetch(Session.Companion.getCompanyId(), req.getEntityType().getApiEndpoint(),
                    req.getSearchParams().toBody()).enqueue(callback);
        } else {
            // Any other value, null included, makes no call, so nothing is posted and no error is
            // published; the requester gets no reply, and only this assert-level log entry records
            // it.
            LogUtil.INSTANCE.log(LogUtil.LogLevel.Assert, "Search API called without a search type! " +
                    "EntityType: " + req.getEntityType().getValue());
        }
    }
}
