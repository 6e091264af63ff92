package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.data.sources.network.managers.AssociationsAPIManager
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.data.sources.network.requests.AssociationSuggestionRequest
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

/**
 * A pass-through to AssociationsAPIManager. Each call adds companyId and returns the manager's
 * Resource as is, and no state is kept between calls.
 */
@Singleton
class AssociationsRepository @Inject constructor(
    private val apiManager: AssociationsAPIManager
) : BaseRepository() {

    /**
     * Fetches a list of entities associated with the given entity
     *
     * @param entityId The id of the entity to return associations for
     * @param sourceEntityType The entity type of the provided entity id
     * @param targetEntityType The entity type of the entities to be returned
     * @param limit How many entities to return
     * @param offset How many entities to skip
     * @param sortOptions How to sort the results
     */
    suspend fun getAssociations(
        entityId: BigInteger?,
        sourceEntityType: EntityType?,
        targetEntityType: EntityType?,
        limit: Int?,
        offset: Int?,
        sortOptions: String?
    ): Resource<List<AssociationModel>?> {
        // A null limit, offset or sortOptions is passed on as null to the manager.
        return apiManager.getAssociations(
            companyId = companyId,
            entityId = entityId,
            sourceEntityType = sourceEntityType,
            targetEntityType = targetEntityType,
            limit = limit,
            offset = offset,
            sortOptions = sortOptions
        )
    }

    /**
     * Deletes an association using an robust AssociationModel to define details
     *
     * @param associationModel An robust AssociationModel with details
     */
    suspend fun deleteAssociation(associationModel: AssociationModel): Resource<DeletedModel?> {
        return apiManager.deleteAssociation(
            companyId = companyId,
            associationModel = associationModel
        )
    }

    /**
     * Associates entities via ids, data type (for association), and body
     *
     * @param entityId The entity to associate from
     * @param entityType The entity type to associate from
     * @param body A robust request body containing all association details
     */
    suspend fun associateEntities(
        entityId: BigInteger?,
        entityType: EntityType?,
        body: AssociationRequest
    ): Resource<AssociationModel?> {
        return apiManager.associateEntities(
            companyId = companyId,
            entityId = entityId,
            entityType = entityType,
            body = body
        )
    }

    /**
     * Retrieves the number of associations per child entity type of a parent entity
     *
     * @param entityId The id of the entity to retrieve counts for
     * @param entityType The data type of the entity id to retrieve counts for
     */
    suspend fun getAssociationsCount(
        entityId: BigInteger?,
        entityType: EntityType?
    ): Resource<AssociationsCountModel> {
        return apiManager.getAssociationsCount(
            companyId = companyId,
            entityId = entityId,
            entityType = entityType
        )
    }

    /**
     * Retrieves associated or related entities suggestions when performing an association
     *
     * @param entityId The id of the entity to retrieve suggestions for
     * @param entityType The data type of the entity id to retrieve suggestions for
     */
    suspend fun getAssociationSuggestions(
        entityId: BigInteger?,
        entityType: EntityType?,
        body: AssociationSuggestionRequest
    ): Resource<List<BaseEntityModel>?> {
        return apiManager.getAssociationSuggestions(
            companyId = companyId,
            entityId = entityId,
            entityType = entityType,
            body = body
        )
    }

    /**
     * Fetches the {@link QuickbooksConfigModel } of the current user's company
     */
    suspend fun getQuickbooksConfig(): Resource<QuickbooksConfigModel?> {
        return apiManager.getQuickbooksConfig(
            companyId = companyId
        )
    }

    /**
     * Fetches a page of Quickbooks invoices ({@link QuickbooksInvoiceModel }) for the given entity
     */
    suspend fun getQuickbooksInvoices(
        entityId: BigInteger?,
        entityType: EntityType?,
        pageNumber: Int
    ): Resource<QuickbooksInvoiceModel?> {
        return apiManager.getQuickbooksInvoices(
            companyId = companyId,
            entityId = entityId,
            entityType = entityType,
            pageNumber = pageNumber
        )
    }

    /**
     * Fetches a page of Quickbooks estimates ({@link QuickbooksInvoiceModel }) for the given entity
     */
    suspend fun getQuickbooksEstimates(
        entityId: BigInteger?,
        entityType: EntityType?,
        pageNumber: Int
    ): Resource<QuickbooksInvoiceModel?> {
        // Arguments are positional, so their order must match the manager's parameters: companyId,
        // entityId, entityType, pageNumber.
        return apiManager
            .getQuickbooksEstimates(companyId, entityId, entityType, pageNumber)
    }

    suspend fun downloadInvoicePdf(
        invoiceId: String?,
        type: AppConstants.QuickbooksInvoiceType?
    ): Resource<ResponseBody?> {
        // Arguments are positional in the order companyId, invoiceId, type.
        return apiManager.downloadInvoicePdf(companyId, invoiceId, type)
    }

    /**
     * Nothing is cached here, so there is nothing to reset.
     */
    override fun clear() {}
}
