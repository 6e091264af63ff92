/*
 * Shows one entity of any type: a collapsing header with avatar or task checkbox, name and
 * description, a quick action bar, and tabbed detail pages. Launch extras hold the entity as JSON,
 * its type and id, and the opening tab. onCreate turns them into a provisional entity and asks the
 * view model to load the real one. LiveData from the view model then refreshes the toolbar, follow
 * button, header and quick actions through onEntityLoaded. Menu actions, bus events from child
 * screens and permission results call back into the view model, which owns saving, deleting and
 * follow state; this class keeps only the current entity and follow flag.
 */
package com.renratia.android.ui.screens.entitydetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FieldDefinitionsRepository
import com.renratia.android.events.AutoLogCallPermissionsEvent
import com.renratia.android.events.AutoLogSmsPermissionsEvent
import com.renratia.android.events.EntityFieldDealStatusUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.events.PipelineChangedEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.entity.adapters.EntityDetailsFragmentAdapter
import com.renratia.android.ui.screens.entitydetails.adapters.QuickActionsRecyclerAdapter
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.CheckboxProvider
import com.renratia.android.ui.views.NavigationTabLayoutView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.AutoLogCallUtil
import com.renratia.android.utils.AutoLogSMSUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.providers.QuickActionMarginCalculator
import com.renratia.android.utils.providers.QuickActionProvider
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject
import kotlin.math.abs
import com.renratia.android.ui.screens.entity.EntityDetailsControllerViewModel
import com.renratia.android.utils.constants.AppConstants

/**
 * Gives BaseActivity its view model, layout and top bar color through the overridden properties
 * below.
 */
class EntityDetailsActivity : BaseActivity<EntityDetailsControllerViewModel>() {

