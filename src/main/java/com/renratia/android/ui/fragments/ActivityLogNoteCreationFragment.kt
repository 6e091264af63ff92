/*
 * Writes a new note for an entity and posts it through the shared repository. When the view is
 * created, the model supplied by the base fragment is given the note type. Pressing the log action
 * copies the formatted mentions text into that model, validates it, and creates the note. On
 * success it records an analytics event and posts a creation event on the app's activity bus; API
 * errors are handed to onError. Pressing home finishes the host activity if the editor is blank,
 * and otherwise asks before discarding.
 */
package com.renratia.android.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.ActivityLogCreateEvent
import com.renratia.android.ui.interfaces.IActivityLogCreationFragment
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackActivityCreate
import com.renratia.android.utils.constants.ActivityLogType

class ActivityLogNoteCreationFragment : BaseActivityLogFragment<BaseViewModel>(),
        IActivityLogCreationFragment<NoteModel> {

    override val layoutId: Int = R.layout.fragment_note_creation

    lateinit var activityLogType: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, so the model already exists, and it forces every entry
        // made here to be a note.
        activityLogModel.activityLogType = ActivityLogType.NOTE_ADDED
    }

    override fun bind(view: View) {
        super.bind(view)
        activityLogType = view.findViewById(R.id.row_activity_log_view_info_text)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val logItem = menu.findItem(R.id.menu_activity_log_action_log)

        PWViewUtil.configureMenuItemButton(logItem) {
            onOptionsItemSelected(logItem)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_activity_log_create_note_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // No return here, so home handling falls through to super and returns whatever it
                // returns.
                onHomeMenuItemPressed()
            }
            R.id.menu_activity_log_action_log -> {
                val activityLog = activityLogModel
                // Saves the formatted form with mentions encoded, not the raw editor text. The
                // text is left in place even when validation fails.
                activityLog.text = autoSuggestMentionsView.getFormattedMentionsText()

                if (validate(activityLog)) {
                    createNote(activityLog)
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getDataModel(): NoteModel {
        return NoteModel(activityLogModel)
    }

    override fun getFormattedText() : String {
        return autoSuggestMentionsView.getFormattedMentionsText()
    }

    /**
     * Raw editor content without mention formatting. It is used to decide whether anything was
     * typed.
     */
    override fun getParsedText(): String {
        return autoSuggestMentionsView.getMentionsTextEditor().text.toString()
    }

    override fun configureActivityType(activityLogModel: ActivityLogEntityModel) {
        activityLogType.text = activityLogModel.typeName
    }

    private fun createNote(activityLog: ActivityLogEntityModel) {
        val repository = PWApp.get().activityLogDataRepository

        repository.createNote(
                sourceEntityId = activityLog.sourceEntityId,
                sourceEntityType = activityLog.sourceEntityType,
                noteText = activityLog.text ?: "",
                timestamp = activityLog.timestamp,
                callback = object : ActivityLogRepository.ICreateNoteCallback {
                    override fun onNoteCreated(noteModel: NoteModel) {
                        // Runs only after the server confirms, so analytics logs successful
                        // creations only, always with location "quick_action".
                        analyticsTracker.trackActivityCreate(
                                entityType = activityLog.sourceEntityType,
                                createLocation = "quick_action",
                                success = true
                        )
                        // Other screens learn about the new note through this bus event. This
                        // fragment does not close itself here.
                        PWApp.get().activityBus.post(ActivityLogCreateEvent())
                    }

                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        onError(errorServiceResponse.errorMessage)
                    }
                }
        )
    }

    private fun onHomeMenuItemPressed() {
        if (didUserMakeAnyChanges()) {
            activity?.let {
                val activityLogType = getString(R.string.activity_log_event_type_note)
                // No callback is passed, so what happens on confirming depends entirely on the
                // dialog helper.
                DialogUtil.showDiscardActivityLogDialog(it, activityLogType)
            }
        } else {
            PWKeyboardUtil.hideKeyboard(activity)
            activity?.finishAfterTransition()
        }
    }

    private fun didUserMakeAnyChanges(): Boolean {
        // Whitespace-only input counts as no change, so the screen closes without a prompt.
        return !getParsedText().isBlank()
    }

    companion object {
        fun newInstance(activityLogModel: ActivityLogEntityModel): ActivityLogNoteCreationFragment {
            return ActivityLogNoteCreationFragment().apply {
                arguments = Bundle().apply {
                    // Same "activityLog" argument key as the edit fragment, presumably read back
                    // by the shared base fragment.
                    putString("activityLog", activityLogModel.toJson())
                }
            }
        }
    }

}
