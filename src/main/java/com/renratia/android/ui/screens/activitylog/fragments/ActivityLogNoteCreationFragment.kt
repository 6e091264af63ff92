/*
 * A screen fragment for writing a new note in the activity log. Dagger fills five repositories,
 * which feed the factory of an activity-scoped ActivityLogControllerViewModel. The toolbar log
 * action copies the mention-formatted text into the activity log model, validates it and asks the
 * view model to create the note. When the view model signals a created note, observe records an
 * analytics event and posts ActivityLogCreateEvent on the app bus. The home button either offers a
 * discard dialog or closes the activity, depending on whether any text was typed.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.events.ActivityLogCreateEvent
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackActivityCreate
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.dialog.DialogUtil

import javax.inject.Inject

class ActivityLogNoteCreationFragment :
    BaseActivityLogFragment<ActivityLogControllerViewModel>(),
    IActivityLogCreationFragment<NoteModel> {

    companion object {

        /**
         * Serializes the model to JSON under the key activityLog; a null model stores a null value
         * under that key.
         */
        fun newInstance(activityLogModel: ActivityLogEntityModel?): ActivityLogNoteCreationFragment {
            val instance = ActivityLogNoteCreationFragment()
            val bundle = Bundle()
            bundle.putString("activityLog", activityLogModel?.toJson())
            instance.arguments = bundle
            return instance
        }
    }

    /* Views */
    lateinit var activityLogType: TextView

    /**
     * Scoped to the host activity, so other fragments of the same activity share one view model
     * instance. The factory reads the injected repositories, so the first read must come after
     * injection; if the fragment has no activity at that moment, lazy keeps the null result from
     * then on.
     */
    private val lazyViewModel by lazy {
        activity?.run {
            ViewModelProvider(
                this, ActivityLogControllerViewModel.Factory(
                    entityRepository,
                    emailRepository,
                    commentsRepository,
                    filesRepository,
                    activityLogRepository
                )
            ).get(ActivityLogControllerViewModel::class.java)
        }
    }

    /* Repositories */
    @Inject
    lateinit var filesRepository: FilesRepository

    @Inject
    lateinit var emailRepository: EmailRepository

    @Inject
    lateinit var entityRepository: EntityRepository

    @Inject
    lateinit var commentsRepository: CommentsRepository

    @Inject
    lateinit var activityLogRepository: ActivityLogRepository

    /* Fragment StartPoint */
    override val layoutId: Int get() {
        return R.layout.fragment_note_creation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the base setup so the type is set on the model the base holds; when there is
        // no model, nothing is tagged.
        super.onViewCreated(view, savedInstanceState)
        (activityLogModel)?.activityLogType = ActivityLogType.NOTE_ADDED
    }

    override fun bind(view: View) {
        super.bind(view)
        // Must run before configureActivityType, which writes into this lateinit view.
        activityLogType = view.findViewById(R.id.row_activity_log_view_info_text)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_activity_log_action_log)
        // The callback sends clicks back into onOptionsItemSelected with the same item, so the
        // item's button and an ordinary menu tap share one handling path.
        ViewUtil.configureMenuItemButton(
            menuItem,
            { onOptionsItemSelected(menuItem) }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_activity_log_create_note_fragment, menu)
    }

    /* Base Fragment Implementation */
    override val viewModel: ActivityLogControllerViewModel? get() {
        return lazyViewModel
    }

    override val dataModel: NoteModel? get() {
        // Builds a new NoteModel around the current log model on each read, or returns null when
        // there is no model.
        return (activityLogModel)?.let { NoteModel(it) }
    }

    override val formattedText: String? get() {
        // formattedText keeps the mention formatting and is what gets saved; getParsedText gives
        // the parsed text used to detect edits.
        return autoSuggestMentionsView.formattedMentionsText
    }

    override fun getParsedText(): String {
        return autoSuggestMentionsView.parsedText
    }

    override fun observe() {
        super.observe()
        // Bound to viewLifecycleOwner, so the observer is dropped along with the view. The event
        // payload is ignored: each event tracks a create with the source entity type, the
        // quick_action origin, whether mentions were typed and true, then tells listeners on the
        // app bus that a log entry was created.
        viewModel?.noteCreationEvent?.observe(viewLifecycleOwner, EventObserver { ignore ->
            analyticsTracker.trackActivityCreate(
                activityLogModel?.sourceEntityType,
                "quick_action",
                autoSuggestMentionsView.hasMentions,
                true
            )
            PWApp.get().activityBus.post(ActivityLogCreateEvent())
        })
    }

    /**
     * TopToolbar menu button pressed-delegate
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here but still returns super's result, while the log action returns true
        // whether or not validation passes.
        when (item.itemId) {
            android.R.id.home -> onHomeMenuItemPressed()
            R.id.menu_activity_log_action_log -> {
                KeyboardUtil.hideKeyboard(activity)
                // The formatted text is written onto the model before validation so that validate
                // and createNote see the latest input; the outcome comes back through
                // noteCreationEvent in observe.
                activityLogModel?.text = autoSuggestMentionsView.formattedMentionsText
                val dataModel = activityLogModel
                if (validate(dataModel)) {
                    viewModel?.createNote(dataModel)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun configureActivityType(activityLogModel: ActivityLogEntityModel) {
        // Shows the given model's type name in the info row found in bind.
        activityLogType.text = activityLogModel.typeName
    }

    private fun onHomeMenuItemPressed() {
        // Example: text of three spaces counts as no change, so the keyboard is hidden and the
        // activity finishes without a dialog; with no activity, neither branch does anything.
        if (didUserMakeAnyChanges()) {
            activity?.let {
                DialogUtil.showDiscardActivityLogDialog(it, getString(R.string.activity_log_type_note))
            }
        } else {
            KeyboardUtil.hideKeyboard(activity)
            activity?.finishAfterTransition()
        }
    }

    private fun didUserMakeAnyChanges(): Boolean {
        // isBlank treats both empty and whitespace-only text as unchanged.
        return !getParsedText().isBlank()
    }
}
