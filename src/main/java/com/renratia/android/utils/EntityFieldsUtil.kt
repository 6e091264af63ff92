/*
 * Builds the ordered list of row view models for an entity's field form from field definitions, in
 * VIEW, CREATE or UPDATE state. createViewModels walks the definitions in order and hands each one
 * to populateViewModels. That method uses isEditable and a per-field test of the entity's data to
 * add zero, one or several view models, going by UI type for custom fields and by key for built-in
 * fields. Typed-property fields (emails, phones, websites, socials) add one row per stored value,
 * plus a blank or 'add' row when editable. The remaining helpers find rows by key or identity,
 * parse custom field ids from keys, and read or write custom field models on an entity.
 */
package com.renratia.android.utils

import android.content.Context

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.ProjectModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.enums.EntityFieldUIType
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasActivityType
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasCloseDate
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.data.models.interfaces.IHasCreatedDate
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.data.models.interfaces.IHasCustomerSource
import com.renratia.android.data.models.interfaces.IHasDescription
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasEmailDomain
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.data.models.interfaces.IHasName
import com.renratia.android.data.models.interfaces.IHasOrganizationName
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasPriority
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasSocials
import com.renratia.android.data.models.interfaces.IHasTags
import com.renratia.android.data.models.interfaces.IHasTitle
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.data.models.interfaces.IHasWebsites
import com.renratia.android.data.models.interfaces.IHasWinPercentage
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldActivityTypeViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressCityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressCountryViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressPostalViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressStateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressStreetViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldButtonViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCloseDateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldConnectFieldViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldContactTypeViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCreatedDateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomCheckboxViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomCurrencyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomDateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomDropdownViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomMultiSelectViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomNumberViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomPercentageViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomTextAreaViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomTextFieldViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomUrlViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDealStatusViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDescriptionViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDueDateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldEmailAddressViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldEmailDomainViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldFullNameViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldLeadStatusViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldLossReasonViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldNameViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOrganizationNameViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOwnerViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPhoneNumberViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPipelineViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPrimaryContactViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPrimaryEntityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPrimaryOrganizationViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPriorityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldProjectStatusViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldRecurrenceViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldRelatedOrganizationViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldReminderViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldSocialViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldSourceViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldStageViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTagsViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTitleViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityIdListViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldWebsiteViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldWinPercentageViewModel
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.constants.Visibility

import java.math.BigInteger

/**
 * Holds no mutable state of its own; members work from their arguments, Session, application
 * strings and the helpers they call, so they can be called in any order.
 */
object EntityFieldsUtil {

    /**
     * Built-in field keys. populateViewModels matches definitionModel.fieldKey against these
     * string values, so each value must equal the key the field definitions carry.
     */
    const val NAME_KEY = "name"
    const val FULL_NAME_KEY = "full_name"
    const val TITLE_KEY = "title"
    const val TAGS_KEY = "tags"
    const val DESCRIPTION_KEY = "details"
    const val MONETARY_VALUE_KEY = "monetary_value"
    const val WIN_PERCENT_KEY = "win_probability"
    const val EMAILS_KEY = "emails"
    const val PHONE_NUMBERS_KEY = "phones"
    const val WEBSITES_KEY = "websites"
    const val ORGANIZATION_NAME_KEY = "organization_name"
    const val SOCIALS_KEY = "socials"
    const val ADDRESS_KEY = "address"
    const val SOURCE_KEY = "customer_source_id"
    const val CONTACT_TYPE_KEY = "contact_group_id"
    /**
     * The value 'related_organization' routes to the branch that builds
     * EntityFieldPrimaryOrganizationViewModel, while ORGANIZATION_KEY holds 'primary_organization'
     * and routes to the related-organization row; matching is by value, not by constant name.
     */
    const val PRIMARY_ORGANIZATION_KEY = "related_organization"
    const val EMAIL_DOMAIN_KEY = "email_domain"
    const val STATUS_KEY = "status"
    const val LOSS_REASON_KEY = "loss_reason_id"
    const val PRIORITY_KEY = "priority"
    const val PIPELINE_KEY = "pipeline_id"
    const val STAGE_KEY = "stage_id"
    const val CREATED_DATE_KEY = "created_date"
    const val PRIMARY_CONTACT_KEY = "related_contact"
    const val PRIMARY_ENTITY_KEY = "primary_entity"
    const val CUSTOM_ACTIVITY_TYPE_KEY = "custom_activity_type_id"
    const val DUE_DATE_KEY = "due_date"
    const val DEAL_CLOSE_DATE_KEY = "deal_date"
    const val RECURRENCE_KEY = "recurrence"
    const val REMINDER_DATE_KEY = "reminder_date"
    const val ADD_RECURRENCE_KEY = "add_recurrence"     // The button for setting recurrence in Task create/update view
    const val ADD_REMINDER_KEY = "add_reminder"         // The button for setting a reminder on a task
    const val ORGANIZATION_KEY = "primary_organization"
    const val OWNER_KEY = "assignee"
    const val VISIBILITY_KEY = "visibility"

    /**
     * Keys for the five address sub-rows. Only createAddressFieldViewModels uses them, to build
     * its local definitions.
     */
    private const val ADDRESS_STREET_KEY = "street"
    private const val ADDRESS_CITY_KEY = "city"
    private const val ADDRESS_STATE_KEY = "state"
    private const val ADDRESS_POSTAL_KEY = "postal"
    private const val ADDRESS_COUNTRY_KEY = "country"

