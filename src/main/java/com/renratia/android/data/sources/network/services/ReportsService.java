/*
 * Fetches deal-value statistics for the session's company when a DealValueStatisticsServiceRequest
 * arrives on the bus. It posts the returned model as a DealValueStatisticsServiceResponse. A
 * non-2xx reply is posted to the bus as an APIErrorServiceResponse, while a transport failure goes
 * to the request's callback instead. Subscribers and the callback therefore each see only one kind
 * of error.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.DealValueStatisticsModel;
import com.renratia.android.data.sources.network.api.ReportsAPIService;
import com.renratia.android.data.sources.network.requests.fetch.DealValueStatisticsServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.DealValueStatisticsServiceResponse;
import com.renratia.android.session.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class ReportsService extends BaseService {

    private final ReportsAPIService mApi;

    @Inject
    public ReportsService(Bus bus, ReportsAPIService api) {

        super(bus);

        this.mApi = api;
    }

    @Subscribe
    public void onGetDealValueStatistics(final DealValueStatisticsServiceRequest req) {

        // The request's search params are turned into a body with the JSON:API media type
        // application/vnd.api+json before the call is queued.
        mApi.getDealValueStatistics_old(Session.Companion.getCompanyId(), req.getSearchParams().toBody("application/vnd.api+json")).enqueue(new Callback<DealValueStatisticsModel>() {

            @Override
            public void onResponse(Call<DealValueStatisticsModel> call, Response<DealValueStatisticsModel> response) {

                if (response.isSuccessful()) {

                    mServiceBus.post(new DealValueStatisticsServiceResponse(req, response.body()));

                } else {

                    mServiceBus.post(new APIErrorServiceResponse(req, response));
                }
            }

            @Override
            public void onFailure(Call<DealValueStatisticsModel> call, Throwable t) {

                // getCallback() must be non-null here, or a network failure throws inside the
                // Retrofit callback.
                req.getCallback().onAPIError(new APIErrorServiceResponse(req, t));
            }
        });
    }
}
