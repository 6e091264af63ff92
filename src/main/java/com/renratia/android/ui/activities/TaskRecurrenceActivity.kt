/*
 * Lets the user pick how a task repeats and hands the choice back to the caller. The incoming
 * policy string is parsed into selectedRecur, which marks the current row in the adapter. Tapping
 * a preset row replaces selectedRecur, while the custom row opens a separate screen whose OK
 * result is parsed back into selectedRecur and pushed to the adapter. Done returns RESULT_OK with
 * the recurrence as a string under the same extra key it arrived with, and the close icon returns
 * RESULT_CANCELED with no data.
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
import com.renratia.android.R
import com.renratia.android.ui.adapters.RecurrenceRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWTaskUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import net.fortuna.ical4j.model.Recur

class TaskRecurrenceActivity : BaseActivity() {

    private lateinit var adapter: RecurrenceRecyclerAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    /**
     * Null when nothing is selected, and it is the only value written into the result on done.
     */
    var selectedRecur : Recur? = null
    override val layoutId = R.layout.activity_task_recurrence_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are bound first because initializeUI sets the adapter on recyclerView, and data is
        // read before the UI because the adapter is seeded from selectedRecur.
        bind()
        initializeData()
        initializeUI()
        initializeToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_selection_done_action_bar, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val doneButton = menu.findItem(R.id.menu_select_action_done)
        // Clicks on the done item's button view are routed into onOptionsItemSelected, so both
        // ways of tapping done reach the same result code.
        PWViewUtil.configureMenuItemButton(doneButton) { onOptionsItemSelected(doneButton) }

        return super.onPrepareOptionsMenu(menu)
    }

    private fun bind(){
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.task_recurrence_options_rv)
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
                .buildToolbar(this, toolbar)
    }

    private fun initializeData(){
        selectedRecur = PWTaskUtil.getRecurFromRRulePolicy(intent.getStringExtra("selectedRecurrencePolicy"))
    }

    private fun initializeUI(){
        title = getString(R.string.recurrence_options_title, EntityType.TASK.displayNamePlural)

        adapter = RecurrenceRecyclerAdapter({isPresetOption, selectedRecur -> onRecurrenceOptionClicked(isPresetOption, selectedRecur)})
        adapter.setSelectedRecurrence(selectedRecur)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    internal fun onRecurrenceOptionClicked(isPresetOption: Boolean, selectedRecur : Recur?){
        if(isPresetOption){
            // Only the field changes here, and nothing reaches the caller until done is tapped.
            this.selectedRecur = selectedRecur
        } else {
            // The custom screen starts from the currently selected recurrence
            IntentRouter.buildCustomRecurrenceActivity(this.selectedRecur).startActivity(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                PWKeyboardUtil.hideKeyboard(this)

                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
            }
            R.id.menu_select_action_done -> {
                val intent = Intent()

                // With no selection the result is still RESULT_OK, but the intent carries no
                // policy extra.
                selectedRecur?.let {
                    intent.putExtra("selectedRecurrencePolicy", it.toString())
                }

                setResult(Activity.RESULT_OK, intent)
                finishAfterTransition()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the custom recurrence screen
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.CUSTOM_TASK_RECURRENCE_ACTIVITY_REQUEST_CODE){
            // Reached only for an OK result with the custom request code, so cancelling the custom
            // screen keeps the earlier choice. The adapter is then updated so it marks the new
            // rule.
            selectedRecur = PWTaskUtil.getRecurFromRRulePolicy(data?.getStringExtra("selectedRecurrencePolicy"))
            adapter.setSelectedRecurrence(selectedRecur)
        }
    }
}
