/*
 * Turns entity field definitions into a list of row view models and binds each row to a matching
 * view holder in a RecyclerView, then keeps that list in step with edits coming back from the
 * screen. Data enters through setEntity, setEntity2 or updateEntity, which rebuild the whole list.
 * The on...Updated and update... methods then find single rows by field key or definition id
 * through EntityFieldsUtil.getViewModelPosition, change that row's view model and notify its
 * position. Some of them also insert, replace or remove nearby rows such as the add-recurrence,
 * add-reminder, loss reason, visibility id list and add-typed-property rows.
 * performFieldValidation collects each row's error text into error and warning header rows at the
 * top, and headerPosition finds the plain header row just below them. Rows move whenever one is
 * added or removed, so positions are looked up at call time rather than stored.
 */
package com.renratia.android.ui.screens.common.adapters

import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.interfaces.IEntityFieldViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EntityEntryRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAddTypedPropertyViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAddressViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldAutocompleteTextViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldButtonViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldCheckboxViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldConnectFieldViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayCheckboxViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayDropdownViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDisplayTextFieldViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldDropdownViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldMonetaryValueViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldSelectableViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldTextViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldTypedPropertyViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsErrorViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityFieldsWarningViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAutocompleteTextViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldButtonViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCheckboxViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldConnectFieldViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCustomMultiSelectViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDealStatusViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDropdownViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDueDateViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOwnerViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPrimaryEntityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldPrimaryOrganizationViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldRecurrenceViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldReminderViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldSelectableViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTagsViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTextViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityIdListViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldVisibilityViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsErrorViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsHeaderViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsWarningViewModel
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.TypedPropertyUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.constants.Visibility
import com.renratia.android.utils.providers.EntityFieldProvider

import java.math.BigInteger

import net.fortuna.ical4j.model.Recur

/**
 * The viewState given here is passed to every field view model this adapter builds, through
 * createViewModels, EntityFieldProvider and the recurrence, reminder, loss reason and typed
 * property factories, so all those rows share one state; the error, warning and plain header rows
 * are built without it.
 */
