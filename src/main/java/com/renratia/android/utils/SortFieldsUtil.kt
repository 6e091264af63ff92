/*
 * Builds the list of fields an entity list can be sorted by and reads the display value an entity
 * holds for a chosen sort field. getSortFieldDataList appends a fixed set of built-in fields for
 * each entity type, with labels from PWApp string resources. It then adds one entry for each
 * custom field definition that Session returns for that type. getFieldValueFromSortParam unwraps a
 * SortItemViewModel's SortFieldModel for the internal reader. That reader either resolves a custom
 * field through its definition or matches the sort key against the key constants declared here.
 * The default-sort helpers pick one built-in field per entity type and turn it into a SortParam.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasActivityType
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasCloseDate
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.data.models.interfaces.IHasCreatedDate
import com.renratia.android.data.models.interfaces.IHasCustomStatus
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasEmailDomain
import com.renratia.android.data.models.interfaces.IHasInactiveDays
import com.renratia.android.data.models.interfaces.IHasLastInteraction
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.data.models.interfaces.IHasOrganizationName
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasPriority
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasStage
import com.renratia.android.data.models.interfaces.IHasStatus
import com.renratia.android.data.models.interfaces.IHasTitle
import com.renratia.android.data.models.interfaces.IHasWebsites
import com.renratia.android.data.models.interfaces.IHasWinPercentage
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.formatters.FieldViewPercentFormatter

import kotlin.jvm.JvmStatic

/**
 * Holds no mutable state of its own: every result depends only on the arguments plus PWApp
 * resources and Session data read at the moment of the call, so results can change between calls
 * if the session's custom settings or custom field definitions change.
 */
object SortFieldsUtil {


    /**
     * Each key string has two roles: it is the sortKey stored in a SortFieldModel offered to the
     * user, and it is the branch selector in getFieldValueFromSortParamInternal. Adding a field to
     * a list without a matching branch there makes its value an empty string.
     */
    const val WIN_PROBABILITY_KEY = "win_probability"
    const val STAGE_KEY = "stage"
    const val STATUS_KEY = "status"
    const val SOURCE_KEY = "customer_source"
    const val DEAL_LAST_STAGE_KEY = "deal_last_stage"
    const val STAGE_DURATION_KEY = "stage_duration"
    /**
     * Private, so only this object produces or matches it; it is offered only in the lead list,
     * and the value reader answers it only for LeadModel instances.
     */
    private const val STATUS_DURATION_KEY = "status_duration"
    const val LAST_INTERACTION_KEY = "last_interaction"
    const val INTERACTION_COUNT_KEY = "interaction_count"
    const val INACTIVE_DAYS_KEY = "inactive_days"

    /**
     * NAME_KEY appears in every entity type's built-in list and is also the fallback default sort
     * field for organizations, projects and unlisted types.
     */
    const val NAME_KEY = "name"
    const val TAGS_KEY = "tags"
    const val CREATED_DATE_KEY = "date_created"

    /**
     * Close-date values are formatted with DateUtil's display date format, so the shown text
     * depends on that formatter rather than on the raw stored date.
     */
    const val CLOSE_DATE_KEY = "close_date"
    const val MONETARY_VALUE_KEY = "monetary_value"
    const val PRIORITY_KEY = "priority"
    /**
     * Its value is read only from entities that are BaseEntityModel instances; any other entity
     * type yields an empty string.
     */
    const val MODIFIED_DATE_KEY = "date_modified"
    /**
     * On deals and organizations this key reads the primary contact's display name, with separate
     * first- and last-name variants defined further down.
     */
    const val CONTACT_KEY = "contact"
    /**
     * Offered for deals and contacts, where it reads the primary organization's display name;
     * leads use COMPANY_NAME_KEY for the same label instead.
     */
    const val ACCOUNT_KEY = "account"

    const val TITLE_KEY = "title"
    const val FIRST_NAME_KEY = "first_name"
    const val LAST_NAME_KEY = "last_name"

    const val DETAILS_KEY = "details"

