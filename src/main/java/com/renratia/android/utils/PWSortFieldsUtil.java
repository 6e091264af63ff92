/*
 * Builds the sort choices offered for each entity type, the default sort for each type, and the
 * display text of a record's value for a chosen sort field. getSortFieldDataList assembles the
 * built-in entries for an EntityType, using labels from string resources, and then appends one
 * entry per custom field definition held by Session. getFieldValueFromSortParam takes a
 * SortItemViewModel, pulls out its SortFieldModel and branches on either the custom field id or
 * the sort key. Each branch casts the record to the interface that key implies and formats the
 * value. getDefaultSortFieldModel feeds getDefaultSortParams, which turns it into a network
 * SortParam, and isDefaultSort, which compares against it. Every method is static and the class
 * keeps no state; labels come from the application instance and custom data from Session.
 */
package com.renratia.android.utils;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.ActivityType;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CustomFieldDefinitionModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.LeadModel;
import com.renratia.android.data.models.SortFieldModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IHasActivityType;
import com.renratia.android.data.models.interfaces.IHasAddress;
import com.renratia.android.data.models.interfaces.IHasCloseDate;
import com.renratia.android.data.models.interfaces.IHasContactGroup;
import com.renratia.android.data.models.interfaces.IHasCreatedDate;
import com.renratia.android.data.models.interfaces.IHasCustomStatus;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.data.models.interfaces.IHasEmailDomain;
import com.renratia.android.data.models.interfaces.IHasInactiveDays;
import com.renratia.android.data.models.interfaces.IHasLastInteraction;
import com.renratia.android.data.models.interfaces.IHasMonetaryValue;
import com.renratia.android.data.models.interfaces.IHasOrganizationName;
import com.renratia.android.data.models.interfaces.IHasPersonName;
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers;
import com.renratia.android.data.models.interfaces.IHasPrimaryContact;
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization;
import com.renratia.android.data.models.interfaces.IHasPriority;
import com.renratia.android.data.models.interfaces.IHasRelatedTo;
import com.renratia.android.data.models.interfaces.IHasStage;
import com.renratia.android.data.models.interfaces.IHasStatus;
import com.renratia.android.data.models.interfaces.IHasTitle;
import com.renratia.android.data.models.interfaces.IHasWebsites;
import com.renratia.android.data.models.interfaces.IHasWinPercentage;
import com.renratia.android.data.sources.network.requests.params.SortParam;
import com.renratia.android.session.Session;
import com.renratia.android.ui.viewmodels.SortItemViewModel;
import com.renratia.android.utils.constants.DealStatus;
import com.renratia.android.utils.constants.EntityStatus;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.formatters.FieldViewPercentFormatter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only. Each key string below is stored in a SortFieldModel when the lists are
 * built and is matched again as a case label when a record's value is read, so the two sides must
 * stay in step.
 */
public class PWSortFieldsUtil {

    /**
     * Sort keys. Each value is both the key held by a SortFieldModel and a case label in
     * getFieldValueFromSortParamInternal; for the defaults it is also the key placed in SortParam.
     * Changing a value changes which value branch matches and what key getDefaultSortParams sends.
     */
    public static final String CLOSE_DATE_KEY = "close_date";
    public static final String ASSIGNED_TO_KEY = "assigned_to";
    public static final String LAST_NAME_KEY = "last_name";
    public static final String NAME_KEY = "name";
    public static final String DUE_DATE_KEY = "due_date";
    public static final String PRIORITY_KEY = "priority";
    public static final String MODIFIED_DATE_KEY = "date_modified";
    public static final String CREATED_DATE_KEY = "date_created";
    public static final String RELATED_TO_KEY = "related_to";
    public static final String CUSTOM_ACTIVITY_TYPE_NAME_KEY = "custom_activity_type_name";
    public static final String REMINDER_DATE_KEY = "reminder_date";
    /**
     * Used for contacts and deals with the organization type's display name as label; it reads the
     * primary organization, whereas COMPANY_NAME_KEY, shown with the same label for leads, reads a
     * plain organization name.
     */
    public static final String ACCOUNT_KEY = "account";
    public static final String STAGE_KEY = "stage";
    public static final String STATUS_KEY = "status";
    public static final String MONETARY_VALUE_KEY = "monetary_value";
    public static final String WIN_PROBABILITY_KEY = "win_probability";
    /**
     * The four address keys are only offered for leads, contacts and organizations, the types
     * whose value branches cast to IHasAddress.
     */
    public static final String ADDRESS_CITY_KEY = "city";
    public static final String ADDRESS_STATE_KEY = "state";
    public static final String ADDRESS_ZIP_KEY = "zip";
    public static final String ADDRESS_COUNTRY_KEY = "country";
    public static final String EMAIL_KEY = "email";
    public static final String FIRST_NAME_KEY = "first_name";
    public static final String PHONE_KEY = "phone";
    public static final String TITLE_KEY = "title";
    public static final String PRIMARY_WEBSITE_KEY = "primary_website";
    /**
     * This key and STATUS_DURATION_KEY are only offered for leads; their value branches cast the
     * record straight to LeadModel.
     */
    public static final String LEAD_LAST_STATUS_KEY = "lead_last_status";
    public static final String INACTIVE_DAYS_KEY = "inactive_days";
    public static final String STATUS_DURATION_KEY = "status_duration";
    public static final String LAST_INTERACTION_KEY = "last_interaction";
    public static final String INTERACTION_COUNT_KEY = "interaction_count";
    public static final String CONTACT_KEY = "contact";
    public static final String CONTACT_GROUP_KEY = "contact_group";
    public static final String CONTACT_FIRST_NAME_KEY = "contact_first_name";
    public static final String CONTACT_LAST_NAME_KEY = "contact_last_name";
    /**
     * This key and STAGE_DURATION_KEY are only offered for deals; their value branches cast the
     * record straight to DealModel.
     */
    public static final String DEAL_LAST_STAGE_KEY = "deal_last_stage";
    public static final String STAGE_DURATION_KEY = "stage_duration";
    public static final String COMPANY_NAME_KEY = "company_name";
    public static final String EMAIL_DOMAIN_KEY = "email_domain";

