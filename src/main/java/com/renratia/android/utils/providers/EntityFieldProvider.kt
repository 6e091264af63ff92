/*
 * Decides whether one field of an entity record should be shown, and builds the item view models
 * that display or edit it in view, create or update mode. Each instance is bound to a single field
 * definition and view state. provideViewModel first asks isFieldVisible, then sends custom fields
 * to a factory keyed by UI type that yields at most one view model, and built-in fields to a
 * factory keyed by field key that may yield several rows. Editability is worked out once, when the
 * object is built, from the definition's admin-only flags and the session's admin capability. That
 * value decides both visibility and whether blank "add" rows or reminder and recurrence buttons
 * are appended.
 */
package com.renratia.android.utils.providers

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.AccountModel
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
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityIdListViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldWebsiteViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldWinPercentageViewModel
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.constants.Visibility

import java.math.BigInteger

/**
 * Create one provider per field definition and view state. Because editability is fixed in the
 * constructor, a provider has to be rebuilt if the view state or the session's admin capability
 * changes.
 */
class EntityFieldProvider(private val fieldDefinitionModel: EntityFieldDefinitionModel,
                          private val viewState: EntityFieldsViewState, account: AccountModel?) {

    /**
     * True only in VIEW mode. Many visibility rules pair it with a has-value check, so empty
     * fields are hidden when read but shown for editing.
     */
    private val isViewable = viewState == EntityFieldsViewState.VIEW
    /**
     * VIEW is never editable. In CREATE or UPDATE the field is editable when its attributes exist
     * and the matching admin-only flag is false, or when the session has admin capabilities.
     * Missing attributes count as admin-only: a non-admin in CREATE with null attributes gets
     * false, and an admin gets true.
     */
    private val isEditable = when (viewState) {
        EntityFieldsViewState.VIEW -> false
        EntityFieldsViewState.CREATE -> (fieldDefinitionModel.attributes?.let { !it.isAdminOnlyOnCreate } ?: false)
                || Session.hasAdminCapabilities
        EntityFieldsViewState.UPDATE -> (fieldDefinitionModel.attributes?.let { !it.isAdminOnlyOnUpdate } ?: false)
                || Session.hasAdminCapabilities
    }

    /**
     * Returns an empty list for hidden fields. For a custom field it returns a list of zero or one
     * element, and for a built-in field it returns whatever provideFieldViewModel builds. A
     * built-in key must be handled both in isFieldVisible and in provideFieldViewModel, because an
     * unknown key is hidden by the first and produces nothing in the second.
     */
    fun provideViewModel(context: Context?, model: IEntityContract): List<BaseItemViewModel> {
        return when {
            !isFieldVisible(model) -> emptyList()
            // A null from the custom factory, meaning an unhandled UI type, becomes an empty list
            // instead of a list that holds null.
            fieldDefinitionModel.isCustom -> provideCustomFieldViewModel(context, model)?.let { listOf(it) } ?: emptyList()
            else -> provideFieldViewModel(context, model)
        }
    }

    /**
     * Picks view models by field key and casts the model to the interface or concrete class that
     * the key needs. An entity that doesn't implement it throws ClassCastException. Keys with no
     * branch yield an empty list. The result can hold several rows, such as one row per stored
     * phone number plus an add row.
     */
    private fun provideFieldViewModel(context: Context?, model: IEntityContract): List<BaseEntityFieldViewModel> {
        val itemViewModels = mutableListOf<BaseEntityFieldViewModel>()
        when (fieldDefinitionModel.fieldKey) {
            "primary_entity" ->
                itemViewModels.add(EntityFieldPrimaryEntityViewModel(fieldDefinitionModel, viewState, (model as IHasRelatedTo)))
            "name" -> itemViewModels.add(EntityFieldNameViewModel(fieldDefinitionModel, viewState, model as IHasName))
            "full_name" -> {
                // VIEW mode yields null here, so nothing is added. isFieldVisible already hides
                // full_name in VIEW.
                val entityFieldViewModel = if (viewState == EntityFieldsViewState.CREATE) {
                    // Lists which entity kinds the name input searches while the user types.
                    // Contacts search suggestions and existing contacts, leads search suggestions
                    // only, and every other entity type gets no suggestions.
                    val suggestionTypes = when (model.entityType) {
                        EntityType.CONTACT -> listOf(EntityType.CONTACT_SUGGESTION, EntityType.CONTACT)
                        EntityType.LEAD -> listOf(EntityType.CONTACT_SUGGESTION)
                        else -> emptyList()
                    }
                    EntityFieldFullNameViewModel(fieldDefinitionModel, viewState, suggestionTypes, model as IHasName)
                }
                else if (viewState == EntityFieldsViewState.UPDATE) {
                    // Once the record exists, the full name is edited as a plain name field
                    // without suggestions.
                    EntityFieldNameViewModel(fieldDefinitionModel, viewState, model as IHasName)
                }
                else null
                entityFieldViewModel?.let { itemViewModels.add(it) }
            }
            "phones" -> {
                // The order matters, because the first category (WORK) becomes the default
                // category of the blank row built below.
                val phoneTypes: List<TypedPropertyModel.Category>
                = listOf(TypedPropertyModel.Category.WORK,
                        TypedPropertyModel.Category.HOME,
                        TypedPropertyModel.Category.MOBILE,
                        TypedPropertyModel.Category.OTHER)
                (model as IHasPhoneNumbers).phoneNumbers.forEach {
                    // Adds one row per stored phone number, in the model's order, in every view
                    // state.
                    itemViewModels.add(EntityFieldPhoneNumberViewModel(fieldDefinitionModel, viewState, it, phoneTypes, model))
                }
                // Builds a blank placeholder with a null id and an empty value. It is only added
                // when the field is editable.
                val emptyTypedPropertyModel = TypedPropertyModel(null, "", phoneTypes[0])
                // Editable with no numbers adds a plain blank input row. Editable with numbers
                // adds the same blank model but with the add-typed-property view type instead.
                // VIEW adds no extra row. For example, two numbers in UPDATE give three rows, and
                // zero numbers in CREATE give one.
                if (isEditable && model.phoneNumbers.isEmpty()) {
                    itemViewModels.add(EntityFieldPhoneNumberViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, phoneTypes, model))
                }
                else if (isEditable) {
                    itemViewModels.add(EntityFieldPhoneNumberViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, phoneTypes, model, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY))
                }
            }
            "status" -> {
                // The status key is shared by leads, deals and projects, so the UI type picks the
                // view model, and each branch casts to that concrete model class. Any other UI
                // type adds nothing.
                when (fieldDefinitionModel.fieldType) {
                    EntityFieldUIType.LEAD_STATUS -> itemViewModels.add(
                            EntityFieldLeadStatusViewModel(fieldDefinitionModel, viewState, model as LeadModel))
                    EntityFieldUIType.DEAL_STATUS -> itemViewModels.add(
                            EntityFieldDealStatusViewModel(fieldDefinitionModel, viewState, model as DealModel))
                    EntityFieldUIType.PROJECT_STATUS -> itemViewModels.add(
                            EntityFieldProjectStatusViewModel(fieldDefinitionModel, viewState, model as ProjectModel))
                    else -> Unit
                }
            }
            "emails" -> {
                // Same pattern as phones, with WORK as the default category for the blank row.
                val emailTypes: List<TypedPropertyModel.Category>
                = listOf(TypedPropertyModel.Category.WORK,
                        TypedPropertyModel.Category.PERSONAL,
                        TypedPropertyModel.Category.OTHER)
                (model as IHasEmailAddresses).emails.forEach {
                    itemViewModels.add(EntityFieldEmailAddressViewModel(fieldDefinitionModel, viewState, it, emailTypes, model))
                }
                val emptyTypedPropertyModel = TypedPropertyModel(null, "", emailTypes[0])
                if (isEditable && model.emails.isEmpty()) {
                    // With no emails, an editable field always gets a blank input row. The add row
                    // for extra addresses is further gated by
                    // shouldAllowMultipleTypedPropertyFields for this field and entity type, so
                    // some entities are limited to a single address while editing.
                    itemViewModels.add(EntityFieldEmailAddressViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, emailTypes, model))
                }
                else if (isEditable && EntityFieldsUtil.shouldAllowMultipleTypedPropertyFields(fieldDefinitionModel, model.entityType)) {
                    itemViewModels.add(
                            EntityFieldEmailAddressViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, emailTypes, model, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY))
                }
            }
            "websites" -> {
                // Websites reuse the phone categories, so blank website rows default to WORK.
                val website: List<TypedPropertyModel.Category>
                = listOf(TypedPropertyModel.Category.WORK,
                        TypedPropertyModel.Category.HOME,
                        TypedPropertyModel.Category.MOBILE,
                        TypedPropertyModel.Category.OTHER)
                (model as IHasWebsites).websites.forEach {
                    itemViewModels.add(EntityFieldWebsiteViewModel(fieldDefinitionModel, viewState, it, website, model))
                }
                val emptyTypedPropertyModel = TypedPropertyModel(null, "", website[0])
                if (isEditable && model.websites.isEmpty()) {
                    // The blank-row and add-row rules are the same as for phones: a plain blank
                    // row when the list is empty, an add row otherwise, and nothing extra in VIEW.
                    itemViewModels.add(EntityFieldWebsiteViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, website, model))
                }
                else if (isEditable) {
                    itemViewModels.add(EntityFieldWebsiteViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, website, model, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY))
                }
            }
            "socials" -> {
                // LINKEDIN comes first and so becomes the default network of a blank social row.
                val socials = listOf(
                        TypedPropertyModel.Category.LINKEDIN,
                        TypedPropertyModel.Category.FACEBOOK,
                        TypedPropertyModel.Category.TWITTER,
                        TypedPropertyModel.Category.GOOGLEPLUS,
                        TypedPropertyModel.Category.QUORA,
                        TypedPropertyModel.Category.FOURSQUARE,
                        TypedPropertyModel.Category.YOUTUBE,
                        TypedPropertyModel.Category.KLOUT,
                        TypedPropertyModel.Category.GRAVATAR,
                        TypedPropertyModel.Category.OTHER)
                (model as IHasSocials).socials.forEach {
                    itemViewModels.add(EntityFieldSocialViewModel(fieldDefinitionModel, viewState, it, socials, model))
                }
                val emptyTypedPropertyModel = TypedPropertyModel(null, "", socials[0])
                // The blank-row and add-row rules are the same as for phones: a plain blank row
                // when the list is empty, an add row otherwise, and nothing extra in VIEW.
                if (isEditable && model.socials.isEmpty()) {
                    itemViewModels.add(EntityFieldSocialViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, socials, model))
                }
                else if (isEditable) {
                    itemViewModels.add(EntityFieldSocialViewModel(fieldDefinitionModel, viewState, emptyTypedPropertyModel, socials, model, ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY))
                }
            }
            "tags" -> itemViewModels.add(EntityFieldTagsViewModel(fieldDefinitionModel, viewState, model as IHasTags))
            "related_contact" ->
                itemViewModels.add(EntityFieldPrimaryContactViewModel(fieldDefinitionModel, viewState, listOf(EntityType.CONTACT, EntityType.CONTACT_SUGGESTION), model as IHasPrimaryContact))
            "assignee" -> itemViewModels.add(EntityFieldOwnerViewModel(fieldDefinitionModel, viewState, model))
            "visibility" ->  {
                // The visibility selector is always added. A second row listing specific ids
                // follows only when the model's visibility setting has an id list.
                itemViewModels.add(EntityFieldVisibilityViewModel(fieldDefinitionModel, viewState, model))
                // The cast to IHasVisibility is applied here, so a model without it fails after
                // the first row has already been added to the local list.
                if (Visibility.hasVisibilityIdList(model as IHasVisibility)) {
                    itemViewModels.add(EntityFieldVisibilityIdListViewModel(fieldDefinitionModel, viewState, model))
                }
            }
            "email_domain" -> itemViewModels.add(EntityFieldEmailDomainViewModel(fieldDefinitionModel, viewState, model as IHasEmailDomain))
            "address" -> itemViewModels.add(EntityFieldAddressViewModel(fieldDefinitionModel, viewState, model))
            "customer_source_id" -> itemViewModels.add(EntityFieldSourceViewModel(fieldDefinitionModel, viewState, model as IHasCustomerSource))
            "contact_group_id" ->
                itemViewModels.add(EntityFieldContactTypeViewModel(fieldDefinitionModel, viewState, model as IHasContactGroup))
            "details" -> itemViewModels.add(EntityFieldDescriptionViewModel(fieldDefinitionModel, viewState, model as IHasDescription))
            "primary_organization" ->
                itemViewModels.add(EntityFieldRelatedOrganizationViewModel(fieldDefinitionModel, viewState, listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION), model as IHasRelatedOrganization))
            "related_organization" ->
                itemViewModels.add(EntityFieldPrimaryOrganizationViewModel(fieldDefinitionModel, viewState, listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION), model as IHasPrimaryOrganization))
            "monetary_value" -> itemViewModels.add(EntityFieldMonetaryValueViewModel(fieldDefinitionModel, viewState, model as IHasMonetaryValue))
            "win_probability" -> itemViewModels.add(EntityFieldWinPercentageViewModel(fieldDefinitionModel, viewState, model as IHasWinPercentage))
            "deal_date" -> itemViewModels.add(EntityFieldCloseDateViewModel(fieldDefinitionModel, viewState, model as IHasCloseDate))
            "pipeline_id" -> itemViewModels.add(EntityFieldPipelineViewModel(fieldDefinitionModel, viewState, model as DealModel))
            "stage_id" -> itemViewModels.add(EntityFieldStageViewModel(fieldDefinitionModel, viewState, model as DealModel))
            "loss_reason_id" ->
                itemViewModels.add(EntityFieldLossReasonViewModel(fieldDefinitionModel, viewState, (model as DealModel))
                )
            "created_date" -> itemViewModels.add(EntityFieldCreatedDateViewModel(fieldDefinitionModel, viewState, model as IHasCreatedDate))
            "priority" -> itemViewModels.add(EntityFieldPriorityViewModel(fieldDefinitionModel, viewState, model as IHasPriority))
            "due_date" -> {
                // due_date is only valid for tasks, because the cast throws for any other model.
                val taskModel = model as TaskModel
                itemViewModels.add(EntityFieldDueDateViewModel(fieldDefinitionModel, viewState, taskModel))
                // An existing recurrence is always shown, editable or not. The "set to repeat"
                // button appears only in edit modes, and only when the task has a custom reminder.
                if (taskModel.hasRecurrence()) {
                    itemViewModels.add(EntityFieldRecurrenceViewModel(taskModel, viewState, isEditable))
                }
                else if (isEditable && taskModel.hasCustomReminder()) {
                    // The label is read from resources through the optional context. A null
                    // context leaves the button label null.
                    val updatedViewModel = EntityFieldButtonViewModel("add_recurrence", context?.getString(R.string.set_to_repeat), viewState)
                    // The listener is built from the task's current recurrence value at the moment
                    // the rows are built. Rebuilding the rows picks up later changes.
                    updatedViewModel.onClickListener = TaskUtil.getRecurrenceClickListener(taskModel.getRecur())
                    itemViewModels.add(updatedViewModel)
                }
                // An existing reminder is shown in every mode. Otherwise an editable task gets a
                // "set reminder" button. An editable task with no recurrence, no custom reminder
                // and no reminder yields two rows: the due date and the reminder button.
                if (taskModel.hasReminder) {
                    itemViewModels.add(EntityFieldReminderViewModel(taskModel, viewState, isEditable))
                }
                else if (isEditable && !taskModel.hasReminder) {
                    val updatedViewModel = EntityFieldButtonViewModel("add_reminder", context?.getString(R.string.set_reminder), viewState)
                    updatedViewModel.onClickListener = TaskUtil.getReminderClickListener(taskModel)
                    itemViewModels.add(updatedViewModel)
                }
            }
            "organization_name" -> {
                itemViewModels.add(
                        EntityFieldOrganizationNameViewModel(fieldDefinitionModel,
                                viewState,
                                listOf(EntityType.ORGANIZATION, EntityType.ORGANIZATION_SUGGESTION),
                                model as IHasOrganizationName)
                )
            }
            "title" -> {
                itemViewModels.add(
                        EntityFieldTitleViewModel(fieldDefinitionModel,
                                viewState,
                                model as IHasTitle)
                )
            }
            "custom_activity_type_id" -> {
                itemViewModels.add(
                        EntityFieldActivityTypeViewModel(fieldDefinitionModel, viewState, model as IHasActivityType)
                )
            }
        }

        // The list may be empty: for example status with an unmatched UI type, full_name in VIEW,
        // or a key without a branch.
        return itemViewModels
    }

    /**
     * Maps a custom field's UI type to exactly one view model, each reading its value through
     * IHasCustomFields. Only the dropdown needs the context. Any other type is logged at Assert
     * level and gives null. isFieldVisible returns false for those same types, so provideViewModel
     * filters them out first.
     */
    private fun provideCustomFieldViewModel(context: Context?, model: IEntityContract): BaseEntityFieldViewModel? {
        return when (fieldDefinitionModel.fieldType) {
            EntityFieldUIType.TEXT_FIELD -> EntityFieldCustomTextFieldViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.NUMBER -> EntityFieldCustomNumberViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.CURRENCY -> EntityFieldCustomCurrencyViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.DROPDOWN -> EntityFieldCustomDropdownViewModel(context, fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.MULTI_SELECT -> EntityFieldCustomMultiSelectViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.TEXT_AREA -> EntityFieldCustomTextAreaViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.TIMESTAMP -> EntityFieldCustomDateViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.CHECKBOX -> EntityFieldCustomCheckboxViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.PERCENTAGE -> EntityFieldCustomPercentageViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.URL -> EntityFieldCustomUrlViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            EntityFieldUIType.CONNECT -> EntityFieldConnectFieldViewModel(fieldDefinitionModel, viewState, model as IHasCustomFields)
            else -> {
                LogUtil.log(LogUtil.LogLevel.Assert, "No field type found for custom field with id: ${fieldDefinitionModel.id} and fieldType: ${fieldDefinitionModel.fieldType}")
                null
            }
        }
    }

    /**
     * Parses the numeric id that follows the prefix in the field key. For example, "cf_42" gives
     * 42. A null key or one without the prefix gives null. A prefixed key whose remainder isn't an
     * integer, including a bare prefix with nothing after it, makes the BigInteger constructor
     * throw NumberFormatException.
     */
    private fun getCustomFieldId(): BigInteger? {
        return fieldDefinitionModel.fieldKey?.let {
            if (it.startsWith(CUSTOM_FIELD_DEFINITION_ID_PREFIX)) {
                val backendId = it.substring(CUSTOM_FIELD_DEFINITION_ID_PREFIX.length, it.length)
                BigInteger(backendId)
            }
            else {
                null
            }
        }
    }

    /**
     * Applies one visibility rule per UI type for custom fields, and one per key for built-in
     * fields. The common shape is "editable, or viewing and a value is present", which hides empty
     * fields on read-only screens but keeps them available for input. The custom-field lookup runs
     * for every field, including built-in ones whose key gives a null id.
     */
    private fun isFieldVisible(model: IEntityContract): Boolean {
        val customFieldModel = model.getCustomFieldModel(getCustomFieldId())
        return if (fieldDefinitionModel.isCustom) {
            val fieldType = fieldDefinitionModel.fieldType
            when (fieldType) {
                // A dropdown counts as filled only when an option id is stored. A read-only
                // dropdown with no selection is hidden.
                EntityFieldUIType.DROPDOWN -> isEditable || (isViewable && customFieldModel?.optionId != null)
                // An unchecked or missing checkbox value is hidden in VIEW. Only a checked box is
                // shown read-only.
                EntityFieldUIType.CHECKBOX -> isEditable || (isViewable && (customFieldModel?.isChecked ?: false))
                EntityFieldUIType.TIMESTAMP -> isEditable || (isViewable && customFieldModel?.dateValueStr != null)
                // Elvis binds tighter than &&, so a missing model or null text becomes false
                // before the && is evaluated. The same blank-text rule applies to the text field,
                // percentage, URL and currency types below.
                EntityFieldUIType.TEXT_AREA -> isEditable || (isViewable && customFieldModel?.textValue?.isNotBlank() ?: false)
                EntityFieldUIType.TEXT_FIELD -> isEditable || (isViewable && customFieldModel?.textValue?.isNotBlank() ?: false)
                EntityFieldUIType.MULTI_SELECT -> isEditable || (isViewable && customFieldModel?.multiSelectIds?.isNotEmpty() ?: false)
                // A number field is shown read-only only when getFloatValue gives a non-null
                // value. A stored zero still counts as present.
                EntityFieldUIType.NUMBER -> isEditable || (isViewable && customFieldModel?.getFloatValue() != null)
                EntityFieldUIType.PERCENTAGE -> isEditable || (isViewable && customFieldModel?.textValue?.isNotBlank() ?: false)
                EntityFieldUIType.URL -> isEditable || (isViewable && customFieldModel?.textValue?.isNotBlank() ?: false)
                EntityFieldUIType.CURRENCY -> isEditable || (isViewable && customFieldModel?.textValue?.isNotBlank() ?: false)
                // Unlike the other custom types, connect fields must also pass
                // isConnectFieldVisible. The view-state check fails only in CREATE or UPDATE when
                // the field isn't editable.
                EntityFieldUIType.CONNECT -> EntityFieldsUtil.isConnectFieldVisible(fieldDefinitionModel) && (isViewable || isEditable)
                else -> false
            }
        }
        else {
            // Keys with "isEditable || isViewable" are always shown when read, and shown in edit
            // modes only when editable. name appears only when editable, so it never appears in
            // VIEW. full_name ignores editability and shows in every CREATE or UPDATE.
            // related_organization is editable only in CREATE and shown read-only only when a
            // primary organization is set. Unknown keys are hidden.
            when (fieldDefinitionModel.fieldKey) {
                "address" -> {
                    // The cast runs before isEditable is checked, so a model without IHasAddress
                    // throws even in edit modes.
                    val addressModel = model as IHasAddress
                    isEditable || (isViewable && (addressModel.hasAddress()))
                }
                "assignee" -> {
                    // owner comes from IEntityContract itself, so no cast is needed.
                    isEditable || (isViewable && model.owner != null)
                }
                "deal_date" -> {
                    val dealDateModel = model as IHasCloseDate
                    isEditable || (isViewable && dealDateModel.expectedCloseDate != null)
                }
                "contact_group_id" ->
                    isEditable || isViewable
                "created_date" -> {
                    val createdDateModel = model as IHasCreatedDate
                    // The created date is never shown while creating or editing. In VIEW it needs
                    // a positive timestamp, so a zero or negative value hides it.
                    isViewable && createdDateModel.getCreatedTimestampInSeconds() > 0
                }
                "details" -> {
                    isEditable || (isViewable && model.description?.isNotBlank() ?: false)
                }
                "due_date" ->  {
                    // The TaskModel cast makes due_date valid only for tasks, in every mode.
                    val taskModel = model as TaskModel

                    // A due date of zero or less counts as unset, so it is hidden in VIEW.
                    isEditable || (isViewable && taskModel.dueDateTimestampInMillis > 0)
                }
                "email_domain" -> {
                    val emailDomainModel = model as IHasEmailDomain
                    // A null or whitespace-only domain hides the field in VIEW.
                    isEditable || (isViewable && emailDomainModel.emailDomain?.isNotBlank() ?: false)
                }
                "emails" -> {
                    isEditable || isViewable
                }
                "monetary_value" -> {
                    // A monetary value of zero is still shown, because only null hides it.
                    isEditable || (isViewable && (model as IHasMonetaryValue).monetaryValue != null)
                }
                "name" -> isEditable
                "full_name" ->
                    viewState == EntityFieldsViewState.CREATE || viewState == EntityFieldsViewState.UPDATE
                "organization_name" -> {
                    // A null or blank organization name hides the field in VIEW.
                    isEditable || (isViewable && (model as IHasOrganizationName).organizationName?.isNotBlank() ?: false)
                }
                "phones" -> {
                    isEditable || isViewable
                }
                "pipeline_id" -> {
                    isEditable || isViewable
                }
                "related_contact" -> {
                    // The field is shown read-only only when a primary contact is linked.
                    isEditable || (isViewable && (model as IHasPrimaryContact).primaryContact != null)
                }
                "visibility" -> {
                    // Visibility is always shown when read. In edit modes it needs editability,
                    // and for tasks it is also hidden on subtasks. An editable non-task model
                    // always passes.
                    if (isViewable) {
                        true
                    }
                    else {
                        (isEditable && model !is TaskModel) || (isEditable && model is TaskModel && !model.isSubtask)
                    }
                }
                "related_organization" -> {
                    (isEditable && viewState == EntityFieldsViewState.CREATE)
                            || (isViewable && (model as IHasPrimaryOrganization).primaryOrganization != null)
                }
                "primary_organization" -> {
                    // Shown read-only only when a related organization is set.
                    isEditable || (isViewable && (model as IHasRelatedOrganization).relatedOrganization != null)
                }
                "primary_entity" -> {
                    // The is-check, instead of a cast, means a model without IHasRelatedTo is
                    // simply hidden in VIEW rather than throwing. In edit modes the field is still
                    // shown, and provideFieldViewModel's cast would then throw.
                    isEditable || (isViewable && model is IHasRelatedTo && model.relatedTo != null)
                }
                "priority" -> {
                    isEditable || isViewable
                }
                "customer_source_id" -> {
                    isEditable || isViewable
                }
                "stage_id" -> {
                    isEditable || isViewable
                }
                "loss_reason_id" -> {
                    // Compares the deal's raw status with the LOST constant's value. The cast
                    // makes this key valid only for deals.
                    val dealModel = model as DealModel
                    val isLostDeal = dealModel.status == DealStatus.LOST.value
                    // In edit modes the reason is offered only for lost deals. In VIEW it is shown
                    // whenever a reason id is stored, whatever the status. For example, an open
                    // deal being updated that still holds an old reason id hides the field.
                    val hasLossReason = dealModel.lossReasonId != null

                    (isEditable && isLostDeal) || (isViewable && hasLossReason)
                }
                "status" -> {
                    isEditable || isViewable
                }
                "socials" -> {
                    isEditable || isViewable
                }
                "win_probability" -> {
                    // A win percentage of zero is still shown, because only null hides it.
                    isEditable || (isViewable && (model as IHasWinPercentage).winPercentage != null)
                }
                "tags" -> {
                    // tags comes from IEntityContract directly, and an empty tag list hides the
                    // field in VIEW.
                    isEditable || (isViewable && model.tags.isNotEmpty())
                }
                "title" -> {
                    // A null or blank title hides the field in VIEW.
                    isEditable || (isViewable && (model as IHasTitle).title?.isNotBlank() ?: false)
                }
                "websites" -> {
                    isEditable || isViewable
                }
                "custom_activity_type_id" -> {
                    isEditable || isViewable
                }
                else -> false
            }
        }
    }

    companion object {
        /**
         * Marks a field key as belonging to a custom field whose backend id follows the prefix.
         * getCustomFieldId strips exactly this many characters.
         */
        private const val CUSTOM_FIELD_DEFINITION_ID_PREFIX = "cf_"
    }
}
