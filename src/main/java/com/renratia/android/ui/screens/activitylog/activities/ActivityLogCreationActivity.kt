/*
 * Runs the screen for writing an activity log entry or a note about a source entity, with a
 * toolbar spinner to switch between creation types. onCreate binds the views, reads the intent
 * extras (type, dropdown flag, JSON activity log), builds a NoteModel from the activity log, and
 * then sets up the toolbar, the follow-up task delegate, the fragment for the chosen type and the
 * bottom mention toolbar. On each type switch, the outgoing fragment's text and timestamp are
 * copied into both models before the new fragment replaces it, so typed content carries across.
 * When an ActivityLogCreateEvent arrives, the follow-up task is saved and the screen finishes with
 * RESULT_OK.
 */
package com.renratia.android.ui.screens.activitylog.activities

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
import com.renratia.android.ui.screens.activitylog.delegates.ActivityLogFollowupTaskDelegate
import com.renratia.android.ui.screens.activitylog.fragments.ActivityLogCreationFragment
import com.renratia.android.ui.screens.activitylog.fragments.ActivityLogNoteCreationFragment
import com.renratia.android.ui.screens.activitylog.fragments.IActivityLogCreationFragment
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.EntityEntryRowView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.squareup.otto.Subscribe
import java.math.BigInteger

class ActivityLogCreationActivity : BaseActivity<BaseControllerViewModel>() {
    private lateinit var toolbar: Toolbar
    private lateinit var bottomToolbar: View
    private lateinit var followupTaskRow: EntityEntryRowView
    private lateinit var mentionIconIV: ImageView

    /**
     * Types offered in the toolbar. selectedCreationTypeIndex must stay a valid index here,
     * because initializeUI and isFollowupTaskEnabled read creationTypes[selectedCreationTypeIndex]
     * directly.
     */
    private var creationTypes = listOf<ActivityLogCreationType>()
    private var selectedCreationTypeIndex = 0

    /**
     * Draft models for the two editors; each type switch copies shared text and timestamp into
     * both.
     */
    private var activityLogModel: ActivityLogEntityModel? = null
    private var noteModel: NoteModel? = null
    private var followupTaskDelegate: ActivityLogFollowupTaskDelegate? = null
    /**
     * Tag of the fragment on screen, or null before the first transition; it locates the fragment
     * whose content is saved on a switch and decides whether the bottom toolbar shows.
     */
    private var currentFragmentTag: String? = null

    private var showTypeDropdown = false

    override val layoutId: Int get() {
        return R.layout.activity_activity_log_creation
    }

    /**
     * bind must come first because initializeUI touches the views, and initializeData must precede
     * initializeUI because the UI reads creationTypes and the models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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

    /**
     * Three cases: no incoming type uses the default list and the last cached type; an incoming
     * type with the dropdown flag uses the default list positioned on that type; an incoming type
     * without the flag gives a one-item list at index 0, so the toolbar shows a title instead of a
     * spinner.
     */
    private fun initializeData() {
        showTypeDropdown = intent.getBooleanExtra("activityLogCreationShowTypeDropdown", false)
        val incomingCreationType = intent.getSerializableExtra("activityLogCreationType") as ActivityLogCreationType?
        if (incomingCreationType == null) {
            creationTypes = ActivityLogUtil.defaultActivityLogCreationList
            initializeLastSelectedCreationType()
        } else if (showTypeDropdown) {
            creationTypes = ActivityLogUtil.defaultActivityLogCreationList
            selectedCreationTypeIndex = getSelectedIndex(incomingCreationType)
        } else {
            creationTypes = listOf(incomingCreationType)
            selectedCreationTypeIndex = 0
        }

        // The note model is built from the activity log model, so this order is required.
        initializeActivityLogModel()
        initializeNoteModel()
    }

    /**
     * Gson returns null for a null JSON string, so a missing "activityLog" extra leaves
     * activityLogModel null, and every later access goes through safe calls.
     */
    private fun initializeActivityLogModel() {
        val serializedActivityLog = intent.getStringExtra("activityLog")
        activityLogModel = Gson().fromJson<ActivityLogEntityModel>(serializedActivityLog, ActivityLogEntityModel::class.java)
    }

    private fun initializeNoteModel() {
        // Stays null whenever activityLogModel is null.
        noteModel = activityLogModel?.let { NoteModel(it) }
    }

    /**
     * onCreationTypeUpdated must run before initializeBottomActionToolbar, since transitionTo sets
     * currentFragmentTag, which the bottom toolbar checks.
     */
    private fun initializeUI() {
        val currentCreationType = creationTypes[selectedCreationTypeIndex]
        val actionBarConfiguration: CustomActionBarUtil.Builder = CustomActionBarUtil.Builder()
        actionBarConfiguration.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        initializeToolbarSpinner(actionBarConfiguration, getString(currentCreationType.stringId))
        initializeFollowUpTask()
        onCreationTypeUpdated(currentCreationType)
        initializeBottomActionToolbar(currentCreationType)
    }

