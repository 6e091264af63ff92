/*
 * Request with no parameters for exchange rates, answered by MultiCurrencyExchangeResponse.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

public class MultiCurrencyExchangeRequest extends BaseServiceRequest {

    public MultiCurrencyExchangeRequest() {
        super();
    }
}
