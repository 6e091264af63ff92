/*
 * Response for an exchange rate request, pairing that request with the list of exchange rate data
 * models returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.MultiCurrencyExchangeModel;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyExchangeRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

import java.util.List;

public class MultiCurrencyExchangeResponse extends BaseServiceResponse {

    private List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel> mExchangeRates;

    public MultiCurrencyExchangeResponse(MultiCurrencyExchangeRequest serviceRequest,
                                         List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel> exchangeRates) {
        super(serviceRequest);
        // The list is stored as passed, with no null check or copy, so getExchangeRates can return
        // null. Later changes to the caller's list show through here.
        mExchangeRates = exchangeRates;
    }

    public List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel> getExchangeRates() {
        return mExchangeRates;
    }

}
