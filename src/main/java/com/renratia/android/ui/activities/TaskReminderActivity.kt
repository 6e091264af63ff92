/*
 * Lets the user choose a task reminder, as a type plus a timestamp, and returns both to the
 * caller. On a fresh start the policy, timestamp, default timestamp and custom-allowed flag come
 * from the launching intent. After recreation the @State fields are restored by StateSaver
 * instead, and the intent is not read again. Row clicks overwrite the selected type and timestamp,
 * done sends them back with RESULT_OK, and the close icon returns RESULT_CANCELED.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.renratia.android.R
import com.renratia.android.ui.adapters.ReminderRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWTaskUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ReminderType

class TaskReminderActivity: BaseActivity() {

    private lateinit var recyclerAdapter: ReminderRecyclerAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override val layoutId = R.layout.activity_task_reminder

    @State
    var selectedReminder : ReminderType? = null

    @State
    var allowCustom = false

    @State
    var defaultReminderTimestamp = 0L

    @State
    var selectedReminderTimestamp = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoring before initializeData matters: initializeData leaves the fields alone when a
        // bundle exists, so the restored values are the ones the adapter is built from.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        bind()
        initializeData(savedInstanceState)
        initializeUI()
        initializeToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_selection_done_action_bar, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val doneButton = menu.findItem(R.id.menu_select_action_done)
        PWViewUtil.configureMenuItemButton(doneButton) { onOptionsItemSelected(doneButton) }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes every @State field into the bundle so onCreate can restore them.
        StateSaver.saveInstanceState(this, outState)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                PWKeyboardUtil.hideKeyboard(this)

                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
            }
            R.id.menu_select_action_done -> {
                finishWithIntent()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun bind(){
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.task_reminder_options_rv)
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
                .buildToolbar(this, toolbar)
    }

    private fun initializeData(savedInstanceState: Bundle?){
        if (savedInstanceState == null) {
            val reminderPolicy = intent.getStringExtra("selectedReminderPolicy")
            // A missing extra gives 0 for both timestamps.
            selectedReminderTimestamp = intent.getLongExtra("selectedReminderTimestamp", 0L)
            // The type is worked out from both the policy string and the timestamp, so the
            // timestamp must be read first.
            selectedReminder = PWTaskUtil.getReminderType(reminderPolicy, selectedReminderTimestamp)

            defaultReminderTimestamp = intent.getLongExtra("defaultReminderTimestamp", 0L)
            // Custom reminders stay allowed unless the caller passes false.
            allowCustom = intent.getBooleanExtra("allowCustomReminder", true)
        }
    }

    private fun initializeUI(){
        title = getString(R.string.reminder_options_title, EntityType.TASK.displayName)

        recyclerAdapter = ReminderRecyclerAdapter(allowCustom, selectedReminderTimestamp, defaultReminderTimestamp, {reminderType, timestamp ->  onReminderOptionClicked(reminderType, timestamp) })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = recyclerAdapter
        // With no incoming type the first ReminderType constant is highlighted, but
        // selectedReminder itself stays null until a row is clicked.
        recyclerAdapter.selectedReminder = selectedReminder ?: ReminderType.values()[0]

    }

    internal fun onReminderOptionClicked(reminderType : ReminderType, timestamp : Long){
        selectedReminder = reminderType

        selectedReminderTimestamp = timestamp
    }

    private fun finishWithIntent(){
        val reminderIntent = Intent()
        // If selectedReminder is still null, the policy extra is put as null. The timestamp is
        // always sent, and it is 0 when none was set.
        reminderIntent.putExtra("selectedReminderPolicy", selectedReminder?.reminderPolicy)
        reminderIntent.putExtra("selectedReminderTimestamp", selectedReminderTimestamp)

        setResult(Activity.RESULT_OK, reminderIntent)
        finishAfterTransition()
    }
}
