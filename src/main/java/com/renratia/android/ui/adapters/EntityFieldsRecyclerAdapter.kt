/*
 * Builds and maintains the list of row view models for an entity's field form, and binds each row
 * to the view holder that matches its layout id. setEntity, setEntity2 and updateEntity rebuild
 * the whole list from field definitions, while the on*Updated and update* methods locate one row
 * by field key, custom field id or view model, change it or swap it for another row, and refresh
 * just the affected positions. Each lookup through PWEntityFieldsUtil.getViewModelPosition reports
 * a missing row as -999, and every caller checks for that before touching the list.
 * performFieldValidation collects field errors into an error header and stored warnings into a
 * warning header, and both are inserted at index 0, so headers stack at the top and
 * getHeaderPosition places the page header below them. updateEntity and onDealStatusUpdated read
 * fieldDefinitions, which only setEntity assigns, so they see an empty list until setEntity has
 * run.
 */
package com.renratia.android.ui.adapters

import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.events.EntityFieldDealStatusUpdatedEvent
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.EntityEntryRowViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAddTypedPropertyViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAddressViewHolder
import com.renratia.android.ui.viewholders.EntityFieldAutocompleteTextViewHolder
import com.renratia.android.ui.viewholders.EntityFieldButtonViewHolder
import com.renratia.android.ui.viewholders.EntityFieldCheckboxViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDisplayCheckboxViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDisplayTextFieldViewHolder
import com.renratia.android.ui.viewholders.EntityFieldDropdownViewHolder
import com.renratia.android.ui.viewholders.EntityFieldMonetaryValueViewHolder
import com.renratia.android.ui.viewholders.EntityFieldSelectableViewHolder
import com.renratia.android.ui.viewholders.EntityFieldTextViewHolder
import com.renratia.android.ui.viewholders.EntityFieldTypedPropertyViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsErrorViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsHeaderViewHolder
import com.renratia.android.ui.viewholders.EntityFieldsWarningViewHolder
import com.renratia.android.ui.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.ui.viewmodels.EntityFieldAutocompleteTextViewModel
import com.renratia.android.ui.viewmodels.EntityFieldButtonViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCheckboxViewModel
import com.renratia.android.ui.viewmodels.EntityFieldConnectFieldViewModel
import com.renratia.android.ui.viewmodels.EntityFieldCustomMultiSelectViewModel
import com.renratia.android.ui.viewmodels.EntityFieldDropdownViewModel
import com.renratia.android.ui.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.ui.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel
import com.renratia.android.ui.viewmodels.EntityFieldOwnerViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPrimaryEntityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldPrimaryOrganizationViewModel
import com.renratia.android.ui.viewmodels.EntityFieldRecurrenceViewModel
import com.renratia.android.ui.viewmodels.EntityFieldReminderViewModel
import com.renratia.android.ui.viewmodels.EntityFieldSelectableViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTagsViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTextViewModel
import com.renratia.android.ui.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.ui.viewmodels.EntityFieldVisibilityIdListViewModel
import com.renratia.android.ui.viewmodels.EntityFieldVisibilityViewModel
import com.renratia.android.ui.viewmodels.EntityFieldsErrorViewModel
import com.renratia.android.ui.viewmodels.EntityFieldsHeaderViewModel
import com.renratia.android.ui.viewmodels.EntityFieldsWarningViewModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel
import com.renratia.android.utils.PWEntityFieldsUtil
import com.renratia.android.utils.PWTaskUtil
import com.renratia.android.utils.PWTypedPropertyUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.Visibility
import com.renratia.android.utils.providers.EntityFieldProvider
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

import net.fortuna.ical4j.model.Recur

/**
 * Rows are ordered by index, and several methods rely on that order: an id list row directly below
 * the visibility row, an add button row below typed property rows, and header rows at the top. The
 * viewState passed in is handed to every view model this adapter creates.
 */
