/*
 * Shows one activity log entry as a header picked by entry type above a two-tab pager of details
 * and comments. The entry comes from an activity-scoped controller view model, fetched in delegate
 * next to a comments view model. Each change of that entry's LiveData rebuilds the header and the
 * pager and refreshes the options menu. Menu actions switch the shared state to edit, delete the
 * entry through the activity log repository, or flip an email's visibility through the entity
 * repository. The home action first checks both view models for unsaved changes. The starting tab
 * comes from the arguments set by newInstance.
 */
package com.renratia.android.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entitydetails.EntityDetailsActivity
import com.renratia.android.ui.viewholders.ActivityLogCalendarEventHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogEmailHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogDetailsHeader
import com.renratia.android.ui.viewmodels.controllers.ActivityLogCommentsControllerViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility

class ActivityLogDetailsViewFragment : BaseFragment<ActivityLogDetailsControllerViewModel>() {
    /**
     * Recreated on each loaded entry in updateHeader, so it is unset until an entry with
     * isActivityLogLoaded true has arrived.
     */
    private lateinit var header: ActivityLogDetailsHeader
    override lateinit var viewModel: ActivityLogDetailsControllerViewModel
    private lateinit var commentViewModel: ActivityLogCommentsControllerViewModel

    // Views
    private lateinit var headerContainer: FrameLayout
    private lateinit var emailHeader: ConstraintLayout
    private lateinit var calendarEventHeader: ConstraintLayout
    private lateinit var activityLogHeader: ConstraintLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override val layoutId: Int = R.layout.fragment_activity_log_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The visibility item exists only in the email menu, which is inflated only when
        // canDeleteEmail holds, so other menus leave here before findItem is called.
        if (!isEmail() || !canDeleteEmail()) return
        // isEmail has just matched a correspondence target, and the cast expects that target to be
        // an EmailModel.
        val email = (viewModel.activityLog.value?.targetEntity) as EmailModel
        val toggleEmailPrivacyVisibilityAction = menu.findItem(R.id.menu_email_detail_action_visibility)
        // The title follows the current state: a public email gets the private message string, any
        // other email the public one.
        toggleEmailPrivacyVisibilityAction.title = if (email.isPublic) getString(R.string.email_visibility_private_message) else getString(R.string.email_visibility_public_message)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isEmail()) createEmailActivityLogOptionsMenu(menu, inflater) else createActivityLogOptionsMenu(menu, inflater)
    }

    private fun createActivityLogOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val user = Session.companyUser
        // A null entry, before loading, counts as no permission, so no menu is inflated; the
        // observer invalidates the menu once the entry arrives.
        val isUserCanEdit = viewModel.activityLog.value?.let { ActivityLogUtil.canEdit(it, user) } ?: false
        val isUserCanDelete = viewModel.activityLog.value?.let { ActivityLogUtil.canDelete(it, user) } ?: false
        // Edit permission is checked first and takes the combined edit-and-delete menu;
        // delete-only users get the delete menu.
        if (isUserCanEdit)
            inflater.inflate(R.menu.menu_activity_log_view_fragment_edit_and_delete, menu)
        else if (isUserCanDelete)
            inflater.inflate(R.menu.menu_activity_log_view_fragment_delete, menu)
    }

    private fun createEmailActivityLogOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (canDeleteEmail())
            inflater.inflate(R.menu.menu_email_detail_activity_action_bar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Unsaved details block leaving before unsaved comments do; in either case a
                // discard dialog is shown instead of closing the screen.
                if (viewModel.hasPendingChanges) {
                    activity?.let {
                        DialogUtil.showDiscardActivityLogDialog(it, it.getString(R.string.entity_type_display_email))
                    }
                } else if (commentViewModel.hasPendingChanges) {
                    activity?.let {
                        DialogUtil.showDiscardActivityLogDialog(it, it.getString(R.string.comments_display_name))
                    }
                } else {
                    activity?.finishAfterTransition()
                }
                true
            }

            R.id.menu_activity_log_action_edit -> {
                // Writes the shared state; this fragment only sets it and does not read it back.
                viewModel.state.value = ActivityLogDetailsControllerViewModel.State.EDIT
                true
            }

            R.id.menu_activity_log_action_delete -> {
                deleteActivityLog()
                // deleteActivityLog returns early with a snackbar when offline, so the screen
                // closes only when the delete request was actually sent.
                if (PWApp.get().connectivityUtil.isDeviceOnline()) activity?.finishAfterTransition()
                true
            }

            R.id.menu_email_detail_action_visibility -> {
                // Returning false when offline leaves the item unconsumed and the visibility
                // unchanged.
                if (!PWApp.get().connectivityUtil.isDeviceOnline()) {
                    SnackbarBuilder(requireActivity())
                            .build(R.string.error_network_connection)
                            ?.show()
                    return false
                }
                togglePrivacyVisibility()
                true
            }

            R.id.menu_email_detail_action_delete -> {
                deleteActivityLog()
                if (PWApp.get().connectivityUtil.isDeviceOnline()) activity?.finishAfterTransition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun bind(view: View) {
        headerContainer = view.findViewById(R.id.activity_log_header)
        emailHeader = view.findViewById(R.id.email_activity_header_container)
        calendarEventHeader = view.findViewById(R.id.calendar_event_activity_header_container)
        activityLogHeader = view.findViewById(R.id.activity_header_container)
        tabLayout = view.findViewById(R.id.activity_log_details_tab_layout)
        viewPager = view.findViewById(R.id.activity_log_details_view_pager)
    }

    override fun delegate() {
        activity?.let {
            // Both come from the host activity's scope, so they outlive this view. If activity is
            // null, both stay uninitialized and any later access throws.
            viewModel = ViewModelProviders.of(it).get(ActivityLogDetailsControllerViewModel::class.java)
            commentViewModel = ViewModelProviders.of(it).get(ActivityLogCommentsControllerViewModel::class.java)
        }
    }

    override fun observe() {
        super.observe()
        // Every emission rebuilds the header and the adapter, keeps the current page, and
        // invalidates the menu so permissions and the visibility title are recomputed.
        viewModel.activityLog.observe(viewLifecycleOwner) {
            updateHeader(it)
            updateTabs(viewPager.currentItem)
            activity?.invalidateOptionsMenu()
        }
    }

    override fun initViews() {
        // Falls back to the details tab when there are no arguments; a bundle missing the key also
        // gives 0 from getInt.
        val selectedTab = arguments?.getInt("activityLogDetailsTabIndex") ?: DETAILS_TAB_POSITION
        updateTabs(selectedTab)
    }

    private fun updateHeader(activityLog: ActivityLogEntityModel?) {
        // The whole header area stays hidden until the view model reports the entry loaded.
        headerContainer.visibility = if (viewModel.isActivityLogLoaded) View.VISIBLE else View.GONE

        if (viewModel.isActivityLogLoaded.not() || activityLog == null) {
            return
        }

        emailHeader.visibility = if (isEmail()) View.VISIBLE else View.GONE
        calendarEventHeader.visibility = if (isCalendarEvent()) View.VISIBLE else View.GONE
        // The generic header shows only when neither special header does: an email shows the email
        // header, a meeting shows the calendar header, anything else shows the generic one.
        activityLogHeader.visibility = if (calendarEventHeader.isVisible || emailHeader.isVisible) View.GONE else View.VISIBLE

        header = when {
            // The lambda gets a value back from the email header and opens EntityDetailsActivity
            // with it, if a context is still attached.
            isEmail() -> ActivityLogEmailHeaderViewHolder(activityLog) {
                context?.let { context -> EntityDetailsActivity.startActivity(context, it) }
            }

            isCalendarEvent() -> ActivityLogCalendarEventHeaderViewHolder(activityLog)

            else -> ActivityLogHeaderViewHolder(activityLog)
        }

        // The header is bound to the root view before it is refreshed; if the fragment has lost
        // its view or context, that step is skipped.
        view?.let {
            header.bind(it)
        }

        context?.let {
            header.refresh(it)
        }
    }

    private fun updateTabs(selectedTab: Int) {
        // A fresh adapter makes createFragment run again, so the details page switches once
        // isEmail becomes true. A new mediator is attached on every call.
        viewPager.adapter = createViewPagerAdapter()
        viewPager.currentItem = selectedTab
        // Titles go by position; the empty-string branch covers positions past the two counted by
        // getItemCount.
        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = when (position) {
                DETAILS_TAB_POSITION -> getString(R.string.activity_log_details_tab_details)
                COMMENTS_TAB_POSITION -> getString(R.string.activity_log_details_tab_comments)
                else -> ""
            }
        }).attach()
    }

    private fun createViewPagerAdapter(): RecyclerView.Adapter<*> {
        return object: FragmentStateAdapter(this@ActivityLogDetailsViewFragment) {
            override fun createFragment(position: Int): Fragment {
                // Comments are matched first. Position 0 gives email details for email entries and
                // user-entered details for all other entries.
                return when {
                    position == COMMENTS_TAB_POSITION -> ActivityLogCommentsFragment()
                    isEmail() && position == DETAILS_TAB_POSITION -> EmailDetailsFragment()
                    else -> ActivityLogUserEnteredDetailsFragment()
                }
            }

            override fun getItemCount(): Int {
                return NUM_ACTIVITY_LOG_TABS
            }
        }
    }

    fun isEmail(): Boolean {
        // False while no entry is loaded, which also keeps the email menu and header off.
        val activityLog = viewModel.activityLog.value ?: return false
        return activityLog.targetEntity?.entityType == EntityType.CORRESPONDENCE
    }

    private fun isCalendarEvent(): Boolean {
        val activityLog = viewModel.activityLog.value ?: return false
        return activityLog.activityLogType == ActivityLogType.MEETING
    }

    private fun canDeleteEmail(): Boolean {
        (viewModel.activityLog.value?.targetEntity as EmailModel?)?.let {
            // Needs a signed-in company user; a null Session.companyUser throws here.
            return EmailUtil.canDelete(it, Session.companyUser!!)
        }
        return false
    }

    private fun deleteActivityLog() {
        // Offline calls show a snackbar and send nothing, which onOptionsItemSelected relies on
        // when deciding whether to finish.
        if (!PWApp.get().connectivityUtil.isDeviceOnline()) {
            activity?.let {
                SnackbarBuilder(it).build(it.getString(R.string.error_network_connection))?.show()
            }
            return
        }
        val activityLog = viewModel.activityLog.value ?: return
        PWApp.get().activityLogDataRepository.deleteActivityLog(activityLog, null)
    }

    private fun togglePrivacyVisibility() {
        val email = viewModel.activityLog.value?.targetEntity as EmailModel
        // Toggles between ONLY_ME and DEFAULT: a public email becomes ONLY_ME, anything else
        // becomes DEFAULT.
        email.visibility = if (email.isPublic) Visibility.ONLY_ME.value else Visibility.DEFAULT.value
        // Restriction ids are cleared so the new visibility does not carry over any earlier
        // per-user limits.
        email.visibilityRestrictionIds.clear()
        PWApp.get().entityRepository.updateEntity(email, false)

        activity?.let {
            SnackbarBuilder(it).build(it.getString(R.string.email_visibility_updated_message))?.show()
            // Makes onPrepareOptionsMenu run again so the item title reflects the new visibility.
            it.invalidateOptionsMenu()
        }
    }

    companion object {
        // Create a bundle of arguments from the input variables
        fun newInstance(selectedTab: Int): ActivityLogDetailsViewFragment {
            // The key must match the one initViews reads, or the pager opens on the details tab.
            val bundle = bundleOf(
                    "activityLogDetailsTabIndex" to selectedTab
            )
            return ActivityLogDetailsViewFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Pager positions used both for creating pages and for titling tabs; NUM_ACTIVITY_LOG_TABS
         * must cover both.
         */
        const val DETAILS_TAB_POSITION = 0
        const val COMMENTS_TAB_POSITION = 1
        const val NUM_ACTIVITY_LOG_TABS = 2
    }
}
