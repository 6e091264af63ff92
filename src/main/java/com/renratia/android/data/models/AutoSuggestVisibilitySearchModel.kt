/*
 * Holds two lists of CompanyUserModel read from JSON, one for visible and one for not visible
 * documents, each starting empty.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class AutoSuggestVisibilitySearchModel (
    @SerializedName("visible_documents")
    var visibleDocuments:List<CompanyUserModel> = listOf(),

    @SerializedName("not_visible_documents")
    var notVisibleDocuments:List<CompanyUserModel> = listOf()

):BaseDataModel()
