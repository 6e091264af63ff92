/*
 * Runs the contact import screen. Setup events pick where navigation starts, and the view model's
 * one-shot action events become ContactImportService commands. Update and progress events that
 * arrive on the Otto bus go back into ContactImportControllerViewModel.update, which closes the
 * loop. Back presses and cancel confirmations go through the view model, and its back and finish
 * events come back here to pop the navigation stack or close the screen. The request code in the
 * launch intent sets the analytics label and decides whether finishing also opens MainActivity.
 */
package com.renratia.android.ui.screens.contactimport

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportSetupEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.services.ContactImportService
import com.renratia.android.syncadapters.ContactSyncAdapter
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.contactimport.importprogress.ContactImportProgressFragment
import com.renratia.android.ui.screens.contactimport.importsummary.ContactImportSummaryFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.analytics.trackContactImportStart
import com.renratia.android.utils.analytics.trackContactImportViewDetails
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ContactImportActivity : BaseActivity<ContactImportControllerViewModel>() {

    /**
     * This must be set before viewModel is first read, because the lazy factory below passes it to
     * ContactImportControllerViewModel.Factory, and reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var contactRepository: ContactRepository

    /**
     * Both stay null when the container holds no NavHostFragment, and every navigation call then
     * does nothing through the safe calls.
     */
    private var navController: NavController? = null
    private var navHostFragment: NavHostFragment? = null
    private lateinit var fragmentContainer: FragmentContainerView
    /**
     * This becomes true only after the user confirms cancelling, and it decides whether back on
     * the summary screen goes back or finishes.
     */
    private var isImportCancelled: Boolean = false
    private lateinit var toolbar: Toolbar
    /**
     * The view model is created on first access, and ViewModelProvider hands back the same
     * instance for this owner after that.
     */
    override val viewModel by lazy {
        ViewModelProvider(
            this,
            ContactImportControllerViewModel.Factory(contactRepository)
        )[ContactImportControllerViewModel::class.java]
    }

    /**
     * This stays -1 until sendStartEvent reads the extra, which happens only for MANUAL setup
     * events, so for AUTO imports finishActivity never starts MainActivity.
     */
    private var requestCode: Int = -1


    companion object {
        private const val EXTRA_REQUEST_CODE = "request_code"

        /**
         * The request code travels only as an extra; it is read back later for analytics and for
         * deciding where finishing leads, not used for a result.
         */
        fun start(context: Context, requestCode: Int) {
            context.startActivity(Intent(context, ContactImportActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_CODE, requestCode)
            })
        }

        /**
         * These are compared with the intent action: the first makes onResume ask to auto-import
         * duplicates, and the second makes the service clear its notification.
         */
        const val ACTION_AUTO_IMPORT_DUPLICATES = "action_auto_import_duplicates"
        const val ACTION_CLEAR_NOTIFICATION = "action_clear_notification"
    }

    override val layoutId: Int = R.layout.view_navigation_container_with_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Views and observers are set up before the launch intent is handled and the sync account
        // is added.
        bind()
        initializeToolbar()
        observe()
        handleContactImportActions()
        handleNewIntents(intent)
        ContactSyncAdapter.addAccountForSync(this)
    }

    /**
     * This handles intents delivered to an instance that already exists, while the launch intent
     * is handled in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntents(intent)
    }

    private fun handleNewIntents(intent: Intent?) {
        if(intent?.action == ACTION_CLEAR_NOTIFICATION)
            ContactImportService.startActionClearNotification(this)
    }

    override fun onResume() {
        super.onResume()
        // Pairing runs on every resume and passes true only when the intent the activity holds has
        // the ACTION_AUTO_IMPORT_DUPLICATES action.
        viewModel?.pair(intent?.action == ACTION_AUTO_IMPORT_DUPLICATES)
    }

    override fun onPause() {
        super.onPause()
        // A trigger action is sent to the service each time the screen leaves the foreground.
        ContactImportService.startActionTrigger(this)
    }

    override fun onBackPressed() {
        // The first child fragment of the nav host is treated as the current destination, and
        // having no fragment falls into the else branch.
        when(navHostFragment?.childFragmentManager?.fragments?.firstOrNull()) {
            is ContactImportProgressFragment -> {
                // This does not leave directly; the checkCancellationEvent observer opens the
                // confirmation dialog.
                viewModel?.checkCancellation()
            }
            is ContactImportSummaryFragment -> {
                // After a cancel, the summary goes back through the stack; after an import that
                // was not cancelled, it closes the screen.
                if(isImportCancelled)
                    viewModel?.goBack()
                else
                    viewModel?.finish()
            }
            else -> {
                viewModel?.goBack()
            }
        }
    }

    private fun bind() {
        fragmentContainer = findViewById(R.id.navigation_fragment_container)
        // The nullable cast gives null when no fragment is found.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController
    }

    private fun initializeToolbar() {
        toolbar = findViewById(R.id.toolbar)
        CustomActionBarUtil
            .Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    override fun observe() {
        super.observe()
        // Title, cancel checks, back and finish requests are all raised by the view model and only
        // carried out here.
        viewModel?.title?.observe(this) {
            updateToolbarTitle(it)
        }
        viewModel?.checkCancellationEvent?.observe(this@ContactImportActivity) {
            confirmCancellation()
        }
        viewModel?.backEvent?.observe(this@ContactImportActivity) {
            handleBackEvent()
        }
        viewModel?.finishEvent?.observe(this@ContactImportActivity) {
            finishActivity()
        }
    }

    private fun updateToolbarTitle(title: String) {
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text = title
    }

    private fun confirmCancellation() {
        // Choosing No does nothing and the import keeps running; only Yes cancels it.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.contact_import_cancel_dialog_title))
            .setNegativeButton(getString(R.string.common_no)) { _, _ -> }
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                onImportCanceled()
            }
            .show()
    }

    private fun onImportCanceled() {
        // The flag is set first so that a back press on the summary shown next goes back, and
        // showSummary is requested before the service is told to cancel.
        isImportCancelled = true
        viewModel?.showSummary(true)
        viewModel?.cancel()
    }

    private fun handleBackEvent() {
        // A null navController compares unequal to false, so nothing happens; false means there
        // was nothing left to pop, and the activity closes.
        if (navController?.popBackStack() == false) {
            finishActivity()
        }
    }

    private fun finishActivity() {
        // 205: opened from onboarding
        if (requestCode == AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ONBOARDING) {
            MainActivity.start(this, true, false)
        }
        finishAfterTransition()
    }

/*event listeners*/

    private fun handleContactImportActions() {
        // Each action event is wrapped in EventObserver and started on ContactImportService with
        // its payload, such as the pairing flag, the contact list or a contact id.
        viewModel?.pairActionEvent?.observe(this, EventObserver { pairUpFetching ->
            ContactImportService.startActionPair(this, pairUpFetching)
        })
        viewModel?.unpairActionEvent?.observe(this, EventObserver {
            ContactImportService.startActionUnpair(this)
        })
        viewModel?.cancelActionEvent?.observe(this, EventObserver {
            ContactImportService.startActionCancel(this)
        })
        viewModel?.importActionEvent?.observe(this, EventObserver { contacts ->
            ContactImportService.startActionImport(this, contacts)
        })
        viewModel?.retryActionEvent?.observe(this, EventObserver { contacts ->
            ContactImportService.startActionRetry(this, contacts)
        })
        viewModel?.mergeDuplicatesActionEvent?.observe(this, EventObserver {
            ContactImportService.startActionMergeDuplicates(this)
        })
        viewModel?.skipDuplicatesActionEvent?.observe(this, EventObserver {
            ContactImportService.startActionSkipDuplicates(this)
        })
        viewModel?.mergeSingleDuplicateActionEvent?.observe(this, EventObserver { contactId ->
            ContactImportService.startActionMergeSingleDuplicate(this, contactId)
        })
        viewModel?.dismissSingleDuplicateActionEvent?.observe(this, EventObserver { contactId ->
            ContactImportService.startActionDismissSingleDuplicate(this, contactId)
        })
    }

    @Subscribe
    fun onContactImportSetupEvent(event: ContactImportSetupEvent) {
        // Only MANUAL imports send analytics and, when nothing is in progress, load contacts; AUTO
        // skips both but still sets the destination.
        if (event.importType == AppConstants.ContactImportType.MANUAL) {
            if (event.progressState != AppConstants.ContactImportProgressStatus.NONE) {
                sendStartEvent(inProgress = true)
            } else {
                viewModel?.loadContacts()
                sendStartEvent(inProgress = false)
            }
        }
        setUpDestination(event)
    }

    @Subscribe
    fun onContactImportUpdateEvent(event: ContactImportUpdateEvent) {
        // The four update handlers pass their events unchanged to the view model's overloaded
        // update.
        viewModel?.update(event)
    }

    @Subscribe
    fun onContactImportProgressEvent(event: ContactImportProgressEvent) {
        viewModel?.update(event)
    }

    @Subscribe
    fun onContactRetryProgressEvent(event: ContactRetryProgressEvent) {
        viewModel?.update(event)
    }

    @Subscribe
    fun onContactMergeProgressEvent(event: ContactMergeProgressEvent) {
        viewModel?.update(event)
    }

    private fun setUpDestination(event: ContactImportSetupEvent) {
        // AUTO takes priority over progress state; for example, MANUAL with a progress other than
        // NONE starts on import progress, and MANUAL with NONE starts on the contact list.
        val dest = when {
            event.importType == AppConstants.ContactImportType.AUTO -> R.id.review_duplicates_fragment
            event.progressState != AppConstants.ContactImportProgressStatus.NONE -> R.id.import_progress_fragment
            else -> R.id.contact_list_fragment
        }
        // The graph is inflated again and assigned on each setup event, so navigation starts over
        // at the chosen start destination.
        navController?.navInflater?.inflate(R.navigation.contact_import_navigation_graph)?.run {
            setStartDestination(dest)
            navController?.graph = this
        }
    }

    private fun sendStartEvent(inProgress: Boolean) {
        intent?.run {
            if (hasExtra(EXTRA_REQUEST_CODE)) {
                // requestCode is stored before the label lookup, so finishActivity sees it even
                // when the lookup returns early.
                requestCode = getIntExtra(EXTRA_REQUEST_CODE, -1)
                // A code not listed here returns from the whole method, so no analytics event is
                // sent.
                val type = when (requestCode) {
                    AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ALERT -> "feature_alert"
                    AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_FEED -> "dashboard"
                    AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_MORE_MENU -> "more_menu"
                    AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ONBOARDING -> "onboarding"
                    else -> return
                }
                // true means the user is viewing an import that is already running, and false
                // means a fresh start.
                if(inProgress) {
                    analyticsTracker.trackContactImportViewDetails(type)
                } else {
                    analyticsTracker.trackContactImportStart(type)
                }
            }
        }
    }
}
