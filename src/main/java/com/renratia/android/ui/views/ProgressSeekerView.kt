/*
 * Shows a progress indicator, a percentage caption and a remaining-time label, using
 * contact-import string resources. setProgress and setTimeRemaining are independent of each other
 * and can be called in any order once the children are inflated in init.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renratia.android.R

class ProgressSeekerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var progressTV: TextView
    private lateinit var timeRemainingTV: TextView
    private lateinit var progressSeeker: LinearProgressIndicator

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_progress_seeker, this, true)

        progressTV = view.findViewById(R.id.progress_tv)
        timeRemainingTV = view.findViewById(R.id.time_remaining_tv)
        progressSeeker = view.findViewById(R.id.progress_seeker)
    }

    fun setProgress(progress: Int) {
        // Only exactly 100 turns the indicator green; no clamping is done here.
        val isComplete = (progress == 100)

        progressTV.text = resources.getString(R.string.contact_import_progress_percentage_complete, progress)

        // The indicator's value and colour are set together, so the colour always matches the
        // completion state of the value just set.
        context?.also {
            val colorResId = if (isComplete) R.color.green_7 else R.color.accent

            progressSeeker.setProgress(progress)
            progressSeeker.setIndicatorColor(ContextCompat.getColor(it, colorResId))
        }
    }

    fun setTimeRemaining(seconds: Int) {
        // -1 means the time is unknown; other negative values fall through to the seconds plural.
        if (seconds == -1) {
            timeRemainingTV.text = resources.getString(R.string.contact_import_progress_unknown_time_remaining)
            return
        }

        val stringPluralResId: Int
        val pluralizedSeconds: Int

        // Under 60 is shown in seconds, otherwise in whole minutes rounded down: 59 gives 59
        // seconds, 125 gives 2 minutes.
        if (seconds < 60) {
            stringPluralResId = R.plurals.contact_import_progress_seconds_remaining
            pluralizedSeconds = seconds
        } else {
            stringPluralResId = R.plurals.contact_import_progress_minutes_remaining
            pluralizedSeconds = seconds / 60
        }

        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        timeRemainingTV.text = resources.getQuantityString(stringPluralResId, pluralizedSeconds, pluralizedSeconds)
    }
}