    const val RELATED_TO_KEY = "related_to"

    /**
     * Due-date and reminder values are produced only for TaskModel entities, through TaskUtil's
     * fixed date description of a millisecond timestamp.
     */
    const val DUE_DATE_KEY = "due_date"
    const val ASSIGNED_TO_KEY = "assigned_to"
    /**
     * The private keys from here down are offered only through getSortFieldDataList and
     * interpreted only by the internal reader, so their strings can change without touching other
     * callers.
     */
    private const val PRIMARY_WEBSITE_KEY = "primary_website"
    private const val PHONE_KEY = "phone"
    private const val EMAIL_KEY = "email"
    private const val CONTACT_FIRST_NAME_KEY = "contact_first_name"
    private const val CONTACT_LAST_NAME_KEY = "contact_last_name"
    private const val LEAD_LAST_STATUS_KEY = "lead_last_status"
    private const val COMPANY_NAME_KEY = "company_name"
    private const val REMINDER_DATE_KEY = "reminder_date"
    private const val CUSTOM_ACTIVITY_TYPE_NAME_KEY = "custom_activity_type_name"

    /**
     * Address keys are bare words, and the zip key reads the address's postal property; all four
     * return empty when the entity reports no address.
     */
    private const val ADDRESS_CITY_KEY = "city"
    private const val ADDRESS_STATE_KEY = "state"
    private const val ADDRESS_ZIP_KEY = "zip"
    private const val ADDRESS_COUNTRY_KEY = "country"

    /**
     * The contact group is offered for contacts and organizations, and the email domain only for
     * organizations.
     */
    private const val CONTACT_GROUP_KEY = "contact_group"
    private const val EMAIL_DOMAIN_KEY = "email_domain"


