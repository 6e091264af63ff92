/*
 * Shows the detail screen for one entity (deal, lead, task, contact or organization): a header
 * with avatar, name, description and deal badges, a follow menu item, a quick-action bar and a
 * tabbed pager. The entity arrives as JSON in the intent or as an id and type.
 * EntityDetailsControllerViewModel loads, updates, follows and deletes it. Its LiveData feed
 * onEntityLoaded and the other callbacks, which redraw each part of the screen from the shared
 * entity and isFollowed fields. Otto events, permission results and child-activity results feed
 * edits back into the view model. finishActivity hands the entity back to the caller as JSON, or
 * null after a delete.
 */
package com.renratia.android.ui.screens.entity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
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
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasFollowed
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.events.AutoLogCallPermissionsEvent
import com.renratia.android.events.AutoLogSmsPermissionsEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.events.PipelineRecordStatusSelectedEvent
import com.renratia.android.events.PipelineSelectionEvent
import com.renratia.android.observers.CallContentObserver
import com.renratia.android.observers.SmsContentObserver
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import com.renratia.android.ui.screens.emailcomposer.emailcomposer.EmailComposerActivity
import com.renratia.android.ui.screens.entity.adapters.EntityDetailsFragmentAdapter
import com.renratia.android.ui.screens.entity.adapters.QuickActionsRecyclerAdapter
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusActivity
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.CheckboxProvider
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.AutoLogCallUtil
import com.renratia.android.utils.AutoLogSMSUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.providers.QuickActionMarginCalculator
import com.renratia.android.utils.providers.QuickActionProvider
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject
import kotlin.math.abs

/**
 * Builds on FileUploadActivity, which owns the file-picker flow. Picked files come back through
 * the uploadFile override below.
 */
class EntityActivity : FileUploadActivity<EntityDetailsControllerViewModel>() {

    override val layoutId: Int = R.layout.activity_entity
    private val topBarColor = R.color.white
    /**
     * Profile-picture mode. uploadFile treats every picked file as the entity's new profile
     * picture.
     */
    override var filePicker = FileUtil.FilePicker.PROFILE_PICTURE

    /**
     * These four must be set before viewModel is first read, because the lazy factory passes all
     * of them. Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var entityRepository2: EntityRepository2
    @Inject
    lateinit var activityLogRepository: ActivityLogRepository
    @Inject
    lateinit var associationsRepository: AssociationsRepository
    @Inject
    lateinit var fieldsRepository: EntityFieldsRepository

    /**
     * All views are bound in bind(). Any init step that runs before bind() would throw on these
     * lateinit fields.
     */
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var avatarView: AvatarView
    private lateinit var nameTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var highValueLayout: LinearLayout
    private lateinit var slippingLayout: LinearLayout
    private lateinit var slippingDescriptionTV: TextView

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    private lateinit var quickActionsRv: RecyclerView
    /**
     * Stays null when the entity type offers no quick actions. updateQuickActionBar then has
     * nothing to refresh.
     */
    private var quickActionsAdapter: QuickActionsRecyclerAdapter? = null

    /**
     * Captured in onPrepareOptionsMenu. Until the menu is prepared, updateOptionsMenu does
     * nothing.
     */
    private var followItem: MenuItem? = null

    /**
     * Registered in onCreate and handed back to unregister in onDestroy, so each registration is
     * paired with its removal.
     */
    private var smsObserver: SmsContentObserver? = null
    private var callObserver: CallContentObserver? = null

    /**
     * Falls back to the current entity's type while no explicit type is stored. For example, with
     * the field null and a DealModel loaded, it returns that deal's type.
     */
    private var entityType: EntityType? = null
        get() = field ?: entity?.entityType

    /**
     * Same fallback as entityType: uses the entity's id until an explicit id is stored.
     */
    private var entityId: BigInteger? = null
        get() = field ?: entity?.id

    /**
     * The working copy of the record. onEntityLoaded replaces it; the task checkbox, pipeline
     * selection and profile-image updates change it in place. It is null while a launch by id
     * alone is still loading.
     */
    private var entity: BaseEntityModel? = null
    /**
     * Only passed on to the email composer, so a mail started here can be tied to that deal.
     */
    private var relevantDealId: String? = null
    /**
     * Set from the entity's followed flag on load, and from the view model's isFollowed LiveData
     * after a follow or unfollow. The follow button reads it to decide which call to make.
     */
    private var isFollowed = false
    /**
     * Lets onResume skip the first resume, since onCreate has already asked for a load.
     */
    private var isInitialized = false

