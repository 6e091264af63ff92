/*
 * Declares one suspend lookup of field definitions, taking nullable company, entity type, pipeline
 * and layout specifier arguments plus an omitInactive flag.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

interface FieldDefinitionsManager {
    suspend fun getFieldDefinitions(companyId: BigInteger?, entityType: EntityType?, pipelineId: BigInteger?, layoutSpecifierId: String?, omitInactive: Boolean): Resource<List<EntityFieldDefinitionModel>>
}
