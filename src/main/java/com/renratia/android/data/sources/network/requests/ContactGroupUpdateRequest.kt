package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.ContactGroupModel

/**
 * A Request for updating a Contact Group
 * with some changes
 */
data class ContactGroupUpdateRequest(@SerializedName("contact_group") val contactGroupModel: ContactGroupModel?)