    private var quickActionProvider: QuickActionProvider? = null

    private var initialTab = DETAILS_FRAGMENT_INDEX

    private val displayName: String?
        get() = entity?.displayName

    private val displayDescription: String?
        get() = entity?.displayDescription

    /**
     * ViewModelProvider returns the same instance to this activity across configuration changes.
     * The factory is only used the first time.
     */
    override val viewModel: EntityDetailsControllerViewModel by lazy {
        ViewModelProvider(this,
            EntityDetailsControllerViewModel.Factory(entityRepository2, associationsRepository, fieldsRepository, activityLogRepository)).get(
            EntityDetailsControllerViewModel::class.java)
    }

    /**
     * bind() must come first, because every later step touches the lateinit views.
     * initializeData() must run before the toolbar, avatar, quick-action and tab setup, since
     * those read entityType and displayName taken from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initToolbar()
        initAppBar()
        initAvatar()
        initQuickActionBar()
        initTabsAndViewpager()
        updateHeader()
        observe()
        // Requested on every create, also after initializeData has already handed the intent's
        // entity to setEntity.
        viewModel?.loadEntity(entityId, entityType)

        smsObserver = SmsContentObserver.register(this)
        callObserver = CallContentObserver.register(this)
    }

    override fun onResume() {
        super.onResume()
        // reload the entity when returning to the screen, but not on the first resume
        if (isInitialized) {
            viewModel?.loadEntity(entityId, entityType)
        } else {
            isInitialized = true
        }
    }

    override fun onBackPressed() {
        // Goes through finishActivity so the caller gets RESULT_OK with the current entity JSON,
        // not the default cancelled result.
        finishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        SmsContentObserver.unregister(this, smsObserver)
        CallContentObserver.unregister(this, callObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_detail_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The menu item uses a custom action view. Taps on such a view do not reach
     * onOptionsItemSelected, so the click listener is set on the view itself. The view is set
     * again each time the menu is prepared, so the listener and styling are reapplied too.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        followItem = menu.findItem(R.id.menu_entity_detail_action_follow)
        followItem?.setActionView(R.layout.view_follow_menu_item)
        followItem?.actionView?.setOnClickListener { followButtonClicked() }
        updateOptionsMenu()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns true for the follow, edit, delete and home ids. Any other id goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_entity_detail_action_follow -> {
                followButtonClicked()
            }
            R.id.menu_entity_detail_action_edit -> {
                openEditActivity()
            }
            R.id.menu_entity_detail_action_delete -> {
                onDeleteClicked()
            }
            android.R.id.home -> {
                finishActivity()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Chooses the call from the local isFollowed, which changes only when the view model reports
     * back through onEntityFollowed. Invalidating the menu re-runs onPrepareOptionsMenu to restyle
     * the item.
     */
    private fun followButtonClicked() {
        if (isFollowed) {
            viewModel?.unfollowEntity(entity)
        } else {
            viewModel?.followEntity(entity)
        }
        ActivityCompat.invalidateOptionsMenu(this)
    }

    private fun openEditActivity() {
        EntityEntryActivity.startActivity(this, entity, false)
    }

    private fun onDeleteClicked() {
        // The delete runs only if an entity is present when the dialog is confirmed. Success
        // arrives through deleteEntityEvent, which finishes with a null entity.
        DialogUtil.showDeleteEntityDialog(this, entity) { entity?.run { this@EntityActivity.viewModel?.deleteEntity(this) } }
    }

