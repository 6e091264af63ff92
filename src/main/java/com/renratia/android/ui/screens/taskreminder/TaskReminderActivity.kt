/*
 * Lets the user pick one task reminder option from a list and returns that choice to the caller as
 * an activity result. onCreate first binds the views and then restores its state, from the
 * launching intent on first start or from the saved bundle after recreation. It then builds the
 * adapter with two click callbacks and sets up the toolbar. The preset callback overwrites
 * selectedReminder and selectedReminderTimestamp, and the custom callback opens a date picker
 * whose callback is the row's view model. Done returns the policy and timestamp with RESULT_OK,
 * and home returns RESULT_CANCELED with no data.
 */
package com.renratia.android.ui.screens.taskreminder

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DatePickerUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ReminderType
import java.util.Calendar

class TaskReminderActivity : BaseActivity<BaseControllerViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_simple_list_with_toolbar

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: TaskReminderRecyclerAdapter

    /**
     * The current choice, restored in initializeData and saved in onSaveInstanceState. If it is
     * null, the first ReminderType row is selected on screen, and a null policy goes into the
     * result.
     */
    var selectedReminder: ReminderType? = null
    var selectedReminderTimestamp: Long = 0L
    /**
     * Passed to the adapter so the custom row's picker can start at this time while no selected
     * timestamp above 0 exists.
     */
    var defaultReminderTimestamp: Long = 0L
    /**
     * Decides whether the adapter creates the custom row at all.
     */
    var allowCustom: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind must run before initializeUI because initializeUI uses recyclerView. initializeData
        // must also come first because the adapter is built from the values it sets.
        bind()
        initializeData(savedInstanceState)
        initializeUI()
        initializeToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the intent extra names, so both branches of initializeData read the
        // same keys.
        outState.putString("selectedReminderPolicy", selectedReminder?.reminderPolicy)
        outState.putLong("selectedReminderTimestamp", selectedReminderTimestamp)
        outState.putLong("defaultReminderTimestamp", defaultReminderTimestamp)
        outState.putBoolean("allowCustomReminder", allowCustom)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val doneItem = menu.findItem(R.id.menu_select_action_done)
        // Sends the menu item's custom button click through onOptionsItemSelected, so it takes the
        // same done path as a normal menu tap.
        ViewUtil.configureMenuItemButton(doneItem, {
            onOptionsItemSelected(doneItem)
        })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_selection_done_action_bar, menu)
        return true
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
    }

    private fun initializeToolbar() {
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        builder.buildToolbar(this, toolbar)
    }

    private fun initializeData(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start, so values come from the intent. Otherwise they come
        // from the bundle. When the key is missing, allowCustom defaults to true in both branches
        // and the timestamps default to 0.
        if (savedInstanceState == null) {
            val selectedReminderPolicy = intent.getStringExtra("selectedReminderPolicy")
            selectedReminderTimestamp = intent.getLongExtra("selectedReminderTimestamp", 0L)
            // The ReminderType is rebuilt from the policy string and the timestamp together by
            // TaskUtil.
            selectedReminder = TaskUtil.getReminderType(selectedReminderPolicy, selectedReminderTimestamp)
            defaultReminderTimestamp = intent.getLongExtra("defaultReminderTimestamp", 0L)
            allowCustom = intent.getBooleanExtra("allowCustomReminder", true)
        } else {
            selectedReminderTimestamp = savedInstanceState.getLong("selectedReminderTimestamp", 0L)
            selectedReminder = TaskUtil.getReminderType(savedInstanceState.getString("selectedReminderPolicy"), selectedReminderTimestamp)
            defaultReminderTimestamp = savedInstanceState.getLong("defaultReminderTimestamp", 0L)
            allowCustom = savedInstanceState.getBoolean("allowCustomReminder", true)
        }
    }

    private fun initializeUI() {

        // Set Toolbar Title
        title = getString(R.string.reminder_options_title, EntityType.TASK.displayName)

        // Initialize Adapter
        recyclerAdapter = TaskReminderRecyclerAdapter(
                allowCustom,
                selectedReminderTimestamp,
                defaultReminderTimestamp,
                this::onReminderOptionClicked,
                this::onCustomReminderOptionClicked)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter= recyclerAdapter

        // Set Selected Reminder
        recyclerAdapter.setSelectedReminder(selectedReminder ?: ReminderType.values()[0])
    }

    /**
     * The adapter calls this for preset rows with a time of 0, so choosing a preset clears any
     * earlier custom timestamp.
     */
    internal fun onReminderOptionClicked(reminderType: ReminderType, time: Long) {
        selectedReminder = reminderType
        selectedReminderTimestamp = time
    }

    /**
     * The custom row passes either its selected or the default timestamp, along with itself as the
     * callback that receives the picked date.
     */
    internal fun onCustomReminderOptionClicked(timestamp: Long, callback: IDateSetCallback) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val datePicker = DatePickerUtil.getDatePickerBuilder(calendar, false, true, callback).build(this)
        datePicker.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_select_action_done -> {
                finishWithIntent()
                return true
            }
            android.R.id.home -> {
                // Upon hitting back, cancel selection
                KeyboardUtil.hideKeyboard(this)
                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun finishWithIntent() {
        val intent = Intent()

        // Only the policy and timestamp are returned. The default timestamp and allowCustom stay
        // local to this screen.
        intent.putExtra("selectedReminderPolicy", selectedReminder?.reminderPolicy)
        intent.putExtra("selectedReminderTimestamp", selectedReminderTimestamp)
        setResult(Activity.RESULT_OK, intent)
        finishAfterTransition()
    }
}
