/*
 * Hosts the app's main screen: a ViewPager2 of bottom-navigation tabs whose current index lives on
 * NavigationTabLayoutView rather than on this instance, plus a side drawer whose items open other
 * screens, sign out or show help. onCreate runs a fixed sequence: bind views, read the launching
 * intent to pick a tab and pipeline, handle contact-sync and company-mismatch intents, build the
 * drawer and pager, observe the view model, schedule the notification prompt and show a trial
 * snackbar. The view model's LiveData results update the drawer badge and Session and are posted
 * on the app's activity bus, while @Subscribe methods react to events from that bus. Permission
 * results are routed either to a follow-up action or to a snackbar offering a retry or the system
 * settings screen.
 */
package com.renratia.android.ui.screens

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.CurrencyRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.events.HideHomeBadgeEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.events.ShowHomeBadgeEvent
import com.renratia.android.events.SuggestedContactCreationEvent
import com.renratia.android.events.SuggestedPeopleCountEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entitylist.EntityListActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.settings.SettingsActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsFlow
import com.renratia.android.ui.screens.userinvites.UserInviteFlow
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.ui.views.NavigationTabLayoutView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.analytics.trackOpenSuggestedContacts
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.toPx
import com.squareup.otto.Subscribe
import io.intercom.android.sdk.Intercom
import java.math.BigInteger
import java.util.StringTokenizer
import javax.inject.Inject

/**
 * The selected tab is read from NavigationTabLayoutView.selectedNavigationItem, which is kept on
 * that class and not on this activity, so onResume, onBackPressed and initViewPager all see the
 * same value, including one set before this instance existed.
 */
class MainActivity: BaseActivity<MainControllerViewModel>() {

    companion object {

        /**
         * These intent extra keys are written by start() and read back from this activity's own
         * intent by displayTrialExpirationMessageIfNeeded and requestNotificationPermission.
         */
        private const val DISPLAY_TRIAL_EXPIRATION_MESSAGE = "displayTrialExpirationMessage"
        private const val REQUEST_NOTIFICATIONS = "requestNotifications"

        /**
         * Finishes the caller after its exit transition, so pressing back from here does not
         * return to it. requestNotifications gates the runtime notification prompt, and
         * showTrialExpirationMessage gates the one-time trial snackbar.
         */
        fun start(activity: Activity, requestNotifications: Boolean, showTrialExpirationMessage: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(REQUEST_NOTIFICATIONS, requestNotifications)
            intent.putExtra(DISPLAY_TRIAL_EXPIRATION_MESSAGE, showTrialExpirationMessage)
            activity.startActivity(intent)
            activity.finishAfterTransition()
        }
    }

    /**
     * Set by member injection, which must happen before viewModel is first read, because its lazy
     * initializer passes four of these repositories to the factory.
     */
    @Inject lateinit var entityRepository: EntityRepository2
    @Inject lateinit var currencyRepository: CurrencyRepository
    @Inject lateinit var notificationsRepository: NotificationsRepository
    @Inject lateinit var associationsRepository: AssociationsRepository
    @Inject lateinit var filtersRepository: FiltersRepository

    /**
     * Built on first access and then cached by lazy. ViewModelProvider hands back the existing
     * instance after a configuration change, so the factory only runs when none exists yet for
     * this activity.
     */
    override val viewModel: MainControllerViewModel by lazy {
        ViewModelProvider(this,
                MainControllerViewModel.Factory(entityRepository, currencyRepository,
                        notificationsRepository, associationsRepository))
                .get(MainControllerViewModel::class.java)
    }

    // Entity type and pipeline id passed in the launching intent
    private var entityType: EntityType? = null
    /**
     * Parsed from a string extra. It is applied only when the session's custom settings recognise
     * it, and only for the four entity types handled in initializeData.
     */
    private var pipelineId: BigInteger? = null

    override val layoutId = R.layout.activity_main

    private lateinit var viewPager: ViewPager2

