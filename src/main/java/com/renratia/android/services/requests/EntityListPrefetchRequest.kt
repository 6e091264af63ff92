/*
 * Prefetches the first page of an entity list into the repository, using the default saved filter
 * and the default sort for the entity type. fetchDataInternal builds its query through the open
 * getSearchParams, so subclasses change what is fetched by overriding that one method. For deals,
 * the selected pipeline's id is added to the filter. The repository's callback object turns the
 * first loaded page into true and any API error into false.
 */
package com.renratia.android.services.requests

import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchRequestType

// Base request
open class EntityListPrefetchRequest(
  var entityType: EntityType,
  callback: (BasePrefetchRequest, Boolean) -> Unit
) : BasePrefetchRequest(callback) {

  /**
   * This is stored once, at construction, from the entityType given then. Later changes to
   * entityType don't update it.
   */
  override val requestType: Int =
    PrefetchRequestType.getTypeFromEntityType(entityType).value

  /**
   * The !! throws if no default saved model exists for entityType, so that model must be set up
   * before a fetch.
   */
  open fun getSearchParams() : SearchParams {
    // Grab default search params
    val dynamicParameters = FilterUtil.getDefaultSavedModel(entityType)!!.getDynamicParameters()

    if (entityType == EntityType.DEAL) {
      // Specify the pipeline ID for the deals
      val customSettingsModel = Session.customSettingsModel
      // pipelineId stays null when there are no custom settings, or when the selected index
      // matches no pipeline.
      val pipelineId = if (customSettingsModel != null) {
        PipelineUtil
          .getPipelineFromIndex(customSettingsModel.pipelines, PipelineUtil.getSelectedPipelineIndex(customSettingsModel.pipelines))
          ?.id
      } else {
        null
      }

      // A deal request with no resolved id keeps only the default filter parameters and has no
      // pipeline restriction.
      if (pipelineId != null) {
        dynamicParameters.put("pipeline_id", pipelineId)
      }
    }

    return SearchParamsUtil.getEntityListSearchParams(
      entityType,
      SortFieldsUtil.getDefaultSortParams(entityType),
      dynamicParameters
    )
  }

  override fun fetchDataInternal() {
    // getSearchParams is called again on each fetch, so an override's params, or a changed
    // entityType, apply to every attempt.
    val entityTypeListRepository = PWApp.get().entityTypeListRepository

    entityTypeListRepository.syncEntities(
      entityType,
      getSearchParams(),
      object: EntityTypeListRepository.ISearchEntityListCallback {
        override fun onEntitiesLoaded(offset: Int,
                                      limit: Int,
                                      totalCount: Int,
                                      entityModels: List<BaseEntityModel>?,
                                      searchParams: SearchParams) {
          // Success is reported on the first onEntitiesLoaded call, whatever its offset or count.
          callback(this@EntityListPrefetchRequest, true)
        }

        override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
          LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
          callback(this@EntityListPrefetchRequest, false)
        }
      }
    )
  }
}
