/*
 * Pairs a search query with its suggested entities; success defaults to true.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.BaseEntityModel

data class EntitySuggestions (
        val query: String,
        val suggestions: List<BaseEntityModel>,
        val success: Boolean = true
)
