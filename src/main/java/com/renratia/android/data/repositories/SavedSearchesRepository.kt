/*
 * Loads one page of saved searches for an entity type through NetworkDataAccessor. When a
 * pipelineId is given, only models whose params hold an equal "pipeline_id" are passed on. Whether
 * the whole list is loaded is judged from the unfiltered page size, so filtering never makes a
 * page look like the last one.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.SavedSearchesResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SavedSearchesRepository @Inject constructor(
    private val networkDataAccessor: NetworkDataAccessor
) : BaseRepository()
{
    fun syncSavedSearches(
        entityType: EntityType?,
        pipelineId: BigInteger?,
        offset: Int,
        limit: Int,
        callback: ISavedSearchesCallback
    )
    {
        // offset and limit are passed through for server paging; limit is also used below to
        // decide completeness.
        networkDataAccessor.getSavedSearchesForEntityType(entityType, pipelineId, offset, limit, object : NetworkDataAccessor.ISavedSearchesCallback
        {
            override fun onSavedSearchesLoaded(savedSearchesResponse: SavedSearchesResponse)
            {
                // If pipelineId supplied, only return saved searches for that pipeline
                val filteredSearchModels = mutableListOf<SavedSearchModel>()

                // Example: limit 20, the server returns 20 models and 5 match the pipeline; the
                // callback gets those 5 with isEntireListLoaded false. A page of 12 would give
                // true whatever the match count.
                pipelineId?.let { pipelineId ->
                    for (model in savedSearchesResponse.getSavedSearchModels())
                    {
                        // Requires the stored value to be a BigInteger or absent. Models with no
                        // params or no "pipeline_id" key give null and are skipped.
                        val modelPipelineId = model.params?.get("pipeline_id") as BigInteger?
                        modelPipelineId?.let {
                            // BigInteger equality compares values, so separate instances with the
                            // same number match.
                            if (it == pipelineId)
                            {
                                filteredSearchModels.add(model)
                            }
                        }
                    }
                } ?: run {
                    filteredSearchModels.addAll(savedSearchesResponse.getSavedSearchModels())
                }
                // The list is reported as complete when the server returned fewer models than the limit.
                callback.onSavedSearchesLoaded(filteredSearchModels, savedSearchesResponse.getSavedSearchModels().size < limit)
            }
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
            {
                // Errors are forwarded without logging, unlike the filter schema path.
                callback.onAPIError(errorServiceResponse)
            }
        })
    }
    override fun clear()
    {
    }

    /**
     * Receiver for syncSavedSearches; isEntireListLoaded tells the caller whether to request
     * another page.
     */
    interface ISavedSearchesCallback
    {
        fun onSavedSearchesLoaded(savedSearchModels: List<SavedSearchModel>, isEntireListLoaded: Boolean)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }
}
