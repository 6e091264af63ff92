/*
 * Fetches field definitions from the API service and keeps only those that the response's field
 * collection names. A failed HTTP response becomes an Error with its message and status code, and
 * a thrown exception becomes an Error holding that exception.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.sources.network.api.EntityFieldsAPIService
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class FieldDefinitionsManagerImp(private val apiService: EntityFieldsAPIService) :
    FieldDefinitionsManager {

    override suspend fun getFieldDefinitions(
        companyId: BigInteger?,
        entityType: EntityType?,
        pipelineId: BigInteger?,
        layoutSpecifierId: String?,
        omitInactive: Boolean
    ): Resource<List<EntityFieldDefinitionModel>> {
        try {
            val response =
                apiService.getFieldDefinitions(
                    companyId,
                    entityType?.value,
                    pipelineId,
                    layoutSpecifierId,
                    omitInactive
                )
            if (response.isSuccessful) {
                // Keep only the fields listed in the collection's sorted id list
                val result = response.body()?.fieldDefinitions?.filter { field ->
                    response.body()?.fieldCollection?.attributes?.sortedFieldDefinitionIds?.contains(
                        field.id
                    ) ?: false
                }
                // A missing body or definitions list gives an empty list, still wrapped as a
                // Success.
                return Resource.Success(result ?: listOf())
            } else {
                return Resource.Error(
                    message = response.message(),
                    statusCode = response.code()
                )
            }
        } catch (e: Exception) {
            return Resource.Error(message = "getEntityFields failed. Exception $e", exception = e)
        }
    }
}
