/*
 * Gson-mapped response holding a page of saved searches, plus a nested meta object with the
 * default saved search and the total count.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.SavedSearchModel
import java.math.BigInteger

/**
 * Every parameter has a default, so a missing "documents" key leaves an empty list instead of
 * null.
 */
data class SavedSearchesResponse(
    @SerializedName("id") var id: BigInteger? = null,
    @SerializedName("documents") var savedSearchModels: List<SavedSearchModel> = emptyList(),
    @SerializedName("meta") var meta: Meta? = null
) {

    class Meta(
        @SerializedName("default_saved_search") var defaultSavedSearchModel: SavedSearchModel? = null,
        @SerializedName("total") var total: BigInteger? = null
    )
}
