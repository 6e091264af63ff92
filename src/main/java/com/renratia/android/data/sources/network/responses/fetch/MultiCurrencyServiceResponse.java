/*
 * Response for a currency list request, pairing that request with the list of currency data models
 * returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.MultiCurrencyModel;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

import java.util.List;

public class MultiCurrencyServiceResponse extends BaseServiceResponse {

    private List<MultiCurrencyModel.MultiCurrencyDataModel> mCurrencies;

    public MultiCurrencyServiceResponse(MultiCurrencyServiceRequest serviceRequest,
                                         List<MultiCurrencyModel.MultiCurrencyDataModel> currencies) {
        super(serviceRequest);
        // The list is stored as passed, unlike the empty-list fallback in
        // GetAssociationsServiceResponse, so getCurrencies can return null.
        mCurrencies = currencies;
    }

    public List<MultiCurrencyModel.MultiCurrencyDataModel> getCurrencies() {
        return mCurrencies;
    }

}
