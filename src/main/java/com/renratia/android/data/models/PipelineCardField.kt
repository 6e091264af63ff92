/*
 * Pairs a nullable key with a non-null display label.
 */
package com.renratia.android.data.models

data class PipelineCardField(
        val key: String?,
        val label: String
)
