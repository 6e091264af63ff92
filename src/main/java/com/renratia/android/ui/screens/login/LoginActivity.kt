/*
 * Drives the Google sign-in flow for the login screen and routes the user onward according to the
 * account's state. Google sign-in starts when the view model's googleSignIn emits, and the result
 * comes back through onActivityResult. That result gives an email, an OAuth token is then fetched
 * through the view model, and the view model logs in and answers with events observed in
 * observe(). Each failure path calls signOut, which clears the session, hides the loading dialog
 * and stops contact auto-sync. The email address is kept in a field between the activity result
 * and the token callback.
 */
package com.renratia.android.ui.screens.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.models.CompanyModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.onboarding.OnboardingCarouselActivity
import com.renratia.android.ui.screens.paywall.PaywallActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.dialogs.CompanySelectorDialog
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.workers.ContactAutoSyncWorker

import javax.inject.Inject

class LoginActivity : BaseActivity<LoginControllerViewModel>() {

    companion object {
        private const val EXTRA_SESSION_EXPIRED = "is-session-expired"
        private const val REQUEST_CODE_SIGN_IN = 90
        private const val REQUEST_CODE_USER_RECOVERABLE = 92

        /**
         * The clear-task flags remove every activity below this one, so Back cannot return to a
         * screen that belonged to the old session.
         */
        fun start(context: Context, isSessionExpired: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_SESSION_EXPIRED, isSessionExpired)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var authRepository: AuthRepository

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null
    private var emailAddress: String? = null
    private var googleAccessToken: String? = null

    override val layoutId: Int = R.layout.activity_login

    /**
     * Lazy because authRepository is a lateinit filled by injection; the first access must come
     * after injection or the property access throws.
     */
    override val viewModel: LoginControllerViewModel by lazy {
        ViewModelProvider(this, LoginControllerViewModel.Factory(authRepository)).get(LoginControllerViewModel::class.java)
    }

    override val automaticallyInitializeSession: Boolean = false

    /**
     * signOut runs last on every creation, so any earlier session and auto-import setting are
     * cleared before the user can sign in again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeData()
        initNavigationGraph()
        observe()
        signOut()
    }

    private fun initializeData() {
        intent?.let { intent ->
            val isSessionExpired = intent.getBooleanExtra(EXTRA_SESSION_EXPIRED, false)
            if (isSessionExpired) SnackbarBuilder(this).build(R.string.login_session_expired)?.show()
        }
    }

    private fun initNavigationGraph() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController

        navController?.also {
            // The login graph is set here rather than read from the layout; if the host fragment
            // or inflater is missing, no graph is set.
            val navGraph = it.navInflater?.inflate(R.navigation.login_navigation_graph)
            if (navGraph != null) it.graph = navGraph
        }
    }

    override fun onBackPressed() {
        // popBackStack returns false when nothing is left to pop, and only then is the activity
        // finished; with a null controller the comparison is null == false, so Back does nothing.
        if (navController?.popBackStack() == false) {
            finishAfterTransition()
        }
    }

    override fun observe() {
        super.observe()

        viewModel?.also { viewModel ->
            viewModel.googleSignIn.observe(this) { handleGoogleSignIn() }
            viewModel.loginSuccess.observe(this, EventObserver(::onLoginSuccess))
            viewModel.accountNotExist.observe(this, EventObserver { onAccountDoesNotExist() })
            viewModel.multipleAccountsExist.observe(this, EventObserver(::onMultipleCompaniesExist))
            viewModel.googleAuthToken.observe(this, EventObserver(::onAccessTokenFetchSuccessful))
            viewModel.userRecoverable.observe(this, EventObserver(::onUserRecoverableAuthException))
            viewModel.showLoadingDialogEvent.observe(this, EventObserver { showLoadingDialog(it, R.string.login_activity_signing_in) })
            viewModel.authError.observe(this, EventObserver<Int>(::showSnackbarMessage))
            viewModel.showErrorEvent.observe(this, EventObserver<String>(::showSnackbarMessage))
            viewModel.trialExpired.observe(this, EventObserver(::onTrialExpired))
        }
    }

    /**
     * Signing out first clears any cached Google account, so the picker is shown again. The result
     * returns through onActivityResult under REQUEST_CODE_SIGN_IN.
     */
    private fun handleGoogleSignIn() {
        signOut()
        val signInIntent = GoogleOAuthUtil.getSignInIntent(this)
        startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)
    }

    fun onLoginSuccess(authModel: AuthModel) {
        // The session is initialized before the disabled check, because onAccountDisabled reads
        // Session to decide which paywall path to take.
        session.initialize(authModel)
        if (authModel.isDisabled()) {
            onAccountDisabled()
            return
        }
        onAccountEnabled()
    }

    private fun onAccountDisabled() {
        unregisterPushNotifications()
        if (Session.isAccountOwner() || Session.isAccountProvisioned()) {
            // show paywall if user is account owner or the account is provisioned.
            PaywallActivity.start(this)
            return
        }
        // fetch account owner info to show in paywall
        viewModel?.getAccountOwner()
    }

