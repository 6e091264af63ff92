/*
 * Loads field definitions for one entity type and pipeline in the current company, in one of two
 * ways. The suspend path asks FieldDefinitionsManager directly and returns its Resource. The
 * deprecated callback path goes through NetworkDataAccessor and narrows the result before passing
 * it on.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.FieldDefinitionsModel
import com.renratia.android.data.sources.cache.CacheExpirationPolicy
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManager
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FieldDefinitionsRepository @Inject constructor(
    private val apiManager: FieldDefinitionsManager,
    private val networkDataAccessor: NetworkDataAccessor
) : BaseRepository()
{
    /**
     * Replaces the base repository's expiration policy with a one-week span, given in
     * milliseconds.
     */
    override fun getCacheExpirationPolicy(): Long = CacheExpirationPolicy.OneWeek.milliseconds

    suspend fun getEntityFields(
        pipelineId: BigInteger,
        entityType: EntityType,
        fieldSpecifier: EntityFieldSpecifier
    ): Resource<List<EntityFieldDefinitionModel>>
    {
        // The specifier enum is reduced to its specifierId here, and the manager's Resource,
        // success or error, is returned unchanged.
        return apiManager.getFieldDefinitions(companyId, entityType, pipelineId, fieldSpecifier.specifierId, true)
    }

    @Deprecated("")
    fun syncFields(
        entityType: EntityType?,
        pipelineId: BigInteger?,
        layoutSpecifierId: EntityFieldSpecifier?,
        callback: IEntityFieldsCollectionCallback
    )
    {
        networkDataAccessor.getEntityFields(entityType, pipelineId, layoutSpecifierId, object : NetworkDataAccessor.IEntityFieldsCollectionCallback
        {
            override fun onFieldsLoaded(
                fieldCollection: FieldDefinitionsModel?,
                fieldDefinitions: List<EntityFieldDefinitionModel>
            )
            {
                // Keeps a definition only if its id is non-null and listed in
                // sortedFieldDefinitionIds. Kept items stay in the order of fieldDefinitions, not
                // of the id list: ids [3,1,2] with allowed ids [2,3] give [3,2]. If the
                // collection, its attributes or the id list is null, `?: false` drops everything
                // and the callback gets an empty list.
                val sortedFieldDefinitions = fieldDefinitions.filter {
                    val id = it.id
                    id != null && fieldCollection?.attributes?.sortedFieldDefinitionIds?.contains(it.id) ?: false
                }
                callback.onFieldsLoaded(fieldCollection, sortedFieldDefinitions)
            }
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
            {
                // The error response is dropped here, so callers learn only that the load failed,
                // not why.
                callback.onError()
            }
        })
    }
    override fun clear()
    {

    }

    /**
     * Receiver for syncFields; onFieldsLoaded always gets the already filtered list, never the raw
     * one.
     */
    interface IEntityFieldsCollectionCallback
    {
        fun onFieldsLoaded(
            fieldCollection: FieldDefinitionsModel?,
            fieldDefinitions: List<EntityFieldDefinitionModel>
        )
        fun onError()
    }
}
