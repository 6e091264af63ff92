/*
 * Shared base for activity-log screens that carries one ActivityLogEntityModel through the
 * fragment lifecycle. initializeData parses it from the "activityLog" argument JSON, bind looks up
 * the timestamp, profile image and mentions views, and initViews configures those views from the
 * model and the session user. Timestamp edits come back through onTimestampUpdated, which updates
 * the model only for valid values. onSaveInstanceState writes the model, with any unsaved mentions
 * text, back into the same argument, so a recreated fragment restores the edits. Subclasses supply
 * configureActivityType and call validate before using the model.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.delegates.ActivityLogTimestampDelegate
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ActivityLogValidationStatus
import com.renratia.android.utils.constants.EntityType

abstract class BaseActivityLogFragment<V : BaseControllerViewModel> : BaseFragment<V>(),
    ActivityLogTimestampDelegate.IOnTimestampUpdatedCallback {

    /**
     * Gson returns null for a null string, so a missing argument yields a fresh
     * ActivityLogEntityModel, and after initializeData this is non-null.
     */
    var activityLogModel: ActivityLogEntityModel? = null
    /**
     * Set only in configureDateAndTimeDisplay; while it is null, the delegate calls in
     * onTimestampUpdated and validate do nothing.
     */
    private var timestampDelegate: ActivityLogTimestampDelegate? = null
    private lateinit var activityLoggedTimestampView: TextView
    lateinit var autoSuggestMentionsView: AutoSuggestMentionsView
    lateinit var profileImageView: ProfileImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the fragment's options-menu callbacks to be invoked.
        setHasOptionsMenu(true)
    }

    /**
     * Must run before initViews, which reads these lateinit views.
     */
    override fun bind(view: View) {
        activityLoggedTimestampView = view.findViewById(R.id.row_activity_log_edit_time)
        profileImageView = view.findViewById(R.id.row_activity_log_view_info_profile_image)
        autoSuggestMentionsView = view.findViewById(R.id.mentions_tv)
    }

    override fun initializeData() {
        activityLogModel = PWApp.get().entityDeserializingGson.fromJson(
            arguments?.getString("activityLog"),
            EntityType.getClass(EntityType.ACTIVITY_LOG)
        ) as ActivityLogEntityModel? ?: ActivityLogEntityModel()
        // Zero is treated as unset, so such a model gets the current time, while a restored model
        // with a real timestamp keeps it.
        if (activityLogModel?.timestamp == 0.toLong()) {
            activityLogModel?.timestamp = DateUtil.getCurrentTimestamp() // Use now as default initialization time
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the view is bound, copies the edited text into the model first so the serialized
        // copy carries unsaved edits.
        if (::autoSuggestMentionsView.isInitialized) {
            activityLogModel?.text = autoSuggestMentionsView.formattedMentionsText
        }
        // Saved into the arguments bundle rather than outState, because initializeData reads from
        // arguments; with no arguments bundle nothing is saved.
        arguments?.putString("activityLog", activityLogModel?.toJson())
    }

    override fun initViews() {
        // With a null model the model-dependent setup is skipped, yet the profile image is still
        // shown for the session's company user.
        activityLogModel?.let { logModel ->
            configureActivityType(logModel)
            configureMentionsView(logModel)
            configureDateAndTimeDisplay(logModel)
        }
        configureImage(Session.getCompanyUser())
    }

    private fun configureMentionsView(activityLogModel: ActivityLogEntityModel) {
        autoSuggestMentionsView.initialize(activityLogModel)
    }

    private fun configureImage(companyUser: CompanyUserModel?) {
        profileImageView.showEntity(companyUser)
    }

    private fun configureDateAndTimeDisplay(activityLogModel: ActivityLogEntityModel) {
        // Each initViews call creates a fresh delegate; without an attached activity the delegate
        // stays uninitialized but non-null.
        timestampDelegate = ActivityLogTimestampDelegate()
        if (activity != null) {
            timestampDelegate?.initialize(
                activityLogModel.timestamp,
                activityLoggedTimestampView,
                activity as Activity,
                this
            )
        }
    }

    /**
     * Update values on [activityLogModel] and UI
     */
    override fun onTimestampUpdated(newTimestamp: Long) {
        // A value that ActivityLogUtil rejects leaves the model's timestamp unchanged and only
        // triggers the delegate's error handling with that rejected value.
        if (ActivityLogUtil.isTimestampValid(newTimestamp)) {
            activityLogModel?.timestamp = newTimestamp
            timestampDelegate?.updateText(newTimestamp, activityLoggedTimestampView)
        } else if (activity != null) {
            timestampDelegate?.handleError(newTimestamp, activity as Activity, this)
        }
    }

    protected fun validate(activityLogModel: ActivityLogEntityModel?): Boolean {
        // Each failing status shows feedback and returns false, and any other status returns true.
        // The parameter shadows the field, so a caller may check a model other than
        // activityLogModel.
        return when (ActivityLogUtil.validate(activityLogModel)) {
            ActivityLogValidationStatus.NO_CONNECTION -> {
                PWApp.showSnackbar(getString(R.string.error_network_connection))
                false
            }
            ActivityLogValidationStatus.TEXT_IS_BLANK -> {
                // Alert user that the activity log is invalid
                (activity as? Activity)?.let { nonNullActivity ->
                    autoSuggestMentionsView.handleError(nonNullActivity)
                }
                false
            }
            ActivityLogValidationStatus.DATE_IS_INVALID -> {
                // Alert user that the activity log is invalid
                (activity as? Activity)?.let { nonNullActivity ->
                    activityLogModel?.let { nonNullLogModel ->
                        timestampDelegate?.handleError(
                            nonNullLogModel.timestamp,
                            nonNullActivity,
                            this
                        )
                    }
                }
                false
            }
            else -> true
        }
    }

    /**
     * Called first in initViews, with the non-null model, before the mentions view and the
     * timestamp display are configured.
     */
    @Deprecated("")
    protected abstract fun configureActivityType(activityLogModel: ActivityLogEntityModel)
}
