/*
 * Declares Retrofit calls that list, count, create, delete and suggest associations of one entity,
 * all under a shared path built from company, endpoint segment and entity id. List, count and
 * delete return a Call that the caller must execute or enqueue. Create and suggest are suspend
 * functions that return a Response, so an HTTP error status comes back as a value instead of an
 * exception.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.sources.network.requests.params.DeleteAssociationRequestParams
import java.math.BigInteger
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssociationsAPI {
  /**
   * A null limit, offset, entity_type or sort is left out of the query string entirely.
   */
  @GET("${PATH}/associations")
  fun getAssociationsForEntityWithType(@Path("company_id") companyId: BigInteger,
                                       @Path("entity_api_endpoint") entityApiEndpoint: String,
                                       @Path("entity_id") entityId: BigInteger,
                                       @Query("limit") limit: Int?,
                                       @Query("offset") offset: Int?,
                                       @Query("entity_type") entityType: Int?,
                                       @Query("sort") sortOptions: String?
  ) : Call<ArrayList<AssociationModel>>

  @HTTP(method = "DELETE", path = "${PATH}/delete_association", hasBody = true)
  fun deleteAssociation(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String,
    @Path("entity_id") entityId: BigInteger,
    @Body associationId: DeleteAssociationRequestParams
  ): Call<DeletedModel>

  @GET("${PATH}/association_counts")
  fun getAssociationCountsForEntityWithType(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String,
    @Path("entity_id") entityId: BigInteger
  ): Call<AssociationsCountModel>

  /**
   * entityApiEndpoint is nullable here but fills a path segment, so callers must supply a non-null
   * value for the URL to be built.
   */
  @POST("${PATH}/associate_with")
  suspend fun associateEntities(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String?,
    @Path("entity_id") entityId: BigInteger,
    @Body body: AssociateEntitiesBody
  ): Response<AssociationModel>

  @POST("${PATH}/associatable_entities")
  suspend fun getAssociationSuggestions(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String?,
    @Path("entity_id") entityId: BigInteger,
    @Body body: AssociationSuggestionsBody
  ): Response<List<BaseEntityModel>>

  companion object {
    // For example, companyId 5, endpoint x and entityId 9 give v1/companies/5/x/9 before each
    // call's suffix.
    const val PATH = "v1/companies/{company_id}/{entity_api_endpoint}/{entity_id}"
  }
}
