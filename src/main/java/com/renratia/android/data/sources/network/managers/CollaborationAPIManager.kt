/*
 * Declares the suspending network operations for a company's collaboration posts: fetching a page
 * by limit and offset, removing one post by id, or removing all of them.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CollaborationItemModel
import java.math.BigInteger

interface CollaborationAPIManager {
    suspend fun getCollaboration(companyId: BigInteger, limit: Int, offset: Int): Resource<List<CollaborationItemModel>>
    suspend fun clearCollaborationPost(companyId: BigInteger, postId: String): Resource<Unit>
    suspend fun clearAllCollaborationPosts(companyId: BigInteger): Resource<Unit>
}
