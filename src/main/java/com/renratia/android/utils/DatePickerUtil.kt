/*
 * Builds date picker dialogs, optionally chained into a time picker, and reports the chosen moment
 * through IDateSetCallback. showDatePickerListener prepares one Builder and returns a click
 * listener that builds and shows a new dialog on each click. getDatePickerBuilder allows future
 * dates, makes the dialog cancelable, and can add a neutral button that reports null. In time mode
 * it then opens a non-cancelable IntervalTimePickerDialog that merges the picked hour and minute
 * into the picked day. The nested Builder only stores settings until build applies them.
 */
package com.renratia.android.utils

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.ui.views.IntervalTimePickerDialog
import com.renratia.android.utils.dialog.DialogUtil
import java.util.Calendar
import java.util.Date

object DatePickerUtil {

    fun showDatePickerListener(
        calendar: Calendar,
        allowNoDate: Boolean,
        hasTimePickerDialog: Boolean,
        callback: IDateSetCallback?
    ): View.OnClickListener {
        // The builder keeps the same Calendar reference, and build reads its fields on every
        // click. Later changes the caller makes to that calendar therefore show up in later
        // dialogs.
        val datePickerBuilder = getDatePickerBuilder(calendar, allowNoDate, hasTimePickerDialog, callback)

        return View.OnClickListener { view ->
            datePickerBuilder.build(view.context).show()
        }
    }

    fun getDatePickerBuilder(
        calendar: Calendar,
        allowNoDate: Boolean,
        hasTimePickerDialog: Boolean,
        callback: IDateSetCallback?
    ): Builder {
        val noDateButtonData = when (allowNoDate) {
            true -> {
                val buttonMessage = PWApp.get().getString(R.string.no_date)
                // A null date tells the callback that the user chose to have no date.
                val buttonListener = DialogInterface.OnClickListener { _, _ -> callback?.onDateSet(null) }

                DialogUtil.DialogButtonData(DialogInterface.BUTTON_NEUTRAL, buttonMessage, buttonListener)
            }
            false -> null
        }

        return Builder()
            .setAllowFutureDates(true)
            .setCancelable(true)
            .setDate(calendar)
            .setOnDateSetListener { datePicker, year, month, dayOfMonth ->
                val newDate = DateUtil.getDate(year, month, dayOfMonth)
                when {
                    hasTimePickerDialog -> {
                        // The time picker starts at the picked day with the hour and minute of the
                        // input calendar. For an input at 14:30, it opens at 14:30 on the newly
                        // picked day.
                        val timePickerCalendar = Calendar.getInstance()
                        timePickerCalendar.time = newDate
                        timePickerCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                        timePickerCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                        // The dialog's own context is used, so the time picker appears over the
                        // same window as the date picker.
                        getTimePickerBuilder(timePickerCalendar, callback).build(datePicker.context).show()
                    }
                    else -> callback?.onDateSet(newDate)
                }
            }
            .apply {
                if (allowNoDate) {
                    noDateButtonData?.let { setButtonData(listOf(it)) }
                }
            }
    }

    private fun getTimePickerBuilder(
        calendar: Calendar,
        callback: IDateSetCallback?
    ): IntervalTimePickerDialog.Builder {
        // Non-cancelable, so once a day is picked the flow ends only by choosing a time.
        return IntervalTimePickerDialog.Builder()
            .setCancelable(false)
            .setTime(calendar)
            .setOnTimeSetListener { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // This reports the merged calendar built from the picked day, not the caller's
                // original calendar, which stays unchanged.
                callback?.onDateSet(calendar.time)
            }
    }

    class Builder {
        var title: String? = null
        /**
         * Defaults apply when no setter runs: the current moment, no future dates, not cancelable,
         * no title and no extra buttons.
         */
        var calendar: Calendar = Calendar.getInstance()
        var allowFutureDates: Boolean = false
        var cancelable: Boolean = false
        var onDateSetListener: DatePickerDialog.OnDateSetListener? = null
        var buttonData: List<DialogUtil.DialogButtonData> = listOf()

        fun setDate(calendar: Calendar): Builder {
            this.calendar = calendar
            return this
        }

        /**
         * Assigning the onDateSetListener property directly skips the visibility wrapper added
         * here.
         */
        fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener): Builder {
            this.onDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                // Only forward the date while the picker is shown
                if (datePicker.isShown) {
                    listener.onDateSet(datePicker, year, month, dayOfMonth)
                }
            }
            return this
        }

        fun setButtonData(buttonData: List<DialogUtil.DialogButtonData>): Builder {
            this.buttonData = buttonData
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setAllowFutureDates(allowFutureDates: Boolean): Builder {
            this.allowFutureDates = allowFutureDates
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Each call creates a new dialog from the current fields. Calendar.MONTH is zero-based, as
         * DatePickerDialog expects.
         */
        fun build(context: Context): DatePickerDialog {
            return DatePickerDialog(
                context,
                onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                setTitle(this@Builder.title)
                setCancelable(this@Builder.cancelable)
                window?.setBackgroundDrawableResource(R.color.white)
                if (!this@Builder.allowFutureDates) {
                    // When future dates are not allowed, the latest selectable day is the one
                    // current at build time.
                    this.datePicker.maxDate = Date().time
                }
                // Each entry's type picks the button slot, so two entries with the same type leave
                // only the later one.
                this@Builder.buttonData.forEach { setButton(it.type, it.text, it.clickListener) }
            }
        }
    }
}
