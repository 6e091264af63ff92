/*
 * Declares how related links are fetched for a company, where the source entity id, entity type
 * and custom field definition id may each be null.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

interface RelatedLinksAPIManager {
    suspend fun getRelatedLinks(
        companyId: BigInteger,
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        customFieldDefinitionId: BigInteger?
    ): Resource<List<RelatedLinkModel>>
}
