package com.renratia.android.ui.screens.pipelinerecordstatus.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusControllerViewModel
import com.renratia.android.ui.views.CustomRiveAnimationView
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.PipelineConstants
import java.text.SimpleDateFormat

/**
 * PipelineRecordStatusCompleteFragment is a subclass of the BaseFragment that handles the completion of a pipeline record status.
 * It provides functionality to update the pipeline record status, associated notes, and contact details.
 */
class PipelineRecordStatusCompleteFragment : BaseFragment<PipelineRecordStatusControllerViewModel>() {

    // Lazy-loaded instance of the view model, obtained using ViewModelProvider.
    override val viewModel by lazy {
        // Scoped to the activity rather than this fragment, so the loss reason and pipeline
        // screens opened through navigateTo share the same instance and their choices are visible
        // here. This is null while the fragment is detached.
        activity?.let { ViewModelProvider(it).get(PipelineRecordStatusControllerViewModel::class.java) }
    }

    // Indicates that the fragment has an options menu.
    override val hasOptionsMenu = true

    // Resource ID for the layout of this fragment.
    override val layoutId = R.layout.fragment_pipeline_record_status_reason

    // Views for different UI components
    private lateinit var toolbar: Toolbar
    private lateinit var animationView: CustomRiveAnimationView
    private lateinit var primaryPersonTIL: MainTextInput
    private lateinit var primaryPersonET: EditText
    private lateinit var primaryPersonHintTV: TextView
    private lateinit var primaryCompanyET: EditText
    private lateinit var primaryCompanyTIL: MainTextInput
    private lateinit var primaryCompanyHintTV: TextView
    private lateinit var lossReasonTIL: MainTextInput
    private lateinit var lossReasonET: EditText
    private lateinit var noteTIL: MainTextInput
    private lateinit var closeDateToggle: SwitchMaterial
    private lateinit var duplicateToggle: SwitchMaterial
    private lateinit var duplicateRecordContainer: LinearLayout
    private lateinit var contactTypesContainer: LinearLayout
    private lateinit var selectPipelineTIL: MainTextInput
    private lateinit var selectPipelineET: EditText

