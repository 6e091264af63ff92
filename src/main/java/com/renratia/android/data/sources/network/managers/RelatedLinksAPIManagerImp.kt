/*
 * Fetches related links from the service and wraps the outcome in a Resource, keeping success,
 * HTTP failure and thrown exceptions as separate results.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.api.RelatedLinksAPIService
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class RelatedLinksAPIManagerImp(private val apiService: RelatedLinksAPIService) : RelatedLinksAPIManager {

    override suspend fun getRelatedLinks(
        companyId: BigInteger,
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        customFieldDefinitionId: BigInteger?
    ): Resource<List<RelatedLinkModel>> {

        return  try {
            // All three nullable filters are forwarded unchanged, so how nulls are treated is
            // decided by the service.
            val response = apiService.getRelatedLinks(companyId, sourceEntityId, sourceEntityType, customFieldDefinitionId)
            if (response.isSuccessful) {
                // A missing body or a missing list becomes an empty list, so this Success branch
                // never returns null.
                Resource.Success(response.body()?.relatedLinkModels ?: listOf())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getRelatedLinks failed. Exception $e")
        }

    }
}
