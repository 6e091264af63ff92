/*
 * Shows a percentage label, a linear progress bar and a time-remaining label, all inflated from
 * one layout. Callers update it through setProgress and setTimeRemaining, which are independent of
 * each other. The views are looked up in the constructor, so both methods work right after
 * construction.
 */
package com.renratia.android.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renratia.android.R

class ProgressSeekerView: ConstraintLayout{
    private lateinit var progressTV: TextView
    private lateinit var progressSeeker: LinearProgressIndicator
    private lateinit var timeRemainingTV: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor inflates, and the shorter ones delegate to it. Every construction path
     * therefore assigns the lateinit fields.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val root = LayoutInflater.from(context).inflate(R.layout.widget_progress_seeker, this, true)
        progressTV = root.findViewById(R.id.progress_tv)
        timeRemainingTV = root.findViewById(R.id.time_remaining_tv)
        progressSeeker = root.findViewById(R.id.progress_seeker)
    }

    fun setProgress(progress: Int) {
        // Only exactly 100 counts as complete and turns the bar green_haze. Any other value,
        // including values above 100, keeps the accent colour.
        val isComplete = progress == 100
        progressTV.text = resources.getString(
            R.string.contact_import_progress_percentage_complete, progress
        )
        val context = context
        context?.let {
            val colorRes = if (isComplete) R.color.green_haze else R.color.accent
            progressSeeker.progress = progress
            progressSeeker.setIndicatorColor(
                ContextCompat.getColor(
                    it, colorRes
                )
            )
        }
    }

    fun setTimeRemaining(secondsRemaining: Int) {
        if (secondsRemaining == -1) {
            timeRemainingTV.text = resources.getString(R.string.contact_import_progress_unknown_time_remaining)
            return
        }
        // Under 60 seconds shows seconds; otherwise it shows whole minutes rounded down. For
        // example, 150 gives 2 minutes and 59 gives 59 seconds. The value -1 was handled above as
        // unknown.
        val pluralsId = if (secondsRemaining < 60) R.plurals.contact_import_progress_seconds_remaining
        else R.plurals.contact_import_progress_minutes_remaining
        val timeToPlural = if (secondsRemaining < 60) secondsRemaining else secondsRemaining / 60
        timeRemainingTV.text = resources.getQuantityString(pluralsId, timeToPlural, timeToPlural)
    }
}
