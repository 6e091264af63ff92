/*
 * Hosts the detail screen for one activity log entry and its comments, with a navigation host in
 * fragment_container. Callers use one of the two start methods, which pack either a JSON log model
 * or entity and log ids into the intent. onCreate then reads those extras into
 * ActivityLogControllerViewModel, which is built from the injected repositories, and observes its
 * progress events to show or dismiss a tagged ProgressDialog. Launch events posted through Otto
 * are handled here by starting the requested activity.
 */
package com.renratia.android.ui.screens.activitylog.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.dialogs.ProgressDialog
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

/**
 * Class ActivityLogDetailsActivity
 *
 * To host the detail view of an activity log entry.
 * This class also host the comments view and its associated features.
 */
class ActivityLogDetailsActivity : BaseActivity<ActivityLogControllerViewModel>() {

    //- Inject

    @Inject
    lateinit var activityLogRepository: ActivityLogRepository

    @Inject
    lateinit var commentsRepository: CommentsRepository

    @Inject
    lateinit var emailRepository: EmailRepository

    @Inject
    lateinit var entityDeserializingGson: Gson

    @Inject
    lateinit var entityRepository: EntityRepository

    @Inject
    lateinit var filesRepository: FilesRepository

    /**
     * Created on first access through ViewModelProvider, so the same view model survives
     * configuration changes. The injected repositories must already be assigned by then, or
     * reading a lateinit field throws.
     */
    override val viewModel: ActivityLogControllerViewModel by lazy {
        ViewModelProvider(this,
                ActivityLogControllerViewModel.Factory(
                        entityRepository,
                        emailRepository,
                        commentsRepository,
                        filesRepository,
                        activityLogRepository
                )).get(ActivityLogControllerViewModel::class.java)
    }    //- To view model

    override val layoutId = R.layout.activity_activity_log_details      //- To activity view definiton

    private fun bind() {
        //- NOTHING
    }

    /**
     * Extras are copied into the view model before observe runs, so the view model already has its
     * ids, log and flags when observation starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Bind attributes */
        bind()

        /* Initialize data */
        initializeData()

