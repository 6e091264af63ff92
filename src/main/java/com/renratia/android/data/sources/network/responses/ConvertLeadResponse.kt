/*
 * Describes the result of converting a lead: the contact, deal and organization involved, flags
 * for whether the contact or organization is new, and a numeric outcome code. The raw code stays
 * private and is read only through statusCode, which maps it to a ResponseCode constant.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.OrganizationModel

data class ConvertLeadResponse(
    @SerializedName("response_code")
    private val responseCode: Int = 0,
    @SerializedName("contact")
    val contactModel: ContactModel? = null,
    @SerializedName("deal")
    val dealModel: DealModel? = null,
    @SerializedName("new_contact")
    val newContact: Boolean = false,
    @SerializedName("new_organization")
    val newOrganization: Boolean = false,
    @SerializedName("organization")
    val organization: OrganizationModel? = null,
    @SerializedName("organizations")
    val organizations: List<OrganizationModel>? = null,
    @SerializedName("hidden_organizations_count")
    val hiddenOrganizations: Int? = null
) {
    /**
     * Recomputed on every read, so a response code that matches no constant fails here rather than
     * during parsing.
     */
    val statusCode: ResponseCode get() = ResponseCode.from(responseCode)

    enum class ResponseCode(val value: Int) {
        SUCCESS(1),
        ERROR(2),
        MULTIPLE_COMPANIES(3);

        companion object {
            /**
             * Scans the constants in order; for example, 3 gives MULTIPLE_COMPANIES, while any
             * value other than 1, 2 or 3 makes first throw NoSuchElementException.
             */
            fun from(findValue: Int): ResponseCode = values().first { it.value == findValue }
        }
    }
}