    private lateinit var bottomNavigationTabs: NavigationTabLayoutView
    /**
     * Stays null until initViewPager creates and attaches it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private lateinit var navView: NavigationView
    private lateinit var drawerLayout: DrawerLayout

    /**
     * The order matters. bind must come before every step that touches views. initializeData must
     * set the shared tab index before initViewPager posts its navigateTo. observe needs the
     * injected repositories behind viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        handleIntents()
        initNavDrawer()
        initViewPager()
        observe()
        requestPostNotificationsPermission()
        displayTrialExpirationMessageIfNeeded()
        ContactImportUtil.initialize(this)
        // The result arrives through the config LiveData observed in observe() and is saved to
        // Session.
        viewModel?.fetchQuickBooksConfig()
    }

    /**
     * Refreshes currencies and the suggested-people count each time the screen returns. The
     * isInitialized guards keep navigateTo from touching unbound views, and re-applying the shared
     * index moves the pager back in line with it.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.getCurrencies()
        viewModel?.getSuggestedPeopleCount()
        if (::viewPager.isInitialized && ::bottomNavigationTabs.isInitialized) {
            navigateTo(NavigationTabLayoutView.selectedNavigationItem)
        }
    }

    override fun onBackPressed() {
        // Inform navigation container of back press if it is visible, so it can navigate to the parent screen.
        // The pager's adapter tags each page "f" + its item id, which is its position.
        val tag = "f${NavigationTabLayoutView.selectedNavigationItem}"
        // This is null if the tab's page has not been created yet, and the fallback below then
        // applies.
        val fragment = supportFragmentManager.findFragmentByTag(tag)

        // A true result from navigateUp ends handling here. A false result, or a page that is not
        // a NavigationContainerFragment, falls through to the tab fallback.
        if (fragment is NavigationContainerFragment && fragment.navigateUp()) {
            return
        }

        // Otherwise fall back to the first tab; only its root leaves the screen.
        if (NavigationTabLayoutView.selectedNavigationItem == 0) super.onBackPressed() else navigateTo(0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handle sync cases where the app process was already running
        if (intent.type == getString(R.string.contact_sync_mimetype)) {
            // The activity's stored intent is not replaced by onNewIntent, so later reads of
            // intent still return the launch intent and not this one.
            handleContactSyncIntent(intent)
        }
    }

    /**
     * Must run before any other setup step, because every later view access assumes these lateinit
     * fields are set.
     */
    private fun bind() {
        viewPager = findViewById(R.id.view_pager)
        bottomNavigationTabs = findViewById(R.id.navigation_tabs_layout)
        navView = findViewById(R.id.nav_view)
        drawerLayout = findViewById(R.id.drawer_layout)
    }

    private fun initNavDrawer() {
        // The leads item is shown only when the current user can access the lead entity type.
        navView.menu.findItem(R.id.nav_leads).isVisible = VisibilityUtil.canAccessEntityType(EntityType.LEAD)

        // Projects need three things to be true: the projects feature, the pipelines feature and
        // access to the project type.
        navView.menu.findItem(R.id.nav_projects).isVisible = Session.isProjectsEnabled && Session.isPipelinesEnabled
                && VisibilityUtil.canAccessEntityType(EntityType.PROJECT)

        // Returning true marks the tapped item as selected. Every item, including ids not listed
        // in the when, schedules the drawer to close after 1000 ms.
        navView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.nav_leads -> {
                    EntityListActivity.start(this, EntityType.LEAD.value)
                }

                R.id.nav_projects -> {
                    EntityListActivity.start(this, EntityType.PROJECT.value)
                }

                R.id.nav_suggested_people -> {
                    analyticsTracker.trackOpenSuggestedContacts("more_menu")
                    SuggestedContactsActivity.start(this, SuggestedContactsFlow.SUGGESTED_PEOPLE_LIST)
                }

                R.id.nav_import_contacts -> {
                    // The outcome comes back through onRequestPermissionsResult, which groups the
                    // more-menu contact import code with the other import codes.
                    ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.MORE_MENU)
                }

                R.id.nav_user_invites -> {
                    UserInvitesActivity.start(this, UserInviteFlow.FROM_DRAWER)
                }

                R.id.nav_settings -> {
                    SettingsActivity.start(this)
                }

                R.id.nav_help -> {
                    // A failure to open the messenger is logged as a warning and does not
                    // propagate out of the drawer listener.
                    try {
                        Intercom.client().displayMessenger()
                    } catch (e: Exception) {
                        LogUtil.log(LogUtil.LogLevel.Warning, e.message)
                    }
                }

