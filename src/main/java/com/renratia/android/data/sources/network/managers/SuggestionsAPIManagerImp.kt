/*
 * Wraps each suggestion endpoint of the injected API service in a suspend call that returns a
 * Resource instead of throwing. Each method builds its request body, makes one service call, then
 * maps the result: a successful response becomes Success, with an empty list or default model when
 * the body is null. A non-successful response becomes Error with the HTTP code and message, and
 * any exception becomes Error carrying that exception. The only state is the service and a fixed
 * association limit, so calls can be made in any order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AutoSuggestModel
import com.renratia.android.data.models.AutoSuggestVisibilitySearchModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SystemSuggestionModel
import com.renratia.android.data.sources.network.api.SuggestionsAPIService
import com.renratia.android.data.sources.network.requests.SuggestedContactRequest
import com.renratia.android.data.sources.network.requests.SuggestionRequest
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Holds no mutable state, so one instance can serve concurrent callers as far as this class is
 * concerned.
 */
class SuggestionsAPIManagerImp(private val apiService: SuggestionsAPIService) :
    SuggestionsAPIManager {
    override suspend fun getEntitySuggestions(
        companyId: BigInteger?,
        phrase: String?,
        entityTypes: List<EntityType>?,
        excludedIds: Map<EntityType, List<BigInteger>>
    ): Resource<List<BaseEntityModel>> {
        // The try spans both the call and the body read, so transport and parsing failures end up
        // in the catch rather than reaching the caller.
        return try {
            val response = apiService.suggestEntities(
                companyId = companyId,
                body = SuggestionRequest(
                    phrase = phrase,
                    entityTypes = entityTypes,
                    excludedIds = excludedIds
                )
            )
            if (response.isSuccessful) {
                // A null body gives the same empty Success as a body with no items, so callers
                // cannot tell the two apart.
                Resource.Success(response.body()?.items ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // The message embeds the exception's toString, and the exception itself is kept for
            // callers that need its type.
            Resource.Error(message = "getEntitySuggestions failed. Exception $e", exception = e)
        }
    }

    override suspend fun getAssociationSuggestions(
        companyId: BigInteger?,
        entityType: EntityType?,
        query: String?
    ): Resource<List<BaseEntityModel>> {
        return try {
            // The service is called with positional arguments, and the limit is always
            // MAX_ASSOCIATION_SUGGESTION_LIMIT whatever the caller wants.
            val response = apiService.suggestAssociations(
                companyId,
                SuggestionRequest(
                    query = query,
                    entityType = entityType,
                    limit = MAX_ASSOCIATION_SUGGESTION_LIMIT
                )
            )
            if (response.isSuccessful) {
                // This endpoint's body is the list itself, unlike the other list methods, which
                // unwrap an items field.
                Resource.Success(response.body() ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "getAssociationSuggestions failed. Exception $e", exception = e)
        }
    }

    override suspend fun getSuggestions(
        companyId: BigInteger?,
        entityType: EntityType?,
        phrase: String?
    ): Resource<List<BaseEntityModel>> {
        return try {
            // A null entityType sends a null endpoint segment to the service.
            val response = apiService.suggest(
                companyId,
                entityType?.apiEndpoint,
                SuggestionRequest(phrase = phrase)
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()?.items ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "getSuggestions failed. Exception $e", exception = e)
        }
    }

    override suspend fun getSystemSuggestions(
        companyId: BigInteger?,
        limit: Int,
        offset: Int
    ): Resource<List<SystemSuggestionModel>> {
        return try {
            val response = apiService.getSystemSuggestions(companyId, limit, offset)
            // The body is read before the status check, but it is used only on the success branch.
            val responseBody = response.body()
            if (response.isSuccessful) {
                Resource.Success(responseBody?.suggestions ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "getSystemSuggestions failed. Exception $e", exception = e)
        }
    }

    override suspend fun suggestWithVisibility(
        companyId: BigInteger?,
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        phrase: String?,
        limit: Int
    ): Resource<AutoSuggestVisibilitySearchModel> {
        return try {
            // The endpoint is always COMPANY_USER's; sourceEntityType only travels inside the
            // request body.
            val response =
                apiService.suggestWithVisibility(
                    companyId,
                    EntityType.COMPANY_USER.apiEndpoint,
                    AutoSuggestModel(sourceEntityId, sourceEntityType, phrase, limit)
                )
            val responseBody = response.body()
            if (response.isSuccessful) {
                // A null body yields a default-constructed model rather than an Error.
                Resource.Success(responseBody ?: AutoSuggestVisibilitySearchModel())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "suggestWithVisibility failed. Exception $e", exception = e)
        }
    }

    override suspend fun dismissSuggestion(companyId: BigInteger?, email: String?): Resource<Unit> {
        return try {
            val response = apiService.dismissSuggestion(companyId, SuggestedContactRequest(email))
            // The response body is ignored, so any 2xx status counts as a completed dismissal.
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "dismissSuggestion failed. Exception $e", exception = e)
        }
    }

    companion object {
        /**
         * Caps association suggestions at 10 results per request.
         */
        private const val MAX_ASSOCIATION_SUGGESTION_LIMIT = 10
    }
}