    /**
     * Returns a new list on each call: the built-in fields for the type in the order they are
     * added, followed by the custom fields for that type. A type with no case in the switch gets
     * only its custom fields. Labels are looked up through PWApp on every call rather than cached.
     * A null entityType makes the enum switch throw NullPointerException.
     */
    public static List<SortFieldModel> getSortFieldDataList(EntityType entityType) {
        List<SortFieldModel> sortFieldDataList = new ArrayList<>();

        switch (entityType) {
            // Leads are the only type here offering COMPANY_NAME_KEY together with status,
            // monetary value, last status and status duration.
            case LEAD:
                sortFieldDataList.add(new SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)));
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(EMAIL_KEY, PWApp.get().getString(R.string.typed_property_model_email)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name)));
                sortFieldDataList.add(new SortFieldModel(LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_last_name)));
                // The label is the organization type's display name instead of a string resource,
                // so it follows whatever EntityType reports.
                sortFieldDataList.add(new SortFieldModel(COMPANY_NAME_KEY, EntityType.ORGANIZATION.getDisplayName()));
                sortFieldDataList.add(new SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)));
                sortFieldDataList.add(new SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.common_status)));
                sortFieldDataList.add(new SortFieldModel(TITLE_KEY, PWApp.get().getString(R.string.contact_details_title)));
                sortFieldDataList.add(new SortFieldModel(MONETARY_VALUE_KEY, PWApp.get().getString(R.string.contact_details_value)));
                sortFieldDataList.add(new SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)));
                sortFieldDataList.add(new SortFieldModel(LEAD_LAST_STATUS_KEY, PWApp.get().getString(R.string.contact_details_last_status_updated)));
                sortFieldDataList.add(new SortFieldModel(STATUS_DURATION_KEY, PWApp.get().getString(R.string.contact_details_status_duration)));
                sortFieldDataList.add(new SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.contact_details_last_contacted)));
                sortFieldDataList.add(new SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.contact_details_interactions)));
                sortFieldDataList.add(new SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.contact_details_inactive_days)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
            // Contacts differ from leads by offering the contact group and the primary
            // organization (ACCOUNT_KEY) in place of company name, and by having no status, value
            // or status-duration entries.
            case CONTACT:
                sortFieldDataList.add(new SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)));
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_GROUP_KEY, PWApp.get().getString(R.string.contact_details_contact_type)));
                sortFieldDataList.add(new SortFieldModel(EMAIL_KEY, PWApp.get().getString(R.string.typed_property_model_email)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name)));
                sortFieldDataList.add(new SortFieldModel(LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_last_name)));
                sortFieldDataList.add(new SortFieldModel(ACCOUNT_KEY, EntityType.ORGANIZATION.getDisplayName()));
                sortFieldDataList.add(new SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)));
                sortFieldDataList.add(new SortFieldModel(TITLE_KEY, PWApp.get().getString(R.string.contact_details_title)));
                sortFieldDataList.add(new SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)));
                sortFieldDataList.add(new SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.contact_details_last_contacted)));
                sortFieldDataList.add(new SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.contact_details_interactions)));
                sortFieldDataList.add(new SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.contact_details_inactive_days)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
            // Organizations offer the email domain instead of an email, no first or last name, and
            // the primary contact's full, first and last name.
            case ORGANIZATION:
                sortFieldDataList.add(new SortFieldModel(ADDRESS_CITY_KEY, PWApp.get().getString(R.string.contact_details_city)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_STATE_KEY, PWApp.get().getString(R.string.contact_details_state)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_ZIP_KEY, PWApp.get().getString(R.string.contact_details_zip)));
                sortFieldDataList.add(new SortFieldModel(ADDRESS_COUNTRY_KEY, PWApp.get().getString(R.string.contact_details_country)));
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_GROUP_KEY, PWApp.get().getString(R.string.contact_details_contact_type)));
                sortFieldDataList.add(new SortFieldModel(EMAIL_DOMAIN_KEY, PWApp.get().getString(R.string.contact_details_email_domain)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(PHONE_KEY, PWApp.get().getString(R.string.typed_property_model_phone)));
                sortFieldDataList.add(new SortFieldModel(PRIMARY_WEBSITE_KEY, PWApp.get().getString(R.string.typed_property_model_website)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_KEY, PWApp.get().getString(R.string.contact_details_primary_contact)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_first_name)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_last_name)));
                sortFieldDataList.add(new SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.contact_details_last_contacted)));
                sortFieldDataList.add(new SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.contact_details_interactions)));
                sortFieldDataList.add(new SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.contact_details_inactive_days)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
            // Deals have no address fields; they add close date, stage, win probability, last
            // stage update and days in stage.
            case DEAL:
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(CLOSE_DATE_KEY, PWApp.get().getString(R.string.contact_details_close_date)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_KEY, PWApp.get().getString(R.string.contact_details_primary_contact)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_first_name)));
                sortFieldDataList.add(new SortFieldModel(CONTACT_LAST_NAME_KEY, PWApp.get().getString(R.string.contact_details_primary_contact_last_name)));
                sortFieldDataList.add(new SortFieldModel(PRIORITY_KEY, PWApp.get().getString(R.string.contact_details_priority)));
                sortFieldDataList.add(new SortFieldModel(ACCOUNT_KEY, EntityType.ORGANIZATION.getDisplayName()));
                sortFieldDataList.add(new SortFieldModel(STAGE_KEY, PWApp.get().getString(R.string.contact_details_stage)));
                sortFieldDataList.add(new SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.common_status)));
                sortFieldDataList.add(new SortFieldModel(MONETARY_VALUE_KEY, PWApp.get().getString(R.string.contact_details_value)));
                sortFieldDataList.add(new SortFieldModel(WIN_PROBABILITY_KEY, PWApp.get().getString(R.string.contact_details_win_percentage)));
                sortFieldDataList.add(new SortFieldModel(DEAL_LAST_STAGE_KEY, PWApp.get().getString(R.string.contact_details_last_stage_updated)));
                sortFieldDataList.add(new SortFieldModel(STAGE_DURATION_KEY, PWApp.get().getString(R.string.contact_details_days_in_stage)));
                sortFieldDataList.add(new SortFieldModel(LAST_INTERACTION_KEY, PWApp.get().getString(R.string.contact_details_last_contacted)));
                sortFieldDataList.add(new SortFieldModel(INTERACTION_COUNT_KEY, PWApp.get().getString(R.string.contact_details_interactions)));
                sortFieldDataList.add(new SortFieldModel(INACTIVE_DAYS_KEY, PWApp.get().getString(R.string.contact_details_inactive_days)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
            // Projects offer six fields; STATUS_KEY here reaches the project branch of the status
            // lookup, which uses EntityStatus.
            case PROJECT:
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(RELATED_TO_KEY, PWApp.get().getString(R.string.contact_details_related_to)));
                sortFieldDataList.add(new SortFieldModel(STATUS_KEY, PWApp.get().getString(R.string.common_status)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
            // Tasks are the only type offering due date, reminder date and activity type, whose
            // value branches cast to TaskModel or IHasActivityType.
            case TASK:
                sortFieldDataList.add(new SortFieldModel(ASSIGNED_TO_KEY, PWApp.get().getString(R.string.contact_details_owner)));
                sortFieldDataList.add(new SortFieldModel(DUE_DATE_KEY, PWApp.get().getString(R.string.contact_details_due_date)));
                sortFieldDataList.add(new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name)));
                sortFieldDataList.add(new SortFieldModel(PRIORITY_KEY, PWApp.get().getString(R.string.contact_details_priority)));
                sortFieldDataList.add(new SortFieldModel(RELATED_TO_KEY, PWApp.get().getString(R.string.contact_details_related_to)));
                sortFieldDataList.add(new SortFieldModel(REMINDER_DATE_KEY, PWApp.get().getString(R.string.contact_details_reminder_date)));
                sortFieldDataList.add(new SortFieldModel(CUSTOM_ACTIVITY_TYPE_NAME_KEY, PWApp.get().getString(R.string.contact_details_activity_type)));
                sortFieldDataList.add(new SortFieldModel(CREATED_DATE_KEY, PWApp.get().getString(R.string.contact_details_created_date)));
                sortFieldDataList.add(new SortFieldModel(MODIFIED_DATE_KEY, PWApp.get().getString(R.string.contact_details_updated_date)));
                break;
        }

        // Custom fields always come after the built-in ones. The isEmpty check only skips an
        // addAll that would add nothing.
        List<SortFieldModel> customSortableFields = getSortableCustomFields(entityType);
        if (!customSortableFields.isEmpty()) {
            sortFieldDataList.addAll(customSortableFields);
        }

        return sortFieldDataList;
    }

    /**
     * Turns each custom field definition that Session returns for the type into a SortFieldModel,
     * in the same order. It applies no filter of its own, and it returns an empty list, never
     * null, when Session has no definitions.
     */
    private static List<SortFieldModel> getSortableCustomFields(EntityType entityType) {
        List<SortFieldModel> customSortFields = new ArrayList<>();
        List<CustomFieldDefinitionModel> customFieldDefinitions =
                Session.Companion.getCustomFieldDefinitionModelsForEntityType(entityType);
        // Session may return null as well as an empty list; both lead to an empty result.
        if (customFieldDefinitions != null && !customFieldDefinitions.isEmpty()) {
            for (CustomFieldDefinitionModel customFieldDefinitionModel : customFieldDefinitions) {
                customSortFields.add(new SortFieldModel(customFieldDefinitionModel));
            }
        }
        return customSortFields;
    }

    /**
     * Works out the text shown for one record under one sort field. Custom fields are matched by
     * id and formatted by their definition; built-in fields go through a switch on the sort key.
     * Most branches cast the record to a specific interface or class, so the sort field must come
     * from the list built for this record's entity type; a key from another type's list can throw
     * ClassCastException.
     */
    private static String getFieldValueFromSortParamInternal(IEntityContract model, SortFieldModel sortFieldModel) {
        // Starting value returned whenever no branch assigns a value, e.g. a missing address, a
        // blank name or an unmatched key.
        String fieldValue = "";

        // Custom entries are found by custom field id, not by sort key, so the key switch below
        // never sees them.
        if (sortFieldModel.isCustom()) {
            CustomFieldModel customFieldModel = model.getCustomFieldModel(sortFieldModel.getCustomFieldId());
            CustomFieldDefinitionModel customFieldDefinitionModel = sortFieldModel.getCustomFieldDefinitionModel();
            // Both the record's value and the definition are needed because the definition does
            // the formatting. A record with no value stored for that field yields "".
            if (customFieldModel != null && customFieldDefinitionModel != null) {
                fieldValue = customFieldDefinitionModel.getCustomFieldValue(customFieldModel);
            }
        } else {
            // A non-custom SortFieldModel must carry a non-null key, because switching on a null
            // String throws NullPointerException. A key matching no case falls through and leaves
            // "".
            switch (sortFieldModel.getSortKey()) {
                case PWSortFieldsUtil.CLOSE_DATE_KEY:
                    // Only deals list CLOSE_DATE_KEY, so this cast holds for records reached
                    // through their own type's list.
                    IHasCloseDate hasCloseDate = (IHasCloseDate) model;
                    if (hasCloseDate.getExpectedCloseDate() != null) {
                        // Formatted with the shared display date format; a missing close date
                        // leaves "".
                        fieldValue = DateUtil.INSTANCE.getDisplayDateFormat().format(hasCloseDate.getExpectedCloseDate());
                    }
                    break;
                case PWSortFieldsUtil.ADDRESS_ZIP_KEY:
                    IHasAddress iHasAddressZip = (IHasAddress) model;
                    // hasAddress is checked before getAddress in each of the four address
                    // branches, so a record without an address yields "".
                    if (iHasAddressZip.hasAddress()) {
                        // The zip key reads the address's postal value.
                        fieldValue = iHasAddressZip.getAddress().getPostal();
                    }
                    break;
                case PWSortFieldsUtil.ADDRESS_CITY_KEY:
                    IHasAddress iHasAddressCity = (IHasAddress) model;
                    if (iHasAddressCity.hasAddress()) {
                        fieldValue = iHasAddressCity.getAddress().getCity();
                    }
                    break;
                case PWSortFieldsUtil.ADDRESS_STATE_KEY:
                    IHasAddress iHasAddressState = (IHasAddress) model;
                    if (iHasAddressState.hasAddress()) {
                        fieldValue = iHasAddressState.getAddress().getState();
                    }
                    break;
                case PWSortFieldsUtil.ADDRESS_COUNTRY_KEY:
                    IHasAddress iHasAddressCountry = (IHasAddress) model;
                    if (iHasAddressCountry.hasAddress()) {
                        fieldValue = iHasAddressCountry.getAddress().getCountry();
                    }
                    break;
                case PWSortFieldsUtil.ASSIGNED_TO_KEY:
                    // Owner comes from the base contract, so no cast is needed and any entity type
                    // can use this key; no owner gives "".
                    if (model.getOwner() != null) {
                        fieldValue = model.getOwner().getDisplayName();
                    }
                    break;
                case PWSortFieldsUtil.EMAIL_KEY:
                    IHasEmailAddresses hasEmailAddresses = (IHasEmailAddresses) model;
                    // Assigned directly from getFirstPossibleEmail, with no separate emptiness
                    // check as in the other branches.
                    fieldValue = hasEmailAddresses.getFirstPossibleEmail();
                    break;
                case PWSortFieldsUtil.NAME_KEY:
                    // Blank names, as judged by StringUtil.isBlank, are replaced by "" so all
                    // blank values come back as one string.
                    if (!StringUtil.INSTANCE.isBlank(model.getName())) {
                        fieldValue = model.getName();
                    }
                    break;
                case PWSortFieldsUtil.LAST_NAME_KEY:
                    IHasPersonName iHasLastName = (IHasPersonName) model;
                    if (!StringUtil.INSTANCE.isBlank(iHasLastName.getLastName())) {
                        fieldValue = iHasLastName.getLastName();
                    }
                    break;
                case PWSortFieldsUtil.FIRST_NAME_KEY:
                    IHasPersonName iHasFirstName = (IHasPersonName) model;
                    if (!StringUtil.INSTANCE.isBlank(iHasFirstName.getFirstName())) {
                        fieldValue = iHasFirstName.getFirstName();
                    }
                    break;
                case PWSortFieldsUtil.PHONE_KEY:
                    IHasPhoneNumbers iHasPhoneNumbers = (IHasPhoneNumbers) model;
                    if (iHasPhoneNumbers.hasPhoneNumbers()) {
                        // Only read once hasPhoneNumbers reports numbers, so a record without
                        // phones yields "".
                        fieldValue = iHasPhoneNumbers.getFirstPossiblePhoneNumber();
                    }
                    break;
                case PWSortFieldsUtil.STATUS_KEY:
                    // Status is stored differently per type, so the branch is chosen by the
                    // record's entity type; any type other than lead, deal or project leaves "".
                    if (model.getEntityType().equals(EntityType.LEAD)) {
                        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();
                        // A lead's status is a BigInteger id that the custom settings map to a
                        // position in the lead status option list, and the label at that position
                        // is shown. For example, if getLeadStatusIndex returns 2, the third option
                        // is used. An index outside that list makes get throw
                        // IndexOutOfBoundsException.
                        BigInteger status = ((IHasCustomStatus) model).getStatus();
                        if (status != null) {
                            int index = customSettingsModel.getLeadStatusIndex(status);
                            fieldValue = customSettingsModel.getLeadStatusOptions().get(index);
                        }
                    } else if (model.getEntityType().equals(EntityType.DEAL)) {
                        // The raw status is mapped to DealStatus; an unrecognised value gives null
                        // and so "", and a known one is named through the application context.
                        DealStatus status = DealStatus.fromValue(((IHasStatus) model).getStatus());
                        if (status != null) {
                            fieldValue = status.getName(PWApp.getContext());
                        }
                    } else if (model.getEntityType().equals(EntityType.PROJECT)) {
                        // Project statuses go through EntityStatus and are shown by toString
                        // rather than a context-based name.
                        EntityStatus status = EntityStatus.from(((IHasStatus) model).getStatus());
                        if (status != null) {
                            fieldValue = status.toString();
                        }
                    }
                    break;
                case PWSortFieldsUtil.STAGE_KEY:
                    IHasStage hasStage = (IHasStage) model;
                    if (!StringUtil.INSTANCE.isBlank(hasStage.getStageName())) {
                        fieldValue = hasStage.getStageName();
                    }
                    break;
                case PWSortFieldsUtil.MONETARY_VALUE_KEY:
                    IHasMonetaryValue iHasMonetaryValue = (IHasMonetaryValue) model;
                    if (iHasMonetaryValue.getMonetaryValue() != null) {
                        // The whole record is passed so that PWCurrencyUtil can format the amount
                        // in the default currency.
                        fieldValue = PWCurrencyUtil.displayValueInDefaultCurrency(iHasMonetaryValue);
                    }
                    break;
                case PWSortFieldsUtil.DUE_DATE_KEY:
                    // Only tasks offer this key. The timestamp is passed to PWTaskUtil without a
                    // null check, so what a task without a due date shows is decided there.
                    fieldValue = PWTaskUtil.getFixedDateDescription(((TaskModel) model).getDueDateTimestampInMillis());
                    break;
                case PWSortFieldsUtil.PRIORITY_KEY:
                    IHasPriority hasPriority = (IHasPriority) model;
                    // Priority supplies its own name through the application context; a record
                    // without a priority gives "".
                    if (hasPriority != null && hasPriority.getPriority() != null) {
                        fieldValue = hasPriority.getPriority().getName(PWApp.getContext());
                    }
                    break;
                case PWSortFieldsUtil.MODIFIED_DATE_KEY:
                    // The updated date is returned as stored, not reformatted, unlike the created
                    // date below.
                    BaseEntityModel baseEntityModelMod = (BaseEntityModel) model;
                    if (!StringUtil.INSTANCE.isBlank(baseEntityModelMod.getUpdatedDate())) {
                        fieldValue = baseEntityModelMod.getUpdatedDate();
                    }
                    break;
                case PWSortFieldsUtil.CREATED_DATE_KEY:
                    IHasCreatedDate createdDate = (IHasCreatedDate) model;
                    // The created time is held in seconds; zero or negative means no date and
                    // gives "". Multiplying by 1000L forces long arithmetic, so 2,000,000,000
                    // seconds becomes 2,000,000,000,000 milliseconds instead of overflowing an
                    // int, before it is formatted with the display date format.
                    if (createdDate != null && createdDate.getCreatedTimestampInSeconds() > 0) {
                        long timestampInMillis = createdDate.getCreatedTimestampInSeconds() * 1000L;
                        fieldValue = DateUtil.INSTANCE.convertUnixTimestampInMillisToString(timestampInMillis, DateUtil.INSTANCE.getDisplayDateFormat());
                    }
                    break;
                case PWSortFieldsUtil.RELATED_TO_KEY:
                    IHasRelatedTo hasRelatedTo = (IHasRelatedTo) model;
                    // Only a related object that is itself an IEntityContract supplies a display
                    // name; any other object, or none, gives "".
                    if (hasRelatedTo.getRelatedTo() != null && hasRelatedTo.getRelatedTo() instanceof IEntityContract) {
                        fieldValue = hasRelatedTo.getRelatedTo().getDisplayName();
                    }
                    break;
                case PWSortFieldsUtil.CUSTOM_ACTIVITY_TYPE_NAME_KEY:
                    IHasActivityType hasActivityType = (IHasActivityType) model;
                    // The stored id is looked up among the currently enabled custom activity
                    // types, and the name at the returned index is shown. An empty list gives "",
                    // and an index outside the list makes get throw.
                    if (hasActivityType.getCustomActivityTypeId() != null) {
                        List<ActivityType> customActivityTypeList = ActivityLogUtil.INSTANCE.getEnabledCustomActivityTypes();
                        if (!customActivityTypeList.isEmpty()) {
                            fieldValue = customActivityTypeList.get(ActivityLogUtil.INSTANCE.getIndexOfSelectedCustomActivityType(
                                    customActivityTypeList, hasActivityType.getCustomActivityTypeId())).getName();
                        }
                    }
                    break;
                case PWSortFieldsUtil.REMINDER_DATE_KEY:
                    // Same handling as the due date, using the task's reminder time.
                    fieldValue = PWTaskUtil.getFixedDateDescription(((TaskModel) model).getReminderTimestampInMillis());
                    break;
                case PWSortFieldsUtil.ACCOUNT_KEY:
                    IHasPrimaryOrganization hasPrimaryOrganizationAccount =
                            (IHasPrimaryOrganization) model;
                    // Shows the primary organization's display name, or "" if there is none.
                    if (hasPrimaryOrganizationAccount.getPrimaryOrganization() != null) {
                        fieldValue = hasPrimaryOrganizationAccount.getPrimaryOrganization().getDisplayName();
                    }
                    break;
                case PWSortFieldsUtil.WIN_PROBABILITY_KEY:
                    IHasWinPercentage iHasWinPercentageWinProb = (IHasWinPercentage) model;
                    if (iHasWinPercentageWinProb.getWinPercentage() != null && iHasWinPercentageWinProb.getWinPercentage() != null) {
                        // intValue drops any fractional part before formatting, so a value of 72.9
                        // is passed to FieldViewPercentFormatter as "72".
                        String probability = Integer.toString(iHasWinPercentageWinProb.getWinPercentage().intValue());
                        fieldValue = new FieldViewPercentFormatter().format(probability);
                    }
                    break;
                case PWSortFieldsUtil.COMPANY_NAME_KEY:
                    IHasOrganizationName iHasOrganizationName = (IHasOrganizationName) model;
                    // Leads show a plain organization name here, not a linked organization record.
                    if (!StringUtil.INSTANCE.isBlank(iHasOrganizationName.getOrganizationName())) {
                        fieldValue = iHasOrganizationName.getOrganizationName();
                    }
                    break;
                case PWSortFieldsUtil.TITLE_KEY:
                    IHasTitle hasTitle = (IHasTitle) model;
                    if (!StringUtil.INSTANCE.isBlank(hasTitle.getTitle())) {
                        fieldValue = hasTitle.getTitle();
                    }
                    break;
                case PWSortFieldsUtil.PRIMARY_WEBSITE_KEY:
                    IHasWebsites hasWebsites = (IHasWebsites) model;
                    // Only the first website is shown. getWebsites must return a list, even an
                    // empty one, because isEmpty is called on it directly.
                    if (!hasWebsites.getWebsites().isEmpty()) {
                        fieldValue = hasWebsites.getWebsites().get(0).getValue();
                    }
                    break;
                case PWSortFieldsUtil.LEAD_LAST_STATUS_KEY:
                    LeadModel leadModel = (LeadModel) model;
                    // The last status date string is returned as stored, not reformatted.
                    if (!StringUtil.INSTANCE.isBlank(leadModel.getLastStatusDate()))
                        fieldValue = leadModel.getLastStatusDate();
                    break;
                case PWSortFieldsUtil.STATUS_DURATION_KEY:
                    LeadModel leadModelDuration = (LeadModel) model;
                    // The duration object is shown through its toString.
                    if (leadModelDuration.getStatusDuration() != null) {
                        fieldValue = leadModelDuration.getStatusDuration().toString();
                    }
                    break;
                case PWSortFieldsUtil.LAST_INTERACTION_KEY:
                    IHasLastInteraction iHasLastInteractionDate = (IHasLastInteraction) model;
                    // Last interaction is held in seconds and converted to milliseconds before
                    // formatting; a converted value of zero or less is treated as no interaction
                    // and gives "".
                    if (iHasLastInteractionDate.getLastInteractionTimestamp() != null) {
                        long timestampInMillis = iHasLastInteractionDate.getLastInteractionTimestamp() * 1000L;
                        if (timestampInMillis > 0) {
                            fieldValue = DateUtil.INSTANCE.
                                    convertUnixTimestampInMillisToString(
                                            timestampInMillis, DateUtil.INSTANCE.getDisplayDateFormat());
                        }
                    }
                    break;
                case PWSortFieldsUtil.INTERACTION_COUNT_KEY:
                    IHasLastInteraction iHasReportCount = (IHasLastInteraction) model;
                    iHasReportCount.getInteractionCount();
                    // String concatenation turns the count into text, so a count of 12 becomes
                    // "12".
                    fieldValue = iHasReportCount.getInteractionCount() + "";
                    break;
                case PWSortFieldsUtil.INACTIVE_DAYS_KEY:
                    IHasInactiveDays iHasInactiveDays = (IHasInactiveDays) model;
                    iHasInactiveDays.getInactiveDays();
                    // Same conversion as the interaction count, e.g. 30 inactive days becomes
                    // "30".
                    fieldValue = iHasInactiveDays.getInactiveDays() + "";
                    break;
                case PWSortFieldsUtil.CONTACT_KEY:
                    IHasPrimaryContact contactName = (IHasPrimaryContact) model;
                    // Full display name of the primary contact; the next two branches read its
                    // first and last names instead.
                    if (contactName != null && contactName.getPrimaryContact() != null) {
                        fieldValue = contactName.getPrimaryContact().getDisplayName();
                    }
                    break;
                case CONTACT_FIRST_NAME_KEY:
                    IHasPrimaryContact contactFirstName = (IHasPrimaryContact) model;
                    if (contactFirstName != null && contactFirstName.getPrimaryContact() != null) {
                        fieldValue = contactFirstName.getPrimaryContact().getFirstName();
                    }
                    break;
                case CONTACT_LAST_NAME_KEY:
                    IHasPrimaryContact contactLastName = (IHasPrimaryContact) model;
                    if (contactLastName != null && contactLastName.getPrimaryContact() != null) {
                        fieldValue = contactLastName.getPrimaryContact().getLastName();
                    }
                    break;
                case PWSortFieldsUtil.CONTACT_GROUP_KEY:
                    IHasContactGroup hasContactGroup = (IHasContactGroup) model;
                    // The shown name comes from the session's custom settings, looked up by the
                    // record's contact group id, not from the record's own group model.
                    if (hasContactGroup.getContactGroupModel() != null) {
                        fieldValue = Session.Companion.getCustomSettingsModel()
                                .getContactGroupById(hasContactGroup.getContactGroupId()).getDisplayName();
                    }
                    break;
                case PWSortFieldsUtil.DEAL_LAST_STAGE_KEY:
                    DealModel dealModel = (DealModel) model;
                    // The stage-updated date is returned as stored, not reformatted.
                    if (!StringUtil.INSTANCE.isBlank(dealModel.getStageUpdatedDate())) {
                        fieldValue = dealModel.getStageUpdatedDate();
                    }
                    break;
                case PWSortFieldsUtil.STAGE_DURATION_KEY:
                    DealModel dealModelStageDuration = (DealModel) model;
                    // The days-in-stage value is shown through its toString; none gives "".
                    if (dealModelStageDuration.getStageDuration() != null) {
                        fieldValue = dealModelStageDuration.getStageDuration().toString();
                    }
                    break;
                case PWSortFieldsUtil.EMAIL_DOMAIN_KEY:
                    IHasEmailDomain iHasEmailDomain = (IHasEmailDomain) model;
                    // A blank domain, as judged by StringUtil.isBlank, leaves "".
                    if (!StringUtil.INSTANCE.isBlank(iHasEmailDomain.getEmailDomain())) {
                        if (!StringUtil.INSTANCE.isBlank(iHasEmailDomain.getEmailDomain())) {
                            fieldValue = iHasEmailDomain.getEmailDomain();
                        }
                    }
                    break;
            }
        }

        return fieldValue;
    }

    /**
     * Public entry point for list rows. A sort item without a SortFieldModel yields "" before the
     * record is touched, so callers can show an empty label instead of failing.
     */
    public static String getFieldValueFromSortParam(IEntityContract model, SortItemViewModel sortItemViewModel) {

        SortFieldModel sortField = sortItemViewModel.getSortFieldModel();
        if (sortField == null) {
            return "";
        }

        return getFieldValueFromSortParamInternal(model, sortField);
    }

    /**
     * Picks the sort applied when none has been chosen: first name for leads and contacts, due
     * date for tasks, stage for deals, and name for every other type. All use direction "a". A new
     * object is built on each call, so comparisons must use equals, not identity.
     */
    public static SortFieldModel getDefaultSortFieldModel(final EntityType entityType) {
        final SortFieldModel defaultSortFieldModel;

        switch (entityType) {
            // LEAD falls through to CONTACT, so both share the first-name default.
            case LEAD:
            case CONTACT:
                defaultSortFieldModel = new SortFieldModel(FIRST_NAME_KEY, PWApp.get().getString(R.string.contact_details_first_name), "a");
                break;
            case TASK:
                defaultSortFieldModel = new SortFieldModel(DUE_DATE_KEY, PWApp.get().getString(R.string.contact_details_due_date), "a");
                break;
            case DEAL:
                defaultSortFieldModel = new SortFieldModel(STAGE_KEY, PWApp.get().getString(R.string.contact_details_stage), "a");
                break;
            default:
                defaultSortFieldModel = new SortFieldModel(NAME_KEY, PWApp.get().getString(R.string.contact_details_name), "a");
                break;
        }

        return defaultSortFieldModel;
    }

    /**
     * Converts the default sort field into the request parameter, carrying only the key and the
     * direction; the display label is dropped.
     */
    public static SortParam getDefaultSortParams(final EntityType entityType) {
        final SortFieldModel defaultSortModel = getDefaultSortFieldModel(entityType);
        return new SortParam(defaultSortModel.getSortKey(), defaultSortModel.getSortDirection());
    }

    /**
     * True when the current choice equals the type's default under SortFieldModel.equals, which
     * decides whether label or direction count. A null currentSortFieldModel throws
     * NullPointerException, since equals is called on it.
     */
    public static boolean isDefaultSort(final SortFieldModel currentSortFieldModel, final EntityType entityType) {
        SortFieldModel defaultSortFieldModel = getDefaultSortFieldModel(entityType);
        return currentSortFieldModel.equals(defaultSortFieldModel);
    }
}