    // Prefixes for custom field keys
    private const val CUSTOM_FIELD_DEFINITION_ID_PREFIX = "cf_"
    /**
     * This second prefix is accepted by getCustomFieldId. The BigInteger overload of
     * getViewModelPosition builds only the short 'cf_' form.
     */
    private const val CUSTOM_FIELD_DEFINITION_ID_LONG_PREFIX = "custom_field_"

    /**
     * Output order follows definitionModels. A definition may add nothing (hidden, or an unknown
     * key or type), one row, or several rows, for example one per email plus an add row. Branches
     * that cast with a non-null type such as 'as DealModel' need a non-null entityModel of that
     * type, or the cast throws.
     */
    fun createViewModels(context: Context?, entityModel: IEntityContract?, definitionModels: List<EntityFieldDefinitionModel>,
            viewState: EntityFieldsViewState): List<BaseItemViewModel> {

        // A fresh list is built on each call and handed to the caller.
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()
        for (definitionModel in definitionModels) {
            populateViewModels(context, viewModels, entityModel, definitionModel, viewState)
        }
        return viewModels
    }

    /**
     * Builds the address editor's sub-rows, all bound to the same AddressModel. Returns an empty
     * list, before any string lookup, when Session has no company user.
     */
    fun createAddressFieldViewModels(model: AddressModel, viewState: EntityFieldsViewState): List<BaseItemViewModel> {
        if (Session.getCompanyUser() == null) {
            return emptyList()
        }
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()

        // Street address
        val streetString = PWApp.get().getString(R.string.contact_details_street)
        // Each definition is built locally from an empty first argument, the sub-row key and a
        // localized label, not taken from a definitionModels list.
        val streetDefinitionModel = EntityFieldDefinitionModel("", ADDRESS_STREET_KEY, streetString)
        viewModels.add(EntityFieldAddressStreetViewModel(streetDefinitionModel, viewState, model))

        // City
        val cityString = PWApp.get().getString(R.string.contact_details_city)
        val cityDefinitionModel = EntityFieldDefinitionModel("", ADDRESS_CITY_KEY, cityString)
        viewModels.add(EntityFieldAddressCityViewModel(cityDefinitionModel, viewState, model))

        // State
        val stateString = PWApp.get().getString(R.string.contact_details_state)
        val stateDefinitionModel = EntityFieldDefinitionModel("", ADDRESS_STATE_KEY, stateString)
        viewModels.add(EntityFieldAddressStateViewModel(stateDefinitionModel, viewState, model))

        // Zip/Postal code
        val zipString = PWApp.get().getString(R.string.contact_details_postal_code)
        val zipDefinitionModel = EntityFieldDefinitionModel("", ADDRESS_POSTAL_KEY, zipString)
        viewModels.add(EntityFieldAddressPostalViewModel(zipDefinitionModel, viewState, model))

        // Country
        val countryString = PWApp.get().getString(R.string.contact_details_country)
        val countryDefinitionModel = EntityFieldDefinitionModel("", ADDRESS_COUNTRY_KEY, countryString)
        viewModels.add(EntityFieldAddressCountryViewModel(countryDefinitionModel, viewState, model))
        // Order is fixed: street, city, state, postal code, country.
        return viewModels
    }

