/*
 * Gson maps a saved-search response into this model: an id, the saved filters under "documents",
 * and a "meta" object that names the default saved search and a total.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.SavedFilterModel
import java.math.BigInteger

/**
 * Saved Filter response class representing server's response parameters
 */
data class SavedFilterResponse(
        @SerializedName("id")
        var id: BigInteger? = null,
        @SerializedName("documents")
        var savedSearchModels: List<SavedFilterModel> = listOf(),
        @SerializedName("meta")
        var meta: Meta? = null
) {
    /**
     * Either field stays null when its key is absent, so callers must check before use; "total" is
     * read as a BigInteger rather than an Int.
     */
    class Meta(
            @SerializedName("default_saved_search")
            var defaultSavedSearchModel: SavedFilterModel? = null,
            @SerializedName("total")
            var total: BigInteger? = null
    )
}
