/*
 * A singleton that forwards comment calls to CommentsAPIManager and adds the inherited companyId
 * to each one. It holds no state of its own, so clear does nothing.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.CommentsAPIManager
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommentsRepository @Inject constructor(
    private val apiManager: CommentsAPIManager
) : BaseRepository() {
    /**
     * parentId and parentType are passed through as given, so they decide which item the comments
     * belong to.
     */
    suspend fun getComments(parentId: BigInteger, parentType: Int) = apiManager
        .getComments(companyId, parentId, parentType)

    suspend fun createComment(parentId: BigInteger, parentType: Int, body: String) = apiManager
        .createComment(companyId, parentId, parentType, body)

    suspend fun deleteComment(commentId: String) = apiManager.deleteComment(companyId, commentId)

    override fun clear() {}
}
