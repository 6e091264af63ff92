package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.ContactImportProgressViewModel

/**
 * View holder for the [ContactImportProgressViewModel].
 *
 * @param itemView the view to bind the view holder to.
 */
internal class ContactImportProgressViewHolder(
    private val itemView: View
) {
    /** The title text view. */
    private val titleTV: TextView = itemView.findViewById(R.id.tv_title)

    /** The checkmark image view. */
    private val checkmarkIV: ImageView = itemView.findViewById(R.id.iv_checkmark)

    /** The loading indicator. */
    private val loadingIndicator: ProgressBar = itemView.findViewById(R.id.loading_indicator)

    /** The layout for the progress details. */
    private val progressLayout: LinearLayout = itemView.findViewById(R.id.progress_layout)

    /** The complete percentage text view. */
    private val completePercentTV: TextView = itemView.findViewById(R.id.tv_complete_percent)

    /** The time remaining text view. */
    private val timeRemainingTV: TextView = itemView.findViewById(R.id.tv_time_remaining)

    /** The overview layout. */
    private val overviewLayout: LinearLayout = itemView.findViewById(R.id.overview_layout)

    /** The total imported text view. */
    private val totalImportedTV: TextView = itemView.findViewById(R.id.tv_imported)

    /** The total failures text view. */
    private val totalFailuresTV: TextView = itemView.findViewById(R.id.tv_failures)

    /** The total duplicates text view. */
    private val totalDuplicatesTV: TextView = itemView.findViewById(R.id.tv_duplicates)

    /** The view details button. */
    private val viewDetailsButton: TextView = itemView.findViewById(R.id.tv_view_details)

    /** The dismiss progress text view button. */
    private val dismissTV: TextView = itemView.findViewById(R.id.tv_dismiss)

    /**
     * Configure the view holder to show the [viewModel].
     *
     * @param viewModel the view model.
     */
    fun configureView(viewModel: ContactImportProgressViewModel) {
        // Show progress or overview based on whether import is running or not.
        viewModel.inProgress.observeForever { running ->
            this.progressLayout.visibility = if (running) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The progress layout and loader show only while running. The overview, dismiss and
            // checkmark show only once the import has stopped, so exactly one group is visible.
            this.overviewLayout.visibility = if (running) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.dismissTV.visibility = if (running) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.checkmarkIV.visibility = if (running) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.loadingIndicator.visibility = if (running) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The title follows the same running flag, so it switches to the completed text when
            // running turns false.
            titleTV.text = if (running) {
                this.itemView.context.getString(R.string.contact_import_dashboard_importing_contacts)
            } else {
                this.itemView.context.getString(R.string.contact_import_dashboard_importing_completed)
            }
        }

        // Bind view model to progress details
        viewModel.progress.observeForever { progress ->
            this.completePercentTV.text =
                this.itemView.context.getString(
                    R.string.contact_import_progress_percentage_complete,
                    progress
                )
        }
        // -1 means unknown time. Any other null value throws at the !! below.
        viewModel.timeRemaining.observeForever { timeRemaining ->
            // -1 marks an unknown time remaining
            if (timeRemaining != -1) {
                // Values under 60 are seconds and anything else is whole minutes. For example, 45
                // gives "45 seconds" and 150 gives "2 minutes", because integer division drops the
                // remaining 30 s.
                val measurementValue = if (timeRemaining!! < 60) {
                    timeRemaining
                } else {
                    timeRemaining / 60
                }
                // This check must use the same 60 threshold as measurementValue, or the unit and
                // the number will disagree.
                val timeUnit = if (timeRemaining < 60) {
                    R.plurals.contact_import_progress_seconds_remaining
                } else {
                    R.plurals.contact_import_progress_minutes_remaining
                }
                // The count picks the plural form and also fills the format argument.
                this.timeRemainingTV.text =
                    this.itemView.context.resources.getQuantityString(
                        timeUnit,
                        measurementValue,
                        measurementValue
                    )
            } else {
                // This literal is not localised, unlike the other texts.
                this.timeRemainingTV.text = "N/A"
            }
        }

        // Bind view model to import overview details
        viewModel.totalImported.observeForever { count ->
            this.totalImportedTV.text =
                this.itemView.context.resources.getQuantityString(
                    R.plurals.contact_import_dashboard_imported_count,
                    count!!,
                    count
                )
        }
        // A null count throws here. Each count both selects the plural form and is inserted into
        // the text.
        viewModel.totalFailures.observeForever { count ->
            this.totalFailuresTV.text =
                this.itemView.context.resources.getQuantityString(
                    R.plurals.contact_import_dashboard_importing_failures,
                    count!!,
                    count
                )
        }
        // Duplicates use the same plural rule as failures, and a null count throws in the same
        // way.
        viewModel.totalDuplicates.observeForever { count ->
            this.totalDuplicatesTV.text =
                this.itemView.context.resources.getQuantityString(
                    R.plurals.contact_import_dashboard_importing_duplicates,
                    count!!,
                    count
                )
        }

        // Handle interactions
        this.viewDetailsButton.setOnClickListener {
            // The details button stays clickable whether or not the overview is visible.
            viewModel.viewImportDetails()
        }

        this.dismissTV.setOnClickListener {
            // Dismiss can only be reached after the import stops, because it is hidden while
            // running.
            viewModel.onDismiss.invoke()
        }
    }
}