        /* Observe attributes */
        observe()
    }

    /**
     * navigateUp returns false when the nav graph in fragment_container is at its start
     * destination, and only then does back close the activity.
     */
    override fun onBackPressed() {
        if (!findNavController(R.id.fragment_container).navigateUp()) {
            finish()
        }
    }

    /**
     * Two routes fill the view model. A JSON log model already holds the source entity id and
     * type, so nothing is loaded; separate id extras are parsed and passed to loadActivityLog. The
     * comment id and the two flags are read on both routes and default to null and false.
     */
    private fun initializeData() {
        val activityId: BigInteger?

        val entityType: EntityType?

        // If an ActivityLog is provided, take the entity id and type from it
        val activityLogJson = intent.getStringExtra(EXTRA_ACTIVITY_LOG_MODEL)
        if (activityLogJson != null) {
            // Deserialized with the class EntityType gives for ACTIVITY_LOG, then cast; the view
            // model's entity id and type come from the log's source entity, not from separate
            // extras.
            val activityModel: ActivityLogEntityModel? =
                    entityDeserializingGson.fromJson(
                            activityLogJson,
                            EntityType.getClass(EntityType.ACTIVITY_LOG)) as ActivityLogEntityModel?

            viewModel?.entityId = activityModel?.sourceEntityId
            viewModel?.entityType = activityModel?.sourceEntityType
            viewModel?.activityLog = activityModel
        } else {
            // Set Entity Id
            activityId = intent.getStringExtra(EXTRA_ENTITY_ID)?.let {
                // A numeric string such as "42" becomes BigInteger 42; a missing extra gives null,
                // and a non-numeric string throws NumberFormatException.
                BigInteger(it)
            }


            // Set Entity Type
            entityType = intent.getSerializableExtra(EXTRA_ENTITY_TYPE) as EntityType?

            // Set Activity Id
            val activityLogId = intent.getStringExtra(EXTRA_ACTIVITY_LOG_ID)?.let {
                BigInteger(it)
            }

            viewModel?.entityId = activityId
            viewModel?.entityType = entityType
            viewModel?.loadActivityLog(activityId, entityType, activityLogId)
        }

        // Read on both routes, though only the id-based start method writes it, so the JSON route
        // leaves it null.
        viewModel?.commentId = intent.getStringExtra(EXTRA_COMMENT_ID)

        // Set Focus Comments
        viewModel?.focusAddComment = intent.getBooleanExtra(EXTRA_FOCUS_ADD_COMMENT, false)

        //- Set scroll to comments
        viewModel?.scrollToComments = intent.getBooleanExtra(EXTRA_SCROLL_TO_COMMENTS, false)
    }


    override fun observe() {
        super.observe()

        // Show or dismiss the progress dialog when requested
        viewModel?.showProgressDialogEvent?.observe(this, EventObserver {
            // true shows the loading dialog or updates its message; false dismisses it if present.
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        })
    }



    /**
     * Intercept and Act on the {@link LaunchActivityEvent}
     *
     * This is send when we request to start an activity via otto
     *
     * @param event : The event that contains the data that defines how to start an activity.
     *
     */
    @Subscribe
    fun onActivityLaunchEvent(event : LaunchActivityEvent) {
        // The event's intent builder starts its activity with this activity as the context.
        event.intentBuilder.startActivity(this)
    }

    /**
     * Show progress dialog if not already showing
     * Update the message if already showing
     */
    private fun showProgressDialog() {
        val message = getString(R.string.files_loading)

        // Looking the dialog up by tag means a repeat request only updates the message instead of
        // stacking a second dialog.
        val progressDialog = getProgressDialog()
        if (progressDialog != null) {
            progressDialog.setMessage(message)
        } else {
            ProgressDialog.newInstance(message)
                    .show(supportFragmentManager, PROGRESS_DIALOG_TAG)
        }
    }

    /**
     * Dismiss email attachment progress dialog if it exists
     */
    private fun dismissProgressDialog() {
        val progressDialog = getProgressDialog()
        progressDialog?.dismiss()
    }

    /**
     * Get attachment progress dialog if it is currently being displayed
     */
    private fun getProgressDialog(): ProgressDialog? {
        // No fragment under this tag gives null; a fragment of another type under it makes the
        // cast throw ClassCastException.
        return supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as ProgressDialog?
    }


    companion object {
        /**
         * Shared key that lets show, get and dismiss reach the same dialog fragment.
         */
        private val PROGRESS_DIALOG_TAG = "emailAttachmentProgressDialog"

        /**
         * Extra keys written by the start methods and read back in initializeData; both sides must
         * use the same keys.
         */
        private const val EXTRA_ACTIVITY_LOG_MODEL = "activityLog"
        private const val EXTRA_ENTITY_ID = "entityId"
        private const val EXTRA_ENTITY_TYPE = "entityType"
        private const val EXTRA_ACTIVITY_LOG_ID = "activityLogId"
        private const val EXTRA_COMMENT_ID = "commentId"
        private const val EXTRA_FOCUS_ADD_COMMENT = "shouldFocus"
        private const val EXTRA_SCROLL_TO_COMMENTS = "shouldScroll"

        fun start(context: Context,
                  activityLogModel: ActivityLogEntityModel,
                  scrollToComments: Boolean = false,
                  focusAddComment: Boolean = false) {
            val intent = Intent(context, ActivityLogDetailsActivity::class.java).apply {
                // The model travels as JSON and is read back by entityDeserializingGson in
                // initializeData.
                putExtra(EXTRA_ACTIVITY_LOG_MODEL, activityLogModel.toJson())
                putExtra(EXTRA_SCROLL_TO_COMMENTS, scrollToComments)
                putExtra(EXTRA_FOCUS_ADD_COMMENT, focusAddComment)
            }

            context.startActivity(intent)
        }

        fun start(context: Context,
                  entityId: String?,
                  entityType: EntityType?,
                  activityLogId: String?,
                  commentId: String? = null,
                  focusAddComment: Boolean = false) {
            val intent = Intent(context, ActivityLogDetailsActivity::class.java).apply {
                putExtra(EXTRA_ENTITY_ID, entityId)
                putExtra(EXTRA_ENTITY_TYPE, entityType)
                putExtra(EXTRA_ACTIVITY_LOG_ID, activityLogId)
                putExtra(EXTRA_COMMENT_ID, commentId)
                // This route always asks the screen to scroll to comments, unlike the model-based
                // start, where scrolling defaults to false.
                putExtra(EXTRA_SCROLL_TO_COMMENTS, true)
                putExtra(EXTRA_FOCUS_ADD_COMMENT, focusAddComment)
            }

            context.startActivity(intent)
        }
    }
}
