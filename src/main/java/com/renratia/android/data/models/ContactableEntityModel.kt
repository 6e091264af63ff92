/*
 * Base model for contactable entities, adding Gson-mapped address, phone, social, website and
 * interaction fields to CoreEntityModel. Two getters compute values rather than only storing them:
 * inactiveDays falls back to the days since the last interaction when the JSON gives none, and
 * firstPossiblePhoneNumber picks the primary phone, then the first listed phone, then an empty
 * string. The has-checks report whether the address formats to non-blank text and whether any
 * phone is listed.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasInactiveDays
import com.renratia.android.data.models.interfaces.IHasLastInteraction
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.interfaces.IHasSocials
import com.renratia.android.data.models.interfaces.IHasWebsites
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType

open class ContactableEntityModel(entityType: EntityType) : CoreEntityModel(entityType), IHasAddress, IHasPhoneNumbers, IHasSocials, IHasWebsites, IHasLastInteraction, IHasInactiveDays {
    @SerializedName("address")
    override var address: AddressModel? = null
    @SerializedName("primary_phone")
    var primaryPhone: TypedPropertyModel?= null
    @SerializedName("phones")
    override var phoneNumbers: List<TypedPropertyModel> = emptyList()
    @SerializedName("socials")
    override var socials: List<TypedPropertyModel> = emptyList()
    @SerializedName("websites")
    override var websites: List<TypedPropertyModel> = emptyList()
    @SerializedName("last_interaction_timestamp")
    override var lastInteractionTimestamp: Long? = null
    @SerializedName("interaction_count")
    override var interactionCount: Long = 0
    @SerializedName("inactive_days")
    override var inactiveDays: Long? = null
        get() = if (field == null) DateUtil.getDaysSinceNow(lastInteractionTimestamp) else field

    override val firstPossiblePhoneNumber: String?
        get() = if (!primaryPhone?.value.isNullOrBlank()) primaryPhone?.value ?: "" else if (!phoneNumbers.isNullOrEmpty()) phoneNumbers[0].value else ""

    override fun hasAddress(): Boolean {
        // A null address makes the call chain null, which isNullOrBlank treats as blank, so the
        // result is false.
        return !address?.toFormattedAddress().isNullOrBlank()
    }

    override fun hasPhoneNumbers(): Boolean {
        return !phoneNumbers.isNullOrEmpty()
    }
}
