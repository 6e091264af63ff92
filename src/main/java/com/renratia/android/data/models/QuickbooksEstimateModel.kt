/*
 * Maps a JSON response holding a list of estimate records and a count to Kotlin objects through
 * Gson, using the SerializedName keys for snake_case fields; each Data entry nests its details in
 * Attributes.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor.
 */
data class QuickbooksEstimateModel(
        @SerializedName("data")
        var data: List<Data> = listOf(),
        @SerializedName("meta")
        var meta: Meta? = Meta()
) {
    data class Data(
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("attributes")
            var attributes: Attributes? = Attributes()
    ) {
        data class Attributes(
                @SerializedName("date")
                var date: String? = null,
                @SerializedName("customer_name")
                var customerName: String? = null,
                @SerializedName("total")
                var total: Int = 0,
                @SerializedName("currency")
                var currency: String? = null,
                @SerializedName("doc_number")
                var docNumber: String? = null,
                @SerializedName("status")
                var status: String? = null
        )
    }

    /**
     * count is read as sent, not derived from the size of data.
     */
    data class Meta(
            @SerializedName("count")
            var count: Int = 0
    )
}
