/*
 * Builds the ordered list of row view models that render an entity's fields on view, create and
 * update screens, and provides helpers for finding rows and handling custom-field values.
 * createViewModels walks the field definitions in order and passes each one to populateViewModels.
 * That method uses isEditable and the view state to decide whether a row appears, then picks a
 * view model class by custom field type or by built-in field key. Custom fields use keys made of
 * the "cf_" prefix and a numeric id: getCustomFieldId parses that key, and the BigInteger overload
 * of getViewModelPosition rebuilds it. Most helpers read the current company user from Session on
 * each call, so their results follow whoever is logged in at the time.
 */
package com.renratia.android.utils

import android.content.Context

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.CompanyUserModel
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
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.viewmodels.EntityFieldActivityTypeViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressCityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressCountryViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressPostalViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressStateViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressStreetViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.ui.viewmodels.EntityFieldButtonViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCloseDateViewModel
import com.renratia.android.ui.viewmodels.EntityFieldConnectFieldViewModel
import com.renratia.android.ui.viewmodels.EntityFieldContactTypeViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCreatedDateViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomCheckboxViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomCurrencyViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomDateViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomDropdownViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomMultiSelectViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomNumberViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomPercentageViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomTextAreaViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomTextFieldViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomUrlViewModel
import com.renratia.android.ui.viewmodels.EntityFieldDealStatusViewModel
import com.renratia.android.ui.viewmodels.EntityFieldDescriptionViewModel
import com.renratia.android.ui.viewmodels.EntityFieldDueDateViewModel
import com.renratia.android.ui.viewmodels.EntityFieldEmailAddressViewModel
import com.renratia.android.ui.viewmodels.EntityFieldEmailDomainViewModel
import com.renratia.android.ui.viewmodels.EntityFieldFullNameViewModel
import com.renratia.android.ui.viewmodels.EntityFieldLeadStatusViewModel
import com.renratia.android.ui.viewmodels.EntityFieldLossReasonViewModel
import com.renratia.android.ui.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.ui.viewmodels.EntityFieldNameViewModel
import com.renratia.android.ui.viewmodels.EntityFieldOrganizationNameViewModel
import com.renratia.android.ui.viewmodels.EntityFieldOwnerViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPhoneNumberViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPipelineViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPrimaryContactViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPrimaryEntityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPrimaryOrganizationViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPriorityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldProjectStatusViewModel
import com.renratia.android.ui.viewmodels.EntityFieldRecurrenceViewModel
import com.renratia.android.ui.viewmodels.EntityFieldRelatedOrganizationViewModel
import com.renratia.android.ui.viewmodels.EntityFieldReminderViewModel
import com.renratia.android.ui.viewmodels.EntityFieldSocialViewModel
import com.renratia.android.ui.viewmodels.EntityFieldSourceViewModel
import com.renratia.android.ui.viewmodels.EntityFieldStageViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTagsViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTitleViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.ui.viewmodels.EntityFieldVisibilityIdListViewModel
import com.renratia.android.ui.viewmodels.EntityFieldVisibilityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldWebsiteViewModel
import com.renratia.android.ui.viewmodels.EntityFieldWinPercentageViewModel
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility

import java.math.BigInteger

/**
 * Singleton with no mutable state of its own; everything it reads comes from Session, PWApp and
 * the arguments passed in, so callers can use it from any screen without setup.
 */
object PWEntityFieldsUtil {
    /**
     * These public keys are compared with EntityFieldDefinitionModel.fieldKey in the when branches
     * of populateViewModels and in getViewModelPosition lookups, so changing a value stops the
     * matching branch or lookup from recognising definitions that carry the old key.
     */
    const val NAME_KEY = "name"
    const val ADD_REMINDER_KEY = "add_reminder"
    const val REMINDER_DATE_KEY = "reminder_date"
    const val ADD_RECURRENCE_KEY = "add_recurrence"
    const val RECURRENCE_KEY = "recurrence"
    const val ADDRESS_KEY = "address"
    const val CONTACT_TYPE_KEY = "contact_group_id"
    const val CREATED_DATE_KEY = "created_date"
    const val CUSTOM_ACTIVITY_TYPE_KEY = "custom_activity_type_id"
    const val DEAL_CLOSE_DATE_KEY = "deal_date"
    const val DESCRIPTION_KEY = "details"
    const val DUE_DATE_KEY = "due_date"
    const val EMAILS_KEY = "emails"
    const val EMAIL_DOMAIN_KEY = "email_domain"
    const val FULL_NAME_KEY = "full_name"
    const val LOSS_REASON_KEY = "loss_reason_id"
    const val MONETARY_VALUE_KEY = "monetary_value"
    const val ORGANIZATION_KEY = "primary_organization"
    const val ORGANIZATION_NAME_KEY = "organization_name"
    const val OWNER_KEY = "assignee"
    const val PHONE_NUMBERS_KEY = "phones"
    const val PIPELINE_KEY = "pipeline_id"
    const val PRIMARY_CONTACT_KEY = "related_contact"
    const val PRIMARY_ENTITY_KEY = "primary_entity"
    const val PRIMARY_ORGANIZATION_KEY = "related_organization"
    const val PRIORITY_KEY = "priority"
    const val SOCIALS_KEY = "socials"
    const val SOURCE_KEY = "customer_source_id"
    const val STAGE_KEY = "stage_id"
    const val STATUS_KEY = "status"
    const val TAGS_KEY = "tags"
    const val TITLE_KEY = "title"
    const val VISIBILITY_KEY = "visibility"
    const val WEBSITES_KEY = "websites"
    const val WIN_PERCENT_KEY = "win_probability"

