/*
 * Fetches currency data for two bus requests, one for exchange rates and one for the list of
 * currencies. Each handler starts a parameterless MultiCurrencyAPI call asynchronously. On success
 * it takes the list out of the returned model and posts a response tagged with the request. On an
 * HTTP error or a transport failure it builds an APIErrorServiceResponse and passes it, together
 * with the request, to publishError from BaseService.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.MultiCurrencyExchangeModel;
import com.renratia.android.data.models.MultiCurrencyModel;
import com.renratia.android.data.sources.network.api.MultiCurrencyAPI;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyExchangeRequest;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.MultiCurrencyExchangeResponse;
import com.renratia.android.data.sources.network.responses.fetch.MultiCurrencyServiceResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class MultiCurrencyService extends BaseService {

    /**
     * Set once by the constructor; it is not final, but nothing here reassigns it.
     */
    private MultiCurrencyAPI mCurrencyAPI;

    @Inject
    public MultiCurrencyService(Bus bus, MultiCurrencyAPI api) {

        super(bus);
        this.mCurrencyAPI = api;
    }

    @Subscribe
    public void onFetchMultiCurrencyExchangeRates(final MultiCurrencyExchangeRequest request) {

        // The request supplies no parameters to the API and only tags the reply.
        mCurrencyAPI.fetchMultiCurrencyExchangeRates().enqueue(
                new Callback<MultiCurrencyExchangeModel>() {

                    @Override
                    public void onResponse(
                            Call<MultiCurrencyExchangeModel> call,
                            Response<MultiCurrencyExchangeModel> response) {

                        if (response.isSuccessful()) {

                            MultiCurrencyExchangeModel exchangeModel = response.body();
                            // A null body produces a response holding null rather than an empty
                            // list, so subscribers have to check for null.
                            mServiceBus.post(new MultiCurrencyExchangeResponse(request,
                                    exchangeModel != null ? exchangeModel.getExchangeDataModels() : null));

                        } else {

                            // Non-2xx replies and failures both go through publishError, so the
                            // routing of errors is decided in BaseService rather than here.
                            publishError(new APIErrorServiceResponse(request, response), request);
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiCurrencyExchangeModel> call, Throwable t) {

                        publishError(new APIErrorServiceResponse(request, t), request);
                    }
                });
    }

    @Subscribe
    public void onFetchMultiCurrencies(final MultiCurrencyServiceRequest request) {

        mCurrencyAPI.fetchMultiCurrencies().enqueue(new Callback<MultiCurrencyModel>() {

            @Override
            public void onResponse(
                    Call<MultiCurrencyModel> call,
                    Response<MultiCurrencyModel> response) {

                if (response.isSuccessful()) {

                    MultiCurrencyModel currencyModel = response.body();
                    // Same null handling as the exchange-rate path: a missing body posts null for
                    // the currency list.
                    mServiceBus.post(new MultiCurrencyServiceResponse(request,
                            currencyModel != null ? currencyModel.getCurrencyDataModels(): null));

                } else {

                    publishError(new APIErrorServiceResponse(request, response), request);
                }
            }

            @Override
            public void onFailure(Call<MultiCurrencyModel> call, Throwable t) {

                publishError(new APIErrorServiceResponse(request, t), request);
            }
        });
    }
}
