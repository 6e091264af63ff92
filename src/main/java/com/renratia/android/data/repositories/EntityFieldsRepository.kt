/*
 * Supplies field definitions for an entity type and pipeline in two ways. The suspend call goes
 * through FieldDefinitionsManager and returns a Resource. The deprecated syncFields goes through
 * NetworkDataAccessor and reports the result through a callback after filtering the definitions
 * against the returned collection.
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
class EntityFieldsRepository @Inject constructor(private val apiManager: FieldDefinitionsManager, private val networkDataAccessor: NetworkDataAccessor): BaseRepository() {
    override fun clear() { }

    /**
     * Overrides the base expiration so that cached field data is treated as valid for a week.
     */
    override fun getCacheExpirationPolicy(): Long {
        return CacheExpirationPolicy.OneWeek.milliseconds
    }

    suspend fun getEntityFields(pipelineId: BigInteger?, entityType: EntityType?, fieldSpecifier: EntityFieldSpecifier): Resource<List<EntityFieldDefinitionModel>> {
        // The specifier is reduced to its specifierId, and the final true is passed to the manager
        // unchanged.
        return apiManager.getFieldDefinitions(companyId, entityType, pipelineId, fieldSpecifier.specifierId, true)
    }

    @Deprecated("")
    fun syncFields(entityType: EntityType?, pipelineId: BigInteger?, layoutSpecifierId: EntityFieldSpecifier?, callback: IEntityFieldsCollectionCallback) {
        networkDataAccessor.getEntityFields(entityType, pipelineId, layoutSpecifierId, object : NetworkDataAccessor.IEntityFieldsCollectionCallback {
            // Keeps only the definitions whose id is in the collection's sortedFieldDefinitionIds,
            // in the order fieldDefinitions already has. For example, ids [3, 5] against
            // definitions 5, 4, 3 and one with a null id yields 5 then 3. If the collection or its
            // attributes are null, every definition is dropped and the callback gets an empty
            // list.
            override fun onFieldsLoaded(fieldCollection: FieldDefinitionsModel?, fieldDefinitions: List<EntityFieldDefinitionModel>) {
                //Filter out the fields not in the collection
                val filteredModels = fieldDefinitions.filter { it.id != null && fieldCollection != null && fieldCollection.attributes?.sortedFieldDefinitionIds?.contains(it.id) == true}

                callback.onFieldsLoaded(fieldCollection, filteredModels)
            }
            // The error response is dropped, and the caller only learns that loading failed.
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback.onError()
            }
        })
    }

    /**
     * Unlike NetworkDataAccessor's callback, onError carries no error details.
     */
    interface IEntityFieldsCollectionCallback {
        fun onFieldsLoaded(fieldCollection: FieldDefinitionsModel?, fieldDefinitions: List<EntityFieldDefinitionModel>)
        fun onError()
    }

}
