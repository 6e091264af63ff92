package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.api.AutoSuggestAPI
import com.renratia.android.data.sources.network.api.SuggestAssociationsBody
import com.renratia.android.data.sources.network.api.SuggestBody
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
public class EntitySuggestionRepository @Inject constructor (
        private val api: AutoSuggestAPI,
): BaseRepository() {

    public override fun clear() = Unit

    /**
     * Fetches suggestions for the given entity type and query;
     *  any failure yields an empty result.
     */
    suspend fun getSuggestions(entityType: EntityType, query: String): EntitySuggestions {
        // An unsuccessful response keeps this default, success = false as on the exception path,
        // so callers can tell it apart from zero matches.
        var result = EntitySuggestions(query, emptyList(), false)

        // The network call runs on the IO dispatcher, so callers may invoke this from the main
        // thread.
        withContext(Dispatchers.IO) {
            try {
                val payload = SuggestBody(10, query)
                val response = api.suggest(companyId, entityType.apiEndpoint, payload)

                if (response.isSuccessful)
                    // A null body or null items list yields an empty suggestion list, not an
                    // error.
                    result = EntitySuggestions(query, response.body()?.items ?: emptyList())
            } catch (e: Exception) {
                result = EntitySuggestions(query, emptyList(), false)
            }
        }

        return result
    }

    /**
     * Fetches association suggestions for the given entity type and query;
     *  any failure yields an empty result.
     */
    suspend fun getAssociationSuggestions(entityType: EntityType, query: String): EntitySuggestions {
        var result = EntitySuggestions(query, emptyList(), false)

        withContext(Dispatchers.IO) {
            try {
                val payload = SuggestAssociationsBody(entityType, 10, query)
                val response = api.suggestAssociations(companyId, payload)

                if (response.isSuccessful)
                    // A null body yields an empty list. Any exception falls through to the catch,
                    // and the query is always echoed back.
                    result = EntitySuggestions(query, response.body() ?: emptyList())
            } catch (e: Exception) {
                result = EntitySuggestions(query, emptyList(), false)
            }
        }

        return result
    }
}