    private fun bind() {
        // Each cast is non-null. A missing id, or a view of another type, throws here.
        appBarLayout = findViewById(R.id.app_bar_layout) as AppBarLayout
        toolbar = findViewById(R.id.toolbar) as Toolbar
        avatarView = findViewById(R.id.entity_detail_header_avatar) as AvatarView
        nameTV = findViewById(R.id.entity_detail_header_name_tv) as TextView
        titleTV = findViewById(R.id.entity_detail_header_title_tv) as TextView
        highValueLayout = findViewById(R.id.high_value_layout) as LinearLayout
        slippingLayout = findViewById(R.id.slipping_layout) as LinearLayout
        slippingDescriptionTV = findViewById(R.id.tv_slipping_description) as TextView
        viewPager = findViewById(R.id.entity_detail_activity_view_pager) as ViewPager
        tabLayout = findViewById(R.id.entity_detail_activity_tab_layout) as TabLayout
        quickActionsRv = findViewById(R.id.quick_actions_rv) as RecyclerView
    }

    /**
     * Reads the intent extras. entityId must be a decimal string, or BigInteger throws
     * NumberFormatException. entityType is read before the JSON on purpose: deserializeEntity
     * picks the model class from entityType. If the type extra is missing, the getter falls back
     * to entity, which is still null at that point.
     */
    private fun initializeData() {
        entityId = intent.getStringExtra("entityId")?.let { BigInteger(it) }
        entityType = intent.getSerializableExtra("entityType") as EntityType?
        entity = deserializeEntity(intent.getStringExtra("entity"))

        // Copies the id and type from the parsed entity into the backing fields. They stay pinned
        // even after a later load replaces entity.
        if (entityId == null) {
            entityId = entity?.id
        }
        if (entityType == null) {
            entityType = entity?.entityType
        }

        relevantDealId = intent.getStringExtra("relevantDealId")
        // An entity that does not implement IHasFollowed counts as not followed.
        isFollowed = (entity as? IHasFollowed)?.followed ?: false

        initialTab = intent.getIntExtra("entityDetailsTabIndex", DETAILS_FRAGMENT_INDEX)

        // Without JSON, only the id and type are known, so the record is fetched. Otherwise the
        // parsed copy is handed to the view model directly.
        if (entity == null) {
            viewModel?.loadEntity(entityId, entityType)
        } else {
            viewModel?.setEntity(entity)
        }
    }

    private fun initToolbar() {
        // displayName can still be null here when launched by id. updateToolbar fills in the title
        // once the entity loads.
        CustomActionBarUtil.Builder()
                .setTitle(displayName)
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setElevation(R.dimen.elevation_app_bar)
                .buildToolbar(this, toolbar)
    }

    private fun updateToolbar() {
        // The title view sits inside the toolbar layout set up by CustomActionBarUtil in
        // initToolbar.
        val titleTV = toolbar.findViewById(R.id.tv_toolbar_title) as TextView
        titleTV.text = displayName
    }

