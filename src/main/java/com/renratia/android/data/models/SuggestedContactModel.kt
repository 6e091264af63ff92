/*
 * Carries one contact suggestion that Gson reads from JSON. It adds a suggestion id and a reason
 * to ContactModel and uses the CONTACT_SUGGESTION entity type. Its description falls back to the
 * primary email when the inherited description is null or blank. It is never editable, and isEqual
 * gives a loose match on id, email or name.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * DTO Class for Suggested Contact data
 */
data class SuggestedContactModel
    constructor(
        @SerializedName("contact_suggestion_id")
        var contactSuggestionId: BigInteger? = null,

        @SerializedName("reason")
        var suggestionReason: String? = null
    ) : ContactModel(EntityType.CONTACT_SUGGESTION) {

    /**
     * Returns the inherited display description if it is not blank,
     * else returns the contact primary email
     */
    @Transient
    override var displayDescription: String? = null
        get() {
            if (super.displayDescription == null || super.displayDescription!!.isBlank()) {
                return primaryEmail
            } else {
                return super.displayDescription
            }
        }

    // Transient, so Gson skips it. Nothing assigns it, so isEditable is false.
    @Transient
    override val isEditable: Boolean = false

    // Inside with(other), unqualified id, primaryEmail and name refer to other. The two models
    // match when any one of these is non-null and equal on both sides, so a shared name alone is
    // enough. Two models whose three fields are all null never match.
    fun isEqual(other: SuggestedContactModel): Boolean {
        with(other) {
            return (id != null && id == this@SuggestedContactModel.id) || (this@SuggestedContactModel.id != null && this@SuggestedContactModel.id == id)
                    || (primaryEmail != null && primaryEmail == this@SuggestedContactModel.primaryEmail)
                    || (this@SuggestedContactModel.primaryEmail != null && this@SuggestedContactModel.primaryEmail == primaryEmail)
                    || (name != null && name == this@SuggestedContactModel.name)
                    || (this@SuggestedContactModel.name != null && this@SuggestedContactModel.name == name)
        }
    }

    companion object {

        /**
         * Fills only name, title and reason with loading text; id and email stay null.
         */
        fun createDummyModel(): SuggestedContactModel {
            val dummySuggestedModel = SuggestedContactModel()
            dummySuggestedModel.name = "Loading Contact Name"
            dummySuggestedModel.title = "Loading Contact Title"
            dummySuggestedModel.suggestionReason = "Loading Contact Desc.."
            return dummySuggestedModel
        }
    }
}