    /**
     * Custom field definitions carry a fieldKey made of this prefix and the decimal definition id,
     * for example "cf_42" for id 42; getCustomFieldId strips it and the BigInteger
     * getViewModelPosition overload adds it back.
     */
    private const val CUSTOM_FIELD_DEFINITION_ID_PREFIX = "cf_"

    /**
     * Keys for the per-part address rows, used only by createAddressFieldViewModels when it builds
     * its own definitions instead of receiving them from the server list.
     */
    private const val ADDRESS_CITY_KEY = "city"
    private const val ADDRESS_STREET_KEY = "street"
    private const val ADDRESS_STATE_KEY = "state"
    private const val ADDRESS_POSTAL_KEY = "postal"
    private const val ADDRESS_COUNTRY_KEY = "country"

    /**
     * The rows come out in the same order as definitionModels, and one definition can add zero,
     * one or several rows (for example one row per email plus an add row). An empty definition
     * list gives an empty result. allowFreeFormTextOnRelated only reaches the related organization
     * row.
     */
    fun createViewModels(context: Context, model: IEntityContract?, definitionModels: List<EntityFieldDefinitionModel>, viewState: EntityFieldsViewState, allowFreeFormTextOnRelated: Boolean = false): List<BaseItemViewModel> {
        val viewModels: MutableList<BaseItemViewModel> = ArrayList()
        for (i in 0 until definitionModels.size) {
            populateViewModels(context, viewModels, model, definitionModels[i], viewState, allowFreeFormTextOnRelated)
        }
        return viewModels
    }

    /**
     * Returns an empty list when no company user is logged in. Otherwise it returns exactly five
     * rows in the fixed order street, city, state, postal code, country, each with a definition
     * built here from the private address keys and a label from string resources, all bound to the
     * same AddressModel.
     */
    fun createAddressFieldViewModels(model: AddressModel, viewState: EntityFieldsViewState): List<BaseItemViewModel> {
        if (Session.getCompanyUser() == null) {
            return emptyList()
        }
        val viewModels: MutableList<BaseItemViewModel> = ArrayList()
        val streetLabel = PWApp.get().getString(R.string.contact_details_street)
        viewModels.add(EntityFieldAddressStreetViewModel(Session.getCompanyUser()!!, EntityFieldDefinitionModel("", ADDRESS_STREET_KEY, streetLabel), viewState, model))
        val cityLabel = PWApp.get().getString(R.string.contact_details_city)
        viewModels.add(EntityFieldAddressCityViewModel(Session.getCompanyUser()!!, EntityFieldDefinitionModel("", ADDRESS_CITY_KEY, cityLabel), viewState, model))
        val stateLabel = PWApp.get().getString(R.string.contact_details_state)
        viewModels.add(EntityFieldAddressStateViewModel(Session.getCompanyUser()!!, EntityFieldDefinitionModel("", ADDRESS_STATE_KEY, stateLabel), viewState, model))
        val postalLabel = PWApp.get().getString(R.string.contact_details_postal_code)
        viewModels.add(EntityFieldAddressPostalViewModel(Session.getCompanyUser()!!, EntityFieldDefinitionModel("", ADDRESS_POSTAL_KEY, postalLabel), viewState, model))
        val countryLabel = PWApp.get().getString(R.string.contact_details_country)
        viewModels.add(EntityFieldAddressCountryViewModel(Session.getCompanyUser()!!, EntityFieldDefinitionModel("", ADDRESS_COUNTRY_KEY, countryLabel), viewState, model))
        return viewModels
    }

