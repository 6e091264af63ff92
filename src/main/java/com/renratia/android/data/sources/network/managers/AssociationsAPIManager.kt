/*
 * Declares the suspending network operations for entity associations and their QuickBooks data,
 * each returning a Resource that wraps the outcome instead of throwing. Association calls are
 * scoped by company, entity and entity type. Listing pages with limit and offset, while the
 * QuickBooks invoice and estimate calls page by page number.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.data.sources.network.requests.AssociationSuggestionRequest
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import okhttp3.ResponseBody
import java.math.BigInteger

interface AssociationsAPIManager {

    /**
     * Source and target entity types narrow one entity's associations to a given kind of linked
     * entity, and limit and offset select a page of the list.
     */
    suspend fun getAssociations(
        companyId: BigInteger?,
        entityId: BigInteger?,
        sourceEntityType: EntityType?,
        targetEntityType: EntityType?,
        limit: Int?,
        offset: Int?,
        sortOptions: String?): Resource<List<AssociationModel>?>

    suspend fun getAssociationsCount(
            companyId: BigInteger?,
            entityId: BigInteger?,
            entityType: EntityType?): Resource<AssociationsCountModel>

    /**
     * The suggestion criteria travel in the request body rather than as separate parameters.
     */
    suspend fun getAssociationSuggestions(
            companyId: BigInteger?,
            entityId: BigInteger?,
            entityType: EntityType?,
            body: AssociationSuggestionRequest?): Resource<List<BaseEntityModel>?>

    suspend fun associateEntities(
            companyId: BigInteger?,
            entityId: BigInteger?,
            entityType: EntityType?,
            body: AssociationRequest?): Resource<AssociationModel?>

    suspend fun deleteAssociation(companyId: BigInteger?, associationModel: AssociationModel): Resource<DeletedModel?>

    suspend fun getQuickbooksConfig(companyId: BigInteger?): Resource<QuickbooksConfigModel?>

    suspend fun getQuickbooksInvoices(
            companyId: BigInteger?,
            entityId: BigInteger?,
            entityType: EntityType?,
            pageNumber: Int): Resource<QuickbooksInvoiceModel?>

    /**
     * Uses the same QuickbooksInvoiceModel as the invoice call, so estimates arrive in the same
     * shape.
     */
    suspend fun getQuickbooksEstimates(
            companyId: BigInteger?,
            entityId: BigInteger?,
            entityType: EntityType?,
            pageNumber: Int): Resource<QuickbooksInvoiceModel?>

    /**
     * Returns the raw response body rather than a parsed model, so callers read the PDF bytes
     * themselves.
     */
    suspend fun downloadInvoicePdf(
            companyId: BigInteger?,
            invoiceId: String?,
            type: AppConstants.QuickbooksInvoiceType?): Resource<ResponseBody?>

}
