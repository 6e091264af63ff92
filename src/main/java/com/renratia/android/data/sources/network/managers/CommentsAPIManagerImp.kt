/*
 * Implements the comment operations over the injected API service, using CommentDataAdapter to
 * turn parameters into a request body and response bodies into Comment models. Every method wraps
 * its outcome in a Resource: 2xx responses become Success, other statuses become Error with the
 * code and status message, and exceptions become Error with the exception attached.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.Comment
import com.renratia.android.data.sources.database.adapters.CommentDataAdapter
import com.renratia.android.data.sources.network.api.CommentsAPIService
import java.math.BigInteger

class CommentsAPIManagerImp(private val apiService: CommentsAPIService) : CommentsAPIManager {
    override suspend fun getComments(companyId: BigInteger, parentId: BigInteger, parentType: Int): Resource<List<Comment>> {
        return try {
            val response = apiService.getComments(companyId, parentId, parentType)
            if(response.isSuccessful) {
                // The body may be null at this point; how a missing body maps to a list is decided
                // by the adapter.
                val comments = CommentDataAdapter.toModel(response.body())
                Resource.Success(comments)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (exception: Exception) {
            Resource.Error(message = "searchEntities failed. Exception $exception", exception = exception)
        }
    }

    override suspend fun createComment(companyId: BigInteger, parentId: BigInteger, parentType: Int, body: String): Resource<Comment> {
        return try {
            // The request body is built inside the try, so a failure while building it also ends
            // up as an Error instead of escaping.
            val requestBody = CommentDataAdapter.toRequestBody(parentId, parentType, body)
            val response = apiService.createComment(companyId, requestBody)
            if(response.isSuccessful) {
                val newComment = CommentDataAdapter.toModel(response.body())
                Resource.Success(newComment)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (exception: Exception) {
            Resource.Error(message = "createComment failed. Exception $exception", exception = exception)
        }
    }

    override suspend fun deleteComment(companyId: BigInteger, commentId: String): Resource<String> {
        return try {
            val response = apiService.deleteComment(companyId, commentId)
            if(response.isSuccessful) {
                // Success carries the caller's own commentId rather than any data from the
                // response body.
                Resource.Success(commentId)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (exception: Exception) {
            Resource.Error(message = "deleteComment failed. Exception $exception", exception = exception)
        }
    }
}