    /**
     * A spinner appears only when there is more than one type. In its callback, the index is
     * updated last, so updateCurrentFragmentModel still saves from the outgoing fragment located
     * by its tag.
     */
    private fun initializeToolbarSpinner(actionBarConfiguration: CustomActionBarUtil.Builder, selectedCreationType: String) {
        if (creationTypes.size > 1) {
            val creationTypeOptions = ArrayList<String>()
            for (currentOption in creationTypes) {
                creationTypeOptions.add(getString(currentOption.stringId))
            }
            actionBarConfiguration.setSpinner(creationTypeOptions, selectedCreationType) { res ->
                val currentCreationType = creationTypes[res]
                onCreationTypeUpdated(currentCreationType)
                initializeBottomActionToolbar(currentCreationType)
                selectedCreationTypeIndex = res
                true
            }
        } else {
            actionBarConfiguration.setTitle(getString(creationTypes[0].stringId))
        }

        actionBarConfiguration.buildToolbar(this, toolbar)
    }


    /**
     * Caches the type for the next launch and saves the outgoing fragment's content before
     * building the new one. Types other than the two handled here keep the current tag and no new
     * fragment.
     */
    private fun onCreationTypeUpdated(type: ActivityLogCreationType) {
        title = getString(type.stringId)
        ActivityLogUtil.cacheLastSelectedActivityLogCreationType(type)
        updateCurrentFragmentModel()

        val tag: String?
        var fragment: Fragment? = null
        var followupTaskEnabled = false

        when (type) {
            ActivityLogCreationType.LOG_ACTIVITY -> {
                fragment = ActivityLogCreationFragment.newInstance(activityLogModel)
                tag = FRAGMENT_LOG_ACTIVITY_TAG
                followupTaskEnabled = true
            }
            ActivityLogCreationType.CREATE_NOTE -> {
                fragment = ActivityLogNoteCreationFragment.newInstance(noteModel)
                tag = FRAGMENT_CREATE_NOTE_TAG
                followupTaskEnabled = true
            }
            else -> tag = currentFragmentTag
        }

        // Update UI
        ViewUtil.setVisibility(followupTaskRow, followupTaskEnabled &&
                ActivityLogUtil.isFollowupTaskEnabled(type, activityLogModel?.sourceEntityType))
        // Replaces the container with the new fragment and records its tag.
        transitionTo(fragment, tag)
    }

