/*
 * The base for fragments that create or edit an activity log. The model comes from the
 * "activityLog" argument as JSON, or is a new empty one. Edited text is written back into that
 * argument on save, so it survives when the fragment is recreated. initViews reads the model and
 * the views found in bind. It wires a mention-suggestion delegate and a timestamp delegate, and
 * this class receives timestamp changes as the delegate's callback. validate turns each failing
 * validation status into the matching delegate's error display and returns whether saving may go
 * on.
 */
package com.renratia.android.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.ui.fragments.delegates.ActivityLogTimestampDelegate
import com.renratia.android.ui.fragments.delegates.AutoSuggestionMentionDelegate
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.ui.views.widgets.AutoSuggestMentionsView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ActivityLogValidationStatus
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject

/**
 * Base fragment that provides fragments with common error handling and models for creating or modifying
 * {@link ActivityLogEntityModel}s.
 */
abstract class BaseActivityLogFragment<out V : BaseViewModel> : BaseFragment<V>(),
        ActivityLogTimestampDelegate.IOnTimestampUpdatedCallback {

    /**
     * Assigned by BaseActivityLogFragment$$InjectAdapter; it must be set before initViews, which
     * passes it to the mention delegate.
     */
    @Inject
    lateinit var networkDataAccessor: NetworkDataAccessor

    /**
     * Both delegates are created in initViews; until then, the error calls on them in validate and
     * onTimestampUpdated do nothing.
     */
    var timestampDelegate: ActivityLogTimestampDelegate? = null
    var mentionDelegate: AutoSuggestionMentionDelegate? = null

    lateinit var activityLogModel: ActivityLogEntityModel
    lateinit var activityLoggedTimestampView: TextView
    lateinit var profileImageView: ProfileImageView
    lateinit var autoSuggestMentionsView: AutoSuggestMentionsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun bind(view: View) {
        activityLoggedTimestampView = view.findViewById(R.id.row_activity_log_edit_time)
        profileImageView = view.findViewById(R.id.row_activity_log_view_info_profile_image)
        autoSuggestMentionsView = view.findViewById(R.id.mentions_tv)
    }

    override fun initializeData() {
        // If there are no arguments or no key, entityString is null, Gson returns null, and a new
        // empty model is used.
        val entityString = arguments?.getString("activityLog")
        activityLogModel = (PWApp.get().entityDeserializingGson
            .fromJson(entityString, EntityType.getClass(EntityType.ACTIVITY_LOG)) as ActivityLogEntityModel?)
            ?: ActivityLogEntityModel()
        // A timestamp of 0 is treated as unset; for example, a new log gets the current time.
        if (activityLogModel.timestamp == 0L) activityLogModel.timestamp =
            DateUtil.currentTimestamp
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the mentions view's current formatted text into the model before serializing, so
        // unsaved edits are part of the stored JSON.
        activityLogModel.text = autoSuggestMentionsView.getFormattedMentionsText()
        val entityString = activityLogModel.toJson()
        // The JSON is stored in the arguments bundle rather than in outState; initializeData reads
        // it from there after recreation.
        arguments?.putString("activityLog", entityString)
    }

    override fun initViews() {
        configureActivityType(activityLogModel)
        configureMentionsView(activityLogModel)
        configureImage(Session.companyUser)
        configureDateAndTimeDisplay(activityLogModel)
    }

    private fun configureMentionsView(activityLogModel: ActivityLogEntityModel) {
        // A new delegate is created on every initViews call, replacing any earlier one.
        mentionDelegate = AutoSuggestionMentionDelegate(networkDataAccessor)
        mentionDelegate?.initialize(
            activityLogModel,
            autoSuggestMentionsView,
            object: NetworkDataAccessor.ISuggestWithVisibilityCallback {
                override fun onSuggestionsLoaded(
                    visibleResults: List<BaseEntityModel>,
                    nonVisibleResults: List<BaseEntityModel>
                ) {
                    autoSuggestMentionsView.loadSuggestions(visibleResults, nonVisibleResults)
                }

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                    // API errors are ignored here.
                }
            }
        )
    }

    /**
     * Subclasses set up the view for the log's activity type here; it runs first in initViews.
     */
    @Deprecated("")
    protected abstract fun configureActivityType(activityLogModel: ActivityLogEntityModel)

    private fun configureImage(companyUserModel: CompanyUserModel) {
        profileImageView.showEntity(companyUserModel)
    }

    private fun configureDateAndTimeDisplay(activityLogModel: ActivityLogEntityModel) {
        timestampDelegate = ActivityLogTimestampDelegate()
        // Without an activity, the delegate exists but is never initialized, so the timestamp view
        // is not filled in.
        activity?.let {
            timestampDelegate?.initialize(
                activityLogModel.timestamp,
                activityLoggedTimestampView,
                it,
                this)
        }
    }

    override fun onTimestampUpdated(timestamp: Long) {
        // An invalid timestamp is not stored; the model keeps its previous value and the delegate
        // shows the error instead.
        if (ActivityLogUtil.isTimestampValid(timestamp)) {
            activityLogModel.timestamp = timestamp
            timestampDelegate?.updateText(timestamp, activityLoggedTimestampView)
        } else {
            activity?.let { timestampDelegate?.handleError(timestamp, it,this) }
        }
    }
    /**
     * The status comes from the argument, but the date error shows this fragment's own model
     * timestamp. Any status other than the three handled here returns true.
     */
    protected fun validate(activityLogModel: ActivityLogEntityModel?): Boolean {
        val validationStatus = ActivityLogUtil.validate(activityLogModel)

        val currentActivity = activity
        return when (validationStatus) {
            ActivityLogValidationStatus.TEXT_IS_BLANK -> {
                // When detached, the error display is skipped, but the result is still false.
                currentActivity?.let {
                    mentionDelegate?.handleError(currentActivity)
                }
                false
            }

            ActivityLogValidationStatus.DATE_IS_INVALID -> {
                currentActivity?.let {
                    timestampDelegate?.handleError(
                        this.activityLogModel.timestamp,
                        currentActivity,
                        this
                    )
                }
                false
            }

            ActivityLogValidationStatus.NO_CONNECTION -> {
                // Shown through the app object, so it does not depend on this fragment's activity.
                PWApp.showSnackbar(getString(R.string.error_network_connection))
                false
            }

            else -> true
        }
    }
}
