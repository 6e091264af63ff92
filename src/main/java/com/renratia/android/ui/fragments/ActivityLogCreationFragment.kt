/*
 * Lets a user write a new user-entered activity log, pick its custom activity type from a spinner
 * and submit it through the activity log repository. The model passed to newInstance is carried as
 * JSON in the arguments. The spinner setup writes the chosen type id into that model. The log menu
 * action copies the formatted mention text into it, validates it and sends it. A successful create
 * is tracked and posted on the activity bus, an API error goes to onError, and leaving through
 * home asks before discarding only when the editor holds non-blank text.
 */
package com.renratia.android.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.ActivityLogCreateEvent
import com.renratia.android.ui.activities.BaseActivity
import com.renratia.android.ui.adapters.ActivityTypeSpinnerAdapter
import com.renratia.android.ui.interfaces.IActivityLogCreationFragment
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.ui.views.widgets.SimplifiedSpinner
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackActivityCreate
import com.renratia.android.utils.constants.ActivityLogType
import java.math.BigInteger

class ActivityLogCreationFragment : BaseActivityLogFragment<BaseViewModel>(), IActivityLogCreationFragment<ActivityLogEntityModel> {

    //UI
    lateinit var activityLogTypeSpinner: Spinner
    /**
     * Wraps the spinner lazily, so bind must assign activityLogTypeSpinner before first use;
     * earlier access throws because the lateinit field is still unset.
     */
    private val spinner: SimplifiedSpinner by lazy { SimplifiedSpinner(activityLogTypeSpinner) }
    private val layoutId = R.layout.fragment_activity_log_creation

    companion object {
        /**
         * Stores the model as JSON under the "activityLog" argument key, and fragment arguments
         * survive recreation.
         */
        fun newInstance(activityLogModel: ActivityLogEntityModel) =
            ActivityLogCreationFragment().apply {
                arguments = Bundle().apply {
                    putString("activityLog", activityLogModel.toJson())
                }
            }
    }

    override fun getLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the type to USER_ENTERED whatever type the passed model carried.
        activityLogModel.activityLogType = ActivityLogType.USER_ENTERED
    }

    override fun bind(view: View) {
        super.bind(view)
        activityLogTypeSpinner = view.findViewById(R.id.row_activity_log_type_picker_spinner)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_activity_log_action_log)

        // Hands over a callback that re-enters onOptionsItemSelected with this item, so the
        // configured button shares the log handling below.
        PWViewUtil.configureMenuItemButton(menuItem, { onOptionsItemSelected(menuItem) })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_activity_log_create_activity_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onHomeMenuItemPressed()
                super.onOptionsItemSelected(item)
            }
            R.id.menu_activity_log_action_log -> {
                // Copies the current formatted text into the model first, so validation and the
                // request see what is on screen; the event is consumed even when validation fails,
                // which leaves the screen open.
                activityLogModel.text = autoSuggestMentionsView.getFormattedMentionsText()
                if (validate(activityLogModel)) {
                    createActivityLog(activityLogModel)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getDataModel() = activityLogModel

    override fun getFormattedText(): String {
        return autoSuggestMentionsView.getFormattedMentionsText()
    }

    override fun getParsedText(): String {
        return autoSuggestMentionsView.getMentionsTextEditor().text.toString()
    }

    override fun configureActivityType(activityLogModel: ActivityLogEntityModel) {
        // With no type on the model, falls back to the last type the user picked, which the
        // spinner listener caches.
        configureSpinner(activityLogModel.customActivityTypeId ?: ActivityLogUtil.lastSelectedActivityLogTypeId)
    }

    private fun createActivityLog(activityLogModel: ActivityLogEntityModel) {
        val activityLogRepository = PWApp.get().activityLogDataRepository
        with(activityLogModel) {
            // The !! on sourceEntityType throws if the model has none, and a null text is sent as
            // an empty string.
            activityLogRepository.createActivityLog(
                sourceEntityId, sourceEntityType!!, text ?: "", timestamp, customActivityTypeId,
                object : ActivityLogRepository.ICreateActivityLogCallback {
                    override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) {
                        analyticsTracker.trackActivityCreate(
                            activityLogModel.sourceEntityType,
                            "quick_action",
                            false
                        )
                        // Posted only once the server has created the log, so a rejected one keeps the screen open.
                        PWApp.get().activityBus.post(ActivityLogCreateEvent())
                    }

                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        onError(errorServiceResponse.errorMessage)
                    }
                }
            )
        }
    }

    private fun configureSpinner(customActivityTypeId: BigInteger?) {
        val icons = ArrayList<Int>()
        val activityLogTypeNames = ArrayList<String>()
        val customActivityTypes = ActivityLogUtil.enabledCustomActivityTypes
        var selectedIndex = 0

        // Builds the names and icons in list order and finds the position whose id string equals
        // the requested id; for example, enabled ids "3", "7", "9" with id 7 give selectedIndex 1,
        // and a null or unmatched id leaves 0.
        for (index in 0 until customActivityTypes.size) {
            val customActivityType = customActivityTypes[index]
            if (customActivityTypeId != null && customActivityType.id == customActivityTypeId.toString()) {
                selectedIndex = index
            }
            activityLogTypeNames.add(customActivityType.name)
            customActivityType.icon?.let {
                icons.add(it)
            }
        }

        val spinnerArrayAdapter = activity?.let {
            ActivityTypeSpinnerAdapter(
                it,
                R.layout.spinner_row_item_custom_activity_type_picker,
                activityLogTypeNames,
                icons,
                selectedIndex
            )
        }
        spinnerArrayAdapter?.setDropDownViewResource(R.layout.row_custom_activity_type_picker_item)

        spinnerArrayAdapter?.useCustomDropdownIcon = true

        // Detaches any earlier listener before the new one and the new adapter are attached.
        spinner?.onItemSelectedListener = null
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Stores the picked type on the model, caches it for the next new log, and moves
                // the adapter's highlighted index so the rows redraw with the new choice.
                activityLogModel.customActivityTypeId = customActivityTypes[position].id.toBigInteger()
                ActivityLogUtil.cacheLastSelectedActivityLogType(activityLogModel.customActivityTypeId!!)
                val currentAdapter = spinner?.getAdapter() as ActivityTypeSpinnerAdapter?
                currentAdapter?.selectedIndex = position
                currentAdapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        spinner?.adapter = spinnerArrayAdapter
        spinner?.setSelection(selectedIndex)

        // Writes the initial choice into the model directly rather than relying on the listener;
        // this assumes at least one enabled type, since index 0 is read even when nothing matched.
        activityLogModel.customActivityTypeId = customActivityTypes[selectedIndex].id.toBigInteger()
    }

    private fun onHomeMenuItemPressed() {
        val activity = activity as BaseActivity?
        if (didUserMakeAnyChanges()) {
            activity?.let {
                DialogUtil.showDiscardActivityLogDialog(activity,
                    getString(R.string.entity_type_display_activity_log))
            }
        } else {
            PWKeyboardUtil.hideKeyboard(activity)
            activity?.finishAfterTransition()
        }
    }

    private fun didUserMakeAnyChanges(): Boolean {
        // Uses the raw editor text, so changing only the activity type does not count as a change.
        return !getParsedText().isBlank()
    }
}
