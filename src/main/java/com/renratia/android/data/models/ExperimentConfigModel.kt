/*
 * Holds the list of experiments found under the JSON key "data". Each experiment has an id, a type
 * and an attributes object carrying a variant, a treatment and optional metadata of any shape.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class ExperimentConfigModel(
        @SerializedName("data")
        var experimentDataModels: List<ExperimentModel> = emptyList()

) : BaseDataModel() {
    data class ExperimentModel(
            @SerializedName("id")
            var id: String? = null,

            @SerializedName("type")
            var type: String = "",

            @SerializedName("attributes")
            var attributeDataModel: AttributeDataModel
    ) : BaseDataModel() {
        data class AttributeDataModel(
                @SerializedName("variant")
                var variant: String,

                @SerializedName("treatment")
                var treatment: String,

                @SerializedName("metadata")
                var metadata: Any? = null
        ) : BaseDataModel()

        /**
         * variant and treatment read through to attributeDataModel, so callers get them without
         * reaching into the nested attributes object.
         */
        val variant: String
            get() = this@ExperimentModel.attributeDataModel.variant

        val treatment: String
            get() = this@ExperimentModel.attributeDataModel.treatment
    }
}
