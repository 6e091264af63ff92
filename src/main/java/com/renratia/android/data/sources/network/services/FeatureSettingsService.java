/*
 * Answers FeatureSettingsServiceRequest events from an Otto bus by fetching the current company's
 * feature settings through FeatureSettingsAPI asynchronously. A successful reply is unwrapped to
 * its list of feature settings data models and posted as a FeatureSettingsServiceResponse. HTTP
 * errors and transport failures go to the inherited publishError as an APIErrorServiceResponse.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.models.FeatureSettingsModel;
import com.renratia.android.data.sources.network.api.FeatureSettingsAPI;
import com.renratia.android.data.sources.network.requests.fetch.FeatureSettingsServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.FeatureSettingsServiceResponse;
import com.renratia.android.session.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class FeatureSettingsService extends BaseService {

    /** Related APIs **/
    private FeatureSettingsAPI mSettingsAPI;

    /**
     * Constructor
     * @param bus
     */
    @Inject
    public FeatureSettingsService(Bus bus, FeatureSettingsAPI settingsAPI) {
        super(bus);
        this.mSettingsAPI = settingsAPI;
    }

    /**
     * Fetches the feature settings for the current company
     * @param request
     */
    @Subscribe
    public void onFetchFeatureSettings(final FeatureSettingsServiceRequest request){
       // The company id is read from Session when the event arrives, not taken from the request.
       mSettingsAPI.fetchFeatureSettings(Session.Companion.getCompanyId())
               .enqueue(new Callback<FeatureSettingsModel>() {

            private static final int MAX_RETRY_ATTEMPTS = 3;
            private int mRetryAttempts;

            @Override
            public void onResponse(Call<FeatureSettingsModel> call, Response<FeatureSettingsModel> response) {
                if(response.isSuccessful()){
                    FeatureSettingsModel settingsModel = response.body();
                    // A 2xx reply with no body still posts a response, carrying null in place of a
                    // list, so subscribers see null rather than an error.
                    mServiceBus.post(new FeatureSettingsServiceResponse(request,
                            settingsModel != null ? settingsModel.getFeatureSettingsDataModels() : null));
                }else{
                    publishError(new APIErrorServiceResponse(request, response), request);
                }
            }

            @Override
            public void onFailure(Call<FeatureSettingsModel> call, Throwable t) {
                // Transport failures such as network or parsing errors take the same publishError
                // route as HTTP errors, with the throwable in place of the response.
                publishError(new APIErrorServiceResponse(request, t), request);
            }
        });
    }
}
