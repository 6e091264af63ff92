/*
 * Reuses the entity list prefetch with a fixed query for recent contacts, asking for 25 of them.
 * It also reports a request type that depends on the entity type.
 */
package com.renratia.android.services.requests

import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchRequestType

class RecentContactsPrefetchRequest(
  entityType: EntityType,
  callback: (BasePrefetchRequest, Boolean) -> Unit
) : EntityListPrefetchRequest(entityType, callback) {
  private val searchParams: SearchParams = SearchParamsUtil.getRecentContactsSearchParams(25)

  override fun getSearchParams(): SearchParams {
    return searchParams
  }

  /**
   * This is a getter, not a stored value, so it reads the current entityType each time. Any
   * entityType other than CONTACT maps to RECENT_ORGANIZATIONS.
   */
  override val requestType: Int
    get() {
      return if (entityType == EntityType.CONTACT) {
        PrefetchRequestType.RECENT_CONTACTS.value
      } else {
        PrefetchRequestType.RECENT_ORGANIZATIONS.value
      }
    }
}
