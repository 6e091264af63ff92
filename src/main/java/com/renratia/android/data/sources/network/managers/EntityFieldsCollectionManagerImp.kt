/*
 * Fetches a company's field definitions through the API service and turns the outcome into a
 * Resource, so callers get a Success or an Error instead of a thrown exception or a raw response.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.sources.network.api.EntityFieldsAPIService
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EntityFieldsCollectionManagerImp(private val apiService: EntityFieldsAPIService) :
    EntityFieldsCollectionManager {

    override suspend fun getEntityFields(
        companyId: BigInteger?,
        entityType: EntityType?,
        pipelineId: BigInteger?,
        layoutSpecifierId: String?,
        omitInactive: Boolean
    ): Resource<List<EntityFieldDefinitionModel>> {
        return try {
            val entityFieldsData = apiService.getFieldCollection(companyId, entityType?.value, pipelineId, layoutSpecifierId, omitInactive)
            if (entityFieldsData.isSuccessful) {
                // A successful response with no body, or a body without field definitions, still
                // counts as Success with an empty list.
                Resource.Success(entityFieldsData.body()?.fieldDefinitions ?: emptyList())
            } else {
                Resource.Error(message = "getFieldCollection failed.")
            }
        } catch (e: Exception) {
            Resource.Error(message = "getFieldCollection failed. Exception $e")
        }
    }
}
