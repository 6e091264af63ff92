/*
 * Serves related-link requests from an Otto bus: listing links, loading one link, creating one and
 * deleting one. Each goes through an asynchronous RelatedLinksAPIService call scoped to Session's
 * company id. Successful replies are posted on the inherited bus as typed response events. Unlike
 * EntityService and the other services here, errors are not published: HTTP errors and transport
 * failures are wrapped in APIErrorServiceResponse and handed straight to the request's own
 * callback through onAPIError, so each request needs a non-null callback.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.RelatedLinkModel;
import com.renratia.android.data.sources.network.api.RelatedLinksAPIService;
import com.renratia.android.data.sources.network.requests.fetch.GetRelatedLinkListServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.GetRelatedLinkServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.CreateRelatedLinkServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteRelatedLinkServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.RelatedLinksResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetRelatedLinkListServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetRelatedLinkServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.CreateRelatedLinkServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteRelatedLinkServiceResponse;
import com.renratia.android.session.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A network service for handling related links.
 */
@Deprecated
public class RelatedLinksService extends BaseService {

    /** Related APIs **/
    private RelatedLinksAPIService mAPI;

    /**
     * Constructor
     * @param bus
     */
    @Inject
    public RelatedLinksService(Bus bus, RelatedLinksAPIService api) {
        super(bus);
        this.mAPI = api;
    }

    /**
     * Handles requests for getting related links from a list
     * @param request
     */
    @Subscribe
    public void onGetRelatedLinks(final GetRelatedLinkListServiceRequest request) {
        // The company comes from Session, while the custom field definition, source entity id and
        // source entity type are read from the request at call time.
        mAPI.getRelatedLinks_old(Session.Companion.getCompanyId(),
                request.getCustomFieldDefinitionId(), request.getSourceEntityId(), request.getSourceEntityType())
                .enqueue(new Callback<RelatedLinksResponse>() {
                    @Override
                    public void onResponse(Call<RelatedLinksResponse> call, Response<RelatedLinksResponse> response) {
                        if(response.isSuccessful()){
                            // Starts as an empty list, so a 2xx reply with no body posts an empty
                            // list rather than null.
                            List<RelatedLinkModel> relatedLinks = new ArrayList<>();
                            RelatedLinksResponse relatedLinksResponse = response.body();
                            if(relatedLinksResponse != null) {
                                // A present body replaces the empty default with whatever list it
                                // holds.
                                relatedLinks = relatedLinksResponse.getRelatedLinkModels();
                            }
                            mServiceBus.post(new GetRelatedLinkListServiceResponse(request, relatedLinks));
                        }else{
                            // HTTP errors bypass the bus and reach only the caller's callback, so
                            // no other subscriber hears of them.
                            request.getCallback().onAPIError(new APIErrorServiceResponse(request, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<RelatedLinksResponse> call, Throwable t) {
                        APIErrorServiceResponse response = new APIErrorServiceResponse(request, t);
                        // Transport failures take the same callback route, carrying the throwable
                        // in place of the HTTP response.
                        request.getCallback().onAPIError(response);
                    }
                });
    }

    /**
     * Handles requests for getting a single related link
     * @param request
     */
    @Subscribe
    public void onGetRelatedLink(final GetRelatedLinkServiceRequest request) {
        // The link is looked up by id within the session's company; a 2xx reply with no body posts
        // a response holding null.
        mAPI.getRelatedLink(Session.Companion.getCompanyId(), request.getRelatedLinkId()).enqueue(new Callback<RelatedLinkModel>() {
            @Override
            public void onResponse(Call<RelatedLinkModel> call, Response<RelatedLinkModel> response) {
                // Handle success
                if(response.isSuccessful()){
                    mServiceBus.post(new GetRelatedLinkServiceResponse(request, response.body()));
                }else{
                    request.getCallback().onAPIError(new APIErrorServiceResponse(request, response));
                }
            }

            @Override
            public void onFailure(Call<RelatedLinkModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(request, t);
                // As in the list handler, network failures reach only the request's callback.
                request.getCallback().onAPIError(response);
            }
        });
    }

    /**
     * Handles a request to create a new relation (Related Link)
     * @param request
     */
    @Subscribe
    public void onCreateRelatedLink(final CreateRelatedLinkServiceRequest request){
        // The request's model is sent as the body, and the success event carries the model the
        // server returns, possibly null.
        mAPI.createRelatedLink(Session.Companion.getCompanyId(), request.getRelatedLinkModel()).enqueue(new Callback<RelatedLinkModel>() {
            @Override
            public void onResponse(Call<RelatedLinkModel> call, Response<RelatedLinkModel> response) {
                // Handle success
                if(response.isSuccessful()){
                    mServiceBus.post(new CreateRelatedLinkServiceResponse(request, response.body()));
                }else{
                    request.getCallback().onAPIError(new APIErrorServiceResponse(request, response));
                }
            }

            @Override
            public void onFailure(Call<RelatedLinkModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(request, t);
                request.getCallback().onAPIError(response);
            }
        });
    }

    /**
     * Handles a request to delete a relationship (Related Link)
     * @param request
     */
    @Subscribe
    public void onDeleteRelatedLink(final DeleteRelatedLinkServiceRequest request){
        // The delete call is typed to return a RelatedLinkModel, but its body is ignored: the
        // success event carries only the request.
        mAPI.deleteRelatedLink(Session.Companion.getCompanyId(), request.getRelatedLinkId()).enqueue(new Callback<RelatedLinkModel>() {
            @Override
            public void onResponse(Call<RelatedLinkModel> call, Response<RelatedLinkModel> response) {
                // Handle success
                if(response.isSuccessful()){
                    mServiceBus.post(new DeleteRelatedLinkServiceResponse(request));
                }else{
                    // Same callback-only error route as the other handlers in this class.
                    request.getCallback().onAPIError(new APIErrorServiceResponse(request, response));
                }
            }

            @Override
            public void onFailure(Call<RelatedLinkModel> call, Throwable t) {
                APIErrorServiceResponse response = new APIErrorServiceResponse(request, t);
                // A failed delete is reported only through the request's callback; nothing reaches
                // the bus.
                request.getCallback().onAPIError(response);
            }
        });
    }
}
