/*
 * Holds contact associations from "data", declared to default to an empty list.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.ContactAssociationModel

class ContactSearchResponse(
    @SerializedName("data")
    var data: List<ContactAssociationModel> = listOf()
)
