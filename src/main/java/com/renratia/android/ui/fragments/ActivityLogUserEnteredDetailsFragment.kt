/*
 * Shows an activity log's user-entered details as markdown, using a view model shared with the
 * host activity. The markdown can include images, links and mentions. The activity log stream
 * drives the UI: a progress indicator stays visible until the view model reports the log as
 * loaded, and then the text is rendered. Email logs are ignored. Meeting logs show their calendar
 * event's description instead of the log text. The error stream shows a snackbar for the two known
 * error kinds and only logs any other.
 */
package com.renratia.android.ui.fragments

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.renratia.android.R
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.ui.views.DotProgressBar
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.MentionUtils
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.markwon.plugins.SoftLineBreakPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.movement.MovementMethodPlugin

/**
 * Displays user-entered details for an activity log entity.
 */

class ActivityLogUserEnteredDetailsFragment : BaseFragment<ActivityLogDetailsControllerViewModel>() {

    override lateinit var viewModel: ActivityLogDetailsControllerViewModel
    private val layoutId: Int = R.layout.fragment_activity_log_user_entered_details
    private lateinit var detailsTv: TextView
    private lateinit var progressBar: DotProgressBar

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun bind(layout: View) {
        detailsTv = layout.findViewById(R.id.activity_log_user_entered_tv)
        progressBar = layout.findViewById(R.id.dot_progress_bar)
    }

    override fun initViews() {
        // The indicator is shown or hidden at once from the view model's current state, so a log
        // that loaded before this view was created never flashes the indicator.
        progressBar.visibility = if (viewModel.isActivityLogLoaded()) View.GONE else View.VISIBLE
    }

    /**
     * The view model is scoped to the activity, so sibling fragments share the same loaded log. If
     * there is no activity, viewModel stays unassigned and any later read of it throws.
     */
    override fun delegate() {
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(ActivityLogDetailsControllerViewModel::class.java)
        }
    }

    override fun observe() {
        super.observe()
        viewModel.getActivityLog().observe(viewLifecycleOwner, Observer {
            // Email logs return before the indicator is touched, so it keeps whatever visibility
            // it had.
            if (it.isEmail) {
                return@Observer
            }

            val isActivityLogLoaded = viewModel.isActivityLogLoaded()

            progressBar.visibility = if (isActivityLogLoaded) View.GONE else View.VISIBLE

            if (isActivityLogLoaded) {
                // A missing text is only reported; rendering still goes ahead with an empty string
                // below.
                if (it.text == null) {
                    LogUtil.log(
                        LogUtil.LogLevel.Assert,
                        "Activity logs should always have text! DebugInfo:\n" +
                            " id: ${it.id}\n" +
                            "activityType: ${it.activityLogType}\n" +
                            "templateString: ${it.templateString}"
                    )
                }

                val details = if (it.activityLogType == ActivityLogType.MEETING) {
                    // Assumes that a meeting log's target is a CalendarEventModel; any other
                    // target, or a null one, makes this cast throw.
                    val model = it.targetEntity as CalendarEventModel
                    model.description ?: ""
                } else {
                    it.text ?: ""
                }

                setDetails(details)
            }
        })
        viewModel.getError().observe(viewLifecycleOwner, Observer { error ->
            when (error) {
                ActivityLogDetailsControllerViewModel.Error.DOES_NOT_EXIST ->
                    handleError(getString(R.string.error_does_not_exist))
                ActivityLogDetailsControllerViewModel.Error.API_ERROR ->
                    handleError(getString(R.string.error_something_went_wrong))
                else -> LogUtil.log(LogUtil.LogLevel.Error, "Unhandled error state: $error")
            }
        })
    }

    /**
     * Renders markdown into the text view first, then reads back the styled text so that mention
     * parsing runs over the rendered spans.
     */
    private fun setDetails(activityText: String) {
        detailsTv.setTextIsSelectable(true)
        // A new Markwon instance, with Glide images, clickable links and soft line breaks, is
        // built on each call.
        val markdown = Markwon.builder(requireContext())
            .usePlugin(GlideImagesPlugin.create(Glide.with(requireContext())))
            .usePlugin(MovementMethodPlugin.create(LinkMovementMethod.getInstance()))
            .usePlugin(SoftLineBreakPlugin())
            .build()
        markdown.setMarkdown(detailsTv, activityText)
        val mentions = MentionUtils.parseMentions(detailsTv.text)
        // If mention parsing returns null, the view is cleared rather than keeping the markdown
        // output.
        detailsTv.text = mentions ?: ""
    }

    private fun handleError(errorMessage: String) {
        // If an error arrives before the log has loaded, the indicator stays visible.
        progressBar.visibility = if (viewModel.isActivityLogLoaded()) View.GONE else View.VISIBLE
        val snackbar = SnackbarBuilder(requireActivity())
            .build(errorMessage)
        // The builder may return null, in which case no message is shown.
        snackbar?.show()
    }
}
