/*
 * Lets the user edit the text of an existing activity log entry and save or discard it. The view
 * model is shared at activity scope, and the fragment hands control back by setting its state to
 * VIEW, whether the user saves or leaves. The entry edited is the view model's current activityLog
 * value, and that object is changed in place. On save, the formatted editor text is written into
 * it, validated, and sent to the repository as either a note or a general activity log. A failed
 * validation puts the old text back.
 */
package com.renratia.android.ui.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.ActivityLogType

class ActivityLogEditFragment : BaseActivityLogFragment<ActivityLogDetailsControllerViewModel>() {

    private lateinit var activityLogTypeTv: TextView

    override val layoutId: Int = R.layout.fragment_activity_log_edit_details

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance.
     * It stays null if the fragment has no activity when first read, and every use below is
     * null-safe for that case.
     */
    override val viewModel : ActivityLogDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it).get(ActivityLogDetailsControllerViewModel::class.java)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val logMenuItem = menu.findItem(R.id.menu_activity_log_action_log)
        // Sends a click on the custom button of the action view through onOptionsItemSelected, so
        // the button and the menu item share one save path.
        PWViewUtil.configureMenuItemButton(logMenuItem) {
            onOptionsItemSelected(logMenuItem)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_activity_log_edit_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onHomePressed()
                return true
            }
            R.id.menu_activity_log_action_log -> {
                onSavePressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun bind(view: View) {
        super.bind(view)
        activityLogTypeTv = view.findViewById(R.id.row_activity_log_view_info_text)
    }

    override fun initViews() {
        super.initViews()
        // Shows the type of the entry being edited. The text stays empty if the view model or its
        // entry is missing.
        activityLogTypeTv.text = viewModel?.activityLog?.value?.typeName
    }

    /**
     * A missing original text counts as a change, so the discard dialog appears instead of a
     * silent exit. For example, original "Hi" and edited "Hi" give false, while original "Hi" and
     * edited "Hi!" give true.
     */
    private fun didUserMakeAnyChanges(): Boolean {
        val preEditText = viewModel?.activityLog?.value?.text
        val postEditText = autoSuggestMentionsView.getFormattedMentionsText()
        return preEditText == null || preEditText.compareTo(postEditText) != 0
    }

    private fun onHomePressed() {
        if (didUserMakeAnyChanges()) {
            showDiscardChangesDialog()
        } else {
            // With nothing to lose, it switches straight back to the view state and closes the
            // soft keyboard.
            viewModel?.state?.value =
                    ActivityLogDetailsControllerViewModel.State.VIEW
            PWKeyboardUtil.hideKeyboard(activity)
        }
    }

    private fun showDiscardChangesDialog() {
        activity?.let {
            val activityLogType = viewModel?.getActivityLogTypeDisplayName(it)
            // The dialog's callback only switches back to the view state. The edited text was
            // never written to the model, so leaving this way discards it.
            DialogUtil.showDiscardActivityLogDialog(it, activityLogType) { _, _ ->
                viewModel?.state?.value = ActivityLogDetailsControllerViewModel.State.VIEW
            }
        }
    }

    private fun onSavePressed() {
        val activityLogModel = viewModel?.activityLog?.value
        val previousText = activityLogModel?.text
        // This changes the shared view model entry in place. That is why previousText is kept, so
        // it can be restored below.
        activityLogModel?.text = autoSuggestMentionsView.getFormattedMentionsText()
        if (validate(activityLogModel)) {
            updateActivityLog(activityLogModel!!)
            viewModel?.state?.value = ActivityLogDetailsControllerViewModel.State.VIEW
        } else {
            // Restores the text so that a rejected edit does not stay in the shared model the view
            // screen reads from.
            activityLogModel?.text = previousText
        }
    }

    private fun updateActivityLog(activityLogModel: ActivityLogEntityModel) {
        // Notes are saved through the note endpoint, wrapped as a NoteModel. Every other type goes
        // through the general update. Both calls pass no callback, so the result is not handled
        // here.
        if (activityLogModel.activityLogType == ActivityLogType.NOTE_ADDED) {
            PWApp.get().activityLogDataRepository.updateNote(NoteModel(activityLogModel), null)
        } else {
            PWApp.get().activityLogDataRepository.updateActivityLog(activityLogModel, null)
        }
    }

    @Deprecated("Can remove once function is removed from base class.")
    override fun configureActivityType(activityLogModel: ActivityLogEntityModel) {
        // do nothing
    }

    companion object {
        fun newInstance(activityLogModel: ActivityLogEntityModel): ActivityLogEditFragment {
            return ActivityLogEditFragment().apply {
                // Stores the entry as JSON under the "activityLog" key, the same key the creation
                // fragment uses.
                arguments = bundleOf(
                        "activityLog" to activityLogModel.toJson()
                )
            }
        }
    }

}
