package com.renratia.android.services.requests

import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchRequestType

class MyOpenTasksPrefetchRequest(
  callback: (BasePrefetchRequest, Boolean) -> Unit
) : BasePrefetchRequest(callback) {

  override val requestType: Int =
    PrefetchRequestType.getTypeFromEntityType(EntityType.TASK).value

  override fun fetchDataInternal() {
    // A retry always restarts from offset 0 rather than from the last page reached.
    fetchMyOpenTasks(0)
  }

  /**
   * Fetch open tasks page by page until the whole list is loaded
   */
  private fun fetchMyOpenTasks(offset: Int /* Starting offset */) {
    val entityTypeListRepository = PWApp.get().entityTypeListRepository

    entityTypeListRepository.syncEntities(
      EntityType.TASK,
      getSearchParams(offset),
      object: EntityTypeListRepository.ISearchEntityListCallback {
        // This offset parameter shadows the outer offset. For example, 50 models returned at
        // offset 50 make the next request start at offset 100.
        override fun onEntitiesLoaded(offset: Int,
                                      limit: Int,
                                      totalCount: Int,
                                      entityModels: List<BaseEntityModel>?,
                                      searchParams: SearchParams) {
          // The list is whole once this page reaches the total; an empty page also ends the loop.
          if (offset + (entityModels?.size ?: 0) >= totalCount || entityModels.isNullOrEmpty()) {
            // All tasks loaded
            callback(this@MyOpenTasksPrefetchRequest, true)
          } else {
            // Continue loading tasks
            fetchMyOpenTasks(offset + entityModels.size)
          }
        }

        // A failure on any page fails the whole request, even after earlier pages loaded.
        override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
          callback(this@MyOpenTasksPrefetchRequest, false)
        }
      }
    )
  }

  /**
   * Combines the default task sort and the my-open-tasks filter with the given page offset.
   */
  fun getSearchParams(offset: Int) : SearchParams {
    // Grab default saved search model
    val searchParams = SearchParamsUtil.getEntityListSearchParams(
      EntityType.TASK,
      SortFieldsUtil.getDefaultSortParams(EntityType.TASK),
      FilterUtil.getDefaultSavedModel(EntityType.TASK)!!.getDynamicParameters()
    )

    searchParams.offset = offset

    return searchParams
  }
}
