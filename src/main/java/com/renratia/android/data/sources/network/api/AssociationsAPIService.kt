/*
 * Declares the Retrofit calls that list, count, suggest, create and delete associations between
 * one entity and others, plus reads of QuickBooks invoices, estimates, configuration and PDF
 * files. Association routes share the entity-scoped PATH, while the QuickBooks routes use
 * QUICKBOOKS_PATH with the entity passed as query values. All calls suspend and return Response,
 * so callers check the status code before using the body.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.data.sources.network.requests.AssociationSuggestionRequest
import com.renratia.android.data.sources.network.requests.DeleteAssociationRequest
import java.math.BigInteger
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssociationsAPIService {
    /**
     * Every query value is nullable, so callers can leave out the type filter, paging or sort.
     * sort takes a preformatted string.
     */
    @GET("$PATH/associations")
    suspend fun getAssociations(@Path("company_id") companyId: BigInteger?,
                                @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                @Path("entity_id") entityId: BigInteger?,
                                @Query("entity_type") targetEntityType: Int?,
                                @Query("limit") limit: Int?,
                                @Query("offset") offset: Int?,
                                @Query("sort") sortOptions: String?
    ) : Response<List<AssociationModel>>

    @GET("$PATH/association_counts")
    suspend fun getAssociationCounts(@Path("company_id") companyId: BigInteger?,
                                @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                @Path("entity_id") entityId: BigInteger?
    ) : Response<AssociationsCountModel>

    /**
     * Reads suggestions through POST, because the criteria travel in an
     * AssociationSuggestionRequest body rather than in the query.
     */
    @POST("$PATH/associatable_entities")
    suspend fun getAssociationSuggestions(@Path("company_id") companyId: BigInteger?,
                                @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                @Path("entity_id") entityId: BigInteger?,
                                @Body body: AssociationSuggestionRequest?
    ) : Response<List<BaseEntityModel>>

    /**
     * Creates the link from the entity in the path to the target described in the body, and
     * returns the resulting AssociationModel.
     */
    @POST("$PATH/associate_with")
    suspend fun associateEntities (@Path("company_id") companyId: BigInteger?,
                                   @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                   @Path("entity_id") entityId: BigInteger?,
                                   @Body body: AssociationRequest?
    ) : Response<AssociationModel>

    @HTTP(path="$PATH/delete_association", method = "DELETE", hasBody = true)
    suspend fun deleteAssociation (@Path("company_id") companyId: BigInteger?,
                                   @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                   @Path("entity_id") entityId: BigInteger?,
                                   @Body body: DeleteAssociationRequest
    ) : Response<DeletedModel>

    /**
     * Pages by page number, not by limit and offset. The entity goes in the id and entity_type
     * query values instead of the path.
     */
    @GET("$QUICKBOOKS_PATH/invoices")
    suspend fun getQuickbooksInvoices(@Path("company_id") companyId: BigInteger?,
                                      @Query("id") entityId: BigInteger?,
                                      @Query("entity_type") entityType: Int?,
                                      @Query("page") pageNumber: Int
    ) : Response<QuickbooksInvoiceModel>

    /**
     * Same shape as getQuickbooksInvoices, and it also decodes into QuickbooksInvoiceModel.
     */
    @GET("$QUICKBOOKS_PATH/estimates")
    suspend fun getQuickbooksEstimates(@Path("company_id") companyId: BigInteger?,
                                      @Query("id") entityId: BigInteger?,
                                      @Query("entity_type") entityType: Int?,
                                      @Query("page") pageNumber: Int
    ) : Response<QuickbooksInvoiceModel>

    @GET(QUICKBOOKS_PATH)
    suspend fun getQuickbooksConfig(@Path("company_id") companyId: BigInteger?) : Response<QuickbooksConfigModel>

    /**
     * The caller supplies both the path segment after the QuickBooks prefix and the document id.
     * The PDF comes back as a raw ResponseBody, which the caller reads and closes.
     */
    @GET("$QUICKBOOKS_PATH/{path}/{id}/pdf")
    suspend fun downloadInvoicePdf(@Path("company_id") companyId: BigInteger?,
                           @Path("id") invoiceId: String?,
                           @Path("path") path: String?) : Response<ResponseBody>

    companion object {
        const val PATH = "v1/companies/{company_id}/{entity_api_endpoint}/{entity_id}"
        // Begins with "/", so Retrofit resolves it from the host root and discards any path in the
        // base URL. PATH is relative, so it is appended to the base URL instead.
        const val QUICKBOOKS_PATH = "/api/v2/companies/{company_id}/integrations/quickbooks"
    }
}
