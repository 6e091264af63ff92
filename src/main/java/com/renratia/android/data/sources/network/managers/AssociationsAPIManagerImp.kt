/*
 * Wraps each suspend call on an AssociationsAPIService in a Resource so callers get a value or an
 * error without handling exceptions themselves. Every method follows the same path: it turns
 * nullable EntityType or invoice-type arguments into the strings the service expects, awaits the
 * response, returns Success with the body when the status is successful, otherwise returns Error
 * with the HTTP code and message. Any exception thrown during the call becomes an Error carrying
 * the exception. The class keeps no state besides the injected service, so its methods can be
 * called in any order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.data.sources.network.api.AssociationsAPIService
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.data.sources.network.requests.AssociationSuggestionRequest
import com.renratia.android.data.sources.network.requests.DeleteAssociationRequest
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import okhttp3.ResponseBody
import java.math.BigInteger

/**
 * The injected service is the only dependency; each override below maps one service call to one
 * Resource result.
 */
class AssociationsAPIManagerImp(private val apiService: AssociationsAPIService) :
    AssociationsAPIManager {

    override suspend fun getAssociations(
        companyId: BigInteger?,
        entityId: BigInteger?,
        sourceEntityType: EntityType?,
        targetEntityType: EntityType?,
        limit: Int?,
        offset: Int?,
        sortOptions: String?
    ): Resource<List<AssociationModel>?> {
        return try {
            // The source type is sent as its apiEndpoint, while the target type is sent as its
            // value; a null type or other null argument is passed through as null.
            val response = apiService.getAssociations(
                companyId,
                sourceEntityType?.apiEndpoint,
                entityId,
                targetEntityType?.value,
                limit,
                offset,
                sortOptions
            )

            // A successful response with no body becomes an empty list. Callers can therefore
            // treat Success as always holding a list, while an Error still signals a failure.
            if (response.isSuccessful) Resource.Success(response.body() ?: listOf())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            // The exception path, such as a failed connection or a parse failure, yields an Error
            // with no HTTP code. Its message names the method and embeds the exception's toString.
            Resource.Error(message = "getAssociations failed. Exception $e", exception = e)
        }
    }

    override suspend fun deleteAssociation(
        companyId: BigInteger?,
        associationModel: AssociationModel
    ): Resource<DeletedModel?> {
        return try {
            // The endpoint and id both come from the association's source side. If source is null,
            // both are null and are still passed to the service.
            val apiEndpoint = associationModel.source?.entityType?.apiEndpoint
            val sourceId = associationModel.source?.id

            // Only the association's own id goes into the request body; the source identifies the
            // owning entity through the other arguments.
            val request = DeleteAssociationRequest(
                associationId = associationModel.id
            )

            val response = apiService.deleteAssociation(companyId, apiEndpoint, sourceId, request)

            // Unlike the list calls, a null body on success is kept as null here.
            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "deleteAssociation failed. Exception $e", exception = e)
        }
    }

    override suspend fun associateEntities(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?,
        body: AssociationRequest?
    ): Resource<AssociationModel?> {
        return try {
            val response = apiService.associateEntities(
                companyId,
                entityType?.apiEndpoint,
                entityId,
                body
            )

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "associateEntities failed. Exception $e", exception = e)
        }
    }

    override suspend fun getAssociationsCount(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?
    ): Resource<AssociationsCountModel> {
        return try {
            // Uses the same endpoint-and-id pairing as associateEntities, but sends no request
            // body.
            val response = apiService.getAssociationCounts(companyId, entityType?.apiEndpoint, entityId)

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "getAssociationsCount failed. Exception $e", exception = e)
        }
    }

    override suspend fun getAssociationSuggestions(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?,
        body: AssociationSuggestionRequest?
    ): Resource<List<BaseEntityModel>?> {
        return try {
            val response = apiService.getAssociationSuggestions(
                companyId,
                entityType?.apiEndpoint,
                entityId,
                body
            )

            // Applies the same empty-list substitution as getAssociations, so a successful reply
            // with no suggestions reads as an empty list.
            if (response.isSuccessful) Resource.Success(response.body() ?: listOf())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "getAssociationSuggestions failed. Exception $e", exception = e)
        }
    }

    /**
     * Takes only the company id, so the result does not depend on any entity.
     */
    override suspend fun getQuickbooksConfig(companyId: BigInteger?): Resource<QuickbooksConfigModel?> {
        return try {
            val response = apiService.getQuickbooksConfig(companyId)

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "getQuickbooksConfig failed. Exception $e", exception = e)
        }
    }

    override suspend fun getQuickbooksInvoices(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?,
        pageNumber: Int
    ): Resource<QuickbooksInvoiceModel?> {
        return try {
            // Quickbooks calls send the entity type by its value rather than its apiEndpoint, and
            // pass the entity id before the type. pageNumber is non-null and passed unchanged.
            val response = apiService.getQuickbooksInvoices(companyId, entityId, entityType?.value, pageNumber)

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "getQuickbooksInvoices failed. Exception $e", exception = e)
        }
    }

    override suspend fun getQuickbooksEstimates(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?,
        pageNumber: Int
    ): Resource<QuickbooksInvoiceModel?> {
        return try {
            // Estimates share QuickbooksInvoiceModel with invoices and differ only in which
            // service method is called.
            val response = apiService.getQuickbooksEstimates(companyId, entityId, entityType?.value, pageNumber)

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "getQuickbooksEstimates failed. Exception $e", exception = e)
        }
    }

    override suspend fun downloadInvoicePdf(
        companyId: BigInteger?,
        invoiceId: String?,
        type: AppConstants.QuickbooksInvoiceType?
    ): Resource<ResponseBody?> {
        return try {
            // The raw OkHttp ResponseBody is returned without being read. The caller must consume
            // and close it, which OkHttp requires to release the connection.
            val response = apiService.downloadInvoicePdf(companyId, invoiceId, type?.value)

            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())

        } catch (e: Exception) {
            Resource.Error(message = "downloadInvoicePdf failed. Exception $e", exception = e)
        }
    }
}
