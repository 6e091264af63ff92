/*
 * Reuses the entity list prefetch with a fixed suggested contacts query. Its request type ignores
 * entityType.
 */
package com.renratia.android.services.requests

import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.APIConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchRequestType

class SuggestedContactsPrefetchRequest(
  entityType: EntityType,
  callback: (BasePrefetchRequest, Boolean) -> Unit
) : EntityListPrefetchRequest(entityType, callback) {
  override val requestType: Int = PrefetchRequestType.SUGGESTED_CONTACTS.value
  /**
   * These params are built once at construction with offset 0, so every fetch on this instance
   * sends the same params object.
   */
  private val searchParams: SearchParams = SearchParamsUtil.getSuggestedContactsSearchParams(0, APIConstants.DEFAULT_SUGGESTED_CONTACTS_LIMIT)

  override fun getSearchParams(): SearchParams {
    return searchParams
  }
}