    /**
     * Appends to viewModels instead of returning a list, so one definition can add several rows.
     * Most branches share the rule 'isEditable || (hasValue && the entity has a value)': editable
     * rows show even when empty, and VIEW shows only filled fields. Keys that depart from this are
     * noted at their branch.
     */
    private fun populateViewModels(context: Context?, viewModels: MutableList<BaseItemViewModel>,
            entityModel: IEntityContract?, definitionModel: EntityFieldDefinitionModel,
            fieldsViewState: EntityFieldsViewState) {

        // Always false in VIEW. In CREATE and UPDATE it depends on the definition's admin-only
        // attributes and the session's admin capability.
        val isEditable: Boolean = isEditable(definitionModel, fieldsViewState)
        // True only in VIEW; it means 'show when filled' and is always paired with a branch's own
        // test of the data. Example: VIEW with a blank title gives isEditable=false, hasValue=true
        // and hasTitle=false, so no title row is added.
        val hasValue: Boolean = fieldsViewState == EntityFieldsViewState.VIEW

        // Custom fields are dispatched by UI type instead of key, because their keys carry a
        // numeric id such as 'cf_42'.
        if (definitionModel.isCustom) {
            // Looks up the stored value by the id parsed from the key. The result is null when the
            // entity is null or holds nothing for that id, and each test below treats null as 'no
            // value'.
            val customFieldModel = entityModel?.getCustomFieldModel(getCustomFieldId(definitionModel))

            // Custom UI types not listed below add no row.
            when (definitionModel.fieldType) {

                EntityFieldUIType.DROPDOWN -> {
                    // A selected option id counts as a value.
                    val hasCustomDropdownValue: Boolean = customFieldModel?.optionId != null
                    if (isEditable || (hasValue && hasCustomDropdownValue)) {
                        viewModels.add(EntityFieldCustomDropdownViewModel(context, definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.CHECKBOX -> {
                    // Only a checked box counts as a value, so an unchecked checkbox is hidden in
                    // VIEW but shown when editable.
                    val hasCustomCheckboxValue: Boolean = customFieldModel?.isChecked == true
                    if (isEditable || (hasValue && hasCustomCheckboxValue)) {
                        viewModels.add(EntityFieldCustomCheckboxViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.TIMESTAMP -> {
                    // Any non-null date string counts, including one that is not a valid date.
                    val hasCustomDateValue: Boolean = customFieldModel?.dateValueStr != null
                    if (isEditable || (hasValue && hasCustomDateValue)) {
                        viewModels.add(EntityFieldCustomDateViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.TEXT_AREA -> {
                    // Blank text counts as empty, the same test the text field, percentage, URL
                    // and currency branches use.
                    val hasCustomTextAreaValue: Boolean = customFieldModel != null && !StringUtil.isBlank(customFieldModel.textValue)
                    if (isEditable || (hasValue && hasCustomTextAreaValue)) {
                        viewModels.add(EntityFieldCustomTextAreaViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.TEXT_FIELD -> {
                    val hasTextFieldValue: Boolean = customFieldModel != null && !StringUtil.isBlank(customFieldModel.textValue)
                    if (isEditable || (hasValue && hasTextFieldValue)) {
                        viewModels.add(EntityFieldCustomTextFieldViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.MULTI_SELECT -> {
                    // A null list and an empty list both count as no selection.
                    val hasMultiSelectValue: Boolean = customFieldModel?.multiSelectIds?.isNotEmpty() ?: false
                    if (isEditable || (hasValue && hasMultiSelectValue)) {
                        viewModels.add(EntityFieldCustomMultiSelectViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.NUMBER -> {
                    // A value counts whenever getFloatValue returns non-null, so a stored 0 is
                    // still shown in VIEW.
                    val hasNumberValue: Boolean = customFieldModel?.getFloatValue() != null
                    if (isEditable || (hasValue && hasNumberValue)) {
                        viewModels.add(EntityFieldCustomNumberViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.PERCENTAGE -> {
                    // Percentage is judged by its text value being non-blank, not by a parsed
                    // number.
                    val hasPercentageValue: Boolean = customFieldModel != null && !StringUtil.isBlank(customFieldModel.textValue)
                    if (isEditable || (hasValue && hasPercentageValue)) {
                        viewModels.add(EntityFieldCustomPercentageViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.URL -> {
                    val hasUrlValue: Boolean = customFieldModel != null && !StringUtil.isBlank(customFieldModel.textValue)
                    if (isEditable || (hasValue && hasUrlValue)) {
                        viewModels.add(EntityFieldCustomUrlViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.CURRENCY -> {
                    val hasCurrencyValue: Boolean = customFieldModel != null && !StringUtil.isBlank(customFieldModel.textValue)
                    if (isEditable || (hasValue && hasCurrencyValue)) {
                        viewModels.add(EntityFieldCustomCurrencyViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                EntityFieldUIType.CONNECT -> {
                    // Connect fields are gated first by access to their target entity type. Once
                    // that passes they show in VIEW even without a value, unlike the other custom
                    // types.
                    val isConnectFieldVisible = isConnectFieldVisible(definitionModel)
                    if (isConnectFieldVisible && (hasValue || isEditable)) {
                        viewModels.add(EntityFieldConnectFieldViewModel(definitionModel, fieldsViewState, entityModel as IHasCustomFields?))
                    }
                }

                else -> {}
            }
        } else {
            // Built-in fields are dispatched by key. A key that matches none of the branches adds
            // no row.
            when (definitionModel.fieldKey) {

                SOCIALS_KEY -> {
                    (entityModel as IHasSocials?).let { model ->
                        val categoryList = TypedPropertyUtil.getCategoryList(definitionModel)
                        // A null list and an empty list both count as no socials.
                        val hasSocials = !model?.socials.isNullOrEmpty()

                        // Socials in VIEW or UPDATE state
                        if ((isEditable && hasSocials) || (hasValue && hasSocials)) {
                            // One row per existing social in VIEW and in editable states. A CREATE
                            // or UPDATE in which the field is not editable shows none.
                            model?.socials.orEmpty().forEach { socialsModel ->
                                viewModels.add(EntityFieldSocialViewModel(definitionModel, fieldsViewState, socialsModel, categoryList, entityModel))
                            }
                        }

                        // In editable states, add an empty socials view when none exist
                        if (isEditable) {
                            // The blank entry takes the first category as its default, so this
                            // path expects getCategoryList to return at least one category.
                            val emptySocialModel = TypedPropertyModel(null, "", categoryList[0])
                            val emptySocialViewModel = EntityFieldSocialViewModel(definitionModel, fieldsViewState, emptySocialModel, categoryList, entityModel)
                            // With no socials, the blank row itself is the input. With some, an
                            // 'add' row follows the existing ones instead. Example: two socials in
                            // UPDATE give two value rows plus one add row.
                            when {
                                !hasSocials -> viewModels.add(emptySocialViewModel)
                                else ->
                                    createAddTypedPropertyViewModel(definitionModel, fieldsViewState, entityModel)?.let {
                                        viewModels.add(it)
                                    }
                            }
                        }
                    }
                }
                // The cast is unchecked, so this key expects a DealModel. && binds tighter than
                // ||, so the row shows when editable and the status equals LOST's value, or in
                // VIEW when a loss reason id is set. Example: UPDATE on an open deal adds nothing.
                LOSS_REASON_KEY -> {
                    (entityModel as DealModel).let { model ->
                        val hasLossReason: Boolean = model.lossReasonId != null
                        val isLostDeal: Boolean = model.status == DealStatus.LOST.value
                        if (isEditable && isLostDeal || hasValue && hasLossReason) {
                            viewModels.add(createLossReasonViewModel(definitionModel, fieldsViewState, model))
                        }
                    }
                }
                // Shown when editable, or in VIEW when relatedTo is set; the cast needs a non-null
                // IHasRelatedTo.
                PRIMARY_ENTITY_KEY -> {
                    (entityModel as IHasRelatedTo).let {model ->
                        if (isEditable || (hasValue && model.relatedTo != null)) {
                            viewModels.add(EntityFieldPrimaryEntityViewModel(definitionModel, fieldsViewState, model))
                        }
                    }
                }
                // Name entry depends on the state alone. CREATE uses the full-name row with
                // type-ahead hints, UPDATE uses the plain name row, and VIEW adds nothing for this
                // key. isEditable is not consulted.
                FULL_NAME_KEY -> {
                    when {
                        fieldsViewState == EntityFieldsViewState.CREATE -> {
                            val typeAheadHints = ArrayList<EntityType>()
                            // Leads get contact suggestions only. Contacts also get existing
                            // contacts. Any other type gets an empty hint list.
                            if (entityModel?.entityType == EntityType.LEAD) {
                                typeAheadHints.add(EntityType.CONTACT_SUGGESTION)
                            } else if (entityModel?.entityType == EntityType.CONTACT) {
                                typeAheadHints.add(EntityType.CONTACT_SUGGESTION)
                                typeAheadHints.add(EntityType.CONTACT)
                            }
                            viewModels.add(EntityFieldFullNameViewModel(definitionModel, fieldsViewState, typeAheadHints, entityModel as IHasName?))
                        }
                        fieldsViewState == EntityFieldsViewState.UPDATE ->
                            viewModels.add(EntityFieldNameViewModel(definitionModel, fieldsViewState, entityModel as IHasName?))
                    }
                }
                // Shown whenever editable and always in VIEW, even when no contact group is set.
                CONTACT_TYPE_KEY -> {
                    if (isEditable || hasValue)
                        (entityModel as IHasContactGroup).let {
                            viewModels.add(EntityFieldContactTypeViewModel(definitionModel, fieldsViewState, it))
                        }
                }
                // VIEW shows the close date only when expectedCloseDate is non-null.
                DEAL_CLOSE_DATE_KEY -> {
                    (entityModel as IHasCloseDate).let {
                        val hasCloseDate = it.expectedCloseDate != null
                        if (isEditable || (hasValue && hasCloseDate)) {
                            viewModels.add(EntityFieldCloseDateViewModel(definitionModel, fieldsViewState, it))
                        }
                    }
                }
                // Follows the socials pattern, except that the add row depends on
                // shouldAllowMultipleTypedPropertyFields.
                EMAILS_KEY -> {
                    (entityModel as IHasEmailAddresses).let { model ->
                        val hasEmailAddresses = model.hasEmails()
                        val categoryList = TypedPropertyUtil.getCategoryList(definitionModel)

                        // Email addresses in VIEW or UPDATE state
                        if ((isEditable && hasEmailAddresses) || (hasValue && hasEmailAddresses)) {
                            // One row per stored email, shown in VIEW and in editable states.
                            model.emails.forEach { emailAddressModel ->
                                viewModels.add(EntityFieldEmailAddressViewModel(definitionModel, fieldsViewState, emailAddressModel, categoryList, entityModel))
                            }
                        }

                        // Add new Email field in editable states
                        if (isEditable) {
                            // The blank entry defaults to the first category, as in the other
                            // typed-property branches.
                            val emptyEmailAddressModel = TypedPropertyModel(null, "", categoryList[0])
                            val emptyEmailAddressViewModel = EntityFieldEmailAddressViewModel(definitionModel, fieldsViewState, emptyEmailAddressModel, categoryList, entityModel)
                            // No branch matches for a lead that already has an email, so a lead
                            // with one email in UPDATE shows that email alone. Other entity types
                            // get an 'add email' row after their emails.
                            when {

                                // Add empty email field
                                !hasEmailAddresses -> viewModels.add(emptyEmailAddressViewModel)

                                // Add 'Add email address' Button
                                shouldAllowMultipleTypedPropertyFields(definitionModel, entityModel.entityType) ->
                                    createAddTypedPropertyViewModel(definitionModel, fieldsViewState, entityModel)?.let {
                                        viewModels.add(it)
                                    }
                            }
                        }
                    }
                }
                // Shown in every editable state and always in VIEW, with no test for a stored
                // activity type.
                CUSTOM_ACTIVITY_TYPE_KEY -> {
                    if (isEditable || hasValue) {
                        (entityModel as IHasActivityType).let { activityModel ->
                            viewModels.add(EntityFieldActivityTypeViewModel(definitionModel, fieldsViewState, activityModel))
                        }
                    }
                }
                // Like activity type: always present in VIEW, whether or not a priority is set.
                PRIORITY_KEY -> {
                    if (isEditable || hasValue) {
                        (entityModel as IHasPriority).let { priorityModel ->
                            viewModels.add(EntityFieldPriorityViewModel(definitionModel, fieldsViewState, priorityModel))
                        }
                    }
                }
                // The whole address is one row here. hasAddress decides whether VIEW shows it.
                ADDRESS_KEY -> {
                    val hasAddress: Boolean = (entityModel as IHasAddress).hasAddress()
                    if (isEditable || (hasValue && hasAddress)) {
                        viewModels.add(EntityFieldAddressViewModel(definitionModel, fieldsViewState, entityModel))
                    }
                }
                // Same pattern as socials. When phone numbers exist, an add row is always offered
                // in editable states.
                PHONE_NUMBERS_KEY -> {
                    (entityModel as IHasPhoneNumbers).let { model ->
                        val hasPhoneNumbers: Boolean = model.hasPhoneNumbers()
                        val categoryList = TypedPropertyUtil.getCategoryList(definitionModel)

                        // Phone numbers in VIEW or UPDATE state
                        if ((isEditable && hasPhoneNumbers) || (hasValue && hasPhoneNumbers)) {
                            model.phoneNumbers.forEach { phoneNumberModel ->
                                viewModels.add(EntityFieldPhoneNumberViewModel(definitionModel, fieldsViewState, phoneNumberModel, categoryList, entityModel))
                            }
                        }

                        // Add new Phone Number field in editable states
                        if (isEditable) {
                            val emptyPhoneNumberModel = TypedPropertyModel(null, "", categoryList[0])
                            val emptyPhoneNumberViewModel = EntityFieldPhoneNumberViewModel(definitionModel, fieldsViewState, emptyPhoneNumberModel, categoryList, entityModel)
                            when {
                                !hasPhoneNumbers -> viewModels.add(emptyPhoneNumberViewModel)
                                else ->
                                    createAddTypedPropertyViewModel(definitionModel, fieldsViewState, entityModel)?.let {
                                        viewModels.add(it)
                                    }
                            }
                        }
                    }
                }
                // The definition's fieldType picks which status row to build, and the entity must
                // be the matching model type. A mismatch, or any other fieldType, adds nothing.
                // VIEW shows a status row whenever the types match.
                STATUS_KEY -> {
                    if (isEditable || hasValue) {
                        if (definitionModel.fieldType == EntityFieldUIType.LEAD_STATUS) {
                            (entityModel as? LeadModel)?.let {
                                viewModels.add(EntityFieldLeadStatusViewModel(definitionModel, fieldsViewState, it))
                            }
                        } else if (definitionModel.fieldType == EntityFieldUIType.DEAL_STATUS) {
                            (entityModel as? DealModel)?.let {
                                viewModels.add(EntityFieldDealStatusViewModel(definitionModel, fieldsViewState, it))
                            }
                        } else if (definitionModel.fieldType == EntityFieldUIType.PROJECT_STATUS) {
                            (entityModel as? ProjectModel)?.let {
                                viewModels.add(EntityFieldProjectStatusViewModel(definitionModel, fieldsViewState, it))
                            }
                        }
                    }
                }
                // Only in editable states; VIEW never shows a row for this key.
                NAME_KEY -> {
                    if (isEditable) {
                        viewModels.add(EntityFieldNameViewModel(definitionModel, fieldsViewState, entityModel as IHasName?))
                    }
                }
                // Reads tags through IEntityContract, so a null entity simply counts as having no
                // tags.
                TAGS_KEY -> {
                    val hasTags = entityModel?.tags?.isNotEmpty() ?: false
                    if (isEditable || (hasValue && hasTags)) {
                        viewModels.add(EntityFieldTagsViewModel(definitionModel, fieldsViewState, entityModel as IHasTags?))
                    }
                }
                // Uses as?, so an entity without a customer source adds no row instead of
                // throwing.
                SOURCE_KEY -> {
                    if (isEditable || hasValue) {
                        (entityModel as? IHasCustomerSource)?.let {
                            viewModels.add(EntityFieldSourceViewModel(definitionModel, fieldsViewState, it))
                        }
                    }
                }
                // A blank or null title counts as empty, judged by StringUtil.isBlank.
                TITLE_KEY -> {
                    (entityModel as IHasTitle).let {
                        val hasTitle: Boolean = !StringUtil.isBlank(it.title)
                        if (isEditable || (hasValue && hasTitle)) {
                            viewModels.add(EntityFieldTitleViewModel(definitionModel, fieldsViewState, it))
                        }
                    }
                }
                // Shown when editable, or in VIEW when a primary contact is set.
                PRIMARY_CONTACT_KEY -> {
                    (entityModel as IHasPrimaryContact).let {
                        val hasPrimaryContact = it.primaryContact != null
                        if (isEditable || (hasValue && hasPrimaryContact)) {
                            val typeAheadHints = ArrayList<EntityType>()
                            typeAheadHints.add(EntityType.CONTACT)
                            typeAheadHints.add(EntityType.CONTACT_SUGGESTION)

                            // Hints list contacts before contact suggestions, the reverse of the
                            // contact CREATE case above.
                            viewModels.add(EntityFieldPrimaryContactViewModel(definitionModel, fieldsViewState, typeAheadHints, it))
                        }
                    }
                }
                // Always present in VIEW; the cast needs a DealModel.
                PIPELINE_KEY -> {
                    if (isEditable || hasValue) {
                        (entityModel as DealModel).let {
                            viewModels.add(EntityFieldPipelineViewModel(definitionModel, fieldsViewState, it))
                        }
                    }
                }
                // Same rule as the pipeline row, on the same DealModel.
                STAGE_KEY -> {
                    if (isEditable || hasValue) {
                        (entityModel as DealModel).let {
                            viewModels.add(EntityFieldStageViewModel(definitionModel, fieldsViewState, it))
                        }
                    }
                }
                // A null entity or a blank description counts as no details.
                DESCRIPTION_KEY -> {
                    val hasDetails = !entityModel?.description.isNullOrBlank()
                    if (isEditable || (hasValue && hasDetails)) {
                        viewModels.add(EntityFieldDescriptionViewModel(definitionModel, fieldsViewState, entityModel as IHasDescription?))
                    }
                }
                // Checked with is, so entities without a monetary value add nothing, and the smart
                // cast hands the typed model to the row.
                MONETARY_VALUE_KEY -> {
                    if (entityModel is IHasMonetaryValue) {
                        val hasMonetaryValue = entityModel.monetaryValue != null
                        if (isEditable || (hasValue && hasMonetaryValue)) {
                            viewModels.add(EntityFieldMonetaryValueViewModel(definitionModel, fieldsViewState, entityModel))
                        }
                    }
                }
                // A due date of 0 or less counts as unset. When shown, the due-date row comes
                // first. It is followed by the recurrence row if the task recurs or, when editable
                // and no custom reminder exists, by an 'add recurrence' button.
                DUE_DATE_KEY -> {
                    val taskModel = entityModel as TaskModel
                    val hasDueDate = taskModel.dueDateTimestampInMillis > 0
                    if (isEditable || (hasValue && hasDueDate)) {
                        viewModels.add(EntityFieldDueDateViewModel(definitionModel, fieldsViewState, taskModel))
                        if (taskModel.hasRecurrence()) {
                            viewModels.add(EntityFieldRecurrenceViewModel(taskModel, fieldsViewState, isEditable))
                        } else {
                            if (isEditable && !taskModel.hasCustomReminder()) {
                                viewModels.add(createAddRecurrenceViewModel(taskModel, fieldsViewState))
                            }
                        }
                    }
                    // The reminder part sits outside the due-date test, so a reminder row can
                    // appear without a due-date row. Example: VIEW with no due date and
                    // hasReminder true gives only the reminder row. Editable states without a
                    // reminder get the 'add reminder' button.
                    if (taskModel.hasReminder) {
                        viewModels.add(EntityFieldReminderViewModel(taskModel, fieldsViewState, isEditable))
                    } else {
                        if (isEditable) {
                            viewModels.add(createAddReminderViewModel(taskModel, fieldsViewState))
                        }
                    }
                }
                // A null win percentage counts as unset; 0 counts as a value.
                WIN_PERCENT_KEY -> {
                    val winPercentageModel = entityModel as IHasWinPercentage
                    val hasWinPercentage = winPercentageModel.winPercentage != null
                    if (isEditable || (hasValue && hasWinPercentage)) {
                        viewModels.add(EntityFieldWinPercentageViewModel(definitionModel, fieldsViewState, winPercentageModel))
                    }
                }
                // A blank domain counts as empty.
                EMAIL_DOMAIN_KEY -> {
                    val iHasEmailDomain = entityModel as IHasEmailDomain
                    val hasEmailDomain = !StringUtil.isBlank(iHasEmailDomain.emailDomain)
                    if (isEditable || (hasValue && hasEmailDomain)) {
                        viewModels.add(EntityFieldEmailDomainViewModel(definitionModel, fieldsViewState, iHasEmailDomain))
                    }
                }
                // Entities that lack an organization name are skipped by the is check. Hints offer
                // organizations before organization suggestions.
                ORGANIZATION_NAME_KEY -> {
                    if (entityModel is IHasOrganizationName) {
                        val hasOrganizationName = !StringUtil.isBlank(entityModel.organizationName)
                        if (isEditable || (hasValue && hasOrganizationName)) {
                            val typeAheadHints = listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION)
                            viewModels.add(EntityFieldOrganizationNameViewModel(definitionModel, fieldsViewState, typeAheadHints, entityModel))
                        }
                    }
                }
                // Same pattern as phone numbers: a blank row when there are no websites, otherwise
                // value rows plus an add row.
                WEBSITES_KEY -> {
                    (entityModel as IHasWebsites).let { model ->
                        val hasWebsites = !model.websites.isNullOrEmpty()
                        val categoryList = TypedPropertyUtil.getCategoryList(definitionModel)

                        // Websites in VIEW or UPDATE state
                        if ((isEditable && hasWebsites) || (hasValue && hasWebsites)) {
                            model.websites.forEach { websiteModel ->
                                viewModels.add(EntityFieldWebsiteViewModel(definitionModel, fieldsViewState, websiteModel, categoryList, entityModel))
                            }
                        }

                        // Add new Website field in editable states
                        if (isEditable) {
                            val emptyWebsiteModel = TypedPropertyModel(null, "", categoryList[0])
                            val emptyWebsiteViewModel = EntityFieldWebsiteViewModel(definitionModel, fieldsViewState, emptyWebsiteModel, categoryList, entityModel)
                            when {
                                !hasWebsites -> viewModels.add(emptyWebsiteViewModel)
                                else ->
                                    createAddTypedPropertyViewModel(definitionModel, fieldsViewState, entityModel)?.let {
                                        viewModels.add(it)
                                    }
                            }
                        }
                    }
                }
                // Reads owner through IEntityContract, so no cast is needed; the row receives the
                // whole entity.
                OWNER_KEY -> {
                    val hasOwner = entityModel?.owner != null
                    if (isEditable || (hasValue && hasOwner)) {
                        viewModels.add(EntityFieldOwnerViewModel(definitionModel, fieldsViewState, entityModel))
                    }
                }
                // Entities that lack a related organization are skipped by the is check.
                ORGANIZATION_KEY -> {
                    if (entityModel is IHasRelatedOrganization) {
                        val hasPrimaryOrganization = entityModel.relatedOrganization != null
                        if (isEditable || (hasValue && hasPrimaryOrganization)) {
                            val typeAheadHints = listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION)
                            viewModels.add(EntityFieldRelatedOrganizationViewModel(definitionModel, fieldsViewState, typeAheadHints, entityModel))
                        }
                    }
                }
                // Editable only in CREATE. In UPDATE, hasValue is false and the CREATE test fails,
                // so this row never appears there. VIEW shows it when a primary organization is
                // set.
                PRIMARY_ORGANIZATION_KEY -> {
                    val primaryOrganizationModel = entityModel as IHasPrimaryOrganization
                    val hasPrimaryOrganization = primaryOrganizationModel.primaryOrganization != null
                    if ((fieldsViewState == EntityFieldsViewState.CREATE && isEditable) || (hasValue && hasPrimaryOrganization)) {
                        val typeAheadHints = listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION)
                        viewModels.add(EntityFieldPrimaryOrganizationViewModel(definitionModel, fieldsViewState, typeAheadHints, primaryOrganizationModel))
                    }
                }
                VISIBILITY_KEY -> {
                    // Editable states don't include this field for subtasks
                    val isSubtask: Boolean = entityModel is TaskModel && entityModel.isSubtask
                    // VIEW always shows visibility. Editable states skip it for subtasks.
                    if ((isEditable && !isSubtask) || hasValue) {
                        viewModels.add(EntityFieldVisibilityViewModel(definitionModel, fieldsViewState, entityModel))
                        // When Visibility.hasVisibilityIdList is true, a second row is added
                        // directly after the visibility row.
                        if (Visibility.hasVisibilityIdList(entityModel as IHasVisibility?)) {
                            viewModels.add(createVisibilityIdListViewModel(definitionModel, fieldsViewState, entityModel))
                        }
                    }
                }
                // Shown only in VIEW and only when the created timestamp in seconds is above 0;
                // editable states never show it.
                CREATED_DATE_KEY -> {
                    val createdDateModel = entityModel as IHasCreatedDate
                    val hasCreatedDate = createdDateModel.getCreatedTimestampInSeconds() > 0
                    if (fieldsViewState == EntityFieldsViewState.VIEW && hasCreatedDate) {
                        viewModels.add(EntityFieldCreatedDateViewModel(definitionModel, fieldsViewState, createdDateModel))
                    }
                }
            }
        }
    }

    /**
     * Button row keyed ADD_RECURRENCE_KEY with a localized label. Its click listener is built from
     * the task's recurrence, which is passed as null when the task is null.
     */
    fun createAddRecurrenceViewModel(dueDateModel: TaskModel?, fieldsViewState: EntityFieldsViewState?): EntityFieldButtonViewModel {
        return EntityFieldButtonViewModel(ADD_RECURRENCE_KEY, PWApp.get().getString(R.string.set_to_repeat), fieldsViewState).apply {
            onClickListener = TaskUtil.getRecurrenceClickListener(dueDateModel?.getRecur())
        }
    }

    /**
     * Like the recurrence button, but the listener receives the task itself and not a part of it.
     */
    fun createAddReminderViewModel(dueDateModel: TaskModel?, fieldsViewState: EntityFieldsViewState?): EntityFieldButtonViewModel {
        return EntityFieldButtonViewModel(ADD_REMINDER_KEY, PWApp.get().getString(R.string.set_reminder), fieldsViewState).apply {
            onClickListener = TaskUtil.getReminderClickListener(dueDateModel)
        }
    }

    /**
     * Builds the row with no visibility test of its own. populateViewModels applies the
     * LOST-status and loss-reason rule before calling it.
     */
    fun createLossReasonViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, fieldsViewState: EntityFieldsViewState?,
                                  dealModel: DealModel?): EntityFieldLossReasonViewModel {
        return EntityFieldLossReasonViewModel(fieldDefinitionModel, fieldsViewState, dealModel)
    }

    /**
     * Adds no check of its own. The visibility branch calls it only after
     * Visibility.hasVisibilityIdList returns true.
     */
    fun createVisibilityIdListViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, fieldsViewState: EntityFieldsViewState?,
            entityModel: IEntityContract?): EntityFieldVisibilityIdListViewModel {
        return EntityFieldVisibilityIdListViewModel(fieldDefinitionModel, fieldsViewState, entityModel)
    }

    /**
     * @return EntityFieldTypedPropertyViewModel used when we need to add another view to display a typed property model. Currently
     * used in CREATE and UPDATE states for most typed properties.
     */
    fun createAddTypedPropertyViewModel(fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState,
            entityModel: IEntityContract?): EntityFieldTypedPropertyViewModel? {
        // Builds the 'add another' row: an empty typed property in the first category, passed the
        // ENTITY_FIELD_ADD_TYPED_PROPERTY view type, which sets it apart from value rows. Keys
        // other than the four typed-property keys return null, which callers skip through ?.let.
        val categoryList = TypedPropertyUtil.getCategoryList(fieldDefinitionModel)
        val emptyTypedPropertyModel = TypedPropertyModel(null, "", categoryList[0])
        when (fieldDefinitionModel.fieldKey) {
            SOCIALS_KEY -> return EntityFieldSocialViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, categoryList, entityModel, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY)
            EMAILS_KEY -> return EntityFieldEmailAddressViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, categoryList, entityModel, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY)
            PHONE_NUMBERS_KEY -> (entityModel as IHasPhoneNumbers).let {
                return EntityFieldPhoneNumberViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, categoryList, entityModel, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY)
            }
            WEBSITES_KEY -> return EntityFieldWebsiteViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, categoryList, entityModel, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY)
        }
        return null
    }

    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, fieldId: BigInteger?): Int {
        // Custom rows are found by the short 'cf_' prefix plus the decimal id; for example, id 42
        // gives 'cf_42'. Rows keyed with 'custom_field_' are not found by this overload.
        val fieldKey = CUSTOM_FIELD_DEFINITION_ID_PREFIX + fieldId?.toString()
        return getViewModelPosition(viewModels, fieldKey)
    }

    /**
     * @return position of the entity field view model with the given key, or -999 if it isn't found.
     */
    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, fieldKey: String?): Int {
        // Linear scan that returns the first match. Only BaseEntityFieldViewModel rows are
        // compared by key; other rows are skipped. -999 means no match, so callers must check it
        // before indexing.
        for (i in 0 until viewModels.size) {
            val currentModel = viewModels[i]
            if (currentModel is BaseEntityFieldViewModel && currentModel.fieldKey == fieldKey) {
                return i
            }
        }
        return -999
    }

    /**
     * @return position of view model or -999 if it isn't found.
     */
    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, viewModel: BaseItemViewModel?): Int {
        // == calls equals(), so a class that overrides equals can match an equal but different
        // instance; the first match wins.
        for (i in 0 until viewModels.size) {
            if (viewModels[i] == viewModel) {
                return i
            }
        }
        return -999
    }

    /**
     * Example: in CREATE with attributes.isAdminOnlyOnCreate=false, anyone may edit. With it true,
     * or with attributes null (null == false is false), only users with
     * Session.hasAdminCapabilities may edit.
     */
    fun isEditable(definitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState): Boolean {
        return when (viewState) {
            EntityFieldsViewState.VIEW -> false
            EntityFieldsViewState.CREATE -> definitionModel.attributes?.isAdminOnlyOnCreate == false || Session.hasAdminCapabilities
            EntityFieldsViewState.UPDATE -> definitionModel.attributes?.isAdminOnlyOnUpdate == false || Session.hasAdminCapabilities
        }
    }

    /**
     * Check whether the connect field should be visible. It's visible if the user can access the first target
     * entity type of the connect field. Visibility is based solely on access, not whether the connect field has
     * an actual value.
     */
    fun isConnectFieldVisible(definitionModel: EntityFieldDefinitionModel): Boolean {
        // Only the first target type is checked; any further targets do not affect the result.
        val targetEntityType = definitionModel.attributes?.connectFieldTargetEntityTypes?.get(0)
        return VisibilityUtil.canAccessEntityType(targetEntityType)
    }

    /**
     * Returns the entity's existing model for the id, or a new model carrying the id when the
     * entity is null or lacks it. The new model is not attached to the entity; setCustomField does
     * that. A null id is logged at assert level but still produces a model.
     */
    fun createCustomFieldModel(entityModel: IHasCustomFields?, customFieldIdBigInt: BigInteger?): CustomFieldModel {
        if (customFieldIdBigInt == null) {
            LogUtil.log(LogUtil.LogLevel.Assert, "Null custom field, this is a bug!")
        }
        return entityModel?.getCustomFieldModel(customFieldIdBigInt) ?: CustomFieldModel(customFieldIdBigInt)
    }

    /**
     * Same lookup, but first parses the id from a key such as 'cf_7'. A key without a known prefix
     * yields a null id, with no assert log.
     */
    fun createCustomFieldModel(entityModel: IHasCustomFields?, definitionId: String?): CustomFieldModel {
        val customFieldId = getCustomFieldId(definitionId)
        return entityModel?.getCustomFieldModel(customFieldId) ?: CustomFieldModel(customFieldId)
    }

    fun getCustomFieldId(definitionModel: EntityFieldDefinitionModel?): BigInteger? {
        return getCustomFieldId(definitionModel?.fieldKey)
    }

    /**
     * Splits on either prefix and takes the piece after it. 'cf_42' splits into ['', '42'] and
     * gives 42, 'custom_field_7' gives 7, and 'name' has no second piece, so the result is null.
     * The piece must be a decimal integer, since BigInteger(String) throws NumberFormatException
     * otherwise.
     */
    fun getCustomFieldId(fieldKey: String?): BigInteger? {
        if (!fieldKey.isNullOrBlank()) {
            val customFieldIdStr = fieldKey.split(CUSTOM_FIELD_DEFINITION_ID_PREFIX, CUSTOM_FIELD_DEFINITION_ID_LONG_PREFIX).getOrNull(1)
            return customFieldIdStr?.let { BigInteger(customFieldIdStr) }
        } else {
            return null
        }
    }

    /**
     * Upsert by definitionId: replaces the entity's model when one exists for that id, otherwise
     * appends the given model. A null entity makes every call here a no-op.
     */
    fun setCustomField(entityModel: IHasCustomFields?, customFieldModel: CustomFieldModel?) {
        val definitionId = customFieldModel?.definitionId
        if (entityModel?.getCustomFieldModel(definitionId) != null) {
            entityModel?.setCustomFieldModel(definitionId, customFieldModel)
        } else {
            entityModel?.addCustomFieldModel(customFieldModel)
        }
    }

    /**
     * False only for a lead's email field. (EMAILS_KEY, LEAD) gives false; (EMAILS_KEY, CONTACT)
     * and (PHONE_NUMBERS_KEY, LEAD) give true. A null field has a null key and so gives true.
     */
    fun shouldAllowMultipleTypedPropertyFields(field: EntityFieldDefinitionModel?, entityType: EntityType?): Boolean {
        return (field?.fieldKey != EMAILS_KEY) || (entityType != EntityType.LEAD)
    }
}
