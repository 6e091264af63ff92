/*
 * Provides the shared base for activities. onCreate injects dependencies from the app graph, sets
 * the layout, and applies system bar, inset and orientation settings. It then starts push token
 * registration when Play services are present and a user is signed in. Each resume checks the
 * session, shows any pending snackbar extra and registers with the activity bus, and onPause
 * unregisters. Subclasses call observe() to route view-model events to overridable handlers, which
 * clear the tag-tracked loading dialog and show snackbars.
 */
package com.renratia.android.ui.screens.base.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.services.PWPushNotificationRegistrationService
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.dialogs.ProgressDialog
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.WindowInsetsUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.AppConstants.EntityOperationType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.ServerResponseUtil
import javax.inject.Inject

/**
 * Subclasses supply layoutId and may override viewModel. Without a view model, observe does
 * nothing.
 */
abstract class BaseActivity<V : BaseControllerViewModel> : AppCompatActivity() {

    // Dependencies

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * deserializeEntity uses this field to turn entity JSON into model objects.
     */
    @Inject
    lateinit var entityAwareGsonParser: Gson

    // View Data

    open val viewModel: V? = null

    /**
     * When false, onResume skips the session check, so the activity stays open without a valid
     * session.
     */
    open val automaticallyInitializeSession: Boolean = true

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any later step or subclass code reads session,
        // analyticsTracker or the Gson parser.
        inflateAndInject()
        setupSystemBars()
        setupModernWindowInsets()
        setupSupportedOrientation()

