/*
 * Lets the user edit and save the text of an existing activity log entry or note. The entry comes
 * from an ActivityLogControllerViewModel scoped to the host activity, so it is shared with other
 * fragments of that activity. initializeData copies its reference into activityLogModel, which
 * bind, initViews and initToolbar then use to fill the views and pick the title. Saving writes the
 * mentions-formatted text onto the model, validates it, sends it to the repository and navigates
 * up. Leaving through the back icon with unsaved edits asks for confirmation first.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.dialog.DialogUtil

class ActivityLogEditFragment : BaseActivityLogFragment<ActivityLogControllerViewModel>() {
    /**
     * Scoped to the host activity, so the instance outlives this fragment. If the fragment is not
     * attached on first read, the result is null, and the lazy delegate keeps that null for later
     * reads.
     */
    override val viewModel: ActivityLogControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(ActivityLogControllerViewModel::class.java) }
    }

    override val layoutId: Int = R.layout.fragment_activity_log_edit_details

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.menu_item)
        // The lambda sends clicks on the item's button back through onOptionsItemSelected, so they
        // end in onSavePressed just like a normal menu selection.
        ViewUtil.configureMenuItemButton(menuItem, {
                onOptionsItemSelected(menuItem)
            })
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item) {
            onSavePressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    override fun initializeData() {
        activityLogModel = viewModel?.activityLog
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        activityLogTypeTV = view.findViewById(R.id.row_activity_log_view_info_text)
    }

    override fun initViews() {
        super.initViews()
        activityLogTypeTV.text = activityLogModel?.typeName
    }

    override fun initToolbar() {
        // Notes get their own title. Every other type, and a null model, falls through to the
        // generic edit title.
        @StringRes val titleRes = if (activityLogModel?.activityLogType == ActivityLogType.NOTE_ADDED) {
            R.string.title_note_edit
        } else {
            R.string.title_activity_log_edit
        }
        CustomActionBarUtil.Builder()
            .setTitle(getString(titleRes))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { onHomePressed() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun onHomePressed() {
        if (didUserMakeAnyChanges()) {
            showDiscardChangesDialog()
        } else {
            KeyboardUtil.hideKeyboard(activity)
            findNavController().navigateUp()
        }
    }

    /**
     * Compares the stored text with what is now in the field. For example, stored "hi" and field
     * "hi" give compareTo 0, which means no change. A null stored text always counts as a change.
     */
    private fun didUserMakeAnyChanges(): Boolean {
        val text: String? = activityLogModel?.text

        val mentionsText = autoSuggestMentionsView.formattedMentionsText

        return text == null || text.compareTo(mentionsText) != 0
    }

    private fun showDiscardChangesDialog() {
        activity?.let {context ->
            val activityLogType = viewModel?.getActivityLogTypeDisplayName(context)
            // The callback navigates up without saving. The model's text is untouched, because
            // only onSavePressed writes to it.
            DialogUtil.showDiscardActivityLogDialog(context, activityLogType) { _, _ ->
                findNavController().navigateUp()
            }
        }
    }

    private fun onSavePressed() {
        // The edited text is written onto the model before validate so validation checks it. The
        // previous text is put back when validation fails and the screen remains open.
        val previousText = activityLogModel?.text
        activityLogModel?.text = autoSuggestMentionsView.formattedMentionsText
        if (validate(activityLogModel)) {
            updateActivityLog(activityLogModel!!)
            // Navigation happens right after the update call is made. The repository gets a null
            // callback, so its result is not awaited here.
            findNavController().navigateUp()
        } else {
            activityLogModel?.text = previousText
        }
    }

    private fun updateActivityLog(activityLogModel: ActivityLogEntityModel) {
        // Notes are wrapped in a NoteModel and go through updateNote. All other types are passed
        // as they are to updateActivityLog.
        if (activityLogModel.activityLogType == ActivityLogType.NOTE_ADDED) {
            val noteModel = NoteModel(activityLogModel)
            PWApp.get().activityLogDataRepository.updateNote(noteModel, null)
        } else {
            PWApp.get().activityLogDataRepository.updateActivityLog(activityLogModel, null)
        }
    }

    @Deprecated("Can remove once function is removed from base class.")
    override fun configureActivityType(activityLogModel: ActivityLogEntityModel) {
        // do nothing
    }

    /**
     * Assigned in bind. Reading it before bind runs throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar

    private lateinit var activityLogTypeTV: TextView

}
