/*
 * Serves comments for a parent, identified by an id and a type, from the local database until they
 * go stale, and otherwise from CommentAPI. Creating and deleting go to the server first and are
 * mirrored locally only after a successful response. Every call returns a Resource: NetworkError
 * when isConnected is false, Error with the exception text when something throws, and Success
 * otherwise. The inherited companyId scopes every API request. Company users and comments are
 * saved through separate DAOs.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.Comment
import com.renratia.android.data.sources.cache.CacheExpirationPolicy
import com.renratia.android.data.sources.database.adapters.CommentDataAdapter
import com.renratia.android.data.sources.database.dao.CommentDao
import com.renratia.android.data.sources.database.dao.CompanyUserDao
import com.renratia.android.data.sources.database.entities.CommentEntity
import com.renratia.android.data.sources.database.entities.CompanyUserEntity
import com.renratia.android.data.sources.network.api.CommentAPI

import java.math.BigInteger
import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CommentRepository @Inject constructor(
	private val api: CommentAPI,
	private val commentDao: CommentDao,
	private val companyUserDao: CompanyUserDao
): BaseRepository() {

	private val commentAdapter = CommentDataAdapter()

	override fun getCacheExpirationPolicy(): Long {
		return CacheExpirationPolicy.FiveMinute.milliseconds
	}

	/**
	 * Does nothing, so this repository drops no cached state when it is cleared.
	 */
	override fun clear() {}

	suspend fun getComments(parentId: String, parentType: Int): Resource<List<Comment>> {
		// The try block always replaces this value, either with the sync result, a cached Success
		// or an exception Error.
		var result: Resource<List<Comment>> = Resource.Error(message = "")
        withContext(Dispatchers.IO) {
	        try {
	        	val entity = commentDao.getAll(parentId, parentType)
		        // Only the first cached row's timestamp is read, which works because syncComments
		        // stamps a whole batch with one time. With no cached rows, lastSync is 0L.
		        val lastSync = if (entity.isNullOrEmpty()) { 0L } else { entity[0].comment.lastSyncTimestamp }
		        // Cached comments are used until they go stale, then they are fetched again
		        result = if (isStale(lastSync)) {
			        syncComments(parentId, parentType)
		        } else {
			        Resource.Success(commentAdapter.toModel(entity))
		        }
	        } catch (ex: Exception) {
			    result = Resource.Error(message = "getComments failed. Exception $ex")
	        }
        }
		return result
	}

	suspend fun syncComments(parentId: String, parentType: Int): Resource<List<Comment>> {
		// This empty-message Error is returned as-is when the response is unsuccessful or has no
		// body.
		var result: Resource<List<Comment>> = Resource.Error(message = "")
		if (isConnected()) {
			withContext(Dispatchers.IO) {
				try {
					// A parentId that is not a decimal integer makes BigInteger throw
					// NumberFormatException, which the catch turns into an Error.
					val response = api.getComments(companyId, BigInteger(parentId), parentType)
					val comments = response.body()
					if (response.isSuccessful && comments != null) {
						// One timestamp is shared by the whole batch, and getComments later reads
						// it back as lastSyncTimestamp.
						val timestamp = Calendar.getInstance()
						val commentsAndUsers = commentAdapter.toEntity(comments, timestamp)
						saveComments(commentsAndUsers.first, commentsAndUsers.second)
						// The model is built from the network response, not read back from the
						// database.
						result = Resource.Success(commentAdapter.toModel(comments))
					}
				} catch (ex: Exception) {
					result = Resource.Error(message = "syncComments failed. Exception $ex")
				}
			}
		} else { result = Resource.NetworkError() }
		return result
	}

	suspend fun createComment(text: String, parentId: String, parentType: Int): Resource<Comment> {
		// Blank input throws before the connectivity check and outside any try, so the caller gets
		// an exception instead of a Resource.
		if (text.isBlank()) { throw IllegalArgumentException("Cannot create a comment without any text") }
		if (parentId.isBlank()) { throw IllegalArgumentException("Cannot create a comment without a parent id") }
		var result: Resource<Comment> = Resource.Error(message = "")
		if (isConnected()) {
			withContext(Dispatchers.IO) {
				try {
					val body = commentAdapter.toRequestBody(parentId, parentType, text)
					val response = api.createComment(companyId, body)
					val comment = response.body()
					if (response.isSuccessful && comment != null) {
						val commentAndUser = commentAdapter.toEntity(comment)
						saveComment(commentAndUser.first, commentAndUser.second)
						result = Resource.Success(commentAdapter.toModel(comment))
					}
				} catch (ex: Exception) {
					result = Resource.Error(message = "createComment failed. Exception $ex")
				}
			}
		} else { result = Resource.NetworkError() }
		return result
	}

	suspend fun deleteComment(commentId: String): Resource<String> {
		var result: Resource<String> = Resource.Error(message = "")
		if (isConnected()) {
			withContext(Dispatchers.IO) {
				try {
					val response = api.deleteComment(companyId, commentId)
					if (response.isSuccessful) {
						// The local row is removed only after the server confirms the delete. A
						// failed response leaves both the row and the empty Error.
						commentDao.delete(commentId)
						result = Resource.Success(commentId)
					}
				} catch (ex: Exception) {
					result = Resource.Error(message = "deleteComment failed. Exception $ex")
				}
			}
		} else { result = Resource.NetworkError() }
		return result
	}

	suspend fun saveComments(comments: List<CommentEntity>, companyUsers: List<CompanyUserEntity>) {
		// Users are written before comments, and saveComment keeps the same order.
		companyUserDao.saveAll(companyUsers)
		commentDao.saveAll(comments)
	}

	suspend fun saveComment(comment: CommentEntity, companyUser: CompanyUserEntity) {
		companyUserDao.save(companyUser)
		commentDao.save(comment)
	}
}
