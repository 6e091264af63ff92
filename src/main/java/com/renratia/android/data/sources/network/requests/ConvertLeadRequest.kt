/*
 * Builds the body of a lead conversion request by flattening an optional contact model and an
 * optional deal model into separately named fields. The caller supplies the two models plus the
 * organization name, organization id and ambiguity flag. Every derived property is computed once,
 * from those models, when the object is constructed. Without a deal, every deal field is null and
 * create_deal is false.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import java.math.BigInteger

/**
 * organizationName and organizationId have no defaults, so callers must pass both explicitly even
 * when they are null.
 */
data class ConvertLeadRequest(
    private val contact: ContactModel? = null,
    private val deal: DealModel? = null,

    @SerializedName("organization_name")
    val organizationName: String?,

    @SerializedName("organization_id")
    val organizationId: BigInteger?,

    @SerializedName("ignore_ambiguous_organization")
    val ignoreAmbiguousOrganizations: Boolean
) {
    /**
     * Depends only on whether a deal model was passed, so a DealModel whose fields are all null
     * still yields true.
     */
    @SerializedName("create_deal")
    val createDeal = deal != null
    //DEAL
    @SerializedName("deal_name")
    val dealName = deal?.name

    @SerializedName("pipeline_id")
    val dealPipelineId = deal?.pipelineId

    @SerializedName("deal_monetary_value")
    val dealMonetaryValue = deal?.monetaryValue

    @SerializedName("deal_monetary_unit")
    val dealMonetaryUnit = deal?.monetaryUnit

    @SerializedName("deal_deal_date")
    val dealCloseDate = deal?.expectedCloseDateString

    @SerializedName("deal_assignee_id")
    val dealOwnerId = deal?.owner?.id

    @SerializedName("deal_details")
    val dealDescription = deal?.description

    @SerializedName("deal_tags")
    val dealTags = deal?.tags

    @SerializedName("deal_customer_source_id")
    val dealSourceId = deal?.customerSourceId

    /**
     * Sends the priority's value property, not the priority object itself.
     */
    @SerializedName("deal_priority")
    val dealPriority = deal?.priority?.value

    @SerializedName("deal_win_probability")
    val dealWinPercent = deal?.winPercentage

    @SerializedName("deal_custom_fields")
    val dealCustomFields = deal?.customFields

    //CONTACT
    @SerializedName("contact_name")
    val contactName = contact?.name

    @SerializedName("profile_image_url")
    val contactImageUrl = contact?.profileImageUrl

    /**
     * Unlike the scalar contact fields, each orEmpty field falls back to an empty collection, so
     * with contact = null contact_name is null while contact_tags is empty.
     */
    @SerializedName("contact_custom_fields")
    val contactCustomFields = contact?.customFields.orEmpty()

    @SerializedName("contact_contact_group_id")
    val contactGroupId = contact?.contactGroupId

    @SerializedName("contact_assignee_id")
    val contactOwnerId = contact?.owner?.id

    @SerializedName("contact_title")
    val contactTitle = contact?.title

    @SerializedName("contact_details")
    val contactDescription = contact?.description

    @SerializedName("contact_tags")
    val contactTags = contact?.tags.orEmpty()

    @SerializedName("contact_phones")
    val contactPhones = contact?.phoneNumbers.orEmpty()

    @SerializedName("contact_websites")
    val contactWebsites = contact?.websites.orEmpty()

    @SerializedName("contact_socials")
    val contactSocials = contact?.socials.orEmpty()

    @SerializedName("contact_emails")
    val contactEmails = contact?.emails.orEmpty()

    @SerializedName("contact_address")
    val contactAddress = contact?.address
}
