/*
 * Lets the user edit a task's custom recurrence rule and returns it as an activity result. The
 * rule arrives as the selectedRecurrencePolicy string extra and TaskUtil parses it into an ical4j
 * Recur, with a default rule used when parsing gives nothing or the interval is below one. The
 * picker's interval and unit spinners change that Recur in place and then refresh the description.
 * Done sends back the rule's string form with RESULT_OK, and the home button cancels.
 */
package com.renratia.android.ui.screens.taskrecurrence

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.renratia.android.R
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.recurrence.RecurrencePickerView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RecurrenceIntervalUnit

import net.fortuna.ical4j.model.Recur

class CustomTaskRecurrenceActivity: BaseActivity<BaseControllerViewModel>() {

    /**
     * Set by initializeData before any UI work, and updateRecurrenceDisplay dereferences it with
     * !!.
     */
    private var selectedRecur: Recur? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recurrenceDescription: TextView
    private lateinit var recurrencePickerView: RecurrencePickerView
    /**
     * Assigned only in onPrepareOptionsMenu, so reading it before the menu is prepared throws.
     */
    private lateinit var doneMenuItem: MenuItem

    override val layoutId: Int
        get() = R.layout.activity_custom_task_recurrence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: views are bound before initializeUI touches them, and selectedRecur
        // exists before updateRecurrenceDisplay reads it.
        bind()
        initializeData()
        initializeUI()
        initializeToolbar()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        doneMenuItem = menu.findItem(R.id.menu_select_action_done)
        // The lambda sends the button's click back into onOptionsItemSelected, so a tap on the
        // button and a selection of the menu item end the same way.
        ViewUtil.configureMenuItemButton(doneMenuItem, {
            onOptionsItemSelected(doneMenuItem)
        })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_selection_done_action_bar, menu)
        return true
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recurrenceDescription = findViewById(R.id.custom_recurrence_description)
        recurrencePickerView = findViewById(R.id.custom_recurrence_picker)
    }

    private fun initializeData() {
        // If TaskUtil returns null, or the parsed interval is below one (for example 0), the
        // default custom rule replaces it.
        selectedRecur = TaskUtil
            .getRecurFromRRulePolicy(intent.getStringExtra("selectedRecurrencePolicy"))
            ?.let {
                if (it.interval < 1) {
                    TaskUtil.getDefaultCustomRecur()
                } else {
                    it
                }
            }
            ?: TaskUtil.getDefaultCustomRecur()
    }

    private fun initializeToolbar() {
        val builder =
            CustomActionBarUtil.Builder().setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        builder.buildToolbar(this, toolbar)
    }

    private fun initializeUI() {
        this.title = getString(
            R.string.custom_recurrence_option, EntityType.TASK.displayName
        )
        setIntervalSelectedListener()
        setUnitSelectedListener()
        updateRecurrenceDisplay()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_select_action_done -> {
                val intent = Intent()
                // A null rule still returns RESULT_OK, but without the extra.
                selectedRecur?.let {
                    intent.putExtra("selectedRecurrencePolicy", it.toString())
                }
                setResult(Activity.RESULT_OK, intent)
                finishAfterTransition()
                true
            }
            android.R.id.home -> {
                // Cancelling hides the keyboard and sends no data back.
                KeyboardUtil.hideKeyboard(this)
                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setUnitSelectedListener() {
        recurrencePickerView.setUnitSelectedListener(null)
        recurrencePickerView.setUnitSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // position indexes RecurrenceIntervalUnit.values() directly, so the unit spinner's
                // entries must follow the enum's declaration order; position 1 takes the second
                // constant's frequency.
                recurrencePickerView.setSelectedUnit(position)
                selectedRecur?.frequency = RecurrenceIntervalUnit.values()[position].frequency
                updateRecurrenceDisplay()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    private fun setIntervalSelectedListener() {
        recurrencePickerView.setIntervalSelectedListener(null)
        recurrencePickerView.setIntervalSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                recurrencePickerView.setSelectedInterval(position)
                // Spinner positions start at zero but intervals start at one: position 0 stores
                // interval 1, and position 4 stores 5.
                selectedRecur?.interval = position + 1
                updateRecurrenceDisplay()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    private fun updateRecurrenceDisplay() {
        // The !! relies on initializeData having filled selectedRecur through its default
        // fallback.
        recurrenceDescription.text = getString(
                R.string.custom_recurrence_full_description,
                TaskUtil.getCustomRecurrenceQuantityString(selectedRecur!!)
            )
        val interval: Int? = selectedRecur?.interval
        // The spinners are reset from the Recur only when fromFrequency finds a unit for its
        // frequency; otherwise they keep their current selection.
        RecurrenceIntervalUnit.fromFrequency(selectedRecur?.frequency)?.let { unit ->
            interval?.let { recurrencePickerView.configureSpinners(it, unit)}
        }
    }
}
