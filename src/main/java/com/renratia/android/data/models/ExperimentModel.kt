/*
 * Gson-mapped experiment record whose variant and treatment sit in a nested attributes object, and
 * the two getters read them straight from that object.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class ExperimentModel(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("type")
        var type: String = "",

        @SerializedName("attributes")
        var attributeDataModel: AttributeDataModel

) : BaseDataModel() {

    fun getVariant(): String {
        return attributeDataModel.variant
    }

    fun getTreatment(): String {
        return attributeDataModel.treatment
    }

    /**
     * The metadata field is typed Any, so it can hold whatever JSON shape the server sends without
     * a fixed model.
     */
    data class AttributeDataModel(
            @SerializedName("variant")
            var variant: String,

            @SerializedName("treatment")
            var treatment: String,

            @SerializedName("metadata")
            var metadata: Any? = null
    ) : BaseDataModel()
}