    // Creates the options menu with a save action menu item.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save_action, menu)
    }

    // Handles selection of menu items.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Checks if the save action menu item is selected.
        if (item.itemId == R.id.menu_item) {
            // Updates contact groups, creates notes, handles record duplication, and updates the pipeline record.
            updatePersonContactGroupIfNeeded()
            updateCompanyContactGroupIfNeeded()
            createNoteIfNeeded()
            duplicateRecordIfNeeded()
            updatePipelineRecord()
            return true
        }
        // Items other than save fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    // Lifecycle method called when the fragment becomes visible.
    override fun onResume() {
        super.onResume()

        // Initializes the loss reason and pipeline selection views.
        initLossReason()
        initPipelineSelection()
    }

    // Binds the views in the fragment's layout.
    override fun bind(view: View) {
        // Initializes views by finding them in the provided view hierarchy.
        toolbar = view.findViewById(R.id.toolbar)
        animationView = view.findViewById(R.id.animation_view)
        primaryPersonTIL = view.findViewById(R.id.til_primary_person)
        primaryPersonET = view.findViewById(R.id.et_primary_person)
        primaryPersonHintTV = view.findViewById(R.id.tv_primary_person_hint)
        primaryCompanyTIL = view.findViewById(R.id.til_primary_company)
        primaryCompanyET = view.findViewById(R.id.et_primary_company)
        primaryCompanyHintTV = view.findViewById(R.id.tv_primary_company_hint)
        lossReasonTIL = view.findViewById(R.id.til_loss_reason)
        lossReasonET = view.findViewById(R.id.et_loss_reason)
        noteTIL = view.findViewById(R.id.til_notes)
        closeDateToggle = view.findViewById(R.id.switch_close_date)
        duplicateToggle = view.findViewById(R.id.switch_duplicate_record)
        duplicateRecordContainer = view.findViewById(R.id.duplicate_record_container)
        contactTypesContainer = view.findViewById(R.id.contact_types_container)
        selectPipelineTIL = view.findViewById(R.id.til_select_pipeline)
        selectPipelineET = view.findViewById(R.id.et_select_pipeline)
    }

    // Initializes the toolbar with title and back navigation.
    override fun initToolbar() {
        // Prepares the title based on pipeline type and selected status.
        val titleRes = R.string.pipeline_record_status_title
        val pipelineName = viewModel?.pipelineRecord?.pipelineSubtype?.getDisplayName(context)
        // If the record is missing, it is treated as non-revenue when choosing the status label.
        val isRevenue = viewModel?.pipelineRecord?.isRevenue ?: false
        val status = viewModel?.selectedStatus?.getDisplayName(isRevenue)
        val title = getString(titleRes, pipelineName, status)

        // Builds and configures the toolbar.
        CustomActionBarUtil.Builder()
            .setTitle(title)
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // This is used when there is no earlier destination to go back to in navigation,
                // so the whole activity is closed instead.
                if (!navigateUp()) {
                    activity?.finish()
                }
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    // Initializes the views and configures interactions.
    override fun initViews() {
        // Initializes the animation view and dropdown menus for contact groups.
        initAnimationView()
        initPrimaryPersonDropdown()
        initPrimaryCompanyDropdown()

        // Sets the visibility of the pipeline selection TIL based on duplicate record toggle.
        duplicateToggle.setOnCheckedChangeListener { _, isChecked ->
            selectPipelineTIL.isVisible = isChecked
        }

        // Sets the visibility of the duplicate record container and contact types container based on the selected status and pipeline subtype.
        val status = viewModel?.selectedStatus
        // Duplication is offered only for a won opportunity. For any other status or subtype, the
        // duplicate toggle is hidden.
        duplicateRecordContainer.isVisible = status == DealStatus.WON && viewModel?.pipelineRecord?.pipelineSubtype == PipelineConstants.PipelineSubtype.OPPORTUNITY
        contactTypesContainer.isVisible = viewModel?.pipelineRecord?.pipelineSubtype == PipelineConstants.PipelineSubtype.OPPORTUNITY
    }

    // Initializes the animation view based on the selected pipeline status.
    private fun initAnimationView() {
        when (viewModel?.selectedStatus) {
            DealStatus.WON -> {
                // stateMachineName has to match a state machine defined inside the Rive resource.
                // Statuses other than these three leave the view without an animation.
                animationView.setRiveResource(
                    resId = R.raw.high_five,
                    stateMachineName = "High Five"
                )
            }
            DealStatus.LOST -> {
                animationView.setRiveResource(
                    resId = R.raw.coffee_spill,
                    stateMachineName = "Coffee Spill"
                )
            }
            DealStatus.ABANDONED -> {
                animationView.setRiveResource(
                    resId = R.raw.plant,
                    stateMachineName = "Plant"
                )
            }
            else -> {}
        }
    }

    // Initializes the dropdown menu for selecting primary contact group (person).
    private fun initPrimaryPersonDropdown() {
        val groupName = viewModel?.pipelineRecord?.primaryContact?.contactGroupModel?.displayName
        primaryPersonHintTV.text = getString(R.string.pipeline_record_status_hint, groupName)
        primaryPersonET.setText(groupName)

        // Posted so it runs after the current layout pass. Until this runs, taps on the field do
        // nothing.
        primaryPersonET.post {
            val popupMenu = createPopupMenu(primaryPersonTIL, Session.customSettingsModel?.getContactGroupsOptions()) { index ->
                // Handles selection of a contact group for the person.
                viewModel?.contactPersonGroup = Session.customSettingsModel?.getContactGroupAtIndex(index)
            }

            val clickListener = View.OnClickListener {
                // The first show() creates the popup's list, because listView is null until then,
                // so adjustDropdownPosition can read its measured height. The second show()
                // applies the new verticalOffset.
                popupMenu.show()
                adjustDropdownPosition(primaryPersonTIL, popupMenu)
                popupMenu.show()
            }

            primaryPersonET.setOnClickListener(clickListener)
            primaryPersonTIL.setOnClickListener(clickListener)
        }
    }

    // Initializes the dropdown menu for selecting primary contact group (company).
    private fun initPrimaryCompanyDropdown() {
        // The company group field and its hint are hidden when the record has no primary
        // organization.
        primaryCompanyTIL.isVisible = viewModel?.pipelineRecord?.primaryOrganization != null
        primaryCompanyHintTV.isVisible = viewModel?.pipelineRecord?.primaryOrganization != null

        val groupName = viewModel?.pipelineRecord?.primaryOrganization?.contactGroupModel?.displayName
        primaryCompanyHintTV.text = getString(R.string.pipeline_record_status_hint, groupName)
        primaryCompanyET.setText(groupName)

        primaryCompanyET.post {
            val popupMenu = createPopupMenu(primaryCompanyTIL, Session.customSettingsModel?.getContactGroupsOptions()) { index ->
                // Handles selection of a contact group for the company.
                viewModel?.companyContactGroup = Session.customSettingsModel?.getContactGroupAtIndex(index)
            }

            val clickListener = View.OnClickListener {
                popupMenu.show()
                adjustDropdownPosition(primaryCompanyTIL, popupMenu)
                popupMenu.show()
            }

            primaryCompanyET.setOnClickListener(clickListener)
            primaryCompanyTIL.setOnClickListener(clickListener)
        }
    }

    // Creates and configures a popup menu for selection.
    private fun createPopupMenu(
        textInputLayout: MainTextInput,
        options: List<String>?,
        onItemSelected: (Int) -> Unit
    ): ListPopupWindow {
        val adapter = ArrayAdapter<String>(requireContext(), R.layout.view_simple_spinner_dropdown_item).apply {
            // Null options give an empty list rather than a crash.
            addAll(options.orEmpty())
        }

        val popupWindow = ListPopupWindow(requireContext()).apply {
            anchorView = textInputLayout.editText
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                onItemSelected(position)
                // The adapter holds options in the same order, so position indexes both the
                // adapter and this list. The same index goes to onItemSelected.
                textInputLayout.editText?.setText(options?.get(position))
                dismiss()
            }
        }

        return popupWindow
    }

    // Adjusts the position of the dropdown menu to avoid being cut off by the screen edges.
    private fun adjustDropdownPosition(textInputLayout: MainTextInput, popupWindow: ListPopupWindow) {
        val location = IntArray(2)
        popupWindow.anchorView?.getLocationInWindow(location)

        // This is the space from the anchor's top down to the bottom of the screen. If the
        // measured list is at least this tall, the offset is -(editHeight - (tilHeight -
        // editHeight)). For example, an edit text 56 px high in an 80 px layout gives -(56 - 24) =
        // -32, which raises the popup by 32 px.
        val maxPopupHeight = ViewUtil.getScreenHeightInPixels() - location[1]
        // If the list has not been measured, this is 0. That is always smaller than any positive
        // space, so the offset stays 0.
        val listViewHeight = popupWindow.listView?.measuredHeight ?: 0

        val verticalOffset = if (listViewHeight < maxPopupHeight) {
            0
        } else {
            -((textInputLayout.editText?.height ?: 0) - (textInputLayout.height - (textInputLayout.editText?.height ?: 0)))
        }

        popupWindow.verticalOffset = verticalOffset
    }

    // Initializes the click listener for the loss reason view.
    private fun initLossReason() {
        val clickListener = View.OnClickListener {
            navigateTo(
                PipelineRecordStatusCompleteFragmentDirections
                    .actionToPipelineRecordStatusLossReason()
            )
        }

        lossReasonET.setText(viewModel?.lossReason?.name)
        lossReasonET.setOnClickListener(clickListener)
        lossReasonTIL.setOnClickListener(clickListener)

        // Configures the visibility of the loss reason views based on the status type.
        val status = viewModel?.selectedStatus
        // The loss reason field is shown only for a lost opportunity.
        lossReasonTIL.isVisible = status == DealStatus.LOST && viewModel?.pipelineRecord?.pipelineSubtype == PipelineConstants.PipelineSubtype.OPPORTUNITY
    }

    // Initializes the click listener for the pipeline selection view and configures the visibility based on the duplicate record toggle.
    private fun initPipelineSelection() {
        val clickListener = View.OnClickListener {
            navigateTo(
                PipelineRecordStatusCompleteFragmentDirections
                    .actionToPipelineSelection()
            )
        }

        // Set the text of the selectPipelineET
        viewModel?.pipelineToDuplicate?.let {
            // The text is only overwritten once a target pipeline has been chosen. Otherwise
            // whatever the field already shows is kept.
            selectPipelineET.setText(it.displayName)
        }

        selectPipelineET.setOnClickListener(clickListener)
        selectPipelineTIL.setOnClickListener(clickListener)

        // Configure the visibility of the selectPipelineTIL based on the duplicateToggle state.
        selectPipelineTIL.isVisible = duplicateToggle.isChecked
    }

    // Updates the person's contact group if needed.
    private fun updatePersonContactGroupIfNeeded() {
        // Updates the person's contact group if needed.
        if (viewModel?.contactPersonGroup != null) {
            // contactPersonGroup is only set by picking from the dropdown. The prefilled group
            // name alone never triggers an update.
            viewModel?.updatePersonContactGroup()
        }
    }

    // Updates the company's contact group if needed.
    private fun updateCompanyContactGroupIfNeeded() {
        // Updates the company's contact group if needed.
        if (viewModel?.companyContactGroup != null) {
            // companyContactGroup stays null unless a group was picked from the company dropdown.
            viewModel?.updateCompanyContactGroup()
        }
    }

    // Creates a note if the note TIL is not blank.
    private fun createNoteIfNeeded() {
        // Retrieve the text from the note TIL
        val note = noteTIL.editText?.text?.toString()
        // Empty or whitespace-only notes are not sent.
        if (!note.isNullOrBlank()) {
            // Call the createNote method in the view model with the retrieved note
            viewModel?.createNote(note)
        }
    }

    // Duplicates the pipeline record if needed.
    private fun duplicateRecordIfNeeded() {
        // Only duplicate when the duplicate toggle is on.
        if (!duplicateToggle.isChecked) return

        // Retrieve the view model.
        val viewModel = this.viewModel ?: return

        // Retrieve the pipeline record.
        val pipelineRecord = viewModel.pipelineRecord ?: return

        // Clone the pipeline record.
        val pipelineRecordToCreate = pipelineRecord.clone(entityAwareGsonParser) ?: return

        // Retrieve the pipeline to duplicate.
        val pipelineToDuplicate = viewModel.pipelineToDuplicate ?: return

        // Set the ID of the pipeline record to null.
        pipelineRecordToCreate.id = null

        // Set the name of the pipeline record to its copy name.
        pipelineRecordToCreate.name = getString(R.string.common_copy, pipelineRecordToCreate.name)

        // Set the status of the pipeline record to "open".
        pipelineRecordToCreate.status = DealStatus.OPEN.value

        // Set the pipeline ID of the pipeline record to the ID of the pipeline to duplicate.
        pipelineRecordToCreate.pipelineId = pipelineToDuplicate.id

        // Duplicate the pipeline record.
        viewModel.duplicatePipelineRecord(pipelineRecordToCreate)
    }

    // Updates the pipeline record.
    private fun updatePipelineRecord() {
        // Retrieve the view model.
        val viewModel = this.viewModel ?: return

        // Retrieve the selected status.
        val selectedStatus = viewModel.selectedStatus?.value ?: return

        // Retrieve the pipeline record.
        val pipelineRecord = viewModel.pipelineRecord ?: return

        // Set the status of the pipeline record to the selected status.
        pipelineRecord.status = selectedStatus

        // Set the loss reason ID of the pipeline record to the ID of the selected loss reason.
        pipelineRecord.lossReasonId = viewModel.lossReason?.id

        // Update the expected close date string of the pipeline record if necessary.
        if (closeDateToggle.isChecked) {
            // The close date is written as two-digit month, two-digit day and four-digit year in
            // DateUtil.DATE_LOCALE. When the toggle is off, the record's existing close date is
            // left as is.
            val dateFormatter = SimpleDateFormat("MM/dd/yyyy", DateUtil.DATE_LOCALE)
            pipelineRecord.expectedCloseDateString = dateFormatter.format(DateUtil.getCurrentTimestampInMillis())
        }

        // Update the pipeline record.
        viewModel.updatePipelineRecord(pipelineRecord)
    }
}