    /**
     * The tab positions below also map positions to analytics labels in trackTabView; a task has
     * only two tabs, so RELATED_FRAGMENT_INDEX is never a page for it.
     */
    companion object {
        const val DETAILS_FRAGMENT_INDEX = 0
        const val ACTIVITY_FRAGMENT_INDEX = 1
        const val RELATED_FRAGMENT_INDEX = 2

        /**
         * Sends the whole entity as JSON and no id, so getEntityId falls back to the entity's own
         * id. The type extra is still needed because deserializeEntity picks the class to parse
         * into from it.
         */
        fun startActivity(context: Context, entity: BaseEntityModel?, index: Int = DETAILS_FRAGMENT_INDEX) {
            val intent = Intent(context, EntityDetailsActivity::class.java)
            intent.putExtra("entity", entity?.toJson())
            intent.putExtra("entityType", entity?.getEntityType())
            intent.putExtra("entityDetailsTabIndex", index)
            context.startActivity(intent)
        }

        /**
         * Sends no entity JSON, so the screen opens on an empty model of the given type until
         * loadEntity delivers data. entityId must be a decimal string, because initializeData
         * parses it with BigInteger.
         */
        fun startActivity(context: Context, entityId: String?, entityType: EntityType?) {
            val intent = Intent(context, EntityDetailsActivity::class.java)
            intent.putExtra("entityId", entityId)
            intent.putExtra("entityType", entityType)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var associationsRepository: AssociationsRepository
    @Inject
    lateinit var fieldsRepository: FieldDefinitionsRepository
    @Inject
    lateinit var entityRepository2: EntityRepository2
    @Inject
    lateinit var activityLogRepository: ActivityLogRepository

    private var followItem: MenuItem? = null
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var avatarView: AvatarView
    private lateinit var nameTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var quickActionsRv: RecyclerView

    private var quickActionsAdapter: QuickActionsRecyclerAdapter? = null
    private var quickActionProvider: QuickActionProvider? = null
    private var entityId: BigInteger? = null
    /**
     * Lazy, so the factory reads the four injected repositories only on first access, which
     * happens in initializeData after super.onCreate.
     */
    override val viewModel: EntityDetailsControllerViewModel by lazy{
        ViewModelProvider(this, EntityDetailsControllerViewModel.Factory(
                entityRepository2,
                associationsRepository,
                fieldsRepository,
                activityLogRepository)).get(EntityDetailsControllerViewModel::class.java)
    }
    private var entityType: EntityType? = null
    /**
     * Stays false until the first onResume, which skips loading because initializeData has just
     * requested it.
     */
    private var isInitialized: Boolean = false
    override val layoutId: Int
        get() = R.layout.activity_entity_detail
    override val topBarColor: Int = R.color.white
    private var entity: BaseEntityModel? = null
    private var isFollowed: Boolean = false

    private var initialTab: Int = DETAILS_FRAGMENT_INDEX
    /**
     * An id passed in the intent wins over the id inside the entity; the type below is chosen the
     * same way.
     */
    private fun getEntityId(): BigInteger? = entityId ?: entity?.id
    private fun getEntityType(): EntityType? = entityType ?: entity?.getEntityType()
    private fun getDisplayName(): String? = entity?.getDisplayName()
    private fun getDisplayDescription(): String? = entity?.getDisplayDescription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind must come first because every later step uses the views. initializeData must
        // precede the other init steps because they read the entity and its type.
        bind()
        initializeData()
        initToolbar()
        initQuickActionBar()
        initTabsAndViewpager()
        updateHeader()
        initBottomNavigation()
        observe()
        // Raises the toolbar above the header views that share the app bar layout, so it is drawn
        // on top of them.
        appBarLayout.bringChildToFront(toolbar)
        appBarLayout.invalidate()
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first reloads the entity, so changes made on screens opened from
        // here, such as the edit screen, show up on return.
        if (isInitialized) {
            viewModel.loadEntity(getEntityId(), getEntityType())
        } else {
            isInitialized = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_detail_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // onPrepareOptionsMenu runs again after each invalidateOptionsMenu, so the action view and
        // its listener are attached each time. Clicks on a custom action view do not reach
        // onOptionsItemSelected, so the listener sends them to followButtonClicked.
        followItem = menu.findItem(R.id.menu_entity_detail_action_follow)
        followItem?.setActionView(R.layout.view_follow_menu_item)
        followItem?.actionView?.setOnClickListener { followButtonClicked() }
        updateOptionsMenu()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes this activity and the activities below it in the same task, not
            // just this screen.
            android.R.id.home -> finishAffinity()
            R.id.menu_entity_detail_action_edit -> openEditActivity()
            R.id.menu_entity_detail_action_delete -> onDeleteClicked()
            R.id.menu_entity_detail_action_follow -> followButtonClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /*
     * Private Helpers =============================================================================
     */

    private fun followButtonClicked() {
        // Decides from the local flag. The flag itself changes only when viewModel.isFollowed
        // emits and onEntityFollowed runs, so until then the redrawn menu still shows the old
        // state.
        if (isFollowed) {
            viewModel.unfollowEntity(entity)
        } else {
            viewModel.followEntity(entity)
        }
        invalidateOptionsMenu()
    }

    private fun openEditActivity() {
        EntityEntryActivity.startActivity(this@EntityDetailsActivity, entity)
    }

    private fun onDeleteClicked() {
        // The delete request runs only after the dialog confirms it and only for a non-null
        // entity. Success comes back as deleteEntityEvent, which closes the screen.
        DialogUtil.showDeleteEntityDialog(this@EntityDetailsActivity, entity) {
            entity?.let { viewModel.deleteEntity(it) }
        }
    }

    private fun bind() {
        appBarLayout = findViewById(R.id.app_bar_layout)
        toolbar = findViewById(R.id.toolbar)
        avatarView = findViewById(R.id.entity_detail_header_avatar)
        nameTV = findViewById(R.id.entity_detail_header_name_tv)
        titleTV = findViewById(R.id.entity_detail_header_title_tv)
        viewPager = findViewById(R.id.entity_detail_activity_view_pager)
        tabLayout = findViewById(R.id.entity_detail_activity_tab_layout)
        // Hands the bottom navigation view to BaseActivity; initBottomNavigation later sets it up.
        setBottomNavigationTabs(findViewById<NavigationTabLayoutView>(R.id.navigation_tabs_layout))
        quickActionsRv = findViewById(R.id.quick_actions_rv)
    }

    private fun initializeData() {
        // A missing id extra gives null, and the entity's own id is used instead.
        entityId = intent.getStringExtra("entityId")?.let { BigInteger(it) }
        // Type is read before the entity because deserializeEntity calls getEntityType to choose
        // the class to parse.
        entityType = intent.getSerializableExtra("entityType") as EntityType?
        initialTab = intent.getIntExtra("entityDetailsTabIndex", DETAILS_FRAGMENT_INDEX)
        // deserializeEntity never returns null, so entity is set here even when no JSON was
        // passed.
        entity = deserializeEntity(intent.getStringExtra("entity"))
        // Without a followed value the flag starts false; the loaded entity corrects it later.
        isFollowed = (entity as CoreEntityModel?)?.followed ?: false
        // This is the only load before the first resume, which is why onResume skips that one.
        viewModel.loadEntity(getEntityId(), getEntityType())
    }

    private fun initToolbar() {
        val toolbarTV = toolbar.findViewById<TextView>(R.id.tv_toolbar_title)
        appBarLayout.setBackgroundColor(ContextCompat.getColor(this, topBarColor))
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed. With a
        // range of 200 and an offset of -100 the title alpha is 0.5, and fully collapsed it is 1,
        // so the toolbar title fades in as the header scrolls away.
        appBarLayout.addOnOffsetChangedListener { layout: AppBarLayout, i: Int ->
            toolbarTV.alpha = abs(i.toFloat() / layout.totalScrollRange)
        }
        // The first title comes from the entity built from the intent; updateToolbar replaces it
        // after each load.
        CustomActionBarUtil.Builder()
                .setTitle(entity?.getDisplayName())
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setElevation(R.dimen.elevation_app_bar)
                .buildToolbar(this, toolbar)
    }

    private fun updateToolbar() {
        val toolbarTV = toolbar.findViewById<TextView>(R.id.tv_toolbar_title)
        toolbarTV.text = getDisplayName()
    }

    private fun updateOptionsMenu() {
        // Hides follow when there is no entity, which happens after onEntityLoaded receives null.
        followItem?.isVisible = entity != null
        // Before the menu is prepared, followItem is null and nothing is styled;
        // onPrepareOptionsMenu calls this again once the item exists.
        val followButton: TextView? = followItem?.actionView?.findViewById(R.id.tv_follow)
        followButton?.let { button ->
            if (isFollowed) {
                button.text = getString(R.string.entity_details_following)
                button.setTextColor(ContextCompat.getColor(this, R.color.woodsmoke))
                button.setBackgroundResource(R.drawable.bg_rectangle_border_geyser_radius_16)
            } else {
                button.text = getString(R.string.entity_details_follow)
                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                button.setBackgroundResource(R.drawable.bg_rectangle_royal_blue_radius_16)
            }
        }
    }

    private fun updateHeader() {
        nameTV.text = getDisplayName()
        titleTV.text = getDisplayDescription()
        // Hides the description line when it is null or blank, so no empty row is left in the
        // header.
        ViewUtil.setVisibility(titleTV, !getDisplayDescription().isNullOrBlank())
        updateAvatar()
    }

    private fun updateAvatar() {
        // A task shows a checkbox in place of an avatar. Ticking it changes the task in place,
        // saves it through updateEntity, and shows a completed or reopened message.
        val task = entity as? TaskModel
        if (task != null) {
            val provider = CheckboxProvider(true, task.isCompleted) { _, isChecked ->
                task.isCompleted = isChecked
                viewModel.updateEntity(task)
                val updateMsg = if (isChecked) {
                    getString(R.string.task_completed, EntityType.TASK.displayName)
                } else {
                    getString(R.string.task_opened, EntityType.TASK.displayName)
                }
                (SnackbarBuilder(this).build(updateMsg, Snackbar.LENGTH_SHORT))?.show()
            }
            avatarView.show(provider)
        } else {
            // Only contacts and leads get initials; other types pass an empty string and rely on
            // the type icon, or -1 when the type is unknown.
            val initials = if (getEntityType() == EntityType.CONTACT
                    || getEntityType() == EntityType.LEAD) {
                StringUtil.getInitialsFromText(getDisplayName())
            } else {
                ""
            }
            val provider = AvatarProvider((entity as? IHasProfileImage)?.getProfileImageUrl(),
                    initials,
                    getEntityType()?.drawableIcon ?: -1)
            avatarView.show(provider)
        }
    }

    private fun initQuickActionBar() {
        // No provider is made when the type is unknown, so the bar stays empty.
        quickActionProvider = getEntityType()?.let { QuickActionProvider(it) }
        val quickActions = quickActionProvider?.quickActionTypes
        // The adapter is created only when there are quick actions. Otherwise it stays null and
        // updateQuickActionBar changes nothing.
        if (getEntityType() != null
                && quickActions != null
                && !quickActions.isEmpty()) {
            // Margins are worked out from the margin size, the action width and the full screen
            // width in pixels.
            val calculator = QuickActionMarginCalculator(
                    resources.getDimension(R.dimen.quick_action_margins),
                    resources.getDimension(R.dimen.quick_action_width),
                    ViewUtil.getScreenWidthInPixels())
            quickActionsAdapter = QuickActionsRecyclerAdapter(
                    getEntityType()!!, analyticsTracker)
            quickActionsAdapter?.setQuickActions(quickActions, calculator)
            quickActionsRv.setHasFixedSize(true)
            quickActionsRv.adapter = quickActionsAdapter
        }
    }

    private fun updateQuickActionBar() {
        val quickActions = quickActionProvider?.quickActionTypes
        if (quickActions != null && !quickActions.isEmpty()) {
            // Passes the freshly loaded entity to the bar so its actions work on the current data.
            entity?.let { quickActionsAdapter?.update(it, true) }
        }
    }

    private fun initTabsAndViewpager() {
        val activityTabTitle = getString(R.string.detail_activity_tab_activity)
        // Tasks get only Details and Activity; every other type also gets Related.
        val isTask = getEntityType() == EntityType.TASK
        val titles = arrayListOf(
                getString(R.string.detail_activity_tab_details),
                activityTabTitle)
        if (!isTask) { titles.add(getString(R.string.detail_activity_tab_related)) }
        val adapter = EntityDetailsFragmentAdapter(supportFragmentManager, titles, getEntityType())

        viewPager.adapter = adapter
        viewPager.currentItem = initialTab
        // Keeps every page alive, so switching tabs never destroys a fragment.
        viewPager.offscreenPageLimit = adapter.count

        // Only page selection is used, to report each tab the user opens.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                trackTabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        tabLayout.setupWithViewPager(viewPager)
        // Reads the same extra as initialTab and applies it only when it is a real page. For a
        // task, whose adapter has two pages, index 2 is not applied here.
        val index = intent.getIntExtra("entityDetailsTabIndex", DETAILS_FRAGMENT_INDEX)
        if (index >= 0 && index < (viewPager.adapter?.count ?: 0)) {
            viewPager.currentItem = index
        }
        // The listener reports only later tab changes, so the opening tab is reported here.
        trackTabView(index)
    }

    private fun trackTabView(position: Int) {
        // Positions outside the three constants are sent with an empty label.
        val tabTitle: String = when (position) {
            DETAILS_FRAGMENT_INDEX -> "detail"
            ACTIVITY_FRAGMENT_INDEX -> "activity"
            RELATED_FRAGMENT_INDEX -> "related"
            else -> ""
        }
        analyticsTracker.trackView("detail", tabTitle, getEntityType(), null)
    }

    /*
    * ViewModel Observer ==========================================================================
    */
    override fun observe() {
        super.observe()
        // Each LiveData is optional on the view model; a missing one is simply not observed.
        viewModel.entity?.observe(this, Observer { onEntityLoaded(it) })
        viewModel.isFollowed?.observe(this, Observer { onEntityFollowed(it) })
        viewModel.deleteEntityEvent?.observe(this, EventObserver{ onEntityDeleted() })
        viewModel.convertLeadEvent?.observe(this, EventObserver {
            // Lead conversion opens with the current entity, cast to a lead model.
            IntentRouter.buildConvertLeadActivity(entity as LeadModel?).startActivity(this)
        })
        viewModel.errorEvent?.observe(this, Observer { onError(it) })
    }

    private fun onEntityLoaded(entityModel: BaseEntityModel?) {
        entity = entityModel
        // Follow state is read again from every loaded entity, as in initializeData, so the button
        // always matches the latest data.
        isFollowed = (entityModel as CoreEntityModel?)?.followed ?: false
        updateToolbar()
        updateOptionsMenu()
        updateHeader()
        updateQuickActionBar()
    }

    private fun onEntityDeleted() {
        // After a delete the screen and the activities below it in the task close, so none of them
        // shows the removed entity.
        finishAffinity()
    }

    private fun onEntityFollowed(isFollowed: Boolean) {
        this.isFollowed = isFollowed
        updateOptionsMenu()

        // Either message has the entity's display name inserted into it.
        val updateMsg = if (isFollowed) {
            R.string.contact_details_follow_success
        } else {
            R.string.contact_details_unfollow_success
        }
        (SnackbarBuilder(this).build(getString(updateMsg, entity?.getDisplayName()), Snackbar.LENGTH_SHORT))?.show()
    }

    /*
    * Lifecycle Overrides =========================================================================
    */

    override fun onRequestPermissionsResult(permsRequestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults)
        // The result counts as granted only as PermissionsUtil.verifyPermissions judges all grant
        // results together.
        val isPermissionGranted = PermissionsUtil.verifyPermissions(grantResults)
        // Handles only the auto-log call and SMS codes. For both it posts the outcome on the
        // activity bus whether granted or not, so waiting subscribers always learn the result.
        when (permsRequestCode) {
            AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE -> {
                if (!isPermissionGranted) { onCallPermissionsDenied(permissions) }
                PWApp.get().activityBus
                        .post(AutoLogCallPermissionsEvent(isPermissionGranted))
            }
            AppConstants.AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE -> {
                if (!isPermissionGranted) { onSmsPermissionsDenied(permissions) }
                PWApp.get().activityBus
                        .post(AutoLogSmsPermissionsEvent(isPermissionGranted))
            }
        }
    }

    private fun onCallPermissionsDenied(permissions: Array<String>) {
        // If any requested permission is now set to never allow, auto-log calls is marked not
        // wanted and the user is sent to system settings. The return skips the snackbar below.
        // Otherwise the snackbar offers to ask again.
        for (perm in permissions) {
            val state = PermissionsUtil.getPermissionState(this, perm)
            if (state == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogCallNotInterested(true)
                val snackbar = SnackbarBuilder(this)
                        .build(getString(R.string.auto_log_call_permission_denied),
                                Snackbar.LENGTH_LONG)
                snackbar?.setAction(getString(R.string.more_menu_item_settings))
                { IntentRouter.launchSystemAppDetailsSettings(this) }?.show()
                return
            }
        }
        val snackbar = SnackbarBuilder(this)
                .build(getString(R.string.auto_log_call_permission_denied),
                        Snackbar.LENGTH_LONG)
        snackbar?.setAction(getString(R.string.action_allow))
        { AutoLogCallUtil.requestPermissions() }?.show()
    }

    private fun onSmsPermissionsDenied(permissions: Array<String>) {
        // Same flow as the call case, for SMS auto-logging and its own setting.
        for (perm in permissions) {
            val state = PermissionsUtil.getPermissionState(this, perm)
            if (state == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogSmsNotInterested(true)
                val snackbar = SnackbarBuilder(this)
                        .build(getString(R.string.auto_log_sms_permission_denied),
                                Snackbar.LENGTH_LONG)
                snackbar?.setAction(getString(R.string.more_menu_item_settings))
                { IntentRouter.launchSystemAppDetailsSettings(this) }?.show()
                return
            }
        }
        val snackbar = SnackbarBuilder(this)
                .build(getString(R.string.auto_log_sms_permission_denied),
                        Snackbar.LENGTH_LONG)
        snackbar?.setAction(getString(R.string.action_allow))
        { AutoLogSMSUtil.requestPermissions() }?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. For request code 4 the returned entity JSON replaces the
        // view model's entity, and observers then refresh the screen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4 -> {
                    viewModel.setEntity(deserializeEntity(data?.getStringExtra("entity")))
                }
            }
        }
    }

    // Falls back to an empty model of the current type when there is no usable JSON
    private fun deserializeEntity(entityJson: String?): BaseEntityModel {
        // Null or blank JSON skips Gson and falls through to the empty model below.
        val entity: BaseEntityModel? = if (entityJson.isNullOrBlank()) {
            null
        } else {
            // The class to parse into comes from getEntityType, so the type must already be known
            // when this runs.
            Gson().fromJson(entityJson, EntityType.getEntityClass(getEntityType()))
        }
        // The fallback is a new object of the current type, cast to CoreEntityModel.
        return entity ?: EntityType.createNewObjectFromType(getEntityType()) as CoreEntityModel
    }

    /*
    * Event Bus Subscriptions =====================================================================
    */

    @Subscribe
    fun onPermissionsRequest(e: PermissionsRequestEvent) {
        // Requests permissions for another component on the bus; the answer comes back through
        // onRequestPermissionsResult.
        PermissionsUtil.requestPermissions(this, e.permissionsTypes, e.requestCode)
    }

    @Subscribe
    fun onPipelineChangedEvent(e: PipelineChangedEvent) {
        // Nothing is saved when the chosen pipeline is the current one. A non-deal entity is still
        // saved, just without a pipeline change.
        if (e.currentPipelineId != e.selectedPipelineId) {
            if (entity is DealModel) {
                (entity as DealModel).pipelineId = e.selectedPipelineId
            }
            viewModel.updateEntity(entity)
        }
    }

    @Subscribe
    fun onDealStatusUpdated(e: EntityFieldDealStatusUpdatedEvent) {
        // Applies only to deals. It saves the deal, then opens the status notes dialog with the
        // new status's ordinal.
        val deal = entity as? DealModel
        deal?.let {
            viewModel.updateEntity(it)
            DialogUtil.showDealStatusNotesDialog(this, it, e.updatedStatus.ordinal)
        }
    }

    @Subscribe
    fun onEntityFieldUpdated(e: EntityFieldUpdatedEvent) {
        // Among field updates, only a change to stage_id saves the entity from here.
        if (e.viewModel?.fieldKey == "stage_id") {
            viewModel.updateEntity(entity)
        }
    }

    @Subscribe
    fun onNoConnectionRetryEvent(e: NoConnectionRetryEvent) {
        // Retries the same load as onResume, with the same id and type fallbacks.
        viewModel.loadEntity(getEntityId(), getEntityType())
    }

    @Subscribe
    fun onActivityLaunchEvent(e: LaunchActivityEvent) {
        // Lets other components open screens from this activity's context by posting a ready
        // intent builder.
        e.intentBuilder.startActivity(this)
    }
}
