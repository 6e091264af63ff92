/*
 * Wraps AssociationsAPI calls for entity associations. Each request runs on Dispatchers.IO, and
 * every outcome becomes a result object with a success flag instead of an exception.
 * getAssociationSuggestions fetches candidate entities of one type for a source entity.
 * associateEntities links two entities, posts the returned association on the app's activity bus
 * and reports it through PWServerResponseUtil.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.api.AssociateEntitiesBody
import com.renratia.android.data.sources.network.api.AssociationSuggestionsBody
import com.renratia.android.data.sources.network.api.AssociationsAPI
import com.renratia.android.events.EntityAssociatedEvent
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ServerOperationType
import com.renratia.android.utils.network.PWServerResponseUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class EntityAssociationRepository @Inject constructor(private val api: AssociationsAPI) : BaseRepository() {


    /**
     * The query is echoed back with its suggestions, and success defaults to true, so only failure
     * paths pass false.
     */
    data class EntitySuggestions(val query: String, val suggestions: List<BaseEntityModel>, val success: Boolean = true)
    /**
     * A failed call, or a successful response with no body, gives association = null and success =
     * false.
     */
    data class EntityAssociation(val association: AssociationModel?, val success: Boolean = true)


    suspend fun getAssociationSuggestions(sourceEntityType: EntityType, sourceEntityId: String, associatedEntityType: EntityType, query: String): EntitySuggestions {
        /**
         * The result starts as a failure, so any path that does not replace it reports success =
         * false.
         */
        var result = EntitySuggestions(query, listOf(), false)
        withContext(Dispatchers.IO) {
            try {
                // The associated type is sent as a one-element list, and sourceEntityType also
                // appears in the request path through apiEndpoint.
                val body = AssociationSuggestionsBody(sourceEntityType, 10, query, listOf(associatedEntityType))
                val response = api.getAssociationSuggestions(companyId, sourceEntityType.apiEndpoint, sourceEntityId.toBigInteger(), body)
                // A non-successful HTTP response keeps the initial empty result with success =
                // false, so callers can tell it apart from zero matches.
                if (response.isSuccessful) {
                    // A successful response with no body counts as zero matches with success =
                    // true.
                    val suggestions = response.body() ?: listOf()
                    result = EntitySuggestions(query, suggestions)
                }
            } catch (e: Exception) {
                // An exception also reports success = false, including a non-numeric
                // sourceEntityId failing toBigInteger.
                result = EntitySuggestions(query, listOf(), false)
            }
        }
        return result
    }

    suspend fun associateEntities(sourceEntityType: EntityType, sourceEntityId: String, targetEntityType: EntityType, targetEntityId: String): EntityAssociation {
        // The result stays a failure unless the response is successful and carries a body.
        var result = EntityAssociation(null, false)
        // The result is assigned inside withContext and read after it returns, so the caller
        // suspends until the request finishes.
        withContext(Dispatchers.IO) {
            try {
                // If either id fails toBigInteger, control goes to the catch below, which logs the
                // error and keeps the failure result.
                val body = AssociateEntitiesBody(targetEntityId.toBigInteger(), targetEntityType)
                val response = api.associateEntities(companyId, sourceEntityType.apiEndpoint, sourceEntityId.toBigInteger(), body)
                if (response.isSuccessful) {
                    response.body()?.let { association ->
                        result = EntityAssociation(association)
                        // The bus event is posted before the success handler runs, and both happen
                        // only when an association came back.
                        updateDbFlow(association)
                        PWServerResponseUtil.handleServerSuccess(response.body(), ServerOperationType.SAVE_ASSOCIATION)

                    }
                }
            } catch (e: Exception) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, "associateEntities API exception: ${e.message}")
            }
        }
        return result
    }

    /**
     * The repository holds no state of its own, so clear has nothing to reset.
     */
    override fun clear() {

    }

    @Deprecated("Once associations are no longer using DBFlow this can be removed.")
    private fun updateDbFlow(association: AssociationModel) {
        // activityBus subscribers receive the new association wrapped in EntityAssociatedEvent.
        PWApp.get().activityBus.post(EntityAssociatedEvent(association))
    }
}
