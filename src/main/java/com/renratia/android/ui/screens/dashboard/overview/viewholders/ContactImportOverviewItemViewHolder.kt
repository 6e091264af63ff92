/*
 * Binds a dashboard card for a contact import to its view model, which exposes its state as
 * LiveData. Each bind first removes the observers of the previous bind, then observes progress,
 * loading, timing and result counts to fill the card. The inProgress value chooses between the
 * progress layout and the results layout, and loading is passed to every wrapped text view. The
 * auto-import switch reads and writes a shared-preferences flag. Turning it on opens a dialog that
 * can set the switch back; turning it off cancels the sync worker.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.ContactImportOverviewItemViewModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.workers.ContactAutoSyncWorker

class ContactImportOverviewItemViewHolder(itemView: View) :
    BaseItemViewHolder<ContactImportOverviewItemViewModel>(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.title_tv)
    /**
     * Each LoadingBoxTextView wrapper here is driven only by the loading observer in
     * configureView.
     */
    private val titleTVWrapper: LoadingBoxTextView = LoadingBoxTextView(titleTV)
    private val loadingDots: AnimationView = itemView.findViewById(R.id.progress_dots)

    /* Progress Layout */
    private val progressLayout: LinearLayout = itemView.findViewById(R.id.import_progress_layout)
    private val progressTitleTV: TextView = itemView.findViewById(R.id.first_column_title_tv)
    private val progressValueTV: TextView = itemView.findViewById(R.id.first_column_value_tv)
    private val timeRemainingTitleTV: TextView = itemView.findViewById(R.id.second_column_title_tv)
    private val timeRemainingValueTV: TextView = itemView.findViewById(R.id.second_column_value_tv)

    private val progressTitleTVWrapper: LoadingBoxTextView = LoadingBoxTextView(progressTitleTV)
    private val progressValueTVWrapper: LoadingBoxTextView = LoadingBoxTextView(progressValueTV)
    private val timeRemainingTitleTVWrapper: LoadingBoxTextView = LoadingBoxTextView(timeRemainingTitleTV)
    private val timeRemainingValueWrapper: LoadingBoxTextView = LoadingBoxTextView(timeRemainingValueTV)

    /* Results Layout */
    private val resultsLayout: LinearLayout = itemView.findViewById(R.id.import_results_layout)
    private val totalImportedTV: TextView = itemView.findViewById(R.id.total_imported_tv)
    private val totalNotImportedTV: TextView = itemView.findViewById(R.id.total_not_imported_tv)
    private val totalDuplicatesTV: TextView = itemView.findViewById(R.id.total_duplicates_tv)
    private val viewDetailsTV: TextView = itemView.findViewById(R.id.first_action_button_tv)
    private val viewDetailsTVWrapper: LoadingBoxTextView = LoadingBoxTextView(viewDetailsTV)
    private val dismissTV: TextView = itemView.findViewById(R.id.second_action_button_tv)
    private val dismissTVWrapper: LoadingBoxTextView = LoadingBoxTextView(dismissTV)
    internal val autoImportSwitch: SwitchMaterial = itemView.findViewById(R.id.auto_import_switch)
    private val autoImportLayout: LinearLayout = itemView.findViewById(R.id.layout_auto_import)

    /** Removes the observers of the last bind, so a rebound card shows only its current view model. */
    private val clearObservers = mutableListOf<() -> Unit>()

    /**
     * observeForever takes no lifecycle owner, so the observer stays attached until the removal
     * lambda queued here runs at the start of the next configureView.
     */
    private fun <T> LiveData<T>.observeBound(observer: Observer<T>) {
        observeForever(observer)
        clearObservers.add { removeObserver(observer) }
    }

    override fun configureView(viewModel: ContactImportOverviewItemViewModel) {
        // Detaching first matters because a recycled holder would otherwise keep observers of an
        // older view model, and those would keep overwriting this card's views.
        clearObservers.forEach { it() }
        clearObservers.clear()
        viewModel.inProgress.observeBound {
            ViewUtil.setVisibility(progressLayout, it)
            ViewUtil.setVisibility(resultsLayout, !it)
            ViewUtil.setVisibility(dismissTV, !it) // hide until done, show when not in progress
            // The dots show only while in progress and while loading is exactly false, so a null
            // loading value hides them; this reads loading once and does not track later loading
            // changes.
            ViewUtil.setVisibility(loadingDots, it && viewModel.loading.value == false)
            ViewUtil.setVisibility(autoImportLayout, !it)
            titleTV.text = if (it) {
                itemView.context.getString(R.string.contact_import_dashboard_progress_title)
            } else {
                itemView.context.getString(R.string.contact_import_title)
            }
        }

        viewModel.loading.observeBound { loading ->
            titleTVWrapper.setLoading(loading)
            progressTitleTVWrapper.setLoading(loading)
            progressValueTVWrapper.setLoading(loading)
            timeRemainingTitleTVWrapper.setLoading(loading)
            timeRemainingValueWrapper.setLoading(loading)

            viewDetailsTVWrapper.setLoading(loading)
            dismissTVWrapper.setLoading(loading)
        }

        // The column titles are fixed, so they are set once per bind rather than inside an
        // observer.
        progressTitleTV.text = itemView.context.getString(R.string.entity_field_status)
        viewModel.progress.observeBound {
            progressValueTV.text = itemView.context.getString(R.string.contact_import_progress_percentage_complete, it)
        }

        timeRemainingTitleTV.text = itemView.context.getString(R.string.contact_import_dashboard_progress_time_remaining)
        viewModel.timeRemaining.observeBound {
            // When timeRemaining is unknown, its value is -1. In these cases, display "N/A"
            if (it == -1) {
                timeRemainingValueTV.text = "N/A"
            } else {
                // If under 60 seconds, it doesn't make sense to deal with minutes.
                val timeUnit = if (it < 60) it else (it / 60)
                val pluralsId = if (it < 60) R.plurals.common_seconds_plural else R.plurals.common_minutes_plural
                // The quantity selects the plural form and is also the format argument that fills
                // it.
                timeRemainingValueTV.text = itemView.context.resources.getQuantityString(pluralsId, timeUnit, timeUnit)
            }
        }

        viewModel.totalImported.observeBound {
            // The count chooses the plural form and fills it; the two lines that follow work the
            // same way for failures and duplicates.
            totalImportedTV.text = itemView.context.resources.getQuantityString(R.plurals.contact_import_summary_total_imported, it, it)
        }

        viewModel.totalFailures.observeBound {
            totalNotImportedTV.text = itemView.context.resources.getQuantityString(R.plurals.contact_import_summary_total_failures, it, it)
        }

        viewModel.totalDuplicates.observeBound {
            totalDuplicatesTV.text = itemView.context.resources.getQuantityString(R.plurals.contact_import_summary_total_duplicates, it, it)
        }

        /* Auto Import Switch */
        autoImportSwitch.isChecked = SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_enabled"
        )
        // The saved value is assigned before this listener is attached, so restoring the switch
        // does not fire this bind's listener or open the dialog.
        autoImportSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_contacts_auto_import_enabled",
                isChecked
            )

            // The preference is already written as true before the dialog opens, so the dialog's
            // result decides whether it stays that way.
            if (isChecked) {
                itemView.context?.let {
                    ContactImportUtil.showEnablementDialog(it) {
                        // Here it is the dialog callback's value, not the context. Setting it to
                        // false fires this listener again, which writes false and takes the cancel
                        // branch below.
                        autoImportSwitch.isChecked = it
                    }
                }

            } else {
                itemView.context?.let {
                    // The context is only checked for null; cancel itself is called without it.
                    ContactAutoSyncWorker.cancel()
                }
            }
        }

        /* View Details & Dismiss CTAs */
        viewDetailsTV.text = itemView.context.getString(R.string.contact_import_dashboard_progress_view_details)
        // Clicks call straight into the view model, which decides what viewing details means.
        viewDetailsTV.isClickable = true
        viewDetailsTV.setOnClickListener {
            viewModel.viewImportDetails()
        }

        dismissTV.text = itemView.context.getString(R.string.common_dismiss)
        dismissTV.isClickable = true
        // Dismiss is shown only when not in progress, because the inProgress observer hides it
        // while an import runs.
        dismissTV.setOnClickListener {
            viewModel.dismiss()
        }
    }
}
