package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.sources.network.managers.CollaborationAPIManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The collaboration feed of the current company: pages of posts, and clearing one or all of them.
 */
@Singleton
class CollaborationRepository @Inject constructor(
    private val apiManager: CollaborationAPIManager
) : BaseRepository() {

    suspend fun getCollaboration(limit: Int, offset: Int): Resource<List<CollaborationItemModel>> {
        return apiManager.getCollaboration(companyId, limit, offset)
    }

    suspend fun clearCollaborationPost(postId: String): Resource<Unit> {
        return apiManager.clearCollaborationPost(companyId, postId)
    }

    suspend fun clearAllCollaborationPosts(): Resource<Unit> {
        return apiManager.clearAllCollaborationPosts(companyId)
    }

    /**
     * No local state, so nothing to clear.
     */
    override fun clear() {}
}
