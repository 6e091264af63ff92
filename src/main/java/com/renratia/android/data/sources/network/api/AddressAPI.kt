/*
 * Declares Retrofit POST calls that search cities, states and postal codes for one company, each
 * sending the same search body and returning a deferred Call of search results.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.responses.SearchResponseJson
import com.renratia.android.data.sources.network.services.AddressService
import java.math.BigInteger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressAPI {
  /**
   * The URL is PATH plus a suffix, so companyId 7 yields v1/companies/7/search/cities; the state
   * and postal calls differ only in the last segment.
   */
  @POST(PATH + "/cities")
  fun getCity(@Path("company_id") companyId: BigInteger, @Body request: AddressService.SearchBody): Call<SearchResponseJson<AddressService.AddressSearchResponse>>

  @POST(PATH + "/states")
  fun getState(@Path("company_id") companyId: BigInteger, @Body request: AddressService.SearchBody): Call<SearchResponseJson<AddressService.AddressSearchResponse>>

  @POST(PATH + "/postal_codes")
  fun getPostal(@Path("company_id") companyId: BigInteger, @Body request: AddressService.SearchBody): Call<SearchResponseJson<AddressService.AddressSearchResponse>>

  companion object {
    const val PATH = "v1/companies/{company_id}/search"
  }
}
