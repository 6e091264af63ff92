/*
 * Hosts the view and edit screens for one activity log entry, swapping fragments as the controller
 * view model's state changes. onCreate finds the views, obtains the details and comments view
 * models, then observes the state. A VIEW state shows the read-only details fragment with the
 * bottom toolbar hidden. An EDIT state shows the edit fragment with the mention toolbar. The log
 * arrives either as a JSON extra or as id extras, which are passed to the view model's factory
 * together with the repository.
 */
package com.renratia.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentRepository
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.fragments.ActivityLogDetailsViewFragment
import com.renratia.android.ui.fragments.ActivityLogEditFragment
import com.renratia.android.ui.fragments.delegates.AutoSuggestionMentionDelegate
import com.renratia.android.ui.fragments.utils.FragmentUtils
import com.renratia.android.ui.viewmodels.controllers.ActivityLogCommentsControllerViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel.State
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

class ActivityLogDetailsActivity : BaseActivity() {

    override val layoutId = R.layout.activity_activity_log_view_details

    @Inject
    lateinit var entityDeserializingGson: Gson

    @Inject
    lateinit var commentRepository: CommentRepository

    @Inject
    lateinit var activityLogRepo: ActivityLogRepository

    private lateinit var viewModel: ActivityLogDetailsControllerViewModel

    private lateinit var commentViewModel: ActivityLogCommentsControllerViewModel

    private lateinit var bottomToolbar: View

    private lateinit var mentionIconIv: ImageView

    private lateinit var toolbar: Toolbar

    /**
     * The order matters: the transitions use views found in bind, and observe reads the view model
     * set in delegate, so observing earlier would touch uninitialized lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        delegate()
        observe()
    }

    private fun bind() {
        bottomToolbar = findViewById(R.id.row_activity_bottom_toolbar)
        mentionIconIv = findViewById(R.id.activity_mention_icon_iv)
        toolbar = findViewById(R.id.toolbar)
    }

    private fun delegate() {
        // ViewModelProviders returns the instance already kept for this activity if one exists, so
        // the factory and its extras only take effect when the view model is first created.
        viewModel = ViewModelProviders.of(this, createFactory()).get(ActivityLogDetailsControllerViewModel::class.java)
        commentViewModel = ViewModelProviders.of(this, ActivityLogCommentsControllerViewModel.Factory(commentRepository)).get(ActivityLogCommentsControllerViewModel::class.java)
    }

    private fun observe() {
        // Any state other than VIEW or EDIT, including null, is only logged and triggers no
        // transition.
        viewModel.state.observe(this, Observer { state ->
            when (state) {
                State.VIEW -> transitionToViewState()
                State.EDIT -> transitionToEditState()
                else -> PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Unknown Sate for ActivityLogDetailsControllerViewModel!")
            }
        })
    }

    private fun createFactory(): ActivityLogDetailsControllerViewModel.Factory {
        val factory: ActivityLogDetailsControllerViewModel.Factory
        val activityLogJson = intent.getStringExtra("activityLog")
        if (activityLogJson != null) {
            // The JSON extra takes priority. It is decoded with the injected Gson into the class
            // that EntityType maps ACTIVITY_LOG to, then cast to ActivityLogEntityModel.
            val activityLog = entityDeserializingGson.fromJson(activityLogJson, EntityType.getClass(EntityType.ACTIVITY_LOG)) as ActivityLogEntityModel
            factory = ActivityLogDetailsControllerViewModel.Factory(activityLog, activityLogRepo)
        } else {
            // Without the JSON extra, entityId and activityLogId must be present as decimal
            // strings such as "42". A missing one throws at !!, and a non-numeric one makes
            // BigInteger throw NumberFormatException.
            val entityId = BigInteger(intent.getStringExtra("entityId")!!)
            // entityType must be passed as a Serializable EntityType, or the cast fails.
            val entityType = intent.getSerializableExtra("entityType") as EntityType
            val activityLogId = BigInteger(intent.getStringExtra("activityLogId")!!)
            factory = ActivityLogDetailsControllerViewModel.Factory(entityId, entityType, activityLogId, activityLogRepo)
        }
        return factory
    }

    private fun transitionToViewState() {
        title = ""
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        builder.setElevation(0)
        builder.buildToolbar(this, toolbar)

        PWViewUtil.setVisibility(bottomToolbar, false)

        // The tab to open defaults to 0 when the caller supplied no index.
        val activeTabIndex = intent.getIntExtra("activityLogDetailsTabIndex", 0)

        FragmentUtils.transitionTo(
                ActivityLogDetailsViewFragment.newInstance(activeTabIndex),
                "viewActivityLogDetails",
                supportFragmentManager)
    }

    private fun transitionToEditState() {
        // The cast is nullable, so with no log loaded the title falls back to the generic
        // activity-log edit string; only a NOTE_ADDED log gets the note title.
        val activityLog = viewModel.activityLog.value as ActivityLogEntityModel?
        setTitle(if (activityLog?.activityLogType == ActivityLogType.NOTE_ADDED) R.string.title_note_edit else R.string.title_activity_log_edit)

        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        builder.setElevation(R.dimen.elevation_app_bar)
        builder.buildToolbar(this, toolbar)

        PWViewUtil.setVisibility(bottomToolbar, true)

        // Unlike the title lookup above, this step needs a loaded log and throws if the value is
        // null.
        val fragment = ActivityLogEditFragment.newInstance(viewModel.activityLog.value!!)

        ActivityLogUtil.configureBottomActionToolbar(
                AutoSuggestionMentionDelegate.IMentionButtonClicked {
                    fragment.mentionDelegate?.insertMention()
                    PWKeyboardUtil.showKeyboard(this@ActivityLogDetailsActivity)
                },
                bottomToolbar,
                mentionIconIv)

        FragmentUtils.transitionTo(fragment, "editActivityLogDetails", supportFragmentManager)
    }

    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }
}
