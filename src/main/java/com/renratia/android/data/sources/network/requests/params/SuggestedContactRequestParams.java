/*
 * Parameters naming a suggested contact by its email. Gson writes the address under the key
 * email_address.
 */
package com.renratia.android.data.sources.network.requests.params;

import com.google.gson.annotations.SerializedName;

public class SuggestedContactRequestParams {

    @SerializedName("email_address")
    public String emailAddress;

    public SuggestedContactRequestParams(String emailAddress) {
        super();
        this.emailAddress = emailAddress;
    }
}
