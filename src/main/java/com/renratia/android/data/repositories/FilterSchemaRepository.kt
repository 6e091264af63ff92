/*
 * Fetches the filter schema for an entity type and pipeline and relays the outcome to the caller's
 * callback. Unlike the injected repositories, it reaches NetworkDataAccessor through PWApp.get()
 * at call time. Errors are logged before being forwarded.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterSchemaRepository @Inject constructor() : BaseRepository()
{
    fun syncFilterSchema(
        entityType: EntityType?,
        pipelineId: BigInteger?,
        callback: IFilterSchemaCallback
    )
    {
        // Null entityType or pipelineId are passed through as they are; nothing here checks them.
        PWApp.get().networkDataAccessor.getFilterSchema(entityType, pipelineId, object : NetworkDataAccessor.IFilterSchemaCallback
        {
            override fun onFilterSchemaLoaded(filtersSchema: FiltersSchemaResult)
            {
                callback.onFilterSchemaLoaded(filtersSchema)
            }
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
            {
                // The message is logged, and the error is forwarded to the caller.
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                callback.onAPIError(errorServiceResponse)
            }
        })
    }
    override fun clear()
    {

    }

    // region Callbacks
    interface IFilterSchemaCallback
    {
        fun onFilterSchemaLoaded(filtersSchema: FiltersSchemaResult)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }
    // endregion
}
