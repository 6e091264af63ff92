/*
 * Shows a screen for creating an activity log entry, where the user picks a custom activity type
 * from a spinner and enters text with mentions. The injected repositories feed a view model that
 * is scoped to the host activity and built lazily. bind finds the spinner and
 * configureActivityType fills it. The "log" menu action validates the model and asks the view
 * model to create the entry. observe then reacts to the creation event by tracking analytics and
 * posting ActivityLogCreateEvent on the app's activity bus. Pressing Up with non-blank text shows
 * a discard dialog instead of closing.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.events.ActivityLogCreateEvent
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.ui.screens.activitylog.adapters.ActivityTypeSpinnerAdapter
import com.renratia.android.ui.views.SimplifiedSpinner
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackActivityCreate
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.dialog.DialogUtil

import java.math.BigInteger

import javax.inject.Inject

class ActivityLogCreationFragment : BaseActivityLogFragment<ActivityLogControllerViewModel>(), IActivityLogCreationFragment<ActivityLogEntityModel> {

  /**
   * The view model is tied to the host activity, so fragments in the same activity share it. It is
   * null if the fragment has no activity on first access, and lazy keeps that null. The injected
   * repositories must already be set by then.
   */
  override val viewModel by lazy {
    activity?.let {
      ViewModelProvider(it, ActivityLogControllerViewModel.Factory(
        entityRepository,
        emailRepository,
        commentsRepository,
        filesRepository,
        activityLogRepository)
      ).get(ActivityLogControllerViewModel::class.java)
    }
  }

  @Inject
  lateinit var filesRepository: FilesRepository

  @Inject
  lateinit var emailRepository: EmailRepository

  @Inject
  lateinit var entityRepository: EntityRepository

  @Inject
  lateinit var commentsRepository: CommentsRepository

  @Inject
  lateinit var activityLogRepository: ActivityLogRepository

  override val layoutId: Int = R.layout.fragment_activity_log_creation

  private lateinit var activityLogTypeSpinner: Spinner
  /**
   * dataModel exposes the base class's activityLogModel, which is the same object the spinner and
   * menu code change.
   */
  override val dataModel: ActivityLogEntityModel? get() = activityLogModel

  /**
   * The spinner is wrapped on first use, so nothing may touch it before bind assigns
   * activityLogTypeSpinner.
   */
  private val spinner by lazy {
    SimplifiedSpinner(activityLogTypeSpinner)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after the base setup, so any model created there is marked as user-entered.
    activityLogModel?.activityLogType = ActivityLogType.USER_ENTERED
  }

  override fun bind(view: View) {
    super.bind(view)
    activityLogTypeSpinner = view.findViewById(R.id.row_activity_log_type_picker_spinner)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // Clicks on the item's button view go back through onOptionsItemSelected, so they act like
    // selecting the menu item.
    menu.findItem(R.id.menu_activity_log_action_log).also { item ->
      ViewUtil.configureMenuItemButton(item, { onOptionsItemSelected(item) })
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_activity_log_create_activity_fragment, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onHomeMenuItemPressed()
      R.id.menu_activity_log_action_log -> {
        KeyboardUtil.hideKeyboard(activity)
        // The formatted mention text is copied into the model before validation, so validate and
        // createActivityLog see the current input. The handler returns true whether or not
        // validation passes.
        activityLogModel?.text = autoSuggestMentionsView.formattedMentionsText
        if (validate(activityLogModel))
          viewModel?.createActivityLog(activityLogModel)
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun configureActivityType(modelToConfigure: ActivityLogEntityModel) {
    // A type saved on the model comes first, then the last cached choice. A null id selects index
    // 0.
    val id = modelToConfigure.customActivityTypeId ?: ActivityLogUtil.getLastSelectedActivityLogTypeId()
    configureSpinner(id)
  }

  /**
   * The name list and icon list are built in the same order as customActivityTypes. Ids are
   * compared as strings, so BigInteger 42 matches a type whose id is "42". If several types match,
   * the last one wins, and with no match the index stays 0.
   */
  private fun configureSpinner(selectedCustomActivityTypeId: BigInteger?) {
    val pngs = mutableListOf<Int>()
    val activityNames = mutableListOf<String>()
    var defaultOptionIndex = 0
    val customActivityTypes = ActivityLogUtil.enabledCustomActivityTypes
    for (i in customActivityTypes.indices) {
      val customActivityType = customActivityTypes[i]
      if (selectedCustomActivityTypeId != null) {
        if (customActivityType.id == selectedCustomActivityTypeId.toString()) {
          defaultOptionIndex = i
        }
      }
      activityNames.add(customActivityType.name)
      pngs.add(customActivityType.icon)
    }
    // With no attached activity the adapter is null, and the spinner is given no adapter.
    val adapter = activity?.let {
      ActivityTypeSpinnerAdapter(
        it,
        R.layout.spinner_row_item_custom_activity_type_picker,
        activityNames,
        pngs,
        defaultOptionIndex)
    }
    adapter?.setDropDownViewResource(R.layout.row_custom_activity_type_picker_item)
    adapter?.setUseCustomDropdownIcon(true)

    spinner.onItemSelectedListener = null
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // position indexes customActivityTypes directly, which works because the adapter lists use
        // the same order. BigInteger throws NumberFormatException if the id is not a decimal
        // integer.
        activityLogModel?.customActivityTypeId = BigInteger(customActivityTypes[position].id)
        val model = activityLogModel
        // The cached id becomes the fallback the next time configureActivityType runs with no
        // saved type.
        ActivityLogUtil.cacheLastSelectedActivityLogType(model?.customActivityTypeId)
        (spinner.adapter as? ActivityTypeSpinnerAdapter)?.setSelectedIndex(position)
        (spinner.adapter as? ActivityTypeSpinnerAdapter)?.notifyDataSetChanged()
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    spinner.adapter = adapter
    spinner.setSelection(defaultOptionIndex)
    // The model's type is set here directly, so it is filled even if no selection callback fires.
    // An empty type list makes this index throw IndexOutOfBoundsException.
    activityLogModel?.customActivityTypeId = BigInteger(customActivityTypes[defaultOptionIndex].id)
  }

  private fun onHomeMenuItemPressed() {
    val hostActivity = activity as AppCompatActivity?
    if (didUserMakeAnyChanges()) {
      hostActivity?.let {
        DialogUtil.showDiscardActivityLogDialog(it, getString(R.string.common_activity))
      }
      return
    }
    KeyboardUtil.hideKeyboard(hostActivity)
    hostActivity?.finishAfterTransition()
  }

  /**
   * Only the text counts as a change, so changing the activity type alone closes the screen
   * without a prompt.
   */
  private fun didUserMakeAnyChanges(): Boolean {
    return getParsedText().isNotBlank()
  }

  override fun observe() {
    super.observe()
    viewModel?.activityLogCreationEvent?.observe(viewLifecycleOwner, EventObserver {
      // The source is always "quick_action" and isNote is always false for this screen.
      analyticsTracker.trackActivityCreate(activityLogModel?.sourceEntityType, source = "quick_action", hasMentions = autoSuggestMentionsView.hasMentions, isNote = false)
      PWApp.get().activityBus.post(ActivityLogCreateEvent())
    })
  }

  /**
   * formattedText keeps the mention markup, while getParsedText returns the plain parsed text used
   * for the change check.
   */
  override val formattedText: String? get() {
    return autoSuggestMentionsView.formattedMentionsText
  }

  override fun getParsedText(): String {
    return autoSuggestMentionsView.parsedText
  }

  companion object {
    fun newInstance(activityLogModel: ActivityLogEntityModel?): ActivityLogCreationFragment {
      val fragment = ActivityLogCreationFragment()
      val args = Bundle()
      // The model is stored as JSON under "activityLog". A null model stores a null string.
      args.putString("activityLog", activityLogModel?.toJson())
      fragment.arguments = args
      return fragment
    }
  }
}
