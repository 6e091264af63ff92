/*
 * Bundles an entity-fields request with the field collection and the list of field definitions
 * returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.FieldDefinitionsModel
import com.renratia.android.data.sources.network.requests.fetch.EntityFieldsCollectionServiceRequest

/**
 * Use sites get a deprecation warning, but the message is empty, so it names no replacement.
 */
@Deprecated("")
data class EntityFieldsCollectionServiceResponse(
    val request: EntityFieldsCollectionServiceRequest,
    val fieldCollectionModel: FieldDefinitionsModel,
    val fieldDefinitionModels: List<EntityFieldDefinitionModel>
)
