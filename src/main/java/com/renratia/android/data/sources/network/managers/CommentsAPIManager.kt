package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.Comment
import java.math.BigInteger

/**
 * API manager layer for Comments
 *
 * This layer is responsible for preparing parameters for the API service, sending them to the API
 * using the API service, and forwarding adapted responses from the API.
 */
interface CommentsAPIManager {
    suspend fun getComments(companyId: BigInteger, parentId: BigInteger, parentType: Int): Resource<List<Comment>>
    suspend fun createComment(companyId: BigInteger, parentId: BigInteger, parentType: Int, body: String): Resource<Comment>
    /**
     * On success the Resource holds the same commentId that was passed in, not data read from the
     * server.
     */
    suspend fun deleteComment(companyId: BigInteger, commentId: String): Resource<String>
}
