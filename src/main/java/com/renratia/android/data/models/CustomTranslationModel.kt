package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

/**
 * Data model to represent response coming from the Custom Translations API endpoint
 */
data class CustomTranslationModel(
    @SerializedName("data")
    var customTranslationDataModels: List<CustomTranslationDataModel> = emptyList()
) : BaseDataModel() {

    /**
     * Checks if the response contains no custom translations.
     */
    fun isEmpty(): Boolean {
        // Returns true when the response carries no translations, whether the "data" array arrived
        // empty or was absent. Every constructor parameter has a default, so Kotlin provides a
        // no-arg constructor and a missing field keeps the emptyList default.
        return customTranslationDataModels.isEmpty()
    }

    /**
     * Basic representation of custom translation data fields.
     */
    data class CustomTranslationDataModel(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("attributes")
        var attributes: AttributeDataModel = AttributeDataModel()
    ) : BaseDataModel() {

        /**
         * This inner data model represents the attributes we're interested in from
         * the custom translations data.
         */
        data class AttributeDataModel(
            @SerializedName("key_name")
            var entityType: EntityType? = null,

            @SerializedName("locale")
            var localeCode: String? = null,

            @SerializedName("values")
            var localeValues: LocaleValues = LocaleValues()
        ) {
            /**
             * A data model to represent the data inside the "values" block of the CT endpoint.
             */
            data class LocaleValues(
                @SerializedName("singular")
                var singularValue: String? = null,

                @SerializedName("plural")
                var pluralValue: String? = null
            )
        }
    }
}