                R.id.nav_sign_out -> {
                    // This only opens the login screen. The company mismatch dialog, by contrast,
                    // calls session.signOut before doing the same.
                    LoginActivity.start(this)
                }
            }

            Handler().postDelayed({
                drawerLayout.closeDrawer(GravityCompat.START)
            }, 1000)

            true
        }
    }

    /**
     * The adapter and the tab builder receive the same pipelinesEnabled snapshot, so the page
     * count and the tab set stay in step. A later change to Session.isPipelinesEnabled takes
     * effect only when the activity is created again.
     */
    private fun initViewPager() {
        val pipelinesEnabled = Session.isPipelinesEnabled
        val adapter = MainBottomNavigationAdapter(this, pipelinesEnabled)
        viewPager.adapter = adapter
        // attach() creates one tab per adapter page and keeps tab selection and current page in
        // sync both ways. initTabs sets up each tab for its position.
        tabLayoutMediator = TabLayoutMediator(bottomNavigationTabs, viewPager) { tab, position ->
            bottomNavigationTabs.initTabs(tab, position, pipelinesEnabled)
        }
        tabLayoutMediator?.attach()
        viewPager.isSaveEnabled = true
        // Swiping is turned off, so pages change only through navigateTo or through taps on the
        // linked tabs.
        viewPager.isUserInputEnabled = false
        // Keeps one page on each side of the current one alive, so switching to a neighbouring tab
        // does not recreate its fragment.
        viewPager.offscreenPageLimit = 1

        bottomNavigationTabs.initialize(this)

        // Posted to the pager's queue so it runs after the current setup and layout pass, using
        // whatever index initializeData may have set.
        viewPager.post { navigateTo(NavigationTabLayoutView.selectedNavigationItem) }
    }

    /** Read the entity type and pipeline from the launching intent and select the matching tab. */
    private fun initializeData() {
        // A missing extra gives null, which leaves the tab selection unchanged.
        entityType = intent?.getSerializableExtra("entityType") as EntityType?
        pipelineId = intent?.getStringExtra("pipelineId")?.let { StringUtil.getBigInteger(it) }

        // Without a known entity type, keep the current selection.
        when (entityType) {
            // Tab indexes 2 to 5 map to contacts, organizations, deals and tasks; for example, a
            // DEAL intent selects tab 4. Any other type, including null, returns early, so the
            // pipeline below is only saved for these four.
            EntityType.CONTACT -> NavigationTabLayoutView.selectedNavigationItem = 2
            EntityType.ORGANIZATION -> NavigationTabLayoutView.selectedNavigationItem = 3
            EntityType.DEAL -> NavigationTabLayoutView.selectedNavigationItem = 4
            EntityType.TASK -> NavigationTabLayoutView.selectedNavigationItem = 5
            else -> return
        }

        // The == true check treats missing custom settings as no match. What gets saved is the
        // pipeline's position in Session.pipelines, not its id.
        if (Session.customSettingsModel?.hasPipelineId(pipelineId) == true) {
            PipelineUtil.saveSelectedPipelineIndex(PipelineUtil.getPipelineIndexFromId(Session.pipelines.toMutableList(), pipelineId))
        }
    }

    private fun handleIntents() {
        // handle sync cases where the app process is launched fresh
        if (intent.type == getString(R.string.contact_sync_mimetype)) {
            this.intent?.let { handleContactSyncIntent(it) }
        }

        // This flag is read only from the launch intent; onNewIntent does not check it.
        val showNotificationCompanyLoginDialog = intent.getBooleanExtra("showNotificationCompanyLoginDialog", false)
        if (showNotificationCompanyLoginDialog) {
            displayCompanyMismatchDialog()
        }
    }

    /**
     * This only resolves the contact's id. The view model's entityId result, observed in
     * observe(), then opens the contact screen. An intent without data is ignored.
     */
    private fun handleContactSyncIntent(newIntent: Intent) {
        val contactUri = newIntent.data
        if (contactUri != null) {
            viewModel?.getEntityIdFromUri(contactUri)
        }
    }

    /**
     * Close dismisses the dialog with no action. Yes signs out the current session and then opens
     * the login screen.
     */
    private fun displayCompanyMismatchDialog() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.switch_companies_title))
                .setMessage(getString(R.string.switch_companies_body))
                .setNegativeButton(getString(R.string.common_close), null)
                .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                    session.signOut(this)
                    LoginActivity.start(this)
                }
                .create().show()
    }

    /** Request post notifications permission 2 seconds after the activity is created. */
    private fun requestPostNotificationsPermission() {
        Handler().postDelayed({ requestNotificationPermission() }, 2000)
    }

    /** Display the time remaining on an account's trial if applicable. */
    private fun displayTrialExpirationMessageIfNeeded() {
        val shouldDisplayTrialExpirationMessage = intent.getBooleanExtra(DISPLAY_TRIAL_EXPIRATION_MESSAGE, false)

        if (!shouldDisplayTrialExpirationMessage) {
            return
        }

        val account = Session.account
        val companyUser = Session.companyUser
        // isAccountOwner is false when there is no company user.
        val isAccountOwner = companyUser?.isAccountOwner == true

        // Only account owners whose account is still in trial see the message.
        if (isAccountOwner && account != null && account.inTrial) {
            // Both timestamps are in seconds and are multiplied by 1000 to get milliseconds.
            // numUnits keeps the first two space-separated tokens of the formatted duration, so a
            // result beginning "3 days" yields "3 days".
            val time = DateUtil.formatTimeDuration(
                    soonerTimestamp = account.trialExpirationTimestampInSeconds * 1000,
                    olderTimestamp = DateUtil.getCurrentTimestamp() * 1000)
            val timeComponents = StringTokenizer(time, " ")
            val numUnits = "${timeComponents.nextToken()} ${timeComponents.nextToken()}"

            SnackbarBuilder(this)
                    .build(getString(R.string.trial_expiration_message, numUnits), Snackbar.LENGTH_LONG)
                    ?.setAction(getString(R.string.account_choose_plan_short)) {
                        OpenBrowserIntentClickListener("https://www.vendor.example/pricing").onClick(it)
                    }
                    ?.show()

            // Only show the Snackbar once for this intent.
            intent.putExtra(DISPLAY_TRIAL_EXPIRATION_MESSAGE, false)
        }
    }

    /**
     * Opens the drawer from its start edge, the same edge that is closed after a drawer selection.
     */
    fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /** Change the current active bottom tab view.
     * This will also switch the contents of the screen depending on the bottom tab selected.
     */
    fun navigateTo(tabIndex: Int) {
        // setCurrentItem with no second argument scrolls smoothly, and the attached
        // TabLayoutMediator then selects the matching tab.
        viewPager.setCurrentItem(tabIndex)
    }

    /**
     * All observers are bound to this activity's lifecycle. Contact ids open EntityActivity,
     * notification counts are posted on the activity bus, the fetched config is stored in Session,
     * and suggested-contact counts go to onSuggestedContactsCountFetched.
     */
    override fun observe() {
        super.observe()
        viewModel?.entityId?.observe(this, EventObserver{entityId ->
            EntityActivity.start(this, entityId, EntityType.CONTACT)
        })

        viewModel?.notificationsCount?.observe(this, Observer {
            PWApp.get().activityBus.post(NotificationsCountEvent(it))
        })

        viewModel?.quickbooksConfig?.observe(this, Observer {
            Session.saveQuickbooksConfig(it)
        })

        val suggestedContactsCountObserver = Observer<Int> {
            onSuggestedContactsCountFetched(it)
        }
        viewModel?.suggestedContactsCount?.observe(this, suggestedContactsCountObserver)
    }

    /**
     * Shows the drawer item and its badge only for a positive count. It also saves to shared
     * preferences whether any suggestions exist, then posts the count on the activity bus.
     */
    fun onSuggestedContactsCountFetched(suggestedContactsCount: Int) {
        navView.menu.findItem(R.id.nav_suggested_people).apply {
            isVisible = suggestedContactsCount > 0

            if (suggestedContactsCount > 0) {
                (MenuItemCompat.getActionView(this) as TextView).apply {
                    // The size 72 is given in raw pixels, unlike the padding below, which is
                    // converted from 4dp.
                    layoutParams = FrameLayout.LayoutParams(72, 72).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    gravity = Gravity.CENTER

                    // Counts below 1000 are shown as they are, exactly 1000 as "1K", and anything
                    // above as "+1K". For example, 999 shows "999" and 1500 shows "+1K".
                    text = when {
                        suggestedContactsCount == 1000 -> "1K"
                        suggestedContactsCount > 1000 -> "+1K"
                        else -> suggestedContactsCount.toString()
                    }

                    val paddingPx = this@MainActivity.toPx(4f).toInt()
                    setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                    setTextAppearance(R.style.TextBadge)
                    setBackgroundResource(R.drawable.bg_circle_pink)
                }
            }
        }

        // Save whether there are any suggested contacts.
        SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_suggested_contacts_count",
                suggestedContactsCount > 0)

        // The count is posted every time, including when it is zero.
        PWApp.get().activityBus.post(SuggestedPeopleCountEvent(suggestedContactsCount))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The four contact import codes share one path. The notification code matches the one used
        // in requestNotificationPermission. A granted notification permission needs no follow-up.
        when (requestCode) {
            AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ALERT,
            AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_FEED,
            AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_MORE_MENU,
            AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_SUGGESTED_CONTACTS -> {
                if (PermissionsUtil.verifyPermissions(grantResults)) {
                    // requestCode is passed on so the import keeps the entry point that started
                    // the request.
                    ContactImportUtil.onPermissionGranted(this, requestCode, analyticsTracker)
                } else {
                    onContactImportPermissionDenied(requestCode, permissions)
                }
            }
            AppConstants.POST_NOTIFICATIONS_PERMISSIONS_REQUEST_CODE -> {
                if (!PermissionsUtil.verifyPermissions(grantResults)) {
                    onPostNotificationPermissionDenied(permissions)
                }
            }
        }
    }

    /**
     * If any permission is in the NEVER_ALLOW state, the action opens the system app settings,
     * because asking again would not show the system dialog. Otherwise, Allow re-requests the same
     * permissions with the same code, so the result returns to onRequestPermissionsResult.
     */
    private fun onContactImportPermissionDenied(requestCode: Int, permissions: Array<String>) {
        var navigateToSettings = false
        permissions.forEach {
            if (PermissionsUtil.getPermissionState(this, it) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                navigateToSettings = true
            }
        }
        SnackbarBuilder(this)
            .build(getString(R.string.contact_import_permission_denied), Snackbar.LENGTH_LONG)
            .also {
                if (navigateToSettings) {
                    it?.setAction(R.string.more_menu_item_settings) { IntentRouter.launchSystemAppDetailsSettings(this) }
                } else {
                    it?.setAction(R.string.action_allow) {
                        PermissionsUtil.requestPermissions(
                            this,
                            permissions,
                            requestCode)
                    }
                }
            }
            ?.show()
    }

    /**
     * After showing the settings snackbar, this stops at the first permission found in the
     * NEVER_ALLOW state. If none is in that state, the Allow snackbar runs
     * requestNotificationPermission again.
     */
    private fun onPostNotificationPermissionDenied(permissions: Array<String>) {
        permissions.forEach { permission ->
            // Only navigate to the settings screen if the user has previously checked "Never ask again" in the permission dialog.
            if (PermissionsUtil.getPermissionState(this, permission) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                val snackbar = SnackbarBuilder(this).build(getString(R.string.error_push_notifications_permission_denied), Snackbar.LENGTH_LONG)
                snackbar?.setAction(R.string.more_menu_item_settings) {
                    IntentRouter.launchSystemAppDetailsSettings(this@MainActivity)
                }?.show()
                return
            }
        }

        SnackbarBuilder(this)
            .build(getString(R.string.error_push_notifications_permission_denied), Snackbar.LENGTH_LONG)
            ?.setAction(R.string.action_allow) { requestNotificationPermission() }
            ?.show()
    }

    private fun requestNotificationPermission() {
        // Below API level 33, POST_NOTIFICATIONS is not a runtime permission, so nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing extra defaults to true, so launches that do not go through start() still
            // show the prompt.
            val requestNotifications = intent.getBooleanExtra(REQUEST_NOTIFICATIONS, true)

            if (requestNotifications && !PermissionsUtil.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                PermissionsUtil.requestPermission(this, Manifest.permission.POST_NOTIFICATIONS, AppConstants.POST_NOTIFICATIONS_PERMISSIONS_REQUEST_CODE)
            }
        }
    }

    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }

    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        // Results for these request codes return to onRequestPermissionsResult, which acts only on
        // the contact import codes and the notification code.
        PermissionsUtil.requestPermissions(
                this,
                event.permissionsTypes,
                event.requestCode
        )
    }

    @Subscribe
    fun onSuggestedContactCreationEvent(event: SuggestedContactCreationEvent) {
        val menuItem = navView.menu.findItem(R.id.nav_suggested_people)
        // This only shows or hides the item; it does not update the badge text set in
        // onSuggestedContactsCountFetched.
        menuItem.isVisible = event.remainingSuggestionsCount > 0
    }

    @Subscribe
    fun onHideHomeBadgeEvent(event: HideHomeBadgeEvent) {
        bottomNavigationTabs.removeHomeBadge()
    }

    @Subscribe
    fun onShowHomeBadgeEvent(event: ShowHomeBadgeEvent) {
        bottomNavigationTabs.showHomeBadge()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded for the case where the activity is destroyed before bind ran. Clearing the
        // adapter releases the pager's hold on it.
        if (::viewPager.isInitialized) {
            viewPager.adapter = null
        }
    }
}
