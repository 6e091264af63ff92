/*
 * Blocking Call that fetches one company's feature settings. PATH ends in a slash, so companyId 42
 * yields v1/companies/42/feature_settings.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.FeatureSettingsModel
import java.math.BigInteger
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FeatureSettingsAPI {

    @GET("$PATH{company_id}/feature_settings")
    fun fetchFeatureSettings(
        @Path("company_id") companyId: BigInteger
    ): Call<FeatureSettingsModel>

    companion object {
        const val PATH = "v1/companies/"
    }
}
