/*
 * Keeps sort state in memory, keyed by entity type and pipeline id: a small LRU history of
 * recently used sort fields, and the active sort field. The two recent-list methods share the
 * LruCache map, the two active-field methods share the other map, and getCacheKey builds the key
 * for all four. clear empties both maps.
 */
package com.renratia.android.data.repositories

import android.util.LruCache
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.utils.CacheUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SortListRepository @Inject constructor() : BaseRepository() {

    companion object {
        /**
         * Each history keeps at most 5 sort keys, so a sixth distinct key evicts the least
         * recently used one.
         */
        private const val RECENT_CACHE_MAX_SIZE = 5
    }

    private val recentSortListMap = hashMapOf<String, LruCache<String, SortFieldModel>>()
    private val entityTypeToSortFieldMap = hashMapOf<String, SortFieldModel>()

    fun getSortableFields(entityType: EntityType?): List<SortFieldModel> {
        return SortFieldsUtil.getSortFieldDataList(entityType)
    }

    /**
     * Returns the user's most recently used sort field models
     * to display in the sort field list.
     */
    fun getRecentSortFieldModels(
        entityType: EntityType?,
        pipelineId: BigInteger?
    ): List<SortFieldModel> {
        val key = getCacheKey(entityType, pipelineId)

        val cache = recentSortListMap[key]
        val recentSortFieldModels = arrayListOf<SortFieldModel>()

        if (cache != null && cache.size() > 0) {
            // snapshot orders entries from least to most recently used, so after puts of A, B, C
            // the result is [A, B, C]. The flags below are set on the cached objects themselves.
            val keys = cache.snapshot().keys // Get an ordered collection of keys

            keys.forEach {
                val cachedSortField = cache.get(it)
                cachedSortField.isSelected = false
                cachedSortField.isMostRecent = true
                recentSortFieldModels.add(cachedSortField)
            }
        }

        return recentSortFieldModels
    }

    fun updateRecentSortList(
        entityType: EntityType?,
        pipelineId: BigInteger?,
        sortFieldModel: SortFieldModel?
    ) {
        // Putting an existing sortKey replaces its model and makes it the most recent entry. When
        // the key is null, a cache is filled but never stored, so nothing is kept.
        val key = getCacheKey(entityType, pipelineId)
        val mostRecentFieldKey = sortFieldModel?.sortKey

        var cache = if (key != null) recentSortListMap[key] else null

        if (cache == null) {
            cache = LruCache(RECENT_CACHE_MAX_SIZE)
        }

        // LruCache.put throws NullPointerException when sortFieldModel or its sortKey is null.
        cache.put(mostRecentFieldKey, sortFieldModel)

        if (key != null) {
            recentSortListMap[key] = cache
        }
    }

    fun updateActiveSortFieldModel(
        entityType: EntityType?,
        pipelineId: BigInteger?,
        sortFieldModel: SortFieldModel
    ) {
        getCacheKey(entityType, pipelineId)?.let { key ->
            entityTypeToSortFieldMap[key] = sortFieldModel
        }
    }

    fun getActiveSortFieldModel(
        entityType: EntityType,
        pipelineId: BigInteger?
    ): SortFieldModel? {
        val key = getCacheKey(entityType, pipelineId)

        return entityTypeToSortFieldMap[key]
    }

    private fun getCacheKey(entityType: EntityType?, pipelineId: BigInteger?): String? {
        val entityTypeValue = entityType?.toString()
        // listOfNotNull drops a null entity type, but a null pipeline id becomes an empty string
        // and stays in the list. With no entity type and pipeline 7, the parts are the class
        // string and "7".
        val pipeline = if (pipelineId != null) pipelineId.toString() else ""

        return CacheUtil.createCacheKey(
            listOfNotNull(
                javaClass.toString(), entityTypeValue, pipeline
            )
        )
    }

    override fun clear() {
        recentSortListMap.clear()
        entityTypeToSortFieldMap.clear()
    }
}
