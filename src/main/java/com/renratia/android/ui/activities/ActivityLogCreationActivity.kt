/*
 * Hosts a screen for logging an activity or writing a note against a source entity, swapping
 * between the two editor fragments in one container. The launch extras written by start decide the
 * list of creation types, the initial selection and the shared ActivityLogEntityModel, from which
 * a NoteModel is derived. Each type change first copies the open fragment's text and timestamp
 * into both models, then replaces the fragment, so a draft survives a switch. A follow-up task row
 * and a mention button in the bottom toolbar follow the selected type, and an
 * ActivityLogCreateEvent saves the task and closes the screen with RESULT_OK.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CustomActivityTypeModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.ActivityLogCreateEvent
import com.renratia.android.ui.activities.delegates.ActivityLogFollowupTaskDelegate
import com.renratia.android.ui.fragments.ActivityLogCreationFragment
import com.renratia.android.ui.fragments.ActivityLogNoteCreationFragment
import com.renratia.android.ui.fragments.delegates.AutoSuggestionMentionDelegate
import com.renratia.android.ui.interfaces.IActivityLogCreationFragment
import com.renratia.android.ui.views.EntityEntryRowView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger

class ActivityLogCreationActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var bottomToolbar: View
    private lateinit var followupTaskRow: EntityEntryRowView
    private lateinit var mentionIconIV: ImageView

    /**
     * Tag of the fragment now in the container; null until the first transitionTo, and read back
     * to find that fragment through the fragment manager.
     */
    var currentFragmentTag: String? = null
    /**
     * Index into creationTypes of the type now shown; the spinner callback updates it after the
     * switch is done.
     */
    var selectedCreationTypeIndex: Int = 0
    var showTypeDropdown: Boolean = false
    /**
     * Types offered on the toolbar; a single entry gives a plain title instead of a spinner.
     */
    private var creationTypes : List<ActivityLogCreationType> = emptyList()
    private var followupTaskDelegate: ActivityLogFollowupTaskDelegate? = null

    private var activityLogModel: ActivityLogEntityModel? = null
    private var noteModel: NoteModel? = null

    override val layoutId: Int = R.layout.activity_activity_log_creation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views must be bound and models read from the intent before initializeUI uses either.
        bind()
        initializeData()
        initializeUI()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        bottomToolbar = findViewById(R.id.row_activity_bottom_toolbar)
        followupTaskRow = findViewById(R.id.row_followup_task)
        mentionIconIV = findViewById(R.id.activity_mention_icon_iv)
    }

    private fun initializeData() {
        // The extra keys read here and below must match those written in start.
        showTypeDropdown = intent.getBooleanExtra("activityLogCreationShowTypeDropdown", false)
        val creationType = intent.getSerializableExtra("activityLogCreationType") as ActivityLogCreationType?

        when {
            creationType == null -> {
                creationTypes = ActivityLogUtil.defaultActivityLogCreationList
                initializeLastSelectedCreationType()
            }
            showTypeDropdown -> {
                creationTypes = ActivityLogUtil.defaultActivityLogCreationList
                selectedCreationTypeIndex = getSelectedIndex(creationType)
            }
            else -> {
                creationTypes = listOf(creationType)
                selectedCreationTypeIndex = 0
            }
        }

        initializeActivityLogModel()
        initializeNoteModel()
    }

    private fun initializeActivityLogModel() {
        val json = intent.getStringExtra("activityLog")
        // Parses the JSON written by start; the note model below is built from this result.
        activityLogModel = Gson().fromJson(json, ActivityLogEntityModel::class.java)
    }

    private fun initializeNoteModel() {
        val model = activityLogModel
        // Stays null when there is no activity log model.
        noteModel = model?.let {
            NoteModel(it)
        }
    }

    private fun initializeUI() {
        // Valid for every branch of initializeData, since each one leaves a non-empty list and an
        // index from getSelectedIndex or 0.
        val creationType = creationTypes[selectedCreationTypeIndex]

        val customActionBarUtilBuilder = CustomActionBarUtil.Builder()
        customActionBarUtilBuilder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)

        val selectedCreationType = getString(creationType.stringId)
        initializeToolbarSpinner(customActionBarUtilBuilder, selectedCreationType)

        initializeFollowUpTask()

        // Sets currentFragmentTag through transitionTo, which initializeBottomActionToolbar checks
        // next, so this call must come first.
        onCreationTypeUpdated(creationType)
        initializeBottomActionToolbar(creationType)
    }

    private fun initializeToolbarSpinner(customActionBarUtilBuilder: CustomActionBarUtil.Builder, selectedCreationType: String) {
        if (creationTypes.size > 1) {
            val creationTypeTitles: MutableList<String> = mutableListOf()

            creationTypes.forEach { creationType ->
                creationTypeTitles.add(getString(creationType.stringId))
            }

            // The callback gets the position in creationTypes, because the titles are added in the
            // same order. Returning true reports the selection as handled to CustomActionBarUtil.
            customActionBarUtilBuilder.setSpinner(creationTypeTitles, selectedCreationType) { index ->
                val creationType = creationTypes[index]

                onCreationTypeUpdated(creationType)
                initializeBottomActionToolbar(creationType)

                selectedCreationTypeIndex = index
                return@setSpinner true
            }
        } else {
            customActionBarUtilBuilder.setTitle(getString(creationTypes[0].stringId))
        }

        customActionBarUtilBuilder.buildToolbar(this, toolbar)
    }

    private fun onCreationTypeUpdated(type: ActivityLogCreationType) {
        // Sets the window title to the chosen type's label.
        title = getString(type.stringId)

        // Remembered here so a later launch without a type starts on this one, through
        // initializeLastSelectedCreationType.
        ActivityLogUtil.cacheLastSelectedActivityLogCreationType(type)

        // Must run before transitionTo, while the tag still names the outgoing fragment, so its
        // text and timestamp reach both models before the new fragment is built from one of them.
        // Example: text typed in the log editor is copied into noteModel, then the note fragment
        // opens with it.
        updateCurrentFragmentModel()

        // For a type with neither branch below, the previous tag is kept.
        var tag: String? = currentFragmentTag
        var fragment: Fragment? = null
        var shouldShowFollowupTask = false

        when (type) {
            ActivityLogCreationType.LOG_ACTIVITY -> {
                fragment = ActivityLogCreationFragment.newInstance(activityLogModel!!)
                tag = FRAGMENT_LOG_ACTIVITY_TAG
                shouldShowFollowupTask = true
            }
            ActivityLogCreationType.CREATE_NOTE -> {
                fragment = ActivityLogNoteCreationFragment.newInstance(noteModel!!)
                tag = FRAGMENT_CREATE_NOTE_TAG
                shouldShowFollowupTask = true
            }
            else -> {
            }
        }

        // Both listed types ask for the row, but ActivityLogUtil still decides per type and source
        // entity type.
        PWViewUtil.setVisibility(followupTaskRow, shouldShowFollowupTask && ActivityLogUtil.isFollowupTaskEnabled(type, activityLogModel?.sourceEntityType))
        transitionTo(fragment, tag)
    }

    private fun initializeBottomActionToolbar(type: ActivityLogCreationType) {
        // With no fragment shown, there is no editor to take a mention, so the toolbar is hidden.
        if (currentFragmentTag.isNullOrBlank()) {
            PWViewUtil.setVisibility(bottomToolbar, false)
            return
        }

        val activity = this

        when (type) {
            ActivityLogCreationType.LOG_ACTIVITY -> {
                // The mention click looks up the current fragment by tag at click time, not when
                // this is set up, so it reaches whichever editor is then in the container.
                ActivityLogUtil.configureBottomActionToolbar(AutoSuggestionMentionDelegate.IMentionButtonClicked {
                    val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as ActivityLogCreationFragment?
                    fragment?.mentionDelegate?.insertMention()
                    PWKeyboardUtil.showKeyboard(activity)
                }, bottomToolbar, mentionIconIV)
            }
            ActivityLogCreationType.CREATE_NOTE -> {
                ActivityLogUtil.configureBottomActionToolbar(AutoSuggestionMentionDelegate.IMentionButtonClicked {
                    val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as ActivityLogNoteCreationFragment?
                    fragment?.mentionDelegate?.insertMention()
                    PWKeyboardUtil.showKeyboard(activity)
                }, bottomToolbar, mentionIconIV)
            }
            else -> {
            }
        }
    }

    private fun updateCurrentFragmentModel() {
        // The empty text and a timestamp of -1 mean nothing was read; both are checked at the end
        // before any model is overwritten.
        var formattedText: String? = ""
        var timestamp: Long = -1

        if (!currentFragmentTag.isNullOrBlank()) {
            if (currentFragmentTag == FRAGMENT_LOG_ACTIVITY_TAG) {
                // The log branch casts without a null check, so a fragment must be registered
                // under this tag whenever the tag is set.
                val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as IActivityLogCreationFragment
                val dataModel = fragment.dataModel as ActivityLogEntityModel

                activityLogModel?.text = fragment.formattedText
                activityLogModel?.timestamp  = dataModel.timestamp
                activityLogModel?.activityLogType  = dataModel.activityLogType

                formattedText = activityLogModel?.text
                fragment.parsedText
                timestamp = activityLogModel?.timestamp ?: -1
            } else if (currentFragmentTag == FRAGMENT_CREATE_NOTE_TAG) {
                val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as IActivityLogCreationFragment?

                noteModel?.text = fragment?.formattedText
                // Falls back to -1 when the fragment or its model is missing, which skips the
                // timestamp update below.
                noteModel?.timestamp = (fragment?.dataModel as NoteModel?)?.timestamp ?: -1

                formattedText = noteModel?.text
                timestamp = noteModel?.timestamp ?: -1
                fragment?.parsedText
            }
        }

        // Blank text is skipped, so an empty editor does not wipe text the other model still
        // holds.
        if (!formattedText.isNullOrBlank()) {
            updateText(formattedText)
        }

        if (timestamp != -1L) {
            updateTimestamp(timestamp)
        }
    }

    /**
     * Writes to both models so either fragment starts from the same draft.
     */
    private fun updateText(formattedText: String?) {
        noteModel?.text = formattedText
        activityLogModel?.text = formattedText
    }

    private fun updateTimestamp(timestamp: Long) {
        noteModel?.timestamp = timestamp
        activityLogModel?.timestamp = timestamp
    }

    private fun transitionTo(fragment: Fragment?, tag: String?) {
        // Set before the commit, so tag lookups made right after this call use the new tag.
        this.currentFragmentTag = tag

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Replace removes whatever fragment the container held, leaving one editor at a time.
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag)
        fragmentTransaction.commit()
    }

    private fun initializeLastSelectedCreationType() {
        selectedCreationTypeIndex = 0

        if (ActivityLogUtil.getLastSelectedActivityLogCreationType() != null) {
            selectedCreationTypeIndex = getSelectedIndex(ActivityLogUtil.getLastSelectedActivityLogCreationType()!!)
        }
    }

    /**
     * Linear search by equality. For creationTypes of [LOG_ACTIVITY, CREATE_NOTE], CREATE_NOTE
     * gives 1, and a type not in the list falls back to 0.
     */
    private fun getSelectedIndex(activityLogCreationType: ActivityLogCreationType): Int {
        for (index in 0 until creationTypes.size) {
            if (creationTypes[index] == activityLogCreationType) {
                return index
            }
        }

        return 0
    }

    private fun initializeFollowUpTask() {
        // Uses the type chosen at launch; later type switches reset visibility in
        // onCreationTypeUpdated.
        val shouldShow = isFollowupTaskEnabled()
        PWViewUtil.setVisibility(followupTaskRow, shouldShow)

        val sourceEntityName = intent.getStringExtra("sourceEntityName")
        // The delegate keeps the row and the source entity's type, id and name, then fills in and
        // saves the task.
        followupTaskDelegate = ActivityLogFollowupTaskDelegate(
                this as BaseActivity,
                null,
                activityLogModel?.sourceEntityType,
                activityLogModel?.sourceEntityId,
                sourceEntityName,
                followupTaskRow
        )
    }

    private fun isFollowupTaskEnabled(): Boolean {
        val creationType = creationTypes[selectedCreationTypeIndex]
        return ActivityLogUtil.isFollowupTaskEnabled(creationType, activityLogModel?.sourceEntityType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with request code 4 is handled; the returned "entity" extra is
        // parsed as a task and given to the delegate.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            val taskJson = data?.getStringExtra("entity")
            if (!taskJson.isNullOrBlank()) {
                val task = Gson().fromJson(taskJson, EntityType.getClass(EntityType.TASK)) as TaskModel
                followupTaskDelegate?.setTask(task)
            }
        }
    }

    /**
     * Otto calls this when an ActivityLogCreateEvent is posted on the bus this activity uses.
     */
    @Subscribe
    fun onActivityLogCreationEvent(activityLogCreateEvent: ActivityLogCreateEvent) {
        // The follow-up task is saved against the same source entity as the log before the screen
        // closes.
        followupTaskDelegate?.saveTask(activityLogModel?.sourceEntityType, activityLogModel?.sourceEntityId)
        PWKeyboardUtil.hideKeyboard(this)

        // RESULT_OK tells the caller that the log was created.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val FRAGMENT_LOG_ACTIVITY_TAG = "LogActivity"
        private const val FRAGMENT_CREATE_NOTE_TAG = "CreateNote"

        /**
         * Every parameter other than context may be null. The source entity is wrapped in a fresh
         * ActivityLogEntityModel with an empty CustomActivityTypeModel and passed as JSON,
         * together with the name, type and dropdown flag read back in initializeData and
         * initializeFollowUpTask.
         */
        fun start(context: Context, sourceEntityId: BigInteger?, sourceEntityType: EntityType?, sourceEntityName: String?, activityLogCreationType: ActivityLogCreationType?, showTypeDropdown: Boolean) {
            val activityLogModel = ActivityLogEntityModel(
                CustomActivityTypeModel(),
                sourceEntityType,
                sourceEntityId
            )

            val intent = Intent(context, ActivityLogCreationActivity::class.java)
            intent.putExtra("activityLog", activityLogModel.toJson())
            intent.putExtra("sourceEntityName", sourceEntityName)
            intent.putExtra("activityLogCreationType", activityLogCreationType)
            intent.putExtra("activityLogCreationShowTypeDropdown", showTypeDropdown)
            context.startActivity(intent)
        }
    }
}
