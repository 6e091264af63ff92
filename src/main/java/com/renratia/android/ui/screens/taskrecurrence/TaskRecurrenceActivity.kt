/*
 * Hosts a single-choice list of task recurrence options and returns the pick to its caller as an
 * RRULE policy string under the "selectedRecurrencePolicy" extra. The incoming extra is parsed
 * into selectedRecur, which seeds the adapter's selection. Preset taps from the adapter overwrite
 * selectedRecur, while the custom row opens a separate picker whose result is parsed back into
 * selectedRecur and pushed to the adapter. selectedRecur is the one value these paths share, and
 * the done action serialises it with toString.
 */
package com.renratia.android.ui.screens.taskrecurrence

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import net.fortuna.ical4j.model.Recur

class TaskRecurrenceActivity : BaseActivity<BaseControllerViewModel>() {

    override val layoutId = R.layout.view_simple_list_with_toolbar
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TaskRecurrenceRecyclerAdapter
    var selectedRecur: Recur? = null

    /**
     * Order matters: bind must run before initializeUI touches recyclerView, and initializeData
     * must run before initializeUI so the adapter is seeded with the incoming recurrence rather
     * than null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initializeUI()
        initializeToolbar()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // The !! throws if the menu lacks the done item, so this relies on onCreateOptionsMenu
        // having inflated menu_selection_done_action_bar first.
        val menuItem = menu.findItem(R.id.menu_select_action_done)!!

        // Clicks on the item's button view are routed back through onOptionsItemSelected, so the
        // done handling lives in one place.
        ViewUtil.configureMenuItemButton(menuItem, View.OnClickListener {
            onOptionsItemSelected(menuItem)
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
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)

        builder.buildToolbar(this,
                toolbar)

    }

    private fun initializeData() {
        // The extra may be absent, in which case rrulePolicy is null and is handed to TaskUtil as
        // is.
        val rrulePolicy = intent.getStringExtra("selectedRecurrencePolicy")
        selectedRecur = TaskUtil.getRecurFromRRulePolicy(rrulePolicy)
    }

    private fun initializeUI() {
        title = getString(R.string.recurrence_options_title, EntityType.TASK.displayNamePlural)

        // The adapter reports preset taps with a built Recur and custom taps with false and null;
        // both reach onRecurrenceOptionClicked.
        adapter = TaskRecurrenceRecyclerAdapter { isPresetOption, selectedRecur ->
            onRecurrenceOptionClicked(isPresetOption, selectedRecur)
        }.apply {
            setSelectedRecurrence(selectedRecur)
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * For a preset, the passed Recur (null for NONE) replaces the current choice. For the custom
     * row the passed value is ignored, the current selectedRecur is handed to the custom picker,
     * and selectedRecur stays unchanged until that picker returns.
     */
    fun onRecurrenceOptionClicked(isPresetOption: Boolean, selectedRecur: Recur?) {
        when {
            isPresetOption -> {
                this.selectedRecur = selectedRecur
            }
            else -> {
                IntentRouter.buildCustomRecurrenceActivity(this.selectedRecur)
                        .startActivity(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only an OK result for the custom request code is handled; a cancelled picker leaves
            // selectedRecur and the list as they were.
            resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.CUSTOM_TASK_RECURRENCE_ACTIVITY_REQUEST_CODE -> {
                // The picker returns the chosen recurrence as an RRULE policy string
                selectedRecur = TaskUtil.getRecurFromRRulePolicy(data?.getStringExtra("selectedRecurrencePolicy"))
                // Re-syncing the adapter selects the row matching the returned rule and, when that
                // row is not a preset, relabels it with the rule's description.
                adapter.setSelectedRecurrence(selectedRecur)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when(item.itemId) {
            R.id.menu_select_action_done -> {

                val outgoingData = Intent()
                // With selectedRecur null, an empty Intent is still returned with RESULT_OK, so a
                // NONE choice comes back with no policy extra.
                if (null != selectedRecur) {
                    outgoingData.putExtra("selectedRecurrencePolicy", selectedRecur.toString())
                }

                setResult(Activity.RESULT_OK, outgoingData)
                finishAfterTransition()

                true
            }

            // The close icon set in initializeToolbar arrives as android.R.id.home; it cancels
            // without returning any policy.
            android.R.id.home -> {
                KeyboardUtil.hideKeyboard(this)

                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
