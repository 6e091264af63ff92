package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Network source of user-defined field definitions. The implementation in this package turns HTTP
 * failures and exceptions into Resource.Error instead of throwing.
 */
interface EntityFieldsCollectionManager {
    /**
     *retrieve a collection of user defined fields
     * @param companyId [BigInteger] - ID of the company where the field collection is located
     * @param entityType [EntityType] - The entity type to be requested.
     * @param pipelineId [BigInteger] (optional) - the pipeline id of the opportunities
     * @param layoutSpecifierId [String] (optional) - the layout id that the fields belong to
     * @param omitInactive [Boolean] - whether inactive fields should be omitted from the retrieved list
     * @return the collection of fields on success, error message on error
     */
    suspend fun getEntityFields(companyId: BigInteger?, entityType: EntityType?, pipelineId: BigInteger?, layoutSpecifierId: String?, omitInactive: Boolean): Resource<List<EntityFieldDefinitionModel>>
}