    private fun initAppBar() {
        val titleTV = toolbar.findViewById(R.id.tv_toolbar_title) as TextView

        appBarLayout.setBackgroundColor(ContextCompat.getColor(this, topBarColor))
        // fade the toolbar title in as the header collapses
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, i ->
            titleTV.alpha = abs(i.toFloat() / appBar.totalScrollRange)
        })

        // Keeps the toolbar drawn above the other children of the app bar.
        appBarLayout.bringChildToFront(toolbar)
        appBarLayout.invalidate()
    }

    private fun updateOptionsMenu() {
        // The follow item stays hidden until an entity is known. After that, text, colour and
        // background switch between the following and follow styles.
        followItem?.isVisible = entity != null
        followItem?.actionView?.let { view ->
            (view.findViewById(R.id.tv_follow) as TextView?)?.let { followTV ->
                if (isFollowed) {
                    followTV.text = getString(R.string.entity_following)
                    followTV.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                    followTV.setBackgroundResource(R.drawable.bg_rectangle_border_geyser_radius_16)
                } else {
                    followTV.text = getString(R.string.entity_follow)
                    followTV.setTextColor(ContextCompat.getColor(this, R.color.white))
                    followTV.setBackgroundResource(R.drawable.bg_rectangle_royal_blue_radius_16)
                }
            }
        }
    }

    /**
     * Redraws the header from the current entity. The description line is removed when blank. Only
     * deals can show badges, and each badge needs the deal to be OPEN and that badge not disabled
     * in the deal's pipeline config. The slipping text always formats config.slippingThreshold,
     * even when the slipping row is hidden.
     */
    private fun updateHeader() {
        nameTV.text = displayName
        titleTV.text = displayDescription
        titleTV.visibility = if (displayDescription.isNullOrBlank()) View.GONE else View.VISIBLE

        if (entity is DealModel) {
            val deal = entity as DealModel
            val config = PipelineUtil.getPipelineConfig(deal.pipelineId)

            val showHighValue = !config.highValueDisabled && DealStatus.fromDeal(deal) == DealStatus.OPEN && deal.isHighValue
            highValueLayout.visibility = if (showHighValue) View.VISIBLE else View.GONE

            val showSlipping = !config.slippingDisabled && DealStatus.fromDeal(deal) == DealStatus.OPEN && deal.isSlipping(config.slippingThreshold)
            slippingLayout.visibility = if (showSlipping) View.VISIBLE else View.GONE
            slippingDescriptionTV.text = getString(R.string.entity_slipping_description, config.slippingThreshold)
        } else {
            highValueLayout.visibility = View.GONE
            slippingLayout.visibility = View.GONE
        }

        updateAvatar()
    }

    private fun initAvatar() {
        // Only contacts and organizations open the picker from the avatar. The choice follows
        // entityType at create time.
        if (entityType == EntityType.CONTACT || entityType == EntityType.ORGANIZATION) {
            avatarView.setOnClickListener { openFilePickerBottomSheet() }
        }
    }

    /**
     * Tasks get a checkbox instead of an avatar. Toggling it changes the task in place, sends
     * COMPLETE_TASK or INCOMPLETE_TASK to the view model and tracks the new state. Other entities
     * get an image, initials and icon. Initials are only made for contacts and leads, and are
     * empty otherwise.
     */
    private fun updateAvatar() {
        /* Task Provider */
        if (entity is TaskModel) {
            val task = entity as TaskModel
            val checkboxProvider = CheckboxProvider(true, task.isCompleted, { _, isChecked ->
                task.isCompleted = isChecked
                viewModel?.updateEntity(task, if (isChecked) AppConstants.EntityOperationType.COMPLETE_TASK else AppConstants.EntityOperationType.INCOMPLETE_TASK)
                analyticsTracker.trackTaskStatusUpdate(task.isCompleted)
            })
            avatarView.show(checkboxProvider)
        } else {
            /* Avatar Provider */
            val initials = if (entityType == EntityType.CONTACT || entityType == EntityType.LEAD) StringUtil.getInitialsFromText(displayName) else ""
            val image = (entity as? IHasProfileImage)?.profileImageUrl
            // A deal uses its pipeline subtype's icon; every other entity uses its type's icon.
            // When neither exists, the provider gets -1.
            val iconRes = if (entity is DealModel) (entity as DealModel).pipelineSubtype?.iconResId else entityType?.iconResId
            val provider = AvatarProvider(image, initials, iconRes ?: -1)
            avatarView.show(provider)
        }
    }

    /**
     * Returns early when the type is unknown or has no actions. quickActionsAdapter then stays
     * null and the bar is left empty. The margin calculator spaces the buttons from two dimensions
     * and the screen width.
     */
    private fun initQuickActionBar() {
        val entityType = this.entityType
        quickActionProvider = entityType?.let { QuickActionProvider(it) }
        val actions = this.quickActionProvider?.quickActionTypes

        if (entityType == null || actions == null || actions.isEmpty()) return

        val sidePadding = resources.getDimension(R.dimen.quick_action_margins)
        val buttonWidth = resources.getDimension(R.dimen.quick_action_width)

        val screenWidthInPixels = ViewUtil.getScreenWidthInPixels()

        val calculator = QuickActionMarginCalculator(sidePadding, buttonWidth, screenWidthInPixels)

        // onLaunchEmailComposer is passed as a callback, so email quick actions come back to this
        // activity.
        quickActionsAdapter = QuickActionsRecyclerAdapter(entityType, analyticsTracker, ::onLaunchEmailComposer)
        quickActionsAdapter!!.setQuickActions(actions, calculator)

        quickActionsRv.setHasFixedSize(true)
        quickActionsRv.adapter = quickActionsAdapter
    }

    /**
     * The email category is looked up only when the entity holds email addresses and an address
     * was given. Otherwise the composer gets a null category. relevantDealId from the intent is
     * passed through.
     */
    internal fun onLaunchEmailComposer(entity: BaseEntityModel?, emailAddress: String?) {
        var category : String? = null
        if (entity is IHasEmailAddresses && emailAddress != null) {
            category = EmailUtil.getEmailTypedProperty(entity as IHasEmailAddresses, emailAddress)?.category?.toString()
        }

        EmailComposerActivity.start(this, entity?.id, entity?.entityType, entity?.displayName, emailAddress, category, relevantDealId)
    }

    private fun updateQuickActionBar() {
        val actions = quickActionProvider?.quickActionTypes
        // Skips the refresh when this type has no actions or nothing has loaded yet.
        if (actions == null || actions.isEmpty() || entity == null) {
            return
        }

        quickActionsAdapter?.update(entity!!, true)
    }

    /**
     * Builds the tabs Details, Activity and Related, leaving out Related for tasks. A task's pager
     * therefore has only indices 0 and 1. The offscreen page limit equals the page count, so every
     * tab's fragment stays alive while switching.
     */
    private fun initTabsAndViewpager() {
        val activityTabTitle = getString(R.string.detail_activity_tab_activity)
        val populateRelatedTab = entityType != EntityType.TASK

        val titles = ArrayList<String>()
        titles.add(getString(R.string.detail_activity_tab_details))
        titles.add(activityTabTitle)

        if (populateRelatedTab) {
            titles.add(getString(R.string.detail_activity_tab_related))
        }

        val adapter = EntityDetailsFragmentAdapter(supportFragmentManager, titles, entityType)
        viewPager.adapter = adapter
        viewPager.currentItem = initialTab
        viewPager.offscreenPageLimit = adapter.count

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                trackTabView(position)
            }
        })

        tabLayout.setupWithViewPager(viewPager)

        // The requested tab is applied only when it is in range. For a task, index 2 is ignored.
        // The view is still tracked with the raw index, and an out-of-range index maps to an empty
        // section name.
        val tabPosition = intent.getIntExtra("entityDetailsTabIndex", DETAILS_FRAGMENT_INDEX)

        if (tabPosition >= 0 && tabPosition < viewPager.adapter?.count ?: 0) {
            viewPager.currentItem = tabPosition
        }

        trackTabView(tabPosition)
    }

    private fun trackTabView(position: Int) {
        // These indices match the tab order built in initTabsAndViewpager.
        val section = when (position) {
            DETAILS_FRAGMENT_INDEX -> "detail"
            ACTIVITY_FRAGMENT_INDEX -> "activity"
            RELATED_FRAGMENT_INDEX -> "related"
            else -> ""
        }
        analyticsTracker.trackView("detail", section, entityType, null)
    }

    /**
     * Connects the view model's outputs to the screen. The convert-lead handler requires the
     * current entity to be a LeadModel. The profile-image handler requires it to implement
     * IHasProfileImage; both use hard casts.
     */
    override fun observe() {
        super.observe()

        viewModel?.entity?.observe(this, Observer { onEntityLoaded(it) })
        viewModel?.isFollowed?.observe(this, Observer { onEntityFollowed(it) })
        viewModel?.updateEntityEvent?.observe(this, EventObserver { onEntityUpdated(it) })
        viewModel?.deleteEntityEvent?.observe(this, EventObserver { finishActivity(true) })
        viewModel?.convertLeadEvent?.observe(this@EntityActivity, EventObserver {
            IntentRouter.buildConvertLeadActivity(entity as LeadModel)
                    .startActivity(this@EntityActivity)
        })
        viewModel?.profileImageUrl?.observe(this, Observer {
            (entity as IHasProfileImage).profileImageUrl = it
            updateAvatar()
        })
    }

    /**
     * entity and isFollowed are assigned first, because every update call after them reads those
     * fields.
     */
    internal fun onEntityLoaded(entityModel: BaseEntityModel?) {
        entity = entityModel
        isFollowed = (entityModel as? IHasFollowed)?.followed ?: false
        updateToolbar()
        updateOptionsMenu()
        updateHeader()
        updateQuickActionBar()
    }

    private fun onEntityUpdated(operation: AppConstants.EntityOperationType) {
        // Passes the operation and the current entity to the base class handler.
        handleEntityOperationSuccess(operation, entity)
    }

    internal fun onEntityFollowed(followed: Boolean) {
        isFollowed = followed
        updateOptionsMenu()

        val messageId = if (isFollowed) R.string.contact_details_follow_success else R.string.contact_details_unfollow_success
        // The success message includes the entity's display name.
        SnackbarBuilder(this).build(getString(messageId, entity?.displayName), Snackbar.LENGTH_SHORT)
                ?.show()
    }

    /**
     * Only the uri is used. Name, size and source are ignored, and the picture is sent for the
     * current id and type.
     */
    override fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) {
        viewModel?.updateProfilePicture(entityId, entityType, fileUri)
    }

    /**
     * Denials are handled first so the user sees a snackbar. Then the outcome is posted on the
     * activity bus whether granted or not, so subscribers always learn the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val permissionsGranted = PermissionsUtil.verifyPermissions(grantResults)

        when (requestCode) {
            AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE -> {
                if (!permissionsGranted) {
                    onCallPermissionsDenied(permissions)
                }
                PWApp.get().activityBus.post(AutoLogCallPermissionsEvent(permissionsGranted))
            }
            AppConstants.AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE -> {
                if (!permissionsGranted) {
                    onSmsPermissionsDenied(permissions)
                }
                PWApp.get().activityBus.post(AutoLogSmsPermissionsEvent(permissionsGranted))
            }
        }
    }

    /**
     * If any permission is set to never allow, the user is marked not interested in call
     * auto-logging and offered the system settings. The return makes sure only one snackbar shows.
     * Otherwise the snackbar offers to ask again.
     */
    private fun onCallPermissionsDenied(permissions: Array<out String>) {
        for (permission in permissions) {
            if (PermissionsUtil.getPermissionState(this, permission) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogCallNotInterested(true)
                SnackbarBuilder(this).build(getString(R.string.auto_log_call_permission_denied), Snackbar.LENGTH_LONG)
                        ?.setAction(getString(R.string.more_menu_item_settings)) { IntentRouter.launchSystemAppDetailsSettings(this) }
                        ?.show()
                return
            }
        }

        SnackbarBuilder(this).build(getString(R.string.auto_log_call_permission_denied), Snackbar.LENGTH_LONG)
                ?.setAction(getString(R.string.action_allow)) { AutoLogCallUtil.requestPermissions() }
                ?.show()
    }

    /**
     * Same flow as onCallPermissionsDenied, for SMS auto-logging.
     */
    private fun onSmsPermissionsDenied(permissions: Array<out String>) {
        for (permission in permissions) {
            if (PermissionsUtil.getPermissionState(this, permission) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogSmsNotInterested(true)
                SnackbarBuilder(this).build(getString(R.string.auto_log_sms_permission_denied), Snackbar.LENGTH_LONG)
                        ?.setAction(getString(R.string.more_menu_item_settings)) { IntentRouter.launchSystemAppDetailsSettings(this) }
                        ?.show()
                return
            }
        }

        SnackbarBuilder(this).build(getString(R.string.auto_log_sms_permission_denied), Snackbar.LENGTH_LONG)
                ?.setAction(getString(R.string.action_allow)) { AutoLogSMSUtil.requestPermissions() }
                ?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An edit or status screen that returns OK gives back the updated entity as JSON. It is
        // parsed with this screen's entityType; when the JSON is missing, nothing happens.
        if (resultCode == Activity.RESULT_OK && (requestCode == RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE || requestCode == RequestCodeConstants.PIPELINE_RECORD_STATUS_REQUEST_CODE)) {
            val entity = deserializeEntity(data?.getStringExtra("entity")) ?: return
            viewModel?.setEntity(entity)

            // if we just edited the status of a pipeline record, launch the status update screen
            if (data != null && data.getBooleanExtra("statusUpdated", false)) {
                // Requires the returned entity to be a DealModel whenever statusUpdated is set.
                PipelineRecordStatusActivity.start(this, entity as DealModel, PipelineRecordStatusActivity.Companion.StartDestination.STATUS_UPDATE, false)
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == RequestCodeConstants.EMAIL_COMPOSER_REQUEST_CODE) {
            SnackbarBuilder(this)
                    .build(getString(R.string.email_composer_google_scope_error))
                    ?.show()
        }
    }

    /**
     * Null or blank input gives null. Otherwise the model class comes from the current entityType,
     * and malformed JSON makes Gson throw JsonSyntaxException.
     */
    private fun deserializeEntity(entityJson: String?): BaseEntityModel? {
        if (entityJson.isNullOrBlank()) return null

        val entityClass = EntityType.getEntityClass(entityType)
        return Gson().fromJson(entityJson, entityClass)
    }

    /**
     * Always returns RESULT_OK. After a delete the entity extra is null, so the caller can tell
     * the record is gone.
     */
    private fun finishActivity(deleted: Boolean = false) {
        val intent = Intent()
        intent.putExtra("entity", if (deleted) null else entity?.toJson())

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Otto events --------------------------------------------------------------------------------

    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        // Results come back through onRequestPermissionsResult above.
        PermissionsUtil.requestPermissions(this, event.permissionsTypes, event.requestCode)
    }

    @Subscribe
    fun onPipelineChangedEvent(event: PipelineSelectionEvent) {
        // Acts only when the selected pipeline differs from the current one. updateEntity is then
        // called for any entity type, but only a deal has its pipelineId rewritten first.
        if (event.currentPipelineId != event.selectedPipeline?.id) {
            if (entity is DealModel) {
                val dealModel = entity as DealModel
                dealModel.pipelineId = event.selectedPipeline?.id
            }

            viewModel?.updateEntity(entity, AppConstants.EntityOperationType.UPDATE)
        }
    }

    @Subscribe
    fun onDealStatusClicked(event: PipelineRecordStatusSelectedEvent) {
        // Opens status selection for the deal carried by the event, only while this screen shows a
        // deal.
        if (entity is DealModel) {
            PipelineRecordStatusActivity.start(this, event.dealModel, PipelineRecordStatusActivity.Companion.StartDestination.STATUS_SELECTION, false)
        }
    }

    @Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        // Only a change to the stage_id field saves the whole entity.
        if (event.viewModel.fieldKey == "stage_id") {
            viewModel?.updateEntity(entity, AppConstants.EntityOperationType.UPDATE)
        }
    }

    @Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent) {
        // Reloads with the same id and type as on create.
        viewModel?.loadEntity(entityId, entityType)
    }

    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }

    companion object {
        const val DETAILS_FRAGMENT_INDEX = 0
        const val ACTIVITY_FRAGMENT_INDEX = 1
        const val RELATED_FRAGMENT_INDEX = 2

        /**
         * The id is parsed back into a BigInteger in initializeData, so it must be a decimal
         * string.
         */
        fun start(context: Context, entityId: String?, entityType: EntityType?) {
            val intent = Intent(context, EntityActivity::class.java)
            intent.putExtra("entityId", entityId)
            intent.putExtra("entityType", entityType)
            context.startActivity(intent)
        }

        fun start(activity: Activity, entity: BaseEntityModel?, index: Int = DETAILS_FRAGMENT_INDEX) {
            // Started for a result, with request code 9. The JSON that finishActivity returns
            // reaches the calling activity's onActivityResult.
            activity.startActivityForResult(createIntent(activity, entity, index), 9)
        }

        fun start(context: Context, entity: BaseEntityModel?, index: Int = DETAILS_FRAGMENT_INDEX) {
            createIntent(context, entity, index)
            context.startActivity(createIntent(context, entity, index))
        }

        fun start(context: Context, entity: BaseEntityModel?, relevantDealId: BigInteger?, index: Int = DETAILS_FRAGMENT_INDEX) {
            val intent = createIntent(context, entity, index)
            // Stored as a string and read back with getStringExtra in initializeData.
            intent.putExtra("relevantDealId", relevantDealId?.toString())
            context.startActivity(intent)
        }

        /**
         * Puts the entity JSON, its id and type, and the tab index to open into the intent.
         */
        private fun createIntent(context: Context, entity: BaseEntityModel?, index: Int): Intent {
            val intent = Intent(context, EntityActivity::class.java)
            intent.putExtra("entity", entity?.toJson())
            intent.putExtra("entityId", entity?.id)
            intent.putExtra("entityType", entity?.entityType)
            intent.putExtra("entityDetailsTabIndex", index)
            return intent
        }
    }

}