    /**
     * Hidden when no fragment is shown. For both handled types, the mention button finds the
     * current fragment by tag and inserts a mention prefix into its suggestion view. If the lookup
     * finds nothing, no prefix is inserted, but the keyboard is still shown.
     */
    private fun initializeBottomActionToolbar(type: ActivityLogCreationType) {
        if (currentFragmentTag.isNullOrBlank()) {
            ViewUtil.setVisibility(bottomToolbar, false)
        } else {
            when (type) {
                ActivityLogCreationType.LOG_ACTIVITY -> {
                    ActivityLogUtil.configureBottomActionToolbar(
                        {
                            val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                                    as ActivityLogCreationFragment?
                            fragment?.autoSuggestMentionsView?.insertMentionPrefix()
                            KeyboardUtil.showKeyboard(this)
                        },
                        bottomToolbar,
                        mentionIconIV
                    )
                }
                ActivityLogCreationType.CREATE_NOTE -> {
                    ActivityLogUtil.configureBottomActionToolbar(
                        {
                            val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                                    as ActivityLogNoteCreationFragment?
                            fragment?.autoSuggestMentionsView?.insertMentionPrefix()
                            KeyboardUtil.showKeyboard(this)
                        },
                        bottomToolbar,
                        mentionIconIV
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Copies the outgoing fragment's text and timestamp into both models; -1 means no timestamp to
     * copy. Example: leaving the activity-log editor with text "Called" and timestamp 1000 sets
     * those on activityLogModel, and updateText/updateTimestamp then copy them to noteModel as
     * well. Blank text is not copied on, so the other model keeps its earlier text.
     */
    private fun updateCurrentFragmentModel() {
        var timestamp: Long = -1
        var formattedText: String? = null
        if (!currentFragmentTag.isNullOrBlank()) {

            when (currentFragmentTag) {
                FRAGMENT_LOG_ACTIVITY_TAG -> {
                    val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as IActivityLogCreationFragment<*>?
                    val model = fragment?.dataModel as ActivityLogEntityModel?
                    activityLogModel?.text = fragment?.formattedText
                    // A missing fragment or model yields 0 here rather than -1, so 0 is still
                    // copied to the note model.
                    activityLogModel?.timestamp = model?.timestamp ?: 0
                    activityLogModel?.activityLogType = model?.activityLogType

                    formattedText = activityLogModel?.text
                    timestamp = activityLogModel?.timestamp ?: -1
                }
                FRAGMENT_CREATE_NOTE_TAG -> {
                    val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as IActivityLogCreationFragment<*>?
                    noteModel?.text = fragment?.formattedText
                    // In this branch a missing fragment yields -1, which is skipped below.
                    noteModel?.timestamp = (fragment?.dataModel as NoteModel?)?.timestamp ?: -1

                    timestamp = noteModel?.timestamp ?: -1
                    formattedText = noteModel?.text
                }
            }
        }

        if (!formattedText.isNullOrBlank()) {
            updateText(formattedText)
        }

        if (timestamp != -1L) {
            updateTimestamp(timestamp)
        }
    }

    private fun updateText(formattedText: String?) {
        noteModel?.text = formattedText
        activityLogModel?.text = formattedText
    }

    private fun updateTimestamp(timestamp: Long) {
        noteModel?.timestamp = timestamp
        activityLogModel?.timestamp = timestamp
    }

    /**
     * FragmentTransaction.commit runs asynchronously, so findFragmentByTag may not return the new
     * fragment until the transaction executes, even though the tag is already recorded.
     */
    private fun transitionTo(fragment: Fragment?, fragmentTag: String?) {
        currentFragmentTag = fragmentTag
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!, fragmentTag).commit()
    }

    /**
     * Falls back to index 0 when no type has been cached yet.
     */
    private fun initializeLastSelectedCreationType() {
        selectedCreationTypeIndex = 0
        if (ActivityLogUtil.getLastSelectedActivityLogCreationType() != null) {
            selectedCreationTypeIndex = getSelectedIndex(ActivityLogUtil.getLastSelectedActivityLogCreationType())
        }
    }

    /**
     * Compares by reference and returns 0 when the type is absent, so an unknown type selects the
     * first entry.
     */
    private fun getSelectedIndex(activityLogCreationType: ActivityLogCreationType?): Int {
        for (i in 0 until creationTypes.size) {
            if (creationTypes[i] === activityLogCreationType) {
                return i
            }
        }

        return 0
    }

    /**
     * Computed from the currently selected type and the source entity's type on each read.
     */
    private val isFollowupTaskEnabled: Boolean
        get() = ActivityLogUtil.isFollowupTaskEnabled(creationTypes[selectedCreationTypeIndex], activityLogModel?.sourceEntityType)

    private fun initializeFollowUpTask() {
        // onCreationTypeUpdated runs after this in initializeUI and sets the row's visibility
        // again from the type and the source entity.
        ViewUtil.setVisibility(followupTaskRow, isFollowupTaskEnabled)

        // The delegate drives the follow-up row and later saves the chosen task against the source
        // entity.
        val sourceEntityName = intent.getStringExtra("sourceEntityName")
        followupTaskDelegate = ActivityLogFollowupTaskDelegate(this, null, activityLogModel?.sourceEntityType,
                activityLogModel?.sourceEntityId, sourceEntityName, followupTaskRow)
    }

    /**
     * Handles only successful results for the entity-entry request. The returned JSON is parsed as
     * the class that EntityType maps TASK to and handed to the delegate; a missing or blank
     * "entity" extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Task selection result
                RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE -> {
                    val serializedModel = data?.getStringExtra("entity")
                    if (!serializedModel.isNullOrBlank()) {
                        val task = Gson().fromJson(serializedModel, EntityType.getClass(EntityType.TASK)) as TaskModel
                        followupTaskDelegate?.setTask(task)
                    }

                }
            }
        }
    }

    /**
     * Otto calls this when an ActivityLogCreateEvent is posted on a bus this activity is
     * registered with. The event's content is unused: it only triggers saving the follow-up task
     * and closing with RESULT_OK.
     */
    @Subscribe
    fun onActivityLogCreationEvent(@Suppress("UNUSED_PARAMETER") event: ActivityLogCreateEvent?) {
        // Save the follow-up task for the source entity
        if (followupTaskDelegate != null) {
            followupTaskDelegate?.saveTask(activityLogModel?.sourceEntityType, activityLogModel?.sourceEntityId)
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Both tags are matched in updateCurrentFragmentModel and used for lookups with
         * findFragmentByTag.
         */
        private const val FRAGMENT_CREATE_NOTE_TAG = "CreateNote"
        private const val FRAGMENT_LOG_ACTIVITY_TAG = "LogActivity"

        /**
         * Builds a fresh activity log model carrying an empty custom activity type and the source
         * entity, and passes it as JSON. The extra keys set here must match those read in
         * initializeData, initializeActivityLogModel and initializeFollowUpTask.
         */
        fun start(context: Context, sourceEntityId: BigInteger?, sourceEntityType: EntityType?, sourceEntityName: String?,
                  activityLogCreationType: ActivityLogCreationType?, showTypeDropdown: Boolean) {
            // Pass along entity to activity log activity
            val activityLogModel = ActivityLogEntityModel(CustomActivityTypeModel(), sourceEntityType, sourceEntityId)
            val startIntent = Intent(context, ActivityLogCreationActivity::class.java)
            startIntent.putExtra("activityLog", activityLogModel.toJson())
            startIntent.putExtra("sourceEntityName", sourceEntityName)
            startIntent.putExtra("activityLogCreationType", activityLogCreationType)
            startIntent.putExtra("activityLogCreationShowTypeDropdown", showTypeDropdown)
            context.startActivity(startIntent)
        }
    }
}
