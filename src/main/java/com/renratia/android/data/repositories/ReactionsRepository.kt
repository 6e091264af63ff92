/*
 * Adds and removes emoji reactions by handing each request to ReactionsAPIManager together with
 * the inherited companyId.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.ReactionsAPIManager
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReactionsRepository @Inject constructor(
    private val apiManager: ReactionsAPIManager
) : BaseRepository() {

    /**
     * The emoji string and the entity identifiers are passed through without validation.
     */
    suspend fun addReaction(
        emoji: String,
        entityId: BigInteger,
        entityTyp: EntityType
    ) = apiManager.addReaction(companyId, emoji, entityId, entityTyp)

    /**
     * Removal needs only the reaction's id and companyId.
     */
    suspend fun deleteReaction(reactionId: BigInteger) =
        apiManager.deleteReaction(companyId, reactionId)

    override fun clear() {}
}
