/*
 * Answers postal, city and state search requests that arrive on the Otto bus. Each one calls the
 * matching AddressAPI endpoint for the session's company, sending a body that holds the search
 * phrase and the limit. All three handlers feed performApiCall, which runs the call
 * asynchronously. It then posts either an AddressSearchServiceResponse of list items or an
 * APIErrorServiceResponse back to the same bus, tagged with the originating request so subscribers
 * can match the reply.
 */
package com.renratia.android.data.sources.network.services;

import com.google.gson.annotations.SerializedName;
import com.renratia.android.data.models.BasicListModel;
import com.renratia.android.data.models.interfaces.IListItemContract;
import com.renratia.android.data.sources.network.api.AddressAPI;
import com.renratia.android.data.sources.network.requests.fetch.AddressServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.SearchCityServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.SearchPostalServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.SearchStateServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.SearchResponseJson;
import com.renratia.android.data.sources.network.responses.fetch.AddressSearchServiceResponse;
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
public class AddressService extends BaseService {

    private final AddressAPI mApi;

    @Inject
    public AddressService(Bus bus, AddressAPI api) {
        super(bus);
        this.mApi = api;
    }

    @Subscribe
    public void onSearchPostal(final SearchPostalServiceRequest req) {

        // Query and limit come from the request unchanged, and Gson sends them as phrase and limit
        // through SearchBody's annotations.
        performApiCall(req, mApi.getPostal(Session.Companion.getCompanyId(), new SearchBody(req.getQuery(), req.getLimit())));
    }

    @Subscribe
    public void onSearchCity(final SearchCityServiceRequest req) {

        performApiCall(req, mApi.getCity(Session.Companion.getCompanyId(), new SearchBody(req.getQuery(), req.getLimit())));
    }

    @Subscribe
    public void onSearchState(final SearchStateServiceRequest req) {

        performApiCall(req, mApi.getState(Session.Companion.getCompanyId(), new SearchBody(req.getQuery(), req.getLimit())));
    }

    /**
     * Non-2xx HTTP replies and transport failures both become an APIErrorServiceResponse, so each
     * request gets one reply on the bus, either a result or an error.
     */
    private void performApiCall(
            final AddressServiceRequest req,
            Call<SearchResponseJson<AddressSearchResponse>> apiCall) {

        apiCall.enqueue(new Callback<SearchResponseJson<AddressSearchResponse>>() {

            @Override
            public void onResponse(
                    Call<SearchResponseJson<AddressSearchResponse>> call,
                    Response<SearchResponseJson<AddressSearchResponse>> response) {

                if (response.isSuccessful()) {
                    mServiceBus.post(new AddressSearchServiceResponse(req, fromResponse(response.body())));

                } else {
                    mServiceBus.post(new APIErrorServiceResponse(req, response));
                }
            }

            @Override
            public void onFailure(Call<SearchResponseJson<AddressSearchResponse>> call, Throwable throwable) {
                mServiceBus.post(new APIErrorServiceResponse(req, throwable));
            }
        });
    }

    /**
     * Maps each result item to a BasicListModel holding its id and name, with null as the third
     * argument. A null body yields an empty list instead of null.
     */
    private List<IListItemContract> fromResponse(SearchResponseJson<AddressSearchResponse> searchResults) {

        List<IListItemContract> address = new ArrayList<>();

        if (searchResults != null) {

            for (AddressSearchResponse addressSearchResponse : searchResults.getItems()) {

                address.add(new BasicListModel(addressSearchResponse.id, addressSearchResponse.name, null));
            }
        }

        return address;
    }

    /**
     * Request body. The SerializedName keys fix the JSON field names, so renaming the Java fields
     * does not change what is sent.
     */
    public class SearchBody {

        @SerializedName("phrase")
        String query;

        @SerializedName("limit")
        int limit;

        public SearchBody(String query, int limit) {

            this.query = query;
            this.limit = limit;
        }
    }

    /**
     * Parse target for each search result item. Gson fills id and name from the JSON keys of the
     * same names.
     */
    public class AddressSearchResponse {

        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;
    }

}