class EntityFieldsRecyclerAdapter(private val viewState:
                                  EntityFieldsViewState) : BaseRecyclerAdapter() {

    /**
     * Set only by setEntity. updateEntity rebuilds rows from this list and onDealStatusUpdated
     * searches it for loss_reason_id, so both see an empty list until setEntity has run.
     */
    private var fieldDefinitions = listOf<EntityFieldDefinitionModel>()
    /**
     * Set and read only by setEntity2, which builds its rows through EntityFieldProvider instead
     * of EntityFieldsUtil.createViewModels.
     */
    private var fieldDefinitions2 = listOf<EntityFieldDefinitionModel>()
    /**
     * Its entries are copied to the front of the message list in performFieldValidation, ahead of
     * each field's own error text.
     */
    private val errorMessages: MutableList<String> = mutableListOf()
    /**
     * Grows with each non-null showWarningMessage call and is never cleared here, so each rebuilt
     * warning row shows every warning collected so far, joined with ERROR_MSG_DELIMITER;
     * performFieldValidation also rebuilds its warning row from this list.
     */
    private val warningMessages: MutableList<String> = mutableListOf()

    /**
     * Counts the error and warning header rows at the top of the list, so this returns 0, 1 or 2.
     * The plain header row is expected at that position.
     */
    private val headerPosition: Int
        get() {
            // The counter also serves as the next index to inspect, because the scan starts at
            // ERROR_VIEW_MODEL_INDEX, which is 0.
            var headerPosition = 0
            var viewModel = getViewModel(ERROR_VIEW_MODEL_INDEX)
            // Stops at the first row that is neither kind, or at null past the end. Example: rows
            // [error, warning, header, ...] give 2, and rows [header, ...] give 0.
            while (viewModel != null &&
                    (viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_ERROR_HEADER ||
                    viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_WARNING_HEADER)) {
                headerPosition++
                viewModel = getViewModel(headerPosition)
            }
            return headerPosition
        }

    /**
     * Chooses the holder by the view type that getItemViewType reported for the row, then casts
     * the row's view model to the class that holder expects, so a view model's viewType must match
     * its class or the cast throws. A null view model leaves the holder unbound. Types not listed
     * here are bound by the base adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = viewHolder.itemViewType
        if (itemViewType == ViewTypeConstants.ENTITY_FIELD_TEXT_FIELD) {
            // Each branch reads the view model again at the bound position instead of trusting the
            // holder, since holders are reused across rows.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldTextViewHolder).configureView(viewModel as EntityFieldTextViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD) {
            // Display text rows are bound through the IEntityFieldViewModel interface, so any
            // field view model that implements it can use this row type.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldDisplayTextFieldViewHolder).configureView(viewModel
                        as IEntityFieldViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_DISPLAY_ADDRESS) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldAddressViewHolder).configureView(viewModel
                        as EntityFieldAddressViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_DROPDOWN) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldDropdownViewHolder).configureView(viewModel
                        as EntityFieldDropdownViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_DISPLAY_DROPDOWN) {
            // Display and editable dropdown rows share EntityFieldDropdownViewModel; only the
            // holder class differs. The checkbox pair below works the same way.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldDisplayDropdownViewHolder).configureView(viewModel
                        as EntityFieldDropdownViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_DISPLAY_CHECKBOX) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldDisplayCheckboxViewHolder).configureView(viewModel
                        as EntityFieldCheckboxViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_CHECKBOX) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldCheckboxViewHolder).configureView(viewModel
                        as EntityFieldCheckboxViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_SELECTABLE) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldSelectableViewHolder).configureView(viewModel
                        as EntityFieldSelectableViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_CONNECT_FIELD) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldConnectFieldViewHolder).configureView(viewModel
                        as EntityFieldConnectFieldViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_RECURRENCE) {
            // Recurrence rows use the selectable holder and have no holder class of their own.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldSelectableViewHolder).configureView(viewModel
                        as EntityFieldRecurrenceViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_BUTTON) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldButtonViewHolder).configureView(viewModel
                        as EntityFieldButtonViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_TYPED_PROPERTY) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldTypedPropertyViewHolder).configureView(viewModel
                        as EntityFieldTypedPropertyViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY) {
            // The add-typed-property row is bound with the same view model class as a filled typed
            // property row; the two differ only in view type.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldAddTypedPropertyViewHolder).configureView(viewModel
                        as EntityFieldTypedPropertyViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_AUTOCOMPLETE) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldAutocompleteTextViewHolder).configureView(viewModel
                        as EntityFieldAutocompleteTextViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_MONETARY_VALUE) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldMonetaryValueViewHolder).configureView(viewModel
                        as EntityFieldMonetaryValueViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_ERROR_HEADER) {
            // Error, warning and plain header rows are inserted by this adapter's own helpers, not
            // by the field factories.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldsErrorViewHolder).configureView(viewModel
                        as EntityFieldsErrorViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_WARNING_HEADER) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldsWarningViewHolder).configureView(viewModel
                        as EntityFieldsWarningViewModel)
            }

        } else if (itemViewType == ViewTypeConstants.ENTITY_FIELD_HEADER) {
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityFieldsHeaderViewHolder).configureView(viewModel
                        as EntityFieldsHeaderViewModel)
            }
        } else if (itemViewType == ViewTypeConstants.ENTITY_ENTRY_ROW) {
            // Entry rows are the only ones that onLeadConversionOpportunityUpdated changes.
            val viewModel = getViewModel(position)
            if (viewModel != null) {
                (viewHolder as EntityEntryRowViewHolder).configureView(viewModel
                        as EntityFieldOpportunityLeadConversionEntryViewModel)
            }
        } else {
            //If not an entity field specific viewType, we pass back control to the base adapter
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * The base adapter is asked first; only its -999 result lets the view model decide.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        // -999 means the base adapter assigned no view type, so the view model's own is used.
        if (viewType == -999) {
            val viewModel = getViewModel(position)
            when {
                // With no view model at this position the -999 is returned unchanged.
                viewModel != null -> viewType = viewModel.viewType
            }
        }
        return viewType
    }

    /**
     * Keeps the current fieldDefinitions and rebuilds every row for the given entity. Unlike
     * setEntity and setEntity2, it does not call notifyDataSetChanged itself.
     */
    fun updateEntity(context: Context?, entity: IEntityContract?) {
        clearViewModels()
        updateViewModels(EntityFieldsUtil.createViewModels(context, entity, fieldDefinitions,
                viewState), true)
    }

    /**
     * Stores the definitions so that later updateEntity and onDealStatusUpdated calls use them,
     * then rebuilds all rows and refreshes the whole list.
     */
    @Deprecated("")
    fun setEntity(context: Context?, entity: IEntityContract?,
        fieldDefinitions: List<EntityFieldDefinitionModel>) {
        this.fieldDefinitions = fieldDefinitions
        clearViewModels()
        updateViewModels(EntityFieldsUtil.createViewModels(context, entity, this.fieldDefinitions,
                viewState), true)
        notifyDataSetChanged()
    }

    /**
     * Builds rows by asking a new EntityFieldProvider, bound to the current Session.account, for
     * each definition in turn, so rows keep the order of the definitions. One definition can yield
     * several view models, for example a field plus a follow-up row, and an empty result adds
     * none.
     */
    fun setEntity2(context: Context?, entity: BaseEntityModel?,
        fieldDefinitions: List<EntityFieldDefinitionModel>) {
        fieldDefinitions2 = fieldDefinitions
        clearViewModels()

        var viewModels = mutableListOf<BaseItemViewModel>()
        fieldDefinitions2.forEach {
            val entityFieldProvider = EntityFieldProvider(it, viewState, Session.account)
            // entity must be non-null here, because the cast is to a non-null IEntityContract and
            // throws on null.
            val viewModel = entityFieldProvider.provideViewModel(context, entity as IEntityContract)
            if(viewModel.isNotEmpty()) {
                viewModels.addAll(viewModel)
            }
        }
        updateViewModels(viewModels, true)
        notifyDataSetChanged()
    }

    /**
     * Removes any existing plain header before adding the new one, so at most one header row is
     * kept, always just below the error and warning rows.
     */
    fun setHeaderMessage(message: String) {
        removeHeaderViewModel()
        addHeaderViewModel(message)
    }

    /**
     * A null message adds nothing but still rebuilds the warning row from the stored list, so with
     * no stored warnings the row shows an empty text.
     */
    fun showWarningMessage(warningMsg: String?) {
        if (warningMsg != null) {
            warningMessages.add(warningMsg)
        }
        // The warning row sits below an error row at index 0, if there is one.
        val errorOffset = if (getViewModel(ERROR_VIEW_MODEL_INDEX)?.viewType ==
                ViewTypeConstants.ENTITY_FIELD_ERROR_HEADER) 1 else 0
        // Example: with an error row at 0 the warning row goes to 0 + 1 = 1; with no error row it
        // goes to 0.
        val warningPos = WARNING_VIEW_MODEL_INDEX + errorOffset
        if (getViewModel(warningPos)?.viewType == ViewTypeConstants.ENTITY_FIELD_WARNING_HEADER) {
            // The old warning row is removed first, so the new one replaces it rather than
            // stacking on it.
            removeViewModel(warningPos)
        }
        addViewModel(EntityFieldsWarningViewModel(TextUtils.join(ERROR_MSG_DELIMITER,
                warningMessages)), warningPos)
    }

    fun onRelatedToUpdated(relatedTo: BaseEntityModel?) {
        // Throughout this adapter, -999 from a position lookup means no row has that key, and the
        // update is skipped.
        val relatedToIndex = EntityFieldsUtil.getViewModelPosition(viewModels, "primary_entity")
        if (relatedToIndex != -999) {
            val viewModel = getViewModel(relatedToIndex)
            if (viewModel != null) {
                (viewModel as EntityFieldPrimaryEntityViewModel).updateRelatedTo(relatedTo)
                notifyItemChanged(relatedToIndex)
            }
        }
    }

    /**
     * Sets the new owner on the assignee row. The visibility row is then revalidated and its error
     * text refreshed, so the owner change is shown on both rows.
     */
    fun onOwnerUpdated(owner: CompanyUserModel?) {
        val ownerIndex = EntityFieldsUtil.getViewModelPosition(viewModels, "assignee")
        if (ownerIndex != -999) {
            val viewModel = getViewModel(ownerIndex)
            if (viewModel != null) {
                (viewModel as EntityFieldOwnerViewModel).updateOwner(owner)
                notifyItemChanged(ownerIndex)
            }
        }

        // Runs even when no assignee row exists.
        val visibilityIndex = EntityFieldsUtil.getViewModelPosition(viewModels, "visibility")
        if (visibilityIndex != -999) {
            val viewModel = getViewModel(visibilityIndex)
            if (viewModel != null) { //Ownership visibility
                (viewModel as EntityFieldVisibilityViewModel).performValidation()
                viewModel.updateErrorMessage()
                notifyItemChanged(visibilityIndex)
            }
        }
    }

    fun onAddressUpdated(address: AddressModel?) {
        // The same lookup, update and notify pattern as onRelatedToUpdated, keyed by "address";
        // onTagsUpdated below does the same for "tags".
        val addressIndex = EntityFieldsUtil.getViewModelPosition(viewModels, "address")
        if (addressIndex != -999) {
            val viewModel = getViewModel(addressIndex)
            if (viewModel != null) {
                (viewModel as EntityFieldAddressViewModel).updateAddress(address)
                notifyItemChanged(addressIndex)
            }
        }
    }

    fun onTagsUpdated(tags: List<String>) {
        val tagsIndex = EntityFieldsUtil.getViewModelPosition(viewModels, "tags")
        if (tagsIndex != -999) {
            val viewModel = getViewModel(tagsIndex)
            if (viewModel != null) {
                (viewModel as EntityFieldTagsViewModel).updateTags(tags)
                notifyItemChanged(tagsIndex)
            }
        }
    }

    fun onConnectFieldUpdated(customFieldDefinitionId: BigInteger?,
                              customFieldModel: CustomFieldModel?) {
        // Connect-field rows are found by their custom field definition id rather than by a string
        // key, since there can be several of them.
        val connectFieldIndex =
                EntityFieldsUtil.getViewModelPosition(viewModels, customFieldDefinitionId)
        if (connectFieldIndex != -999) {
            val viewModel = getViewModel(connectFieldIndex)
            if (viewModel != null) {
                (viewModel as EntityFieldConnectFieldViewModel).updateConnectFieldValue(customFieldModel)
                notifyItemChanged(connectFieldIndex)
            }
        }
    }

    /**
     * The policy is written to the task first, so the rows rebuilt below are created from the
     * updated entity.
     */
    fun updateRecurrence(entity: TaskModel?, recurrencePolicy: Recur?) {
        entity?.updateRecurrentPolicy(recurrencePolicy)
        val addRecurrenceIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "add_recurrence")
        val recurrenceIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "recurrence")
        // A non-null policy swaps the add_recurrence placeholder for a recurrence row at the same
        // position, or replaces an existing recurrence row. If neither row exists nothing is
        // inserted, but the due date is still revalidated.
        if (recurrencePolicy != null) { //Either add new recurrence view model
            if (addRecurrenceIndex != -999) {
                this.removeViewModel(addRecurrenceIndex)
                this.addViewModel(EntityFieldRecurrenceViewModel(entity, viewState,
                        true), addRecurrenceIndex)
            } else if (recurrenceIndex != -999) {
                //or replace existing recurrence view model
                this.removeViewModel(recurrenceIndex)
                this.addViewModel(EntityFieldRecurrenceViewModel(entity, viewState,
                        true), recurrenceIndex)
            }

            // Setting a recurrence can change whether the due date row is valid, so it is
            // revalidated after the rows change.
            checkIfDueDateSet()

        } else { // or update view model back to placeholder state (aka add recurrence view model)
            if (recurrenceIndex != -999) {
                this.removeViewModel(recurrenceIndex)
                this.addViewModel(EntityFieldsUtil.createAddRecurrenceViewModel(entity,
                        viewState), recurrenceIndex)
            }
        }
    }

    /**
     * The reminder is written to the task first, and entity.hasReminder afterwards decides which
     * row shape is shown.
     */
    fun updateReminder(entity: TaskModel?, reminderPolicy: String?, reminderTime: Long) {
        entity?.updateReminder(reminderPolicy, reminderTime)

        val reminderIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "reminder_date")
        val addReminderIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "add_reminder")
        // With a reminder, the add_reminder placeholder becomes a reminder row at its position. An
        // existing reminder row is only notified, not rebuilt, so it shows the task's new values
        // on rebind.
        if (entity != null && entity.hasReminder) { //Either add new reminder view model
            if (addReminderIndex != -999) {
                this.removeViewModel(addReminderIndex)
                this.addViewModel(EntityFieldReminderViewModel(entity, viewState, true),
                        addReminderIndex)
            } else if (reminderIndex !=
                    -999) { //or update existing reminder view
                // model
                notifyItemChanged(reminderIndex)
            }
        } else { //or update view model back to placeholder state
            //(aka add reminder view model)
            if (reminderIndex != -999) {
                // Without a reminder (including a null task), the reminder row is turned back into
                // the add_reminder placeholder at the same position.
                this.removeViewModel(reminderIndex)
                this.addViewModel(EntityFieldsUtil.createAddReminderViewModel(entity, viewState),
                        reminderIndex)
            }
        }

        // Runs after the reminder rows are settled, so the due_date and add_recurrence lookups see
        // the current positions.
        checkIfDueDateSet()
        updateAddRecurrenceOnReminderChange(entity)

    }

    /**
     * Checks if a due date has been set by revalidating the due date view model.
     */
    private fun checkIfDueDateSet() {
        // Does nothing when no due_date row exists.
        val dueDateIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "due_date")
        if (dueDateIndex != -999) {
            // The cast to a nullable type lets a missing row past the end pass as null.
            val dueDateViewModel = getViewModel(dueDateIndex) as EntityFieldDueDateViewModel?
            if (dueDateViewModel != null) {
                dueDateViewModel.validate()
                notifyItemChanged(dueDateIndex)
            }
        }
    }

    /**
     * If a custom reminder is set on the task, removes the add recurrence view model.
     * Otherwise, if recurrence isn't enabled, adds it back after the due date.
     */
    private fun updateAddRecurrenceOnReminderChange(task: TaskModel?) {
        // Example: if the due_date row sits at 4 and the placeholder is being restored, it is
        // inserted at 5, directly after the due date. A task with a custom reminder never keeps
        // the placeholder, and a null task leaves the rows as they are.
        val addRecurrenceIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "add_recurrence")
        if (task != null && task.hasCustomReminder() && addRecurrenceIndex !=
                -999) {
            this.removeViewModel(addRecurrenceIndex)
        } else if (task != null && !task.isRecurrenceEnabled &&
                !task.hasCustomReminder() &&
                addRecurrenceIndex == -999) {
            val dueDateIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                    "due_date")
            this.addViewModel(EntityFieldsUtil.createAddRecurrenceViewModel(task, viewState),
                    dueDateIndex + 1)
        }
    }

    /**
     * The id list row, when present, sits directly after the visibility row, where
     * onVisibilityTypeUpdated inserts it. That row gets the new ids, then the visibility row is
     * revalidated, because its error state is refreshed from the same data.
     */
    fun onVisibilityIdsUpdated(visibilityIds: List<BaseEntityModel>?) {
        val visibilityIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "visibility")
        if (visibilityIndex != -999) {
            var idx = visibilityIndex + 1
            var vidViewModel = getViewModel(idx) as EntityFieldVisibilityIdListViewModel?
            if (vidViewModel != null) {
                vidViewModel.updateVisibilityIds(visibilityIds)
                notifyItemChanged(idx)
            }

            // Revalidated even when no id list row follows.
            var vtViewModel = getViewModel(visibilityIndex) as EntityFieldVisibilityViewModel?
            if (vtViewModel != null) {
                vtViewModel.performValidation()
                vtViewModel.updateErrorMessage()
                notifyItemChanged(visibilityIndex)
            }
        }
    }

    /**
     * A null model clears the selection by passing an empty list, so the row shows nothing
     * selected rather than keeping stale ids.
     */
    fun onCustomFieldUpdated(customFieldDefinitionId: BigInteger?,
                             customFieldModel: CustomFieldModel?) {
        val customFieldIndex =
                EntityFieldsUtil.getViewModelPosition(viewModels, customFieldDefinitionId)
        if (customFieldIndex != -999) {
            val customFieldViewModel =
                    this.getViewModel(customFieldIndex) as EntityFieldCustomMultiSelectViewModel?
            if (customFieldViewModel != null) {
                if (customFieldModel == null) {
                    customFieldViewModel.setSelectedIds(arrayListOf())
                } else {
                    customFieldViewModel.setSelectedIds(customFieldModel.multiSelectIds)
                }
                notifyItemChanged(customFieldIndex)
            }
        }
    }

    /**
     * position comes from the caller. A row there that is not an entry row is left unchanged and
     * is not notified.
     */
    fun onLeadConversionOpportunityUpdated(opportunityModel: BaseEntityModel?, position: Int) {
        val viewModel = getViewModel(position)
        if (viewModel != null &&
                viewModel.viewType == ViewTypeConstants.ENTITY_ENTRY_ROW) {
            (viewModel as EntityFieldOpportunityLeadConversionEntryViewModel).deal = (
                    opportunityModel as DealModel?)
            notifyItemChanged(position)
        }
    }

    /**
     * Refreshes the row for a field that changed. Some keys instead refresh or restructure other
     * rows that depend on them. Kotlin chooses this overload whenever the argument's static type
     * is BaseEntityFieldViewModel.
     */
    fun onFieldUpdated(viewModel: BaseEntityFieldViewModel) {
        var position = getViewModelPosition(viewModel)
        if (position != -999) {
            var shouldNotify = true
            when(viewModel.fieldKey) {
                "stage_id" -> {
                    // The win probability field is refreshed instead of the stage field.
                    position = EntityFieldsUtil.getViewModelPosition(
                            viewModels, "win_probability")
                    // A stage change refreshes the win_probability row instead of the stage row.
                    // Example: win_probability at 3 gives true; a missing row (-999) gives false,
                    // and so does a row at 0.
                    shouldNotify = (position > 0)
                }
                "visibility" -> {
                    // The id list row after this one is added, replaced or removed first, then the
                    // assignee row is revalidated. The method returns before the general notify at
                    // the end, so it sends no notifyItemChanged for the visibility row itself.
                    onVisibilityTypeUpdated(position)
                    var ownerIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                            "assignee")
                    if(ownerIndex != -999) {
                        val ownerViewModel = getViewModel(ownerIndex)
                        if (ownerViewModel != null) {
                            (ownerViewModel as EntityFieldOwnerViewModel).performValidation() //re/validate
                            ownerViewModel.updateErrorMessage()
                            notifyItemChanged(ownerIndex)
                        }
                    }
                    return
                }
                "related_contact" -> {
                    // A related contact change revalidates the related organization row. The
                    // contact row itself is not notified by this branch.
                    val orgIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                            "related_organization")
                    if(orgIndex != -999) {
                        val orgViewModel = getViewModel(orgIndex) as EntityFieldPrimaryOrganizationViewModel?
                        if (orgViewModel != null) {
                            orgViewModel.validate()
                            notifyItemChanged(orgIndex)
                        }
                    }
                    return
                }
            }

            // Every other key falls through to here and refreshes its own row.
            if (shouldNotify) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * For rows that are not field view models; it only refreshes the row if it is still in the
     * list.
     */
    fun onFieldUpdated(viewModel: BaseItemViewModel) {
        val position = getViewModelPosition(viewModel)
        if (position != -999) {
            notifyItemChanged(position)
        }
    }

    /**
     * Decides from the model's current visibility whether an id list row is needed, and compares
     * that with the row at typePosition + 1. The id list row carries the same "visibility" field
     * key as the type row, so the key tells whether the next row is one.
     */
    private fun onVisibilityTypeUpdated(typePosition: Int) {
        val typeViewModel = getViewModel(typePosition) as EntityFieldVisibilityViewModel?
        val vidViewModel: BaseEntityFieldViewModel?

        val definition = typeViewModel?.fieldDefinitionModel
        // With a null type row, definition and model are null, and the null model is passed to
        // Visibility.hasVisibilityIdList.
        val model = typeViewModel?.model

        // Check whether the visibility type needs a visibility id list
        val needIdsViewModel = Visibility.hasVisibilityIdList(model as IHasVisibility?)

        //Current view model at position visibilityIndex + 1 index
        val nextIndex = typePosition + 1
        vidViewModel = getViewModel(nextIndex) as BaseEntityFieldViewModel?

        //The final view model to be used
        val newViewModel = EntityFieldsUtil.createVisibilityIdListViewModel(definition,
                viewState, model)

        // Cases: needed and next row has another key adds a row; needed and next key is
        // "visibility" replaces it; not needed and next key is "visibility" removes it. In every
        // case a null next row (the type row is last) leaves the list unchanged.
        val shouldAdd = (needIdsViewModel &&
                vidViewModel != null &&
                vidViewModel.fieldKey != "visibility")
        val shouldReplace = (needIdsViewModel &&
                vidViewModel != null &&
                vidViewModel.fieldKey == "visibility")
        val shouldRemove = (!needIdsViewModel &&
                vidViewModel != null &&
                vidViewModel.fieldKey == "visibility")

        when {
            shouldReplace -> this.setViewModel(newViewModel, nextIndex)
            shouldAdd -> this.addViewModel(newViewModel, nextIndex)
            shouldRemove -> removeViewModel(nextIndex)
        }
    }

    /**
     * Handles additions, edits and removals of typed property values. It finds the row that raised
     * the event by its view model, then uses the remaining value count to tell a first-value or
     * last-value change from one among several.
     */
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        val position = EntityFieldsUtil.getViewModelPosition(viewModels, event?.viewModel)
        when (event?.operationType) {
            EntityFieldTypedPropertyListUpdatedEvent.OperationType.ADD -> {
                // A count of 1 after an add means the field had no value before, so the empty row
                // itself is filled rather than a second row added.
                if (TypedPropertyUtil.getTrueSize(event.viewModel.typedProperties) == 1) {
                    onFirstTypedPropertyCreated(position, event.viewModel)
                } else {
                    onAdditionalTypedPropertyCreated(position, event.viewModel)
                }
            }
            EntityFieldTypedPropertyListUpdatedEvent.OperationType.UPDATE -> {
                // An edit only replaces the view model in place; the rows around it stay as they
                // are.
                this.setViewModel(event.viewModel, position)
            }
            EntityFieldTypedPropertyListUpdatedEvent.OperationType.REMOVE -> {
                // A count of 0 after a removal means the last value was cleared, so the row stays
                // as an empty field instead of being removed.
                if (TypedPropertyUtil.getTrueSize(event.viewModel.typedProperties) == 0) {
                    onFirstTypedPropertyCleared(position, event.viewModel)
                } else {
                    // If the removed row was showing the icon, the icon moves to the row after it
                    // before the removal, so one row in the group still shows it.
                    if (event.viewModel.shouldDisplayIcon) {
                        val addTypedPropertyFieldKeyPos = position + 1
                        val viewModel = getViewModel(addTypedPropertyFieldKeyPos)
                        if (viewModel != null) {
                            (viewModel as EntityFieldTypedPropertyViewModel).shouldDisplayIcon = true
                            notifyItemChanged(addTypedPropertyFieldKeyPos)

                        }
                    }
                    this.removeViewModel(position)
                }
            }
            // A null event changes nothing.
            null -> Unit
        }
    }

    /**
     * Updates the status row, then adds or removes the loss reason row depending on whether the
     * deal is becoming LOST.
     */
    fun onDealStatusUpdated(deal: DealModel?, newStatus: DealStatus) {
        val statusIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                "status")
        if (statusIndex != -999) {
            val dealStatusViewModel = getViewModel(statusIndex) as EntityFieldDealStatusViewModel?
            if (dealStatusViewModel != null) {
                dealStatusViewModel.updateStatus(newStatus)
                notifyItemChanged(statusIndex)
            }
        }

        // The loss reason row goes right after the row of the definition listed before
        // loss_reason_id. Example: definitions [value, stage_id, loss_reason_id] with stage_id at
        // 3 insert it at 4. Nothing is inserted when loss_reason_id is not among fieldDefinitions.
        if (newStatus == DealStatus.LOST) {
            var field: EntityFieldDefinitionModel? = null
            var previousFieldKey = ""
            for (definition in fieldDefinitions) {
                if (definition.fieldKey == "loss_reason_id") {
                    field = definition
                    break
                }
                previousFieldKey = definition.fieldKey ?: ""
            }
            if (field != null) {
                val prevFieldPos = EntityFieldsUtil.getViewModelPosition(viewModels,
                        previousFieldKey)
                addViewModel(EntityFieldsUtil.createLossReasonViewModel(field, viewState, deal),
                        prevFieldPos + 1)
            }
        } else if (deal != null && deal.status == DealStatus.LOST.value) {
            val lossReasonIndex = EntityFieldsUtil.getViewModelPosition(viewModels,
                    "loss_reason_id")
            // Checking for >= 0 also skips the -999 not-found result.
            if (lossReasonIndex >= 0) {
                removeViewModel(lossReasonIndex)
            }
        }
    }

    /**
     * Performs field validation, shows temp error display for each invalid input and returns
     * true if valid.
     */
    fun performFieldValidation(): Boolean {
        // Old headers go first so the loop below only sees field and plain header rows. Both
        // indexes are 0: if both rows exist, removing the error row moves the warning row up to 0,
        // where it is then removed as well.
        removeErrorHeaderViewModel()
        removeWarningHeaderViewModel()
        val viewModelErrorMsgs = mutableListOf<String?>()
        // Custom messages are listed ahead of the field messages.
        viewModelErrorMsgs.addAll(errorMessages) //Add in any custom error messages

        var allFieldsValid = true
        for (i in 0 until viewModels.size) {
            val viewModel = getViewModel(i)
            // Entry rows and the plain header are not field view models, so they are skipped
            // before the cast below.
            if ((viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_ENTRY_ROW) ||
                    (viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_HEADER)){
                continue
            }

            val viewModelToValidate = getViewModel(i) as BaseEntityFieldViewModel?

            viewModelToValidate?.updateErrorMessage()

            val errorMsg = viewModelToValidate?.errorMessage
            if (errorMsg != null && !errorMsg.isBlank()) {
                viewModelErrorMsgs.add(errorMsg)
                notifyItemChanged(i)
            }
            // A null view model counts as invalid, since null == false is false; once false the
            // result stays false.
            allFieldsValid = allFieldsValid && (viewModelToValidate?.hasError == false)
        }
        if (warningMessages.isNotEmpty()) {
            // The warning row is added at 0 first, and a later error row also added at 0 pushes it
            // down to 1, giving the order error then warning.
            addWarningHeaderViewModel(warningMessages)

        }
        // Add error header if any field is invalid or there are error messages
        if (!allFieldsValid || !viewModelErrorMsgs.isEmpty()) {
            // Custom error messages alone are enough to add the error row, even when every field
            // is valid; the return value still reflects only the fields.
            addErrorHeaderViewModel(viewModelErrorMsgs)
        }
        return allFieldsValid
    }


    // -------
    // Helpers
    // -------
    private fun removeErrorHeaderViewModel() {
        // ERROR_VIEW_MODEL_INDEX and WARNING_VIEW_MODEL_INDEX are both 0, so each remover checks
        // only the top row and acts only if that row has its own view type.
        val viewModel = getViewModel(ERROR_VIEW_MODEL_INDEX)
        if (viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_ERROR_HEADER) {
            removeViewModel(ERROR_VIEW_MODEL_INDEX)
        }
    }

    private fun removeWarningHeaderViewModel() {
        val viewModel = getViewModel(WARNING_VIEW_MODEL_INDEX)
        if (viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_WARNING_HEADER) {
            removeViewModel(WARNING_VIEW_MODEL_INDEX)
        }
    }

    private fun addWarningHeaderViewModel (viewModelWarnings: List<String?>) {
        val warningMsg = TextUtils.join(ERROR_MSG_DELIMITER, viewModelWarnings)
        addViewModel(EntityFieldsWarningViewModel(warningMsg), WARNING_VIEW_MODEL_INDEX)
    }

    private fun addErrorHeaderViewModel(viewModelErrors: List<String?>) {
        val errorMsg = TextUtils.join(ERROR_MSG_DELIMITER, viewModelErrors)
        addViewModel(EntityFieldsErrorViewModel(errorMsg), ERROR_VIEW_MODEL_INDEX)
    }

    private fun removeHeaderViewModel() {
        // Read once, so the type check and the removal use the same index.
        val headerPos = headerPosition
        val viewModel = getViewModel(headerPos)
        if (viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_FIELD_HEADER) {
            removeViewModel(headerPos)
        }
    }

    private fun addHeaderViewModel(message: String) {
        // Inserted after any error and warning rows, so those stay at the top.
        addViewModel(EntityFieldsHeaderViewModel(message), headerPosition)
    }


    /**
     * Restores the icon on the cleared typed property view model and removes the
     * add typed property row after it.
     */
    private fun onFirstTypedPropertyCleared(fieldKey: Int,
                                            viewModel: EntityFieldTypedPropertyViewModel) {
        // The fieldKey parameter is used as a row position. The cleared row keeps its place and
        // gets its icon back.
        viewModel.shouldDisplayIcon = true
        this.setViewModel(viewModel, fieldKey)

        // The add-row sits directly after this row, as onFirstTypedPropertyCreated places it,
        // and exists only when multiple values are allowed.
        if (EntityFieldsUtil.shouldAllowMultipleTypedPropertyFields(
                        viewModel.fieldDefinitionModel, viewModel.model?.entityType)) {
            // Removes the row after fieldKey, so the add row must directly follow this one.
            this.removeViewModel(fieldKey + 1)
        }
    }

    /**
     * Fills the empty row in place and, when the field allows several values, adds an
     * add-typed-property row directly after it. Example: the row at 5 is filled and the add row is
     * inserted at 6.
     */
    private fun onFirstTypedPropertyCreated(fieldKey: Int,
                                            viewModel: EntityFieldTypedPropertyViewModel) {
        this.setViewModel(viewModel, fieldKey)

        val fieldDefinitionModel = viewModel.fieldDefinitionModel
        val entityModel = viewModel.model
        val allowMultiple = EntityFieldsUtil.shouldAllowMultipleTypedPropertyFields(
                fieldDefinitionModel, entityModel?.entityType)
        if (allowMultiple) {
            val addTypedPropertyFieldViewModel =
                    EntityFieldsUtil.createAddTypedPropertyViewModel(fieldDefinitionModel!!,
                            viewState, viewModel.model)
            if (addTypedPropertyFieldViewModel != null) {
                this.addViewModel(addTypedPropertyFieldViewModel, fieldKey + 1)
            }
        }
    }

    /**
     * The event comes from the add row at fieldPos. That slot is given a fresh add row, then the
     * filled view model is inserted at fieldPos, pushing the add row down one. Example: add row at
     * 6 gives the value at 6 and the new add row at 7.
     */
    private fun onAdditionalTypedPropertyCreated(fieldPos: Int,
                                                 viewModel: EntityFieldTypedPropertyViewModel) {
        val definitionModel = viewModel.fieldDefinitionModel
        if (definitionModel != null) { // creates new AddTypedPropertyViewModel
            val addTypedPropertyFieldViewModel = EntityFieldsUtil.createAddTypedPropertyViewModel(definitionModel, viewState, viewModel.model)
            if (addTypedPropertyFieldViewModel != null) {
                this.setViewModel(addTypedPropertyFieldViewModel, fieldPos)
            }
        }
        // The filled row drops the icon and is shown as a selectable row, not as an add row.
        viewModel.shouldDisplayIcon = false
        viewModel.viewType = ViewTypeConstants.ENTITY_FIELD_SELECTABLE
        this.addViewModel(viewModel, fieldPos)
    }

    companion object {
        /**
         * Both header rows are placed at the top; the warning row's final place depends on whether
         * an error row is added later or already present, as showWarningMessage and
         * performFieldValidation handle.
         */
        private const val ERROR_VIEW_MODEL_INDEX = 0
        private const val WARNING_VIEW_MODEL_INDEX = 0

        // Delimiter between messages shown in the error and warning headers
        val ERROR_MSG_DELIMITER = "\n\n"
    }
}