class EntityFieldsRecyclerAdapter(
    private val viewState: EntityFieldsViewState
) : BaseRecyclerAdapter() {

    /**
     * Assigned only by setEntity. updateEntity rebuilds from this list, and onDealStatusUpdated
     * searches it for the loss reason definition.
     */
    private var fieldDefinitions = listOf<EntityFieldDefinitionModel>()

    /**
     * Assigned only by setEntity2 and read only inside it. Neither updateEntity nor
     * onDealStatusUpdated sees these definitions.
     */
    private var fieldDefinitions2 = listOf<EntityFieldDefinitionModel>()

    /**
     * Page-level error messages. performFieldValidation puts them ahead of the per-field errors in
     * the error header, and when this list is non-empty an error header appears even if every
     * field is valid.
     */
    private val errorMessages = mutableListOf<String>()

    /**
     * Added to by showWarningMessage. performFieldValidation shows the whole list again as the
     * warning header whenever it is non-empty.
     */
    private val warningMessages = mutableListOf<String>()

    /**
     * Dispatches on the row's view type, which is a layout id, and casts the holder and view model
     * to the pair that layout expects. A row whose view model is null is left unbound, and any
     * layout not listed here goes to the base adapter. If a view model with the wrong type sits at
     * a listed layout, the cast throws.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // Entry Rows
            R.layout.row_entity_entry -> getViewModel(position)
                ?.let { (viewHolder as EntityEntryRowViewHolder).configureView(it as EntityFieldOpportunityLeadConversionEntryViewModel) }
            // Text Fields
            R.layout.row_entity_field_text_field -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldTextViewHolder).configureView(it as EntityFieldTextViewModel) }
            //Monetary Values
            R.layout.row_entity_field_monetary_value -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldMonetaryValueViewHolder).configureView(it as EntityFieldMonetaryValueViewModel) }
            // Text Fields (Readonly)
            R.layout.row_entity_field_display_text_field -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldDisplayTextFieldViewHolder).configureView(it as IEntityFieldViewModel) }
            // Addresses
            R.layout.row_entity_field_display_address -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldAddressViewHolder).configureView(it as EntityFieldAddressViewModel) }
            // Checkboxes
            R.layout.row_entity_field_checkbox -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldCheckboxViewHolder).configureView(it as EntityFieldCheckboxViewModel) }
            // The read-only checkbox reuses the editable checkbox view model and only changes the
            // holder.
            R.layout.row_entity_field_display_checkbox -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldDisplayCheckboxViewHolder).configureView(it as EntityFieldCheckboxViewModel) }
            // Dropdowns
            R.layout.row_entity_field_display_dropdown,
            R.layout.row_entity_field_dropdown -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldDropdownViewHolder).configureView(it as EntityFieldDropdownViewModel) }
            // Recurring Tasks
            R.layout.row_entity_field_recurrence ->
                getViewModel(position)?.let {
                    (viewHolder as EntityFieldSelectableViewHolder).configureView(it as EntityFieldRecurrenceViewModel)
                }
            // Recurrence rows and plain selectable rows share one holder type and differ only in
            // their view model.
            R.layout.row_entity_field_selectable -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldSelectableViewHolder).configureView(it as EntityFieldSelectableViewModel) }
            // Autocomplete
            R.layout.row_entity_field_autocomplete -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldAutocompleteTextViewHolder).configureView(it as EntityFieldAutocompleteTextViewModel) }
            // The add button row under row_entity_detail_button carries the same
            // EntityFieldTypedPropertyViewModel type as a typed property row, which is why
            // onAdditionalTypedPropertyCreated can reuse that type for the button.
            R.layout.row_entity_field_typed_property -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldTypedPropertyViewHolder).configureView(it as EntityFieldTypedPropertyViewModel) }
            // Buttons
            R.layout.row_entity_field_button -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldButtonViewHolder).configureView(it as EntityFieldButtonViewModel) }
            // Add Typed Property Row Button
            R.layout.row_entity_detail_button -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldAddTypedPropertyViewHolder).configureView(it as EntityFieldTypedPropertyViewModel) }
            // Error Header
            R.layout.row_entity_fields_error_header -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldsErrorViewHolder).configureView(it as EntityFieldsErrorViewModel) }
            // Warning Header
            R.layout.row_entity_fields_warning_header -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldsWarningViewHolder).configureView(it as EntityFieldsWarningViewModel) }
            // Header
            R.layout.view_edit_header_field -> getViewModel(position)
                ?.let { (viewHolder as EntityFieldsHeaderViewHolder).configureView(it as EntityFieldsHeaderViewModel) }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * The base adapter's answer wins. The view model's own viewType is used only when the base
     * returns NO_VIEW_FOUND, and these values are the layout ids that onBindViewHolder matches on.
     * With no view model at the position, NO_VIEW_FOUND is returned unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        val defaultViewType = super.getItemViewType(position)
        if (defaultViewType != ViewTypeConstants.NO_VIEW_FOUND) {
            // super.getItemViewType found the view type, return!
            return defaultViewType
        } else {
            getViewModel(position)?.let {
                return it.viewType
            }
        }
        return defaultViewType
    }

    /**
     * Rebuilds every row from the stored fieldDefinitions with isNewEntity false. Unlike
     * setEntity, it makes no notifyDataSetChanged call of its own.
     */
    fun updateEntity(context: Context, model: IEntityContract?) {
        clearViewModels()
        updateViewModels(
            PWEntityFieldsUtil.createViewModels(
                context,
                model,
                fieldDefinitions,
                viewState,
                isNewEntity = false
            ),
            isViewStateOverriden = true
        )
    }

    /**
     * Stores the definitions first, so that later updateEntity and onDealStatusUpdated calls work
     * from this same list, and then rebuilds and fully refreshes the rows.
     */
    @Deprecated("")
    fun setEntity(
        context: Context,
        model: IEntityContract?,
        fieldDefinitions: List<EntityFieldDefinitionModel>
    ) {
        this.fieldDefinitions = fieldDefinitions
        clearViewModels()
        updateViewModels(
            PWEntityFieldsUtil.createViewModels(
                context,
                model,
                this.fieldDefinitions,
                viewState,
                isNewEntity = false
            ),
            isViewStateOverriden = true
        )
        notifyDataSetChanged()
    }

    /**
     * Builds rows by asking one EntityFieldProvider per definition, each created with the
     * session's company user and account. A single definition may yield several rows or none, and
     * rows keep the order of the definitions.
     */
    fun setEntity2(
        context: Context?,
        model: BaseEntityModel?,
        fieldDefinitions: List<EntityFieldDefinitionModel>
    ) {
        this.fieldDefinitions2 = fieldDefinitions
        clearViewModels()
        val viewModels = mutableListOf<BaseItemViewModel>()
        for (fieldDefinition in fieldDefinitions2) {
            val provider = EntityFieldProvider(fieldDefinition, viewState, Session.companyUser, Session.account)
            val viewModel = provider.provideViewModel(context, model as IEntityContract)
            // Providers that produce no rows are skipped, so a definition can be left off the form
            // entirely.
            if (!viewModel.isEmpty()) {
                viewModels.addAll(viewModel)
            }
        }
        updateViewModels(viewModels, true)
        notifyDataSetChanged()
    }

    /**
     * Replaces any existing page header. Removal and insertion both go through getHeaderPosition,
     * so the new header lands directly below whatever error and warning headers are present.
     */
    fun setHeaderMessage(message: String) {
        removeHeaderViewModel()
        addHeaderViewModel(message)
    }

    /**
     * Messages accumulate across calls. A null argument adds nothing but still rebuilds the header
     * from the messages gathered so far, and the header goes below an error header at index 0, if
     * there is one.
     */
    fun showWarningMessage(warningMessage: String?) {
        if (warningMessage != null) {
            warningMessages.add(warningMessage)
        }
        // When an error header occupies index 0, the warning header belongs at 1; otherwise it
        // belongs at 0.
        val warningPosition = if (getViewModel(ERROR_VIEW_MODEL_INDEX)?.viewType ==
                R.layout.row_entity_fields_error_header) 1 else 0
        // The old warning header is dropped before the new one is added, so repeated calls keep a
        // single warning header that holds every message so far.
        getViewModel(warningPosition)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.row_entity_fields_warning_header) {
                removeViewModel(warningPosition)
            }
        }
        addViewModel(EntityFieldsWarningViewModel(TextUtils.join(ERROR_MSG_DELIMITER, warningMessages)),
                warningPosition)
    }

    /**
     * Uses the lookup pattern shared by the update handlers: takeUnless turns the -999 "not found"
     * result into null, so nothing happens when the form has no primary_entity row.
     */
    fun onRelatedToUpdated(model: BaseEntityModel?) {
        PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "primary_entity"
        )
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldPrimaryEntityViewModel }
                    ?.let {
                        it.updateRelatedTo(model)
                        notifyItemChanged(position)
                    }
            }
    }

    /**
     * Updates the assignee row and then, independently, validates the visibility row again and
     * refreshes its error text. Each step is skipped if its row is absent.
     */
    fun onOwnerUpdated(owner: CompanyUserModel?) {

        PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "assignee"
        )
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldOwnerViewModel }
                    ?.let {
                        it.updateOwner(owner)
                        notifyItemChanged(position)
                    }
            }

        // The visibility row's error state is recomputed here after the owner changes, even though
        // its own value is untouched.
        PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "visibility"
        )
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldVisibilityViewModel }
                    ?.let {
                        it.performValidation()
                        it.updateErrorMessage()
                        notifyItemChanged(position)
                    }
            }
    }

    /**
     * Applies the new address to the address row, if the form has one, and refreshes only that
     * row.
     */
    fun onAddressUpdated(addressModel: AddressModel?) {
        PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "address"
        )
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldAddressViewModel }
                    ?.let {
                        it.updateAddress(addressModel)
                        notifyItemChanged(position)
                    }
            }
    }

    /**
     * Applies the new tag list to the tags row, if the form has one, and refreshes only that row.
     */
    fun onTagsUpdated(tags: List<String>) {
        PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "tags"
        )
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldTagsViewModel }
                    ?.let {
                        it.updateTags(tags)
                        notifyItemChanged(position)
                    }
            }
    }

    /**
     * Finds the row by custom field id rather than by field key, so each connect field is
     * addressed individually.
     */
    fun onConnectFieldUpdated(customFieldId: BigInteger?, customFieldModel: CustomFieldModel?) {
        PWEntityFieldsUtil.getViewModelPosition(viewModels, customFieldId)
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldConnectFieldViewModel }
                    ?.let {
                        it.updateConnectFieldValue(customFieldModel)
                        notifyItemChanged(position)
                    }
            }
    }

    /**
     * Applies the recurrence to the task first and then keeps the rows in step. A non-null
     * recurrence swaps the add_recurrence placeholder for a recurrence row at the same index, or
     * simply refreshes an existing recurrence row. A null recurrence swaps the recurrence row back
     * for a placeholder.
     */
    fun updateRecurrence(taskModel: TaskModel?, selectedRecur: Recur?) {
        taskModel?.updateRecurrentPolicy(selectedRecur)
        val addRecurrencePosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "add_recurrence"
        )
        // Both positions are looked up before any change. Each branch below uses only one of them,
        // so a removal never leaves the other position stale.
        val recurrencePosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "recurrence"
        )
        if (selectedRecur != null) {
            if (addRecurrencePosition != -999) {
                // Task has one-time reminder, remove the add_recurrence view model and add a recurrence view model
                removeViewModel(addRecurrencePosition)

                // The new recurrence row is always created editable, whatever the view state.
                val viewModel = EntityFieldRecurrenceViewModel(
                    Session.companyUser,
                    taskModel,
                    viewState,
                    isEditable = true
                )
                // Inserting at the removed index keeps the recurrence row in the exact slot the
                // placeholder held.
                addViewModel(viewModel, addRecurrencePosition)
            } else if (recurrencePosition != -999) {
                // Task already has a recurrence policy, so just update the view
                notifyItemChanged(recurrencePosition)
            }
        } else {
            // With no recurrence and no recurrence row, nothing changes, and an existing
            // add_recurrence placeholder stays as it is.
            if (recurrencePosition != -999) {
                // Task has recurrence, so we must remove the recurrence view model and add the
                // one-time reminder view model
                removeViewModel(recurrencePosition)
                addViewModel(
                    PWEntityFieldsUtil.createAddRecurrenceViewModel(
                        taskModel,
                        viewState
                    ),
                    recurrencePosition
                )
            }
        }
    }

    /**
     * Mirrors updateRecurrence for reminders, swapping an add_reminder placeholder and a
     * reminder_date row in place, and then adjusts the add_recurrence row. A null task takes the
     * no-reminder branch, because null == true is false.
     */
    fun updateReminder(
        taskModel: TaskModel?,
        newReminderStart: String?,
        reminderTimestamp: Long
    ) {
        taskModel?.updateReminder(newReminderStart, reminderTimestamp)
        val reminderDatePosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "reminder_date"
        )
        val addReminderPosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "add_reminder"
        )
        // Determine the state of the form field that was selected and take action as necessary
        if (taskModel?.hasReminder == true) {
            // Need to add a Reminder Date view model
            if (addReminderPosition != -999) {
                // Remove the Add Reminder view model and add a Reminder Date view model
                removeViewModel(addReminderPosition)
                // Replaces the placeholder at its own index, so the reminder row appears where the
                // add button was.
                addViewModel(
                    EntityFieldReminderViewModel(
                        Session.companyUser,
                        taskModel,
                        viewState,
                        isEditable = true
                    ),
                    addReminderPosition
                )
            } else if (reminderDatePosition != -999) {
                // Update the existing Reminder Date view model
                notifyItemChanged(reminderDatePosition)
            }
        } else {
            if (reminderDatePosition != -999) {
                // Need to remove the Reminder Date view model
                removeViewModel(reminderDatePosition)
                // Puts an add_reminder placeholder back in the reminder row's slot.
                addViewModel(
                    PWEntityFieldsUtil.createAddReminderViewModel(taskModel, viewState),
                    reminderDatePosition
                )
            }
        }
        // Runs after the reminder swap so that its own lookups see the updated list.
        updateAddRecurrenceOnReminderChange(taskModel)
    }

    /**
     * Does nothing unless recurring tasks are enabled. A task with a custom reminder loses its
     * add_recurrence row. A task with recurrence disabled and no custom reminder gets the row
     * back, just after due_date, if the row is missing. A null task meets neither condition and
     * changes nothing.
     */
    private fun updateAddRecurrenceOnReminderChange(taskModel: TaskModel?) {
        if (!PWTaskUtil.isRecurringTaskEnabled()) {
            return
        }
        val addRecurrencePosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "add_recurrence"
        )
        // The position check keeps a removal from being attempted when no add_recurrence row
        // exists.
        if (taskModel?.hasCustomReminder() == true &&
            addRecurrencePosition != -999
        ) {
            // When task has custom reminder, remove the add recurrence policy view model.
            removeViewModel(addRecurrencePosition)
        } else if (
            taskModel?.isRecurrenceEnabled() == false &&
            taskModel.hasCustomReminder().not() &&
            addRecurrencePosition == -999
        ) {
            // When task has no custom reminder, add the add recurrence policy view model if
            // such view model is not available yet
            val ipDueDate = PWEntityFieldsUtil.getViewModelPosition(
                viewModels,
                "due_date"
            )
            // The new row is placed directly after the due date. For example, due_date at 4 gives
            // insertion at 5.
            addViewModel(
                PWEntityFieldsUtil.createAddRecurrenceViewModel(
                    taskModel, viewState
                ),
                ipDueDate + 1
            )
        }
    }

    /**
     * The id list row is expected directly below the visibility row. It receives the new ids
     * first, and then the visibility row is validated again so that its error text reflects them.
     */
    fun onVisibilityIdsUpdated(visibilityList: List<BaseEntityModel>?) {
        // Update the list of Ids to be displayed
        val visibilityTypeModelPosition = PWEntityFieldsUtil.getViewModelPosition(
            viewModels,
            "visibility"
        )
        // For example, a visibility row at 7 puts the id list at 8. The sum is computed even when
        // the lookup failed, but it is used only after the -999 check.
        val visibilityIdsModelPosition = visibilityTypeModelPosition + 1
        if (visibilityTypeModelPosition != -999) {
            getViewModel(visibilityIdsModelPosition)
                ?.let { it as EntityFieldVisibilityIdListViewModel }
                ?.let { viewModel ->
                    viewModel.updateVisibilityIds(visibilityList)
                    notifyItemChanged(visibilityIdsModelPosition) //updates the data on the screen
                }
        }
        if (visibilityTypeModelPosition != -999) {
            getViewModel(visibilityTypeModelPosition)
                ?.let { it as EntityFieldVisibilityViewModel }
                ?.let { viewModel ->
                    viewModel.performValidation()
                    viewModel.updateErrorMessage()
                    notifyItemChanged(visibilityTypeModelPosition) //updates the data on the screen
                }
        }
    }

    /**
     * Replaces the multi-select row's selected ids with those of the new model. A null model
     * clears the selection to an empty list.
     */
    fun onCustomFieldUpdated(customFieldId: BigInteger?, customFieldModel: CustomFieldModel?) {
        PWEntityFieldsUtil.getViewModelPosition(viewModels, customFieldId)
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                getViewModel(position)
                    ?.let { it as EntityFieldCustomMultiSelectViewModel }
                    ?.let {
                        // Model could be null if it was changed to an empty list
                        if (customFieldModel == null) {
                            it.selectedIds = mutableListOf()
                        } else {
                            it.selectedIds = customFieldModel.multiSelectIdList
                        }
                        notifyItemChanged(position)
                    }
            }
    }

    // Lead Conversion Flow

    fun onLeadConversionOpportunityUpdated(model: BaseEntityModel?, position: Int) {
        // The caller supplies the position, and the deal is applied only when the row there is a
        // lead conversion entry row. Any other row type at that index is left untouched.
        getViewModel(position)?.let { viewModel ->
            if (viewModel.viewType == R.layout.row_entity_entry) {
                (viewModel as EntityFieldOpportunityLeadConversionEntryViewModel).setDeal(model as DealModel?)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Refreshes the row of an edited field, with three key-specific cases. A stage_id edit
     * refreshes win_probability instead of itself. A visibility edit rebuilds the id list row
     * below and validates the assignee again. A related_contact edit validates
     * related_organization. The last two return early and never reach the final notifyItemChanged
     * for the edited row.
     */
    fun onFieldUpdated(viewModel: BaseEntityFieldViewModel) {
        var position = this.getViewModelPosition(viewModel)
        if (position != -999) {
            var shouldNotifyItemChanged = true
            // The position is redirected to win_probability. A result of 0 or -999 suppresses the
            // refresh entirely, so the stage row itself is never refreshed on this path.
            if (viewModel.fieldKey == "stage_id") {
                // Explicitly update the win_probability field after modifying the stage_id field
                position = PWEntityFieldsUtil.getViewModelPosition(
                    viewModels,
                    "win_probability"
                )
                if (position > 0) {
                    shouldNotifyItemChanged = true
                } else {
                    shouldNotifyItemChanged = false
                }
            }
            // Here position still points at the visibility row, because only a stage_id edit
            // redirects it.
            if (viewModel.fieldKey == "visibility") {
                onVisibilityTypeUpdated(position)
                // Update the validation state of the assignee/owner field because of visibility type changes
                PWEntityFieldsUtil.getViewModelPosition(
                    viewModels,
                    "assignee"
                )
                    .takeUnless { p -> p == -999 }
                    ?.let { p ->
                        getViewModel(p)
                            ?.let { it as EntityFieldOwnerViewModel }
                            ?.let {
                                it.performValidation()
                                it.updateErrorMessage()
                                notifyItemChanged(p)
                            }
                    }
                return
            }
            // Only the organization row is validated again and refreshed here.
            if (viewModel.fieldKey == "related_contact") {
                // Revalidate the related organization field after the related contact changes
                PWEntityFieldsUtil.getViewModelPosition(
                    viewModels,
                    "related_organization"
                )
                    .takeUnless { p -> p == -999 }
                    ?.let { p ->
                        getViewModel(p)
                            ?.let { it as EntityFieldPrimaryOrganizationViewModel }
                            ?.let {
                                it.validate()
                                notifyItemChanged(p)
                            }
                    }
                return
            }
            if (shouldNotifyItemChanged) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Overload for rows that are not entity fields, such as headers and entry rows. It only
     * refreshes the row, if it is found.
     */
    fun onFieldUpdated(viewModel: BaseItemViewModel) {
        this.getViewModelPosition(viewModel)
            .takeUnless { position -> position == -999 }
            ?.let { position ->
                notifyItemChanged(position)
            }
    }

    /**
     * Decides what the row below the visibility row should become, based on whether the entity now
     * needs an id list and whether that row's fieldKey is "visibility". Needed with the key
     * present, the row is replaced. Needed with the key absent, a row is inserted. Not needed with
     * the key present, the row is removed. Not needed with the key absent, nothing changes.
     */
    private fun onVisibilityTypeUpdated(position: Int) {
        // Visibility type field was updated and the visibility id list field needs to either be
        // added, removed, or updated as necessary
        val visibilityViewModel = getViewModel(position) as EntityFieldVisibilityViewModel?
        val visFieldDefinitionModel = visibilityViewModel?.fieldDefinitionModel
        val visEntityModel = visibilityViewModel?.model
        val visibilityIdsModelPosition = position + 1
        val hasVisibilityIds = Visibility.hasVisibilityIdList(visEntityModel as IHasVisibility?)
        // This is null when the visibility row is last, and then no branch runs, even if an id
        // list is needed.
        val visibilityIdsViewModel = getViewModel(visibilityIdsModelPosition) as BaseEntityFieldViewModel?

        val visibilityIdsLabelModel = PWEntityFieldsUtil.createVisibilityIdListViewModel(
            visFieldDefinitionModel,
            viewState,
            visEntityModel
        )
        if (visibilityIdsViewModel != null) {
            val shouldRemoveVisibilityModel = !hasVisibilityIds &&
                    visibilityIdsViewModel.fieldKey == "visibility"
            val shouldAddVisibilityModel = hasVisibilityIds &&
                    visibilityIdsViewModel.fieldKey != "visibility"
            val shouldUpdateVisibilityModel = hasVisibilityIds &&
                    visibilityIdsViewModel.fieldKey == "visibility"
            if (shouldUpdateVisibilityModel) {
                // view model already exists, so we just need to update it
                setViewModel(visibilityIdsLabelModel, visibilityIdsModelPosition)
            } else if (shouldAddVisibilityModel) {
                // need to add a new item (and view model) to the list
                addViewModel(visibilityIdsLabelModel, visibilityIdsModelPosition)
            } else if (shouldRemoveVisibilityModel) {
                // need to remove an item and view model from the list
                removeViewModel(visibilityIdsModelPosition)
            }
        }
    }

    /**
     * Finds the row of the event's view model and applies the operation. ADD takes the first-entry
     * path when the true size is 1 and the additional-entry path otherwise, UPDATE replaces the
     * row in place, and REMOVE either clears the last entry or drops the row. A null event matches
     * no branch and does nothing.
     */
    fun onTypedPropertyUpdated(typedPropertyListUpdatedEvent: EntityFieldTypedPropertyListUpdatedEvent?) {
        PWEntityFieldsUtil.getViewModelPosition(viewModels, typedPropertyListUpdatedEvent?.viewModel)
            .let { position ->
                when (typedPropertyListUpdatedEvent?.operationType) {
                    EntityFieldTypedPropertyListUpdatedEvent.OperationType.ADD -> {
                        // A true size of 1 takes the first-entry path, and any other size takes
                        // the additional-entry path.
                        if (PWTypedPropertyUtil.getTrueSize(typedPropertyListUpdatedEvent.viewModel.typedProperties) == 1) {
                            onFirstTypedPropertyCreated(position, typedPropertyListUpdatedEvent.viewModel)
                        } else {
                            onAdditionalTypedPropertyCreated(position, typedPropertyListUpdatedEvent.viewModel)
                        }
                    }
                    EntityFieldTypedPropertyListUpdatedEvent.OperationType.UPDATE -> {
                        setViewModel(typedPropertyListUpdatedEvent.viewModel, position)
                    }
                    EntityFieldTypedPropertyListUpdatedEvent.OperationType.REMOVE -> {
                        val size = PWTypedPropertyUtil.getTrueSize(typedPropertyListUpdatedEvent.viewModel.typedProperties)
                        if (size == 0) {
                            // A true size of 0 keeps the row as an empty field rather than
                            // removing it.
                            onFirstTypedPropertyCleared(position, typedPropertyListUpdatedEvent.viewModel)
                        } else {
                            if (typedPropertyListUpdatedEvent.viewModel.shouldDisplayIcon()) {
                                // The icon passes to the row below before removal. For example,
                                // removing index 3 sets the icon on row 4, which then moves up to
                                // index 3.
                                val indexToUpdate = position + 1
                                getViewModel(indexToUpdate)
                                    ?.let { it as EntityFieldTypedPropertyViewModel }
                                    ?.let {
                                        it.setShouldDisplayIcon(true)
                                        notifyItemChanged(indexToUpdate)
                                    }
                            }
                            removeViewModel(position)
                        }
                    }
                    else -> {
                    }
                }
            }
    }


    /**
     * Moving a deal to lost inserts a loss reason row; moving it away from lost removes that row.
     * The definition comes from fieldDefinitions, which only setEntity fills, so if no
     * loss_reason_id definition was stored there nothing is inserted.
     */
    fun onDealStatusUpdated(event: EntityFieldDealStatusUpdatedEvent) {
        if (event.isStatusUpdatedToLost) {
            var fdLossReason: EntityFieldDefinitionModel? = null
            var precedingFieldKey = ""
            // Walks the definitions in order, remembering the key of the definition just before
            // loss_reason_id. For example, [name, status, loss_reason_id] leaves precedingFieldKey
            // as "status".
            for (fd: EntityFieldDefinitionModel in fieldDefinitions) {
                if (fd.fieldKey == "loss_reason_id") {
                    fdLossReason = fd
                    break
                }
                // A definition with a null key is recorded as an empty key.
                precedingFieldKey = fd.fieldKey ?: ""
            }
            fdLossReason?.let { fieldDefinitionModel ->
                // Insert the loss reason field definition after the preceding field
                val position = PWEntityFieldsUtil.getViewModelPosition(viewModels, precedingFieldKey) + 1
                addViewModel(
                    PWEntityFieldsUtil.createLossReasonViewModel(
                        fieldDefinitionModel,
                        viewState,
                        event.dealModel
                    ),
                    position
                )
            }
        } else if (event.isStatusUpdatedFromLost) {
            val position = PWEntityFieldsUtil.getViewModelPosition(viewModels, "loss_reason_id")
            // The check position >= 0 also rules out the -999 "not found" result.
            if (position >= 0) {
                removeViewModel(position)
            }
        }
    }

    /**
     * Rebuilds the error and warning headers from scratch and reports whether every field row
     * passed. A row counts as passing only when hasError is exactly false, so a position with no
     * view model makes the result false. Page-level errorMessages can produce an error header
     * while the method still returns true.
     */
    fun performFieldValidation(): Boolean {
        // The error header is removed before the warning header: both live at index 0, and the
        // error header sits above the warning header, so removing it first brings the warning
        // header to index 0, where the next call checks.
        removeErrorHeaderViewModel()
        removeWarningHeaderViewModel()
        var isValid = true
        val viewModelErrors = mutableListOf<String>()
        // Page-level messages are listed before any field messages in the joined header text.
        viewModelErrors.addAll(errorMessages) // add any page-specific error messages
        (0..viewModels.size - 1).forEach { index ->
            if (getViewModel(index)?.viewType == R.layout.row_entity_entry ||
                getViewModel(index)?.viewType == R.layout.view_edit_header_field
            ) {
                // Ignore this view model - it is not an entity field
                return@forEach
            }
            // Any row not skipped above is treated as an entity field row here.
            val viewModel = getViewModel(index) as BaseEntityFieldViewModel?
            viewModel?.updateErrorMessage()
            viewModel?.errorMessage?.let { errorMessage ->
                if (errorMessage.isNotBlank()) {
                    viewModelErrors.add(errorMessage)
                    // Only rows with a non-blank message are refreshed, so their inline error text
                    // appears.
                    notifyItemChanged(index)
                }
            }
            isValid = isValid && (viewModel?.hasError == false)
        }
        if (warningMessages.isNotEmpty()) {
            // The warning header is inserted at 0 before the error header is, so a later insertion
            // at 0 pushes it down and the final order is error first, then warning.
            addWarningHeaderViewModel(warningMessages)
        }
        if (!isValid || viewModelErrors.isNotEmpty()) {
            addErrorHeaderViewModel(viewModelErrors)
        }
        return isValid
    }

    /**
     * Removes the row at index 0 only when it is an error header.
     */
    private fun removeErrorHeaderViewModel() {
        getViewModel(ERROR_VIEW_MODEL_INDEX)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.row_entity_fields_error_header) {
                removeViewModel(ERROR_VIEW_MODEL_INDEX)
            }
        }
    }

    /**
     * Removes the row at index 0 only when it is a warning header, which is the case once any
     * error header above it is gone.
     */
    private fun removeWarningHeaderViewModel() {
        getViewModel(WARNING_VIEW_MODEL_INDEX)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.row_entity_fields_warning_header) {
                removeViewModel(WARNING_VIEW_MODEL_INDEX)
            }
        }
    }

    private fun addWarningHeaderViewModel(viewModelWarnings: List<String>) {
        // Messages are separated by a blank line. For example, ["a", "b"] becomes "a\n\nb".
        val joinedMessage = TextUtils.join(ERROR_MSG_DELIMITER, viewModelWarnings)
        val errorMessageModel = EntityFieldsWarningViewModel(joinedMessage)
        addViewModel(errorMessageModel, WARNING_VIEW_MODEL_INDEX)
    }

    private fun addErrorHeaderViewModel(viewModelErrors: List<String>) {
        // Joins the errors with the same blank-line delimiter and inserts the header at index 0,
        // above any warning header already there.
        val joinedMessage = TextUtils.join(ERROR_MSG_DELIMITER, viewModelErrors)
        val errorMessageModel = EntityFieldsErrorViewModel(joinedMessage)
        addViewModel(errorMessageModel, ERROR_VIEW_MODEL_INDEX)
    }

    /**
     * Counts an error header at index 0 and a warning header below it, so the result is 0, 1 or 2,
     * and the page header lands just below the error and warning headers that are present.
     */
    private fun getHeaderPosition(): Int {
        var headerPosition = 0
        getViewModel(ERROR_VIEW_MODEL_INDEX)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.row_entity_fields_error_header) {
                headerPosition += 1
            }
        }
        // The check for a warning header uses the index just past any error header, which matches
        // where showWarningMessage and performFieldValidation place it.
        getViewModel(headerPosition)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.row_entity_fields_warning_header) {
                headerPosition += 1
            }
        }
        return headerPosition
    }

    /**
     * Removes a page header only when one sits directly below the error and warning headers.
     */
    private fun removeHeaderViewModel() {
        val headerPosition = getHeaderPosition()
        getViewModel(headerPosition)?.let { oldViewModel ->
            if (oldViewModel.viewType == R.layout.view_edit_header_field) {
                removeViewModel(headerPosition)
            }
        }
    }

    /**
     * Inserts the page header below whatever error and warning headers are present.
     */
    private fun addHeaderViewModel(message: String) {
        val headerPosition = getHeaderPosition()
        addViewModel(EntityFieldsHeaderViewModel(message), headerPosition)
    }

    /**
     * The cleared model stays in place with its icon shown. index + 1 is removed only when it is
     * the add button row created by onFirstTypedPropertyCreated.
     */
    private fun onFirstTypedPropertyCleared(index: Int, viewModel: EntityFieldTypedPropertyViewModel) {
        viewModel.setShouldDisplayIcon(true)
        setViewModel(viewModel, index)
        if (getViewModel(index + 1)?.viewType == R.layout.row_entity_detail_button) {
            removeViewModel(index + 1) // remove the extra add_button row
        }
    }

    /**
     * Puts the first entry in place of the existing row. When the definition allows several
     * entries for this entity type, an add button row is inserted directly below it, and it is
     * later replaced by onAdditionalTypedPropertyCreated or removed by
     * onFirstTypedPropertyCleared.
     */
    private fun onFirstTypedPropertyCreated(index: Int, viewModel: EntityFieldTypedPropertyViewModel) {
        setViewModel(viewModel, index)
        val fieldDefinitionModel = viewModel.fieldDefinitionModel

        val shouldAddAddButtonRow = PWEntityFieldsUtil.shouldAllowMultipleTypedPropertyFields(
            fieldDefinitionModel, viewModel.model.entityType
        )
        if (shouldAddAddButtonRow) {
            // Add "add" button row
            PWEntityFieldsUtil.createAddTypedPropertyViewModel(
                fieldDefinitionModel!!,
                viewState,
                viewModel.model
            )?.let { addViewModel(it, index + 1) }
        }
    }

    /**
     * Here index is the add button row's position. It is replaced with a fresh button model, and
     * then the new entry is inserted at the same index, which pushes the button down. For example,
     * a button at 6 yields the new entry at 6 and the button at 7.
     */
    private fun onAdditionalTypedPropertyCreated(index: Int, viewModel: EntityFieldTypedPropertyViewModel) {
        // Replace old "add" button row w/ a new one
        viewModel.fieldDefinitionModel?.let { fieldDefinitionModel ->
            PWEntityFieldsUtil.createAddTypedPropertyViewModel(fieldDefinitionModel, viewState, viewModel.model)
                ?.let { setViewModel(it, index) }
        }
        // Added entries show no icon. Only one row keeps it, and the REMOVE branch passes it down
        // to the next row when the row showing it is removed.
        viewModel.setShouldDisplayIcon(false)
        // Insert the new field above the "add" button row
        addViewModel(viewModel, index)
    }

    /**
     * Error and warning headers share index 0, and insertion order decides which one ends up on
     * top. The delimiter puts a blank line between messages in both headers.
     */
    companion object {
        private const val ERROR_VIEW_MODEL_INDEX = 0
        private const val WARNING_VIEW_MODEL_INDEX = 0
        val ERROR_MSG_DELIMITER = "\n\n"
    }

}