        // If there is a signed-in session when the activity starts, register the
        // push notification token so this device can receive push notifications.
        activatePushNotificationTokenIfNeeded()

    }

    /**
     * Returns an empty list on every call.
     */
    fun getModules(): List<Any> = emptyList()

    /**
     * -1 means the activity sets no content view.
     */
    abstract val layoutId: Int

    override fun onResume() {
        super.onResume()
        // The early return skips the snackbar and the bus registration. onPause still calls
        // unregister, and its try block logs anything thrown.
        if (automaticallyInitializeSession && !Session.isCurrentSessionValid()) {
            LoginActivity.start(this)
            finish()
            return
        }
        // Check if there is pending snackbar message to display
        val pendingSnackbarMessage = intent.getStringExtra("snackbarMessage")
        if (!pendingSnackbarMessage.isNullOrBlank()) {
            SnackbarBuilder(this).build(pendingSnackbarMessage)?.show()
            // Removing the extra makes the message show only once, not on every later resume of
            // the same intent.
            intent.removeExtra("snackbarMessage")
        }
        try {
            // Registering on resume and unregistering on pause means the activity only gets bus
            // events while it is in the foreground. Failures are logged as warnings, not rethrown.
            PWApp.get().activityBus.register(this)
        } catch (e: Exception) {
            LogUtil.log(
                LogUtil.LogLevel.Warning,
                e.message
            )
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            PWApp.get().activityBus.unregister(this)
        } catch (e: Exception) {
            LogUtil.log(
                LogUtil.LogLevel.Warning,
                e.message
            )
        }
    }

    // Applies the app's chosen locale to the base context when it differs from the current one
    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so injected fields are not yet set and only static utilities
        // are used.
        val useBase = if (LocaleUtils.didLocaleChange(base)) {
            LocaleUtils.onAttach(base)
        } else {
            base
        }
        super.attachBaseContext(useBase)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // finish() does not stop this method, so any entity operation in the same result is
            // still handled below.
            if (data?.getBooleanExtra("finishImmediately", false) == true) {
                finish()
            }

            // The entity type may be absent, and null is passed on unchanged.
            val entityOp = data?.getSerializableExtra("entityOperation") as EntityOperationType?
            if (entityOp != null) {
                handleEntityOperation(
                    operation = entityOp,
                    entityJson = data?.getStringExtra("entity"),
                    entityType = data?.getSerializableExtra("entityType") as EntityType?
                )
            }
        }
    }

    /**
     * The default forwards the raw JSON and type unparsed. Overrides can build a model with
     * deserializeEntity.
     */
    open fun handleEntityOperation(
        operation: EntityOperationType,
        entityJson: String?,
        entityType: EntityType?
    ) {
        ServerResponseUtil.handleEntityOperationSuccess(
            this,
            entityJson,
            entityType,
            operation
        )
    }

    // Utility Methods

    private fun inflateAndInject() {
        PWApp.get(this).inject(this)
        if (layoutId != -1) {
            setContentView(layoutId)
        }
    }

    private fun setupSystemBars() {
        val darkTheme = SettingsUtil.isDarkTheme(this)

        if (darkTheme) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val mask: Int = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                // Inside this branch darkTheme is always true, so appearance is 0. That clears
                // both light-bar flags in the mask, which gives light icons on dark bars. In light
                // theme and below API 30, bar appearance is left as the theme sets it.
                val appearance: Int =
                    if (darkTheme) 0
                    else mask
                // getInsetsController can return null, and then nothing is changed.
                window.getInsetsController()?.setSystemBarsAppearance(appearance, mask)
            }
        }
    }

    private fun setupModernWindowInsets() {
        WindowInsetsUtil.setupActivityWindowInsets(this)
    }

    open fun setupSupportedOrientation() {
        // When the resource is false, requestedOrientation stays as declared for the activity.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Enqueues the push notification token registration when Play services are available
     * and a user is signed in.
     */
    fun activatePushNotificationTokenIfNeeded() {
        // Check that Google Play services is available
        val isPlayServicesAvailable: Boolean = arePlayServicesAvailable()
        // The availability check runs first. Its dialog or finish() can happen even when no user
        // is signed in.
        if (isPlayServicesAvailable && Session.isSignedIn()) {
            PWPushNotificationRegistrationService.enqueueWork(
                this,
                Intent(this, PWPushNotificationRegistrationService::class.java)
            )
        }
    }

    fun unregisterPushNotifications() {
        // The cached token is sent for unregistration before the cache is cleared. Clearing first
        // would lose the token.
        PWApp.get().getNetworkDataAccessor()
            .unregisterPushNotificationToken(
                PWPushNotificationRegistrationService.getCachedRegistrationToken()
            )
        PWPushNotificationRegistrationService.clearCachedRegistrationToken()
    }

    /**
     * Check for availability of play services and handle both successful and failure scenarios.
     *
     * @return Returns true if service is available and false otherwise
     */
    private fun arePlayServicesAvailable(): Boolean {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // The dialog cannot be cancelled, so the user has to act on it. Its result comes
                // back through onActivityResult with request code 9000.
                val errorDialog: Dialog? = googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST)
                errorDialog?.setCancelable(false)
                errorDialog?.show()
            } else {
                // Play services are unavailable and the user can't resolve it on this device
                LogUtil.log(
                    LogUtil.LogLevel.Warning,
                    "This device is not supported because play services are not available for this device."
                )
                // When the error is not resolvable, the activity closes itself.
                finish()
            }
            // Both failure paths return false.
            return false
        }
        return true
    }

    // View Data Handling

    open fun observe() {
        // Each LiveData is optional. appContext and networkErrorEvent are observed directly, and
        // the others go through EventObserver with a typed payload.
        viewModel?.apply {
            appContext?.observe(this@BaseActivity) {
                onAppContextRefreshed(it)
            }
            accountOwner?.observe(this@BaseActivity, EventObserver<AccountOwnerModel> {
                onAccountOwnerFetched(it)
            })
            errorEvent?.observe(this@BaseActivity, EventObserver<String> {
                onError(it)
            })
            networkErrorEvent?.observe(this@BaseActivity) {
                onNetworkError()
            }
            serverErrorEvent?.observe(this@BaseActivity, EventObserver<ServerErrorModel?> {
                onServerError(it)
            })
            signOutEvent?.observe(this@BaseActivity, EventObserver<Unit> {
                // A sign-out event opens the login screen with true. This activity is not finished
                // here.
                LoginActivity.start(this@BaseActivity, true)
            })
        }
    }

    open fun onAppContextRefreshed(appContext: AppContextModel?) {
        // A null context is ignored, and the last saved one stays in Session.
        appContext?.let { Session.saveAppContext(it) }
    }

    open fun onAccountOwnerFetched(accountOwner: AccountOwnerModel?) {
        // A null owner is ignored.
        accountOwner?.let { Session.saveAccountOwner(it) }
    }

    open fun onError(errorMsg: String?) {
        disableLoading()
        // With a null message, the generic error string is shown.
        SnackbarBuilder(this).build(errorMsg
            ?: getString(R.string.error_something_went_wrong_v1))?.show()
    }

    open fun onNetworkError() {
        disableLoading()
        SnackbarBuilder(this).build(R.string.error_network_connection)?.show()
    }

    open fun onServerError(error: ServerErrorModel?) {
        disableLoading()
        val errorMessage: String? =
            if (error?.errorType == null && !error?.errorMessage.isNullOrBlank()) {
                error?.errorMessage
            } else {
                ServerResponseUtil.getServerErrorMessage(this, error?.errorType)
            }
        errorMessage?.let { SnackbarBuilder(this).build(it)?.show() }
    }

    /**
     * Open so subclasses that use their own loading indicators can hide them too.
     */
    open fun disableLoading() {
        showLoadingDialog(false)
    }

    // Shared Methods

    fun handleEntityOperationSuccess(
        operation: EntityOperationType,
        entity: BaseEntityModel?
    ) {
        // A null entity produces no success handling.
        entity?.let {
            ServerResponseUtil.handleEntityOperationSuccess(
                this,
                it,
                operation
            )
        }
    }

    /**
     * The dialog is found by its fragment tag. Showing while one exists only updates its message,
     * so dialogs never stack. Hiding when none exists does nothing.
     */
    fun showLoadingDialog(show: Boolean, @StringRes messageRes: Int = R.string.common_loading) {
        val loadingDialog: ProgressDialog? =
            supportFragmentManager.findFragmentByTag(BLOCKING_LOADING_FRAGMENT_TAG) as ProgressDialog?

        if (show) {
            val message = getString(messageRes)
            if (loadingDialog != null) {
                loadingDialog.setMessage(message)
            } else {
                ProgressDialog.newInstance(message).show(supportFragmentManager, BLOCKING_LOADING_FRAGMENT_TAG)
            }
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Example: blank or null JSON, or JSON that parses to null, falls back to a new empty object
     * of entityType. Malformed JSON makes Gson throw, so it does not fall back.
     */
    fun deserializeEntity(entityJson: String?, entityType: EntityType?): BaseEntityModel? =
        (if (!entityJson.isNullOrBlank()) {
            entityAwareGsonParser.fromJson(entityJson, EntityType.getEntityClass(entityType)) as BaseEntityModel?
        } else {
            null
        }) ?: EntityType.createNewObjectFromType(entityType)

    companion object {

        // Private Properties
        /** Request code for the Play services error resolution dialog */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        // The same tag is used both to add the loading dialog and to find it again.
        private const val BLOCKING_LOADING_FRAGMENT_TAG = "blockingLoading"
    }
}