    /**
     * Create UI view models for each field definition. Unsupported fields are skipped.
     */
    private fun populateViewModels(context: Context, viewModels: MutableList<BaseItemViewModel>, model: IEntityContract?, definitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, allowFreeFormTextOnRelated: Boolean) {
        // Because isEditable always returns false for VIEW, isEditable and isVisible are never
        // both true. View screens therefore decide by whether data is present, and create and
        // update screens decide by permission.
        val isEditable = isEditable(definitionModel, viewState, Session.getCompanyUser())
        val isVisible = viewState == EntityFieldsViewState.VIEW
        val profile = Session.getCompanyUser()
        // Custom definitions are routed by their UI type. The stored value is looked up by the
        // numeric id parsed from the key, and cfModel is null when the model is null or has no
        // value for that field yet.
        if (definitionModel.isCustom) {
            val cfModel = model?.getCustomFieldModel(getCustomFieldId(definitionModel))
            when (definitionModel.fieldType) {
                // The pattern repeated below: while editing, a row is always shown so the user can
                // fill it in; in view mode it is shown only when the field holds a value, so empty
                // custom fields stay hidden.
                EntityFieldUIType.DROPDOWN -> {
                    val hasSelectedOption = cfModel?.selectedOption != null
                    if (isEditable || isVisible && hasSelectedOption) {
                        viewModels.add(EntityFieldCustomDropdownViewModel(context, profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.CHECKBOX -> {
                    // In view mode an unchecked checkbox is hidden, so an explicit false and an
                    // unset value look the same on the view screen.
                    val hasChecked = cfModel != null && cfModel.isChecked
                    if (isEditable || isVisible && hasChecked) {
                        viewModels.add(EntityFieldCustomCheckboxViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.TIMESTAMP -> {
                    val hasDateValue = cfModel?.dateValueStr != null
                    if (isEditable || isVisible && hasDateValue) {
                        viewModels.add(EntityFieldCustomDateViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.TEXT_AREA -> {
                    val hasData = cfModel != null && !StringUtil.isBlank(cfModel.textValue)
                    if (isEditable || isVisible && hasData) {
                        viewModels.add(EntityFieldCustomTextAreaViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.TEXT_FIELD -> {
                    val hasDataTxt = cfModel != null && !StringUtil.isBlank(cfModel.textValue)
                    if (isEditable || isVisible && hasDataTxt) {
                        viewModels.add(EntityFieldCustomTextFieldViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.MULTI_SELECT -> {
                    // The safe call gives a null list when cfModel is null, and isNullOrEmpty
                    // treats that the same as an empty selection.
                    val hasMultiSelect = !cfModel?.multiSelectIdList.isNullOrEmpty()
                    if (isEditable || isVisible && hasMultiSelect) {
                        viewModels.add(EntityFieldCustomMultiSelectViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.NUMBER -> {
                    // Only null counts as missing, so a stored number of zero is still shown in
                    // view mode.
                    val hasFloatValue = cfModel?.floatValue != null
                    if (isEditable || isVisible && hasFloatValue) {
                        viewModels.add(EntityFieldCustomNumberViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.PERCENTAGE -> {
                    // Percentage and currency rows test textValue rather than floatValue, so a
                    // value only shows in view mode when its text form is non-blank.
                    val hasData = cfModel != null && !StringUtil.isBlank(cfModel.textValue)
                    if (isEditable || isVisible && hasData) {
                        viewModels.add(EntityFieldCustomPercentageViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.URL -> {
                    val hasData = cfModel != null && !StringUtil.isBlank(cfModel.textValue)
                    if (isEditable || isVisible && hasData) {
                        viewModels.add(EntityFieldCustomUrlViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                EntityFieldUIType.CURRENCY -> {
                    val hasData = cfModel != null && !StringUtil.isBlank(cfModel.textValue)
                    if (isEditable || isVisible && hasData) {
                        viewModels.add(EntityFieldCustomCurrencyViewModel(profile, definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                // Connect fields are first filtered by whether the user may access the target
                // entity type. When that passes, the row shows in view mode even without a linked
                // value, and in create or update only when editable.
                EntityFieldUIType.CONNECT -> if (isConnectFieldVisible(definitionModel)) {
                    if (isVisible || isEditable) {
                        viewModels.add(EntityFieldConnectFieldViewModel(profile, model?.getEntityType(), model?.getId(), definitionModel, viewState, model as IHasCustomFields?))
                    }
                }
                else -> {
                }
            }
        } else {
            // Built-in fields are routed by key. Each early return below only skips the current
            // definition; createViewModels still goes on to the next one.
            when (definitionModel.fieldKey) {
                NAME_KEY -> {
                    // The plain name row is offered only while editing, so a view screen never
                    // gets one from this key.
                    if (!isEditable) {
                        return
                    }
                    viewModels.add(EntityFieldNameViewModel(profile, definitionModel, viewState, model as IHasName?))
                }
                EMAILS_KEY -> {
                    // Existing emails get one row each when present, whether editing or viewing.
                    // When editing, a blank entry row is added if there are none; otherwise an
                    // add-button row is added only when shouldAllowMultipleTypedPropertyFields
                    // allows more than one email.
                    val hasEmails = (model as IHasEmailAddresses).hasEmails()
                    val categories = PWTypedPropertyUtil.getCategoryList(definitionModel)
                    //Existing email list
                    if (isEditable && hasEmails || isVisible && hasEmails) {
                        for (property in (model as IHasEmailAddresses).emails) {
                            viewModels.add(EntityFieldEmailAddressViewModel(profile, definitionModel, viewState, property, categories, model))
                        }
                    }
                    if (!isEditable) {
                        return
                    }
                    //Add TypedProperty
                    val typedProperty = TypedPropertyModel(null, "", categories[0])
                    val addViewModel: BaseEntityFieldViewModel = EntityFieldEmailAddressViewModel(profile, definitionModel, viewState, typedProperty, categories, model)
                    if (!hasEmails) {
                        viewModels.add(addViewModel)
                    } else if (shouldAllowMultipleTypedPropertyFields(definitionModel, model.getEntityType())) {
                        val addButton = createAddTypedPropertyViewModel(definitionModel, viewState, model)
                        if (addButton != null) {
                            viewModels.add(addButton)
                        }
                    }
                }
                // Same layout as emails: one row per existing phone, then either a blank entry row
                // when there are none or an add button. Phones have no per-entity limit, so the
                // button is always offered when editing.
                PHONE_NUMBERS_KEY -> {
                    val hasPhoneNumbers = (model as IHasPhoneNumbers).hasPhoneNumbers()
                    val phoneCategories = PWTypedPropertyUtil.getCategoryList(definitionModel)
                    //Existing phone list
                    if (isEditable && hasPhoneNumbers || isVisible && hasPhoneNumbers) {
                        for (phone in (model as IHasPhoneNumbers).phoneNumbers) {
                            viewModels.add(EntityFieldPhoneNumberViewModel(profile, definitionModel, viewState, phone, phoneCategories, model))
                        }
                    }
                    if (!isEditable) {
                        return
                    }
                    //Add Phone
                    val typedPhone = TypedPropertyModel(null, "", phoneCategories[0])
                    val addViewModel: BaseEntityFieldViewModel = EntityFieldPhoneNumberViewModel(profile, definitionModel, viewState, typedPhone, phoneCategories, model)
                    if (!hasPhoneNumbers) {
                        viewModels.add(addViewModel)
                    } else {
                        val addButton = createAddTypedPropertyViewModel(definitionModel, viewState, model)
                        if (addButton != null) {
                            viewModels.add(addButton)
                        }
                    }
                }
                // CREATE gets a searchable full-name field. A lead searches contact suggestions
                // only, a contact searches suggestions and existing contacts, and other types get
                // an empty type list. UPDATE falls back to the plain name row. VIEW gets nothing,
                // and edit permission is not checked here.
                FULL_NAME_KEY -> {
                    if (viewState == EntityFieldsViewState.CREATE) {
                        val entityTypes: MutableList<EntityType> = ArrayList()
                        if (model?.getEntityType() === EntityType.LEAD) {
                            entityTypes.add(EntityType.CONTACT_SUGGESTION)
                        } else if (model?.getEntityType() === EntityType.CONTACT) {
                            entityTypes.add(EntityType.CONTACT_SUGGESTION)
                            entityTypes.add(EntityType.CONTACT)
                        }
                        viewModels.add(EntityFieldFullNameViewModel(profile, definitionModel, viewState, entityTypes, model as IHasName?))
                    } else if (viewState == EntityFieldsViewState.UPDATE) {
                        viewModels.add(EntityFieldNameViewModel(profile, definitionModel, viewState, model as IHasName?))
                    }
                }
                LOSS_REASON_KEY -> {
                    // Both casts require the model to be a DealModel. In edit mode the row appears
                    // only when the deal's status equals the LOST value; in view mode it appears
                    // only when a loss reason id is already set.
                    val showLossReason = (model as DealModel).lossReasonId != null
                    val showBecauseEditable = (model as DealModel).status == DealStatus.LOST.value
                    if (isEditable && showBecauseEditable || isVisible && showLossReason) {
                        viewModels.add(createLossReasonViewModel(definitionModel, viewState, model))
                    }
                }
                CUSTOM_ACTIVITY_TYPE_KEY -> {
                    // This check only drops create or update screens where the field is not
                    // editable, because view mode always sets isVisible.
                    if (!isEditable && !isVisible) {
                        return
                    }
                    viewModels.add(EntityFieldActivityTypeViewModel(profile, definitionModel, viewState, model as IHasActivityType))
                }
                DESCRIPTION_KEY -> {
                    // A null model or a null or blank description counts as empty, and empty
                    // descriptions are hidden in view mode.
                    val hasDescription = !model?.getDescription().isNullOrBlank()
                    if (!isEditable && (!isVisible || !hasDescription)) {
                        return
                    }
                    viewModels.add(EntityFieldDescriptionViewModel(profile, definitionModel, viewState, model as IHasDescription?))
                }
                STATUS_KEY -> {
                    if (!isEditable && !isVisible) {
                        return
                    }
                    // The row class is picked by matching both the definition's status type and
                    // the model's class; when they do not pair up, for example a deal status on a
                    // lead, no row is added.
                    if (definitionModel.fieldType === EntityFieldUIType.LEAD_STATUS && model is LeadModel) {
                        viewModels.add(EntityFieldLeadStatusViewModel(profile, definitionModel, viewState, model))
                    } else if (definitionModel.fieldType === EntityFieldUIType.DEAL_STATUS && model is DealModel) {
                        viewModels.add(EntityFieldDealStatusViewModel(profile, definitionModel, viewState, model))
                    } else if (definitionModel.fieldType === EntityFieldUIType.PROJECT_STATUS && model is ProjectModel) {
                        viewModels.add(EntityFieldProjectStatusViewModel(profile, definitionModel, viewState, model))
                    }
                }
                VISIBILITY_KEY -> {
                    // When team permissions are on, this field is dropped before any state check,
                    // in every view state.
                    if (VisibilityUtil.isTeamPermissionsEnabled()) {
                        //If Team permissions flag is on, ignore the "VISIBILITY" field
                        return
                    }
                    if (!isEditable && !isVisible) {
                        return
                    }
                    viewModels.add(EntityFieldVisibilityViewModel(profile, definitionModel, viewState, model))
                    // The visibility id list row is added directly after the visibility row, and
                    // only when the model carries a visibility id list.
                    if (Visibility.hasVisibilityIdList(model as IHasVisibility?)) {
                        val visibilityIdListViewModel = createVisibilityIdListViewModel(definitionModel, viewState, model)
                        viewModels.add(visibilityIdListViewModel)
                    }
                }
                PIPELINE_KEY -> {
                    if (!isEditable && !isVisible) {
                        return
                    }
                    // Pipeline and stage rows cast straight to DealModel, so these keys are
                    // expected only on deal definitions.
                    viewModels.add(EntityFieldPipelineViewModel(profile, definitionModel, viewState, model as DealModel))
                }
                STAGE_KEY -> {
                    if (!isEditable && !isVisible) {
                        return
                    }
                    viewModels.add(EntityFieldStageViewModel(profile, definitionModel, viewState, model as DealModel))
                }
                MONETARY_VALUE_KEY -> {
                    // Models without a monetary value are skipped quietly here, unlike most other
                    // keys, which cast without checking.
                    if (model !is IHasMonetaryValue) {
                        return
                    }
                    val hasMonetaryValue = (model as IHasMonetaryValue?)!!.monetaryValue != null
                    if (!isEditable && (!isVisible || !hasMonetaryValue)) {
                        return
                    }
                    viewModels.add(EntityFieldMonetaryValueViewModel(profile, definitionModel, viewState, model as IHasMonetaryValue?))
                }
                DEAL_CLOSE_DATE_KEY -> {
                    // A null expected close date counts as no data and is hidden in view mode.
                    val hasData = (model as IHasCloseDate?)!!.expectedCloseDate != null
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldCloseDateViewModel(profile, definitionModel, viewState, model as IHasCloseDate?))
                }
                WIN_PERCENT_KEY -> {
                    // A null win percentage counts as no data; zero is still shown.
                    val hasWinPercentage = (model as IHasWinPercentage?)!!.winPercentage != null
                    if (!isEditable && (!isVisible || !hasWinPercentage)) {
                        return
                    }
                    viewModels.add(EntityFieldWinPercentageViewModel(profile, definitionModel, viewState, model as IHasWinPercentage?))
                }
                PRIORITY_KEY -> {
                    if (!isEditable && !isVisible) {
                        return
                    }
                    viewModels.add(EntityFieldPriorityViewModel(profile, definitionModel, viewState, model as IHasPriority))
                }
                DUE_DATE_KEY -> {
                    // Only a positive due timestamp counts as set, so zero hides the due date in
                    // view mode. Recurrence rows sit inside this block, directly after the due
                    // date. With recurring tasks enabled, an existing recurrence is shown;
                    // otherwise, in edit mode, the add-recurrence button is offered only if the
                    // task has no custom reminder.
                    val hasData = (model as TaskModel?)!!.dueDateTimestampInMillis > 0
                    if (isEditable || isVisible && hasData) {
                        viewModels.add(EntityFieldDueDateViewModel(profile, definitionModel, viewState, model as TaskModel?))
                        if (PWTaskUtil.isRecurringTaskEnabled()) {
                            if ((model as TaskModel?)!!.hasRecurrence()) {
                                viewModels.add(EntityFieldRecurrenceViewModel(profile, model as TaskModel?, viewState, isEditable))
                            } else if (isEditable && !(model as TaskModel?)!!.hasCustomReminder()) {
                                viewModels.add(createAddRecurrenceViewModel(model as TaskModel?, viewState))
                            }
                        }
                    }
                    // The reminder part sits outside the due-date condition, so an existing
                    // reminder is shown even in view mode when no due date is set. Editing without
                    // a reminder adds the set-reminder button instead. Row order is due date, then
                    // recurrence, then reminder.
                    if ((model as TaskModel?)!!.hasReminder) {
                        viewModels.add(EntityFieldReminderViewModel(profile, model as TaskModel?, viewState, isEditable))
                    } else if (isEditable) {
                        viewModels.add(createAddReminderViewModel(model as TaskModel?, viewState))
                    }
                }
                CREATED_DATE_KEY -> {
                    // Created date is read-only: it appears only on view screens, and only when
                    // the stored seconds timestamp is positive.
                    if (viewState == EntityFieldsViewState.VIEW && (model as IHasCreatedDate?)!!.createdTimestampInSeconds > 0) {
                        viewModels.add(EntityFieldCreatedDateViewModel(profile, definitionModel, viewState, model as IHasCreatedDate?))
                    }
                }
                SOURCE_KEY -> {
                    // Skipped when the row would be neither editable nor visible, or when the
                    // model has no customer source.
                    if (!isEditable && !isVisible || model !is IHasCustomerSource) {
                        return
                    }
                    viewModels.add(EntityFieldSourceViewModel(profile, definitionModel, viewState, model as IHasCustomerSource?))
                }
                CONTACT_TYPE_KEY -> {
                    if (!isEditable && !isVisible) {
                        return
                    }
                    viewModels.add(EntityFieldContactTypeViewModel(profile, definitionModel, viewState, model as IHasContactGroup))
                }
                // Related organization search offers existing organizations and organization
                // suggestions. This is the only row that receives allowFreeFormTextOnRelated.
                ORGANIZATION_KEY -> {
                    if (model !is IHasRelatedOrganization) {
                        return
                    }
                    val hasRelatedOrganization = (model as IHasRelatedOrganization?)!!.relatedOrganization != null
                    if (!isEditable && (!isVisible || !hasRelatedOrganization)) {
                        return
                    }
                    val relatedOrganizationTypes: MutableList<EntityType> = ArrayList()
                    relatedOrganizationTypes.add(EntityType.ORGANIZATION)
                    relatedOrganizationTypes.add(EntityType.ORGANIZATION_SUGGESTION)
                    viewModels.add(EntityFieldRelatedOrganizationViewModel(profile, definitionModel, viewState, relatedOrganizationTypes, model as IHasRelatedOrganization?, allowFreeFormTextOnRelated))
                }
                PRIMARY_CONTACT_KEY -> {
                    val hasPrimaryContact = (model as IHasPrimaryContact).primaryContact != null
                    // Shown when editable on a create screen, or on a view screen when a primary
                    // contact is set. On update screens this row never appears, so the primary
                    // contact cannot be changed there.
                    if (viewState == EntityFieldsViewState.CREATE && isEditable || isVisible && hasPrimaryContact) {
                        val primaryContactTypes: MutableList<EntityType> = ArrayList()
                        primaryContactTypes.add(EntityType.CONTACT)
                        primaryContactTypes.add(EntityType.CONTACT_SUGGESTION)
                        viewModels.add(EntityFieldPrimaryContactViewModel(profile, definitionModel, viewState, primaryContactTypes, model as IHasPrimaryContact?))
                    }
                }
                PRIMARY_ENTITY_KEY -> {
                    val relatedTo = (model as IHasRelatedTo).relatedTo
                    // In view mode the row needs relatedTo to be an entity contract; a null value
                    // or any other type hides it. As with the primary contact, update screens get
                    // no row.
                    if (viewState == EntityFieldsViewState.CREATE && isEditable || isVisible && relatedTo is IEntityContract) {
                        viewModels.add(EntityFieldPrimaryEntityViewModel(profile, definitionModel, viewState, model as IHasRelatedTo?))
                    }
                }
                PRIMARY_ORGANIZATION_KEY -> {
                    val hasPrimaryOrganization = (model as IHasPrimaryOrganization).primaryOrganization != null
                    // Same rule as the primary contact: create when editable, or view when set,
                    // with organization and organization-suggestion search types.
                    if (viewState == EntityFieldsViewState.CREATE && isEditable || isVisible && hasPrimaryOrganization) {
                        val primaryOrganizationTypes: MutableList<EntityType> = ArrayList()
                        primaryOrganizationTypes.add(EntityType.ORGANIZATION)
                        primaryOrganizationTypes.add(EntityType.ORGANIZATION_SUGGESTION)
                        viewModels.add(
                                EntityFieldPrimaryOrganizationViewModel(profile, definitionModel, viewState, primaryOrganizationTypes, model as IHasPrimaryOrganization?))
                    }
                }
                TAGS_KEY -> {
                    // A null model or a null tag list is treated as having no tags.
                    val hasData = !(model?.getTags() ?: emptyList()).isEmpty()
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldTagsViewModel(profile, definitionModel, viewState, model as IHasTags?))
                }
                ORGANIZATION_NAME_KEY -> {
                    if (model !is IHasOrganizationName) {
                        return
                    }
                    // Models without an organization name are skipped; otherwise a blank name is
                    // hidden in view mode.
                    val hasOrganizationName = !StringUtil.isBlank((model as IHasOrganizationName?)!!.organizationName)
                    if (!isEditable && (!isVisible || !hasOrganizationName)) {
                        return
                    }
                    viewModels.add(EntityFieldOrganizationNameViewModel(profile, definitionModel, viewState, model as IHasOrganizationName?))
                }
                EMAIL_DOMAIN_KEY -> {
                    val hasData = !StringUtil.isBlank((model as IHasEmailDomain?)!!.emailDomain)
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldEmailDomainViewModel(profile, definitionModel, viewState, model as IHasEmailDomain?))
                }
                // Socials follow the same pattern as phones: one row per existing entry, then a
                // blank entry row or an add button when editing.
                SOCIALS_KEY -> {
                    val hasData = !(model as IHasSocials).socials.isEmpty()
                    val categories = PWTypedPropertyUtil.getCategoryList(definitionModel)
                    if (isEditable && hasData || isVisible && hasData) {
                        for (property in (model as IHasSocials).socials) {
                            viewModels.add(EntityFieldSocialViewModel(profile, definitionModel, viewState, property, categories, model))
                        }
                    }
                    if (!isEditable) {
                        return
                    }
                    //Add TypedProperty
                    val typedProperty = TypedPropertyModel(null, "", categories[0])
                    val addViewModel: BaseEntityFieldViewModel = EntityFieldSocialViewModel(profile, definitionModel, viewState, typedProperty, categories, model)
                    if (!hasData) {
                        viewModels.add(addViewModel)
                    } else {
                        val addButton = createAddTypedPropertyViewModel(definitionModel, viewState, model)
                        if (addButton != null) {
                            viewModels.add(addButton)
                        }
                    }
                }
                WEBSITES_KEY -> {
                    val hasWebsites = !(model as IHasWebsites).websites.isEmpty()
                    val websiteCategories = PWTypedPropertyUtil.getCategoryList(definitionModel)
                    // The if has no braces, so the for loop alone is its body; the isEditable
                    // check below runs whatever hasWebsites is.
                    if (isEditable && hasWebsites || isVisible && hasWebsites) //Existing websites list
                        for (property in (model as IHasWebsites).websites) {
                            viewModels.add(EntityFieldWebsiteViewModel(profile, definitionModel, viewState, property, websiteCategories, model))
                        }
                    if (!isEditable) {
                        return
                    }
                    //Add Website
                    val typedWebsite = TypedPropertyModel(null, "", websiteCategories[0])
                    val addViewModel: BaseEntityFieldViewModel = EntityFieldWebsiteViewModel(profile, definitionModel, viewState, typedWebsite, websiteCategories, model)
                    if (!hasWebsites) {
                        viewModels.add(addViewModel)
                    } else {
                        val addButton = createAddTypedPropertyViewModel(definitionModel, viewState, model)
                        if (addButton != null) {
                            viewModels.add(addButton)
                        }
                    }
                }

                TITLE_KEY -> {
                    val hasData = !StringUtil.isBlank((model as IHasTitle?)!!.title)
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldTitleViewModel(profile, definitionModel, viewState, model as IHasTitle?))
                }
                // A single composite address row; the per-part street, city, state, postal and
                // country rows come from createAddressFieldViewModels.
                ADDRESS_KEY -> {
                    val hasData = (model as IHasAddress).hasAddress()
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldAddressViewModel(profile, definitionModel, viewState, model))
                }
                OWNER_KEY -> {
                    // Uses a null-safe owner check, so a missing model or owner is hidden in view
                    // mode.
                    val hasData = model != null && model.owner != null
                    if (!isEditable && (!isVisible || !hasData)) {
                        return
                    }
                    viewModels.add(EntityFieldOwnerViewModel(profile, definitionModel, viewState, model))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Builds the "set to repeat" button row under ADD_RECURRENCE_KEY. Its click listener is
     * created from the task's current recurrence, which is null when the task is null.
     */
    fun createAddRecurrenceViewModel(dueDate: TaskModel?, viewState: EntityFieldsViewState?): EntityFieldButtonViewModel {
        val addRecurrenceView = EntityFieldButtonViewModel(Session.getCompanyUser(), ADD_RECURRENCE_KEY,
                PWApp.get().getString(R.string.set_to_repeat), viewState)
        addRecurrenceView.setOnClickListener(PWTaskUtil.getRecurrenceClickListener(dueDate?.getRecur()))
        return addRecurrenceView
    }

    /**
     * Builds the "set reminder" button row under ADD_REMINDER_KEY, with a click listener built
     * from the whole task so it can act on that task's reminder.
     */
    fun createAddReminderViewModel(dueDate: TaskModel?, viewState: EntityFieldsViewState?): EntityFieldButtonViewModel {
        val addReminderView = EntityFieldButtonViewModel(Session.getCompanyUser(), ADD_REMINDER_KEY,
                PWApp.get().getString(R.string.set_reminder), viewState)
        addReminderView.setOnClickListener(PWTaskUtil.getReminderClickListener(dueDate))
        return addReminderView
    }

    /**
     * Small factory that reads the company user at call time, so the row uses whoever is logged in
     * when it is built.
     */
    fun createLossReasonViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, model: DealModel?): EntityFieldLossReasonViewModel {
        return EntityFieldLossReasonViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, model)
    }

    /**
     * Builds the row that shows the model's visibility id list, with the company user read at call
     * time.
     */
    fun createVisibilityIdListViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, model: IEntityContract?): EntityFieldVisibilityIdListViewModel {
        return EntityFieldVisibilityIdListViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, model)
    }

    /**
     * Creates an EntityFieldTypedPropertyViewModel with the first category in the definitionModel
     * as the default/first category. This viewmodel (of type Button, hence R.layout.row_entity_detail_button)
     * should be added as the last viewmodel for every EntityFieldTypedPropertyViewModel list in
     * createViewModels()
     */
    fun createAddTypedPropertyViewModel(fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, model: IEntityContract): EntityFieldTypedPropertyViewModel? {
        // The add row is the same view model class as an entry row, but uses the button layout and
        // a blank property seeded with the first category. It returns null for any key other than
        // phones, websites, emails and socials, so callers must null-check the result.
        val categories = PWTypedPropertyUtil.getCategoryList(fieldDefinitionModel)
        val typedField = TypedPropertyModel(null, "", categories[0])
        when (fieldDefinitionModel.fieldKey) {
            PHONE_NUMBERS_KEY -> return EntityFieldPhoneNumberViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, typedField, categories, model,
                    R.layout.row_entity_detail_button)
            WEBSITES_KEY -> return EntityFieldWebsiteViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, typedField, categories, model,
                    R.layout.row_entity_detail_button)
            EMAILS_KEY -> return EntityFieldEmailAddressViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, typedField, categories, model,
                    R.layout.row_entity_detail_button)
            SOCIALS_KEY -> return EntityFieldSocialViewModel(Session.getCompanyUser(), fieldDefinitionModel, viewState, typedField, categories, model,
                    R.layout.row_entity_detail_button)
            else -> {
            }
        }
        return null
    }

    /**
     * Finds the position of the target custom fieldId in the viewModels list
     */
    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, fieldId: BigInteger?): Int {
        // Rebuilds the custom key from an id, for example 42 becomes "cf_42". A null id becomes
        // "cf_null" through Kotlin's nullable toString, which will not match a normal custom key.
        return getViewModelPosition(viewModels, CUSTOM_FIELD_DEFINITION_ID_PREFIX + fieldId.toString())
    }

    /**
     * Finds the position of the target fieldKey in the viewModels list
     */
    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, fieldKey: String?): Int {
        // Only BaseEntityFieldViewModel rows are compared, and the first match wins. When nothing
        // matches the method returns -999 rather than -1, so callers must test for that value.
        for (i in viewModels.indices) {
            val viewModel = viewModels[i]
            if (viewModel is BaseEntityFieldViewModel && viewModel.fieldKey == fieldKey) {
                return i
            }
        }
        return -999
    }

    /**
     * finds the position of the viewModel in the viewModel list
     */
    fun getViewModelPosition(viewModels: List<BaseItemViewModel>, viewModel: BaseItemViewModel?): Int {
        for (i in viewModels.indices) {
            // Compares with equals and returns the first match, or -999 when the view model is not
            // in the list.
            if (viewModels[i] == viewModel) {
                return i
            }
        }
        return -999
    }

    /**
     * Based on the viewState and the current data, does this field allow data modifications
     */
    fun isEditable(definitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState): Boolean {
        // Convenience overload that checks against whoever is logged in when it is called.
        return isEditable(definitionModel, viewState, Session.getCompanyUser())
    }

    /**
     * Based on the viewState, compare the current field attributes with the given user's permissions,
     * does this field allow data modifications
     */
    fun isEditable(definitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, companyUser: CompanyUserModel?): Boolean {
        // In CREATE and UPDATE, a field is editable when its attributes exist and are not
        // admin-only for that state, or when the user has admin capabilities. Null attributes
        // leave editing to admins only. Example: for a non-admin user and a field marked
        // admin-only on update, CREATE returns true and UPDATE returns false.
        val attributes = definitionModel.attributes
        when (viewState) {
            EntityFieldsViewState.CREATE -> if ((attributes != null && !attributes.isAdminOnlyOnCreate)
                    || companyUser != null && companyUser.hasAdminCapabilities()) {
                return true
            }
            EntityFieldsViewState.UPDATE -> if ((attributes != null && !attributes.isAdminOnlyOnUpdate)
                    || companyUser != null && companyUser.hasAdminCapabilities()) {
                return true
            }
            EntityFieldsViewState.VIEW -> return false
        }
        // Reached when the CREATE or UPDATE condition above fails.
        return false
    }

    fun isConnectFieldVisible(definitionModel: EntityFieldDefinitionModel): Boolean {
        val visibilityUtil = PWApp.get().getVisibilityUtil()
        // Only the first entry of the connect field's target entity types is checked against the
        // user's access.
        return visibilityUtil.canAccessEntityType(definitionModel.attributes?.connectFieldTargetEntityTypes?.get(0))
    }

    fun createCustomFieldModel(model: IHasCustomFields?, customFieldId: BigInteger?): CustomFieldModel {
        // A null id is logged at Assert level, but the method still goes on and returns a model
        // built with that null id.
        if (customFieldId == null) {
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Null custom field, this is a bug!")
        }
        // Returns the model's existing value when there is one. Otherwise it returns a fresh
        // CustomFieldModel that is not attached to the model; setCustomField does the attaching.
        val customFieldModel = model?.getCustomFieldModel(customFieldId)
        return customFieldModel ?: CustomFieldModel(customFieldId)
    }

    fun getCustomFieldId(definitionModel: EntityFieldDefinitionModel?): BigInteger? {
        val definitionId = definitionModel?.fieldKey
        // An index of zero means the key starts with the prefix. For example "cf_42" gives 42,
        // while built-in keys such as "name" give null. A non-numeric suffix such as "cf_x" makes
        // the BigInteger constructor throw NumberFormatException.
        if (!definitionId.isNullOrBlank() && definitionId.indexOf(CUSTOM_FIELD_DEFINITION_ID_PREFIX) == 0) {
            return BigInteger(definitionId.substring(CUSTOM_FIELD_DEFINITION_ID_PREFIX.length))
        }
        return null
    }

    fun setCustomField(model: IHasCustomFields?, customFieldModel: CustomFieldModel?) {
        // Replaces the existing value when the model already holds one for this definition id, and
        // appends otherwise. Writing through here therefore keeps a single entry per definition
        // id. A null model makes both paths do nothing.
        if (model?.getCustomFieldModel(customFieldModel?.definitionId) != null) {
            model.setCustomFieldModel(customFieldModel?.definitionId, customFieldModel)
        } else {
            model?.addCustomFieldModel(customFieldModel)
        }
    }

    fun shouldAllowMultipleTypedPropertyFields(definitionModel: EntityFieldDefinitionModel?, entityType: EntityType?): Boolean {
        // Returns false only for the emails key on a lead. For example, emails with LEAD gives
        // false, emails with CONTACT gives true, and phones with LEAD gives true.
        return definitionModel?.fieldKey != EMAILS_KEY || entityType != EntityType.LEAD
    }
}
