/*
 * Retrofit endpoint that dismisses a suggested contact with a PUT to a URL built from the company
 * id and an endpoint segment.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.ContactSuggestionModel
import com.renratia.android.data.sources.network.requests.params.SuggestedContactRequestParams
import java.math.BigInteger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface SuggestedContactAPI {

    companion object {
        /**
         * entity_api_endpoint comes from a String and is URL-encoded, so it must be a single path
         * segment.
         */
        const val PATH = "v1/companies/{company_id}/{entity_api_endpoint}"
    }

    @PUT("$PATH/dismiss")
    fun dismissSuggestion(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Body params: SuggestedContactRequestParams
    ): Call<ContactSuggestionModel>
}