    /**
     * JvmStatic exposes this and the other public functions as static methods to Java callers, so
     * they need no INSTANCE reference.
     */
    @JvmStatic
    fun getSortFieldDataList(entityType: EntityType?): List<SortFieldModel> {
        // Entries are appended in display order: the type's built-in fields first, then all custom
        // fields. Reordering the add calls reorders the choices the user sees.
        val list = ArrayList<SortFieldModel>()

        // A null entity type, or any type without a branch here, adds no built-in fields, and the
        // result then holds only custom fields. The null type is still passed on to the
        // custom-field lookup.
        when (entityType) {
            // Deals get nineteen built-in fields, including the primary-contact name variants,
            // stage, status, value, win percentage, stage history, activity counts and close date.
            EntityType.DEAL -> {
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(CONTACT_KEY, PWApp.get().getString(R.string.contact_details_primary_contact)))
                list.add(SortFieldModel(CONTACT_FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_first_name)))
                list.add(SortFieldModel(CONTACT_LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_last_name)))
                list.add(SortFieldModel(PRIORITY_KEY, PWApp.get().getString(R.string.entity_field_priority)))
                list.add(SortFieldModel(ACCOUNT_KEY, PWApp.get().getString(R.string.entity_field_company)))
                list.add(SortFieldModel(STAGE_KEY, PWApp.get().getString(R.string.entity_field_stage)))
                list.add(SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.entity_field_status)))
                list.add(SortFieldModel(MONETARY_VALUE_KEY, PWApp.get().getString(R.string.entity_field_value)))
                list.add(SortFieldModel(WIN_PROBABILITY_KEY, PWApp.get().getString(R.string.entity_field_win_percentage)))
                list.add(SortFieldModel(DEAL_LAST_STAGE_KEY, PWApp.get().getString(R.string.entity_field_last_stage)))
                list.add(SortFieldModel(STAGE_DURATION_KEY, PWApp.get().getString(R.string.entity_field_days_in_stage)))
                list.add(SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.entity_field_last_contacted)))
                list.add(SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.entity_field_interactions)))
                list.add(SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.entity_field_inactive_days)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(CLOSE_DATE_KEY, PWApp.get().getString(R.string.entity_field_close_date)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))

            }
            // Leads carry their own address, name and contact details. The organization column
            // uses COMPANY_NAME_KEY, which reads the lead's own organization name rather than a
            // linked organization.
            EntityType.LEAD -> {
                list.add(SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)))
                list.add(SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)))
                list.add(SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)))
                list.add(SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)))
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(EMAIL_KEY, PWApp.get().getString(R.string.typed_property_model_email)))
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name)))
                list.add(SortFieldModel(LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_last_name)))
                // The label comes from EntityType.ORGANIZATION.displayName instead of a string
                // resource, so it follows whatever name that entity type reports.
                list.add(SortFieldModel(COMPANY_NAME_KEY, EntityType.ORGANIZATION.displayName))
                list.add(SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)))
                list.add(SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.entity_field_status)))
                list.add(SortFieldModel(TITLE_KEY, PWApp.get().getString(R.string.contact_details_title)))
                list.add(SortFieldModel(MONETARY_VALUE_KEY, PWApp.get().getString(R.string.entity_field_value)))
                list.add(SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)))
                // The last-status and status-duration fields are specific to leads and are read
                // only from LeadModel instances.
                list.add(SortFieldModel(LEAD_LAST_STATUS_KEY, PWApp.get().getString(R.string.contact_details_last_status_updated)))
                list.add(SortFieldModel(STATUS_DURATION_KEY, PWApp.get().getString(R.string.contact_details_status_duration)))
                list.add(SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.entity_field_last_contacted)))
                list.add(SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.entity_field_interactions)))
                list.add(SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.entity_field_inactive_days)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))
            }
            // Contacts share the address, owner, name, phone and website fields with leads, and
            // add the contact group.
            EntityType.CONTACT -> {
                list.add(SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)))
                list.add(SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)))
                list.add(SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)))
                list.add(SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)))
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(CONTACT_GROUP_KEY, PWApp.get().getString(R.string.contact_details_contact_type)))
                list.add(SortFieldModel(EMAIL_KEY, PWApp.get().getString(R.string.typed_property_model_email)))
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name)))
                list.add(SortFieldModel(LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_last_name)))
                // Same label as the lead's company field, but a different key: for contacts the
                // value comes from the linked primary organization's display name.
                list.add(SortFieldModel(ACCOUNT_KEY, EntityType.ORGANIZATION.displayName))
                list.add(SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)))
                list.add(SortFieldModel(TITLE_KEY, PWApp.get().getString(R.string.contact_details_title)))
                list.add(SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)))
                list.add(SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.entity_field_last_contacted)))
                list.add(SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.entity_field_interactions)))
                list.add(SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.entity_field_inactive_days)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))

            }
            // For organizations the contact keys read the organization's primary contact, and the
            // email domain is offered as a sortable field.
            EntityType.ORGANIZATION -> {
                list.add(SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)))
                list.add(SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)))
                list.add(SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)))
                list.add(SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)))
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(CONTACT_GROUP_KEY, PWApp.get().getString(R.string.contact_details_contact_type)))
                list.add(SortFieldModel(EMAIL_DOMAIN_KEY, PWApp.get().getString(R.string.contact_details_email_domain)))
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)))
                list.add(SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)))
                list.add(SortFieldModel(CONTACT_KEY, PWApp.get().getString(R.string.contact_details_primary_contact)))
                list.add(SortFieldModel(CONTACT_FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_first_name)))
                list.add(SortFieldModel(CONTACT_LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_last_name)))
                list.add(SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.entity_field_last_contacted)))
                list.add(SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.entity_field_interactions)))
                list.add(SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.entity_field_inactive_days)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))

            }
            // Tasks have no address or interaction fields. Their date fields, due date and
            // reminder, are rendered as TaskUtil descriptions rather than formatted dates.
            EntityType.TASK -> {
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(DUE_DATE_KEY, PWApp.get().getString(R.string.contact_details_due_date)))
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(PRIORITY_KEY, PWApp.get().getString(R.string.entity_field_priority)))
                list.add(SortFieldModel(RELATED_TO_KEY, PWApp.get().getString(R.string.contact_details_related_to)))
                list.add(SortFieldModel(REMINDER_DATE_KEY, PWApp.get().getString(R.string.contact_details_reminder_date)))
                list.add(SortFieldModel(CUSTOM_ACTIVITY_TYPE_NAME_KEY, PWApp.get().getString(R.string.contact_details_activity_type)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))


            }
            // Projects offer only six built-in fields. The status value for a project is resolved
            // through EntityStatus rather than through the lead or deal status logic.
            EntityType.PROJECT -> {
                list.add(SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.entity_field_owner)))
                list.add(SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.entity_field_created_date)))
                list.add(SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name)))
                list.add(SortFieldModel(RELATED_TO_KEY, PWApp.get().getString(R.string.contact_details_related_to)))
                list.add(SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.entity_field_status)))
                list.add(SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.entity_field_updated_date)))

            }
            else -> {
            }
        }

        // Get all custom fields
        list.addAll(getSortableCustomFields(entityType))

        return list
    }

    /**
     * Wraps each custom field definition Session holds for the entity type in a SortFieldModel,
     * keeping the order in which Session returns them.
     */
    private fun getSortableCustomFields(entityType: EntityType?): List<SortFieldModel> {
        // The lookup may return null; both null and an empty collection produce an empty list, so
        // callers can always append the result.
        val customFieldDefinitionModels = Session.getCustomFieldDefinitionModelsForEntityType(entityType)

        val list = ArrayList<SortFieldModel>()
        if (customFieldDefinitionModels != null && customFieldDefinitionModels.isNotEmpty()) {
            for (definitionModel in customFieldDefinitionModels) {
                list.add(SortFieldModel(definitionModel))
            }
        }
        return list
    }

    /**
     * Returns the value on the entity that relates to the sort field
     */
    private fun getFieldValueFromSortParamInternal(entity: IEntityContract?, sortFieldModel: SortFieldModel): String? {
        // Starts as an empty string, so a branch that assigns nothing leaves an empty string as
        // the result. This applies to a lead not implementing IHasCustomStatus and a project not
        // implementing IHasStatus.
        var value: Any? = ""

        // Value comes from custom field on entity
        if (sortFieldModel.isCustom) {
            // A null entity gives a null custom field, which leads to the empty-string return
            // below.
            val customFieldModel = entity?.getCustomFieldModel(sortFieldModel.customFieldId)
            value = customFieldModel

            val definitionModel = sortFieldModel.customFieldDefinitionModel
            // Needs both the entity's stored custom field and the sort field's definition. The
            // definition turns the raw field into display text, and a missing piece gives an empty
            // string, never null.
            if (value != null && definitionModel != null) {
                return definitionModel.getCustomFieldValue(customFieldModel)
            }
            return ""
        }

        // Value comes from field on entity
        when (sortFieldModel.sortKey) {

            // An entity with the interface but no primary organization yields null. An entity
            // without the interface yields an empty string, so callers must handle both.
            ACCOUNT_KEY -> {
                value = if (entity is IHasPrimaryOrganization) entity.primaryOrganization?.displayName else ""
            }
            // hasAddress gates the read, but an address that exists without a city still yields
            // null through the safe call; the same holds for the other three address keys.
            ADDRESS_CITY_KEY -> {
                value = if (entity is IHasAddress) {
                    if (entity.hasAddress()) {
                        entity.address?.city
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            ADDRESS_COUNTRY_KEY -> {
                value = if (entity is IHasAddress) {
                    if (entity.hasAddress()) {
                        entity.address?.country
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            ADDRESS_STATE_KEY -> {
                value = if (entity is IHasAddress) {
                    if (entity.hasAddress()) {
                        entity.address?.state
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            ADDRESS_ZIP_KEY -> {
                value = if (entity is IHasAddress) {
                    if (entity.hasAddress()) {
                        entity.address?.postal
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // Works on any IEntityContract without a type check. A null entity or a missing owner
            // yields null.
            ASSIGNED_TO_KEY -> {
                value = entity?.owner?.displayName
            }
            // The null check ensures the formatter never receives a null date; an unset close date
            // becomes an empty string.
            CLOSE_DATE_KEY -> {
                value = if (entity is IHasCloseDate) {
                    if (entity.expectedCloseDate != null) {
                        DateUtil.getDisplayDateFormat().format(entity.expectedCloseDate)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // Reads the organization name stored on the entity itself, which is how leads expose
            // their company.
            COMPANY_NAME_KEY -> {
                value = if (entity is IHasOrganizationName) entity.organizationName else ""
            }
            // Presence is tested on contactGroupModel, but the name is looked up by contactGroupId
            // in the session's custom settings. Missing settings or an id with no matching group
            // therefore yield null, not an empty string.
            CONTACT_GROUP_KEY -> {
                value = if (entity is IHasContactGroup) {
                    if (entity.contactGroupModel != null) {
                        Session.getCustomSettingsModel()?.getContactGroupById(entity.contactGroupId)?.displayName
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // The three contact keys read the same primary contact; a missing contact yields null
            // rather than an empty string.
            CONTACT_KEY -> {
                value = if (entity is IHasPrimaryContact) entity.primaryContact?.displayName else ""
            }
            CONTACT_FIRST_NAME_KEY -> {
                value = if (entity is IHasPrimaryContact) entity.primaryContact?.firstName else ""
            }
            CONTACT_LAST_NAME_KEY -> {
                value = if (entity is IHasPrimaryContact) entity.primaryContact?.lastName else ""
            }
            // The timestamp is in seconds and is multiplied by 1000 for the millisecond converter;
            // for example, 86400 seconds becomes 86,400,000 milliseconds. Zero or a negative value
            // counts as unset and yields an empty string.
            CREATED_DATE_KEY -> {
                value = if (entity is IHasCreatedDate) {
                    if (entity.getCreatedTimestampInSeconds() > 0) {
                        DateUtil.convertUnixTimestampInMillisToString(entity.getCreatedTimestampInSeconds() * 1000, DateUtil.getDisplayDateFormat())
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // The enabled custom activity types are fetched three times. The result depends on the
            // index from getIndexOfSelectedCustomActivityType falling inside that list, since it
            // is used directly as a list index; the non-empty check only rules out an empty list.
            CUSTOM_ACTIVITY_TYPE_NAME_KEY -> {
                if (entity is IHasActivityType) {
                    if (entity.customActivityTypeId != null && ActivityLogUtil.getEnabledCustomActivityTypes().isNotEmpty()) {
                        value = ActivityLogUtil.getEnabledCustomActivityTypes()[ActivityLogUtil.getIndexOfSelectedCustomActivityType(ActivityLogUtil.getEnabledCustomActivityTypes(), entity.customActivityTypeId!!)].name
                    } else {
                        value = ""
                    }
                } else {
                    value = ""
                }
            }
            // Only DealModel exposes the stage-updated date; other deal-like entities yield an
            // empty string.
            DEAL_LAST_STAGE_KEY -> {
                value = if (entity is DealModel) entity.stageUpdatedDate else ""
            }
            // Passes the task's due timestamp in milliseconds to TaskUtil, so the text is
            // TaskUtil's fixed description rather than DateUtil's display format.
            DUE_DATE_KEY -> {
                value = if (entity is TaskModel) TaskUtil.getFixedDateDescription(entity.dueDateTimestampInMillis) else ""
            }
            EMAIL_DOMAIN_KEY -> {
                value = if (entity is IHasEmailDomain) entity.emailDomain else ""
            }
            // Uses the entity's first available email address; entities without email support
            // yield an empty string.
            EMAIL_KEY -> {
                value = if (entity is IHasEmailAddresses) entity.firstPossibleEmail else ""
            }
            FIRST_NAME_KEY -> {
                value = if (entity is IHasPersonName) entity.firstName else ""
            }
            // The numeric count is converted to a string, so sorting by this text compares
            // characters, not numbers.
            INACTIVE_DAYS_KEY -> {
                value = if (entity is IHasInactiveDays) entity.inactiveDays.toString() else ""
            }
            // The interaction count is read through IHasLastInteraction, the same interface that
            // supplies the last-interaction timestamp.
            INTERACTION_COUNT_KEY -> {
                value = if (entity is IHasLastInteraction) entity.interactionCount.toString() else ""
            }
            // The stored timestamp is in seconds, and the 1000L multiplier produces Long
            // milliseconds; for example, 90 becomes 90,000 ms. A null timestamp, or a product of
            // zero or less, yields an empty string.
            LAST_INTERACTION_KEY -> {
                value = if (entity is IHasLastInteraction) {
                    if (entity.lastInteractionTimestamp != null && entity.lastInteractionTimestamp!! * 1000L > 0) {
                        DateUtil.convertUnixTimestampInMillisToString(entity.lastInteractionTimestamp!! * 1000L, DateUtil.getDisplayDateFormat())
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            LAST_NAME_KEY -> {
                value = if (entity is IHasPersonName) entity.lastName else ""
            }
            LEAD_LAST_STATUS_KEY -> {
                value = if (entity is LeadModel) entity.lastStatusDate else ""
            }
            // The updated date is returned as stored, with no date formatting, unlike the created
            // date above.
            MODIFIED_DATE_KEY -> {
                value = if (entity is BaseEntityModel) entity.updatedDate else ""
            }
            // CurrencyUtil receives the whole entity rather than the raw amount, and renders it in
            // the default currency; a null amount yields an empty string.
            MONETARY_VALUE_KEY -> {
                value = if (entity is IHasMonetaryValue) {
                    if (entity.monetaryValue != null) {
                        CurrencyUtil.displayValueInDefaultCurrency(entity)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // Like the owner branch, this reads straight from the contract, so a null entity
            // yields null.
            NAME_KEY -> {
                value = entity?.name
            }
            // hasPhoneNumbers gates the read of the first possible number; entities without phone
            // support or without numbers yield an empty string.
            PHONE_KEY -> {
                value = if (entity is IHasPhoneNumbers) {
                    if (entity.hasPhoneNumbers()) {
                        entity.firstPossiblePhoneNumber
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            // Only the first website's value is used; an empty website list yields an empty
            // string.
            PRIMARY_WEBSITE_KEY -> {
                value = if (entity is IHasWebsites) {
                    if (entity.websites.isNotEmpty()) {
                        entity.websites[0].value
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }

            // An entity with the interface but no priority yields null here, while an entity
            // without the interface yields an empty string.
            PRIORITY_KEY -> {
                value = if (entity is IHasPriority) {
                    if (entity.priority != null) {
                        entity.priority!!.displayName
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
            // The Elvis operator turns a missing related entity into an empty string, so this
            // branch never returns null.
            RELATED_TO_KEY -> {
                value = if (entity is IHasRelatedTo) entity.relatedTo?.displayName ?: "" else ""
            }
            // Same TaskUtil rendering as the due date, applied to the reminder timestamp.
            REMINDER_DATE_KEY -> {
                value = if (entity is TaskModel) TaskUtil.getFixedDateDescription(entity.reminderTimestampInMillis) else ""
            }
            // Stage duration is stringified as is, with no unit added; it exists only on
            // DealModel.
            STAGE_DURATION_KEY -> {
                value = if (entity is DealModel) entity.stageDuration.toString() else ""
            }
            STAGE_KEY -> {
                value = if (entity is IHasStage) entity.stageName else ""
            }
            // A lead without a recorded status duration yields null; non-lead entities yield an
            // empty string.
            STATUS_DURATION_KEY -> {
                value = if (entity is LeadModel) {
                    if (entity.statusDuration != null) {
                        entity.statusDuration.toString()
                    } else {
                        null
                    }
                } else {
                    ""
                }
            }
            // Status has three sources. Leads map a custom status through the session's lead
            // status options, deals derive a DealStatus, and projects map through EntityStatus.
            // Every other entity gets an empty string.
            STATUS_KEY -> {
                // Leads are recognised by their entityType value, not by class. A LEAD-typed
                // entity that does not implement IHasCustomStatus keeps the initial empty string.
                if (entity?.entityType == EntityType.LEAD) {
                    if (entity is IHasCustomStatus) {
                        if (entity.status != null) {
                            // The status is converted to an index into the lead status options. A
                            // missing settings model or an unknown status gives a null index and a
                            // null result.
                            val index = Session.getCustomSettingsModel()?.getLeadStatusIndex(entity.status!!)
                            if (index != null) {
                                value = Session.getCustomSettingsModel()?.getLeadStatusOptions()?.get(index)
                            } else {
                                value = null
                            }
                        } else {
                            value = ""
                        }
                    }
                } else if (entity is DealModel) {
                    // A deal with no derivable status yields null. The display name depends on
                    // whether the deal is flagged as revenue.
                    val status = DealStatus.fromDeal(entity)
                    if (status != null) {
                        val displayName = status.getDisplayName(entity.isRevenue)
                        value = displayName
                    } else {
                        value = null
                    }
                } else if (entity?.entityType == EntityType.PROJECT) {
                    if (entity is IHasStatus) {
                        val status = EntityStatus.from((entity as IHasStatus).status)
                        if (status != null) {
                            // The text shown for a project status is whatever toString returns for
                            // the mapped EntityStatus value.
                            value = status.toString()
                        } else {
                            value = ""
                        }
                    }
                } else {
                    value = ""
                }
            }
            TITLE_KEY -> {
                value = if (entity is IHasTitle) entity.title else ""
            }
            // The percentage is stringified and then formatted by FieldViewPercentFormatter; a
            // null percentage yields an empty string.
            WIN_PROBABILITY_KEY -> {
                value = if (entity is IHasWinPercentage) {
                    if (entity.winPercentage != null) {
                        FieldViewPercentFormatter().format(entity.winPercentage.toString())
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            else -> value = ""
        }

        // Every branch must leave a String or null in value; any other type would throw
        // ClassCastException at this cast.
        return value as String?
    }

    /**
     * Public entry point that takes the SortItemViewModel the sorting screen holds and reads its
     * SortFieldModel.
     */
    @JvmStatic
    fun getFieldValueFromSortParam(entity: IEntityContract?, sortItemViewModel: SortItemViewModel): String? {
        // Without a selected sort field there is nothing to read, so the result is an empty string
        // rather than null.
        if (sortItemViewModel.sortFieldModel == null) {
            return ""
        }

        // The property is read again after the null check, and the non-null assertion relies on it
        // not changing in between.
        return getFieldValueFromSortParamInternal(entity, sortItemViewModel.sortFieldModel!!)
    }

    /**
     * Gives each entity type one built-in sort field, all with the same direction string "a".
     * Unlisted or null types fall back to the name field.
     */
    @JvmStatic
    fun getDefaultSortFieldModel(entityType: EntityType?): SortFieldModel {
        return when (entityType) {
            // Deals default to stage, tasks to due date, leads and contacts to first name, and
            // projects and organizations to name.
            EntityType.DEAL -> SortFieldModel(STAGE_KEY, PWApp.get().getString(R.string.entity_field_stage), "a")
            EntityType.TASK -> SortFieldModel(DUE_DATE_KEY, PWApp.get().getString(R.string.contact_details_due_date), "a")
            EntityType.PROJECT -> SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name), "a")
            EntityType.ORGANIZATION -> SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name), "a")
            EntityType.LEAD -> SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name), "a")
            EntityType.CONTACT -> SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name), "a")
            else -> SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.common_name), "a")
        }
    }

    /**
     * Converts the default sort field into the request parameter form.
     */
    @JvmStatic
    fun getDefaultSortParams(entityType: EntityType?): SortParam {
        val sortFieldModel = getDefaultSortFieldModel(entityType)
        // Only the key and direction carry over into SortParam; the localized label is dropped.
        return SortParam(sortFieldModel.sortKey, sortFieldModel.sortDirection)
    }
}
