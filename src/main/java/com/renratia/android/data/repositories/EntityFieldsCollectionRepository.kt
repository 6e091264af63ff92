/*
 * Supplies field definitions for an entity type and pipeline in two ways. The suspend
 * `getEntityFields` checks connectivity and then delegates to `apiManager`, passing the
 * `companyId` inherited from `BaseRepository`. The deprecated `syncFields` instead goes through
 * the callback-based `NetworkDataAccessor`. It narrows the returned definitions to those listed in
 * the collection before handing them to the caller's own callback interface. The class keeps no
 * fields of its own beyond its two injected sources.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldCollectionModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.sources.cache.CacheExpirationPolicy
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.EntityFieldsCollectionManager
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class EntityFieldsCollectionRepository @Inject constructor (
    private val apiManager: EntityFieldsCollectionManager,
    private val networkDataAccessor: NetworkDataAccessor
) : BaseRepository() {

    /**
     * Cached data from this repository is treated as valid for one week, expressed in
     * milliseconds.
     */
    override fun getCacheExpirationPolicy(): Long = CacheExpirationPolicy.OneWeek.milliseconds

    /**
     * Nothing to reset, since the repository holds no mutable state.
     */
    public override fun clear() {
    }

    suspend fun getEntityFields(
        pipelineId: BigInteger,
        entityType: EntityType,
        fieldSpecifier: EntityFieldSpecifier
    ): Resource<List<EntityFieldDefinitionModel>> {
        // When offline, this returns `NetworkError` without calling `apiManager`. Note the manager
        // takes `entityType` before `pipelineId`, the reverse of this method's parameter order.
        return if (isConnected) apiManager.getEntityFields(
            companyId,
            entityType,
            pipelineId,
            fieldSpecifier.specifierId,
            true
        )
        else Resource.NetworkError()
    }

    /**
     * Caller-facing callback for `syncFields`. `onError` carries no detail, because the API error
     * response is dropped before reaching it.
     */
    interface IEntityFieldsCollectionCallback {
        fun onFieldsLoaded(fieldCollection: EntityFieldCollectionModel?, fieldDefinitions: List<EntityFieldDefinitionModel>)
        fun onError()
    }

    @Deprecated("")
    fun syncFields(
            entityType: EntityType?,
            pipelineId: BigInteger?,
            layoutSpecifierId: EntityFieldSpecifier?,
            callback: IEntityFieldsCollectionCallback
    ) {
        networkDataAccessor.getEntityFields(
                entityType,
                pipelineId,
                layoutSpecifierId,
                object: NetworkDataAccessor.IEntityFieldsCollectionCallback {
                    // Definitions are kept in their incoming order, not in the collection's sorted
                    // order. For example, collection ids [5, 3] and definition ids "3", "7", "5"
                    // yield "3", "5". A null collection, attributes list or field id removes the
                    // field, so a null collection produces an empty list.
                    override fun onFieldsLoaded(fieldCollection: EntityFieldCollectionModel?, fieldDefinitions: List<EntityFieldDefinitionModel>) {
                        // Keep only the fields whose ids appear in the collection's sorted id list
                        val filtered = fieldDefinitions.filter { field ->
                            field.id?.let { id ->
                                fieldCollection?.attributes?.sortedFieldDefinitionIds?.contains(BigInteger(id)) == true
                            } == true
                        }
                        // The unfiltered collection itself is passed through unchanged alongside
                        // the narrowed list.
                        callback.onFieldsLoaded(fieldCollection, filtered)
                    }

                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        // The `errorServiceResponse` is discarded; callers only learn that loading
                        // failed.
                        callback.onError()
                    }
                }
        )
    }
}
