/*
 * Bundles an entity type, a query and, per entity type, a list of BigInteger ids.
 */
package com.renratia.android.data.sources.network.requests.fetch

import com.renratia.android.data.sources.network.requests.BaseServiceRequest
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class AutoSuggestEntitiesServiceRequest(
  val entityType: EntityType,
  val query: String,
  val excludedIds: Map<EntityType, List<BigInteger>>) : BaseServiceRequest()
