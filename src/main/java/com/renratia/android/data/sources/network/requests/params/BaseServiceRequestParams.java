package com.renratia.android.data.sources.network.requests.params;

import com.google.gson.Gson;

abstract public class BaseServiceRequestParams {

    /**
     * Get the request parameters as a JSON string. Method uses the params as the JSON body.
     * @return JSON string
     */
    public String toJson() {
        // Serializes the subclass fields under their @SerializedName names. Gson leaves null
        // fields out.
        return new Gson().toJson(this);
    }
}
