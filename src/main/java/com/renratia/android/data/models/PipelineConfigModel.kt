package com.renratia.android.data.models

/**
 * Configuration for a pipeline, disables slipping, high value, changes slip values
 */
data class PipelineConfigModel(
        // list of keys for visible card fields
        var cardFields: List<String> = listOf(),

        // disable high value highlighting
        var highValueDisabled: Boolean = false,

        // disable slipping highlighting
        var slippingDisabled: Boolean = false,

        // slip threshold
        var slippingThreshold: Int = 30
)
