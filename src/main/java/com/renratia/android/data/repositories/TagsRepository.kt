/*
 * Fetches tags matching a query through TagsAPI and wraps the outcome in a Resource. syncTags
 * checks isConnected first and runs the request on Dispatchers.IO. Success, HTTP failure, a thrown
 * exception and no connection each produce their own Resource result.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.TagModel
import com.renratia.android.data.sources.network.api.GetTagsRequestBody
import com.renratia.android.data.sources.network.api.GetTagsResponse
import com.renratia.android.data.sources.network.api.TagsAPI
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@Singleton
class TagsRepository @Inject constructor(private val api: TagsAPI) : BaseRepository() {

    suspend fun syncTags(query: String, limit: Int): Resource<List<TagModel>> {
        // This empty-message Error is what the caller gets when the response is unsuccessful or
        // its body is null, because only those paths leave tags unassigned.
        var tags: Resource<List<TagModel>> = Resource.Error(message = "")
        if (isConnected) {
            withContext(Dispatchers.IO) {
                try {
                    val body = GetTagsRequestBody(query, limit)
                    val response: Response<GetTagsResponse> = api.getTags(companyId, body)
                    if (response.isSuccessful && response.body() != null) {
                        // A body whose items is null still counts as success and yields an empty
                        // list.
                        tags = Resource.Success(response.body()?.items ?: emptyList())
                    }
                } catch (e: Exception) {
                    tags = Resource.Error(message = "syncTags failed. Exception $e")
                }
            }
        } else {
            tags = Resource.NetworkError()
        }
        return tags
    }

    /**
     * Nothing is cached here, so there is nothing to reset.
     */
    override fun clear() {

    }
}
