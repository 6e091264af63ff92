/*
 * Holds per-company flags saying whether contacts, deals, projects, organizations and pipelines
 * exist.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class CompanyEntitiesInfoModel
/**
 * Every flag defaults to null, so a key missing from the JSON stays apart from false.
 */
constructor(
        @SerializedName("has_contacts")
        var hasContacts: Boolean? = null,

        @SerializedName("has_deals")
        var hasDeals: Boolean? = null,

        @SerializedName("has_projects")
        var hasProjects: Boolean? = null,

        @SerializedName("has_organizations")
        var hasOrganizations: Boolean? = null,

        @SerializedName("has_pipelines")
        var hasPipelines: Boolean? = null
) : BaseDataModel()