    override fun onAccountOwnerFetched(accountOwner: AccountOwnerModel?) {
        Session.saveAccountOwner(accountOwner)
        PaywallActivity.start(this)
    }

    fun onTrialExpired(authModel: AuthModel) {
        unregisterPushNotifications()
        PaywallActivity.start(this, authModel.companyUserName, authModel.accountOwnerName)
    }

    private fun onAccountEnabled() {
        activatePushNotificationTokenIfNeeded()
        // A returning user who has already seen the carousel goes straight to MainActivity;
        // otherwise onboarding is shown.
        if (SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES", "onboarding_carousel_shown")) {
            MainActivity.start(this, true, true)
            return
        }
        OnboardingCarouselActivity.start(this)
    }

    private fun onAccountDoesNotExist() {
        signOut()
        val dialog = AlertDialog.Builder(this, R.style.TransparentDialogTheme)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_user_not_exist, null)
        dialog.setView(view)
        val alertDialog = dialog.create()
        view.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    fun onMultipleCompaniesExist(companies: List<CompanyModel>) {
        val companySelectorDialog = CompanySelectorDialog.newInstance(companies).apply {
            // Choosing a company hands its clientId back to the view model to finish login;
            // cancelling the dialog signs the user out.
            setOnCompanySelected { clientId -> viewModel?.handleCompanySelection(clientId) }
            setOnCompanySelectionCanceled { signOut() }
        }
        companySelectorDialog.show(supportFragmentManager, "companySelectorDialog")
    }

    fun onAccessTokenFetchSuccessful(accessToken: String?) {
        googleAccessToken = accessToken
        // emailAddress was set in handleGoogleAuthFlowResult. Both values must be non-blank, and
        // this check is what lets the !! below hold.
        if (emailAddress.isNullOrBlank() || accessToken.isNullOrBlank()) {
            signOut()
            // since email address or access token is null or empty, we cannot login, hence we show something went wrong error.
            viewModel?.showError(getString(R.string.error_something_went_wrong_v1))
            return
        }
        viewModel?.loginWithGoogle(emailAddress!!, accessToken)
    }

    fun onUserRecoverableAuthException(intent: Intent?) {
        if (intent == null || intent.resolveActivity(packageManager) == null)
            // `?: Unit` gives a Unit return value when viewModel is null, so the early return
            // still type-checks.
            return viewModel?.showError(getString(R.string.error_something_went_wrong_v1)) ?: Unit

        this.startActivityForResult(intent, REQUEST_CODE_USER_RECOVERABLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both request codes share one handler. After a user-recoverable consent screen, the
            // same email/token path runs again.
            REQUEST_CODE_SIGN_IN, REQUEST_CODE_USER_RECOVERABLE ->
                return handleGoogleAuthFlowResult(resultCode, data)
        }
    }

    private fun handleGoogleAuthFlowResult(resultCode: Int, data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)

        // Going offline is checked before the task result is read, so a lost connection always
        // shows the network message, whatever the sign-in outcome was.
        if (!ConnectivityUtil.isDeviceOnline())
            return onAuthFlowFailure(getString(R.string.error_network_connection))

        // The email comes from the sign-in task if it succeeded. Otherwise a non-OK result fails
        // silently. An OK result with a failed task (e.g. returning from the recoverable-auth
        // screen) falls back to the account-name extra in the intent.
        emailAddress = when {
            task.isSuccessful -> task.result.email
            resultCode != Activity.RESULT_OK -> return onAuthFlowFailure()
            else -> data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        }

        when {
            emailAddress.isNullOrBlank() -> onAuthFlowFailure()
            else -> fetchGoogleAccessToken()
        }
    }

    /**
     * With no message, this only hides the loading dialog and shows nothing to the user.
     */
    private fun onAuthFlowFailure(errorMessage: String? = null) {
        showLoadingDialog(false)
        errorMessage?.let { showSnackbarMessage(it) }
    }

    private fun fetchGoogleAccessToken() {
        emailAddress?.let { viewModel?.fetchGoogleAuthToken(it, GoogleOAuthUtil.OAuthScopes) }
    }

    /**
     * Every snackbar error also signs out, so a failed attempt never leaves a half-initialized
     * session behind.
     */
    private fun showSnackbarMessage(message: String) {
        signOut()
        SnackbarBuilder(this).build(message)?.show()
    }

    private fun showSnackbarMessage(@StringRes messageRes: Int) {
        signOut()
        SnackbarBuilder(this).build(messageRes)?.show()
    }

    private fun signOut() {
        session.signOut(this)
        showLoadingDialog(false)
        ContactAutoSyncWorker.cancel()
        // Contact auto-import is switched off together with cancelling the sync worker, so it
        // stays off after sign-out.
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_auto_import_enabled", false)
    }
}
