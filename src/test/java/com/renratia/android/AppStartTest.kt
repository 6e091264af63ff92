package com.renratia.android

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.onboarding.OnboardingCarouselActivity
import com.renratia.android.ui.screens.paywall.PaywallActivity
import com.renratia.android.ui.screens.splash.SplashActivity
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.crmserver.CrmServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The app's start and sign-in, and the main screen's ways out (the drawer's sign-out and help, a 401), against the
 * CRM server's stand-in (TestPWApp's endpoint).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = TestPWApp.server()

    private fun login(): Activity = AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))

    private fun signIn(email: String): Intent? {
        AppDriver.signIn(login(), email, "secret")
        return AppDriver.next()
    }

    /** A user who saw the onboarding carousel on an earlier sign-in. */
    private fun returning() = SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "onboarding_carousel_shown", true)

    /** Runs the clock while the screen is drawn, as a device's frames are: a pager moves as it is drawn. */
    private fun frames(activity: Activity) {
        val frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
        AppDriver.waitFor(1) { activity.window.decorView.draw(Canvas(frame)); false }
    }

    /** Opens [url] as a browser does: the system picks the app's activity from the manifest. */
    private fun openLink(url: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(AppDriver.app.packageName)
        val handler = AppDriver.app.packageManager.resolveActivity(link, 0)!!.activityInfo
        AppDriver.launch(link.setClassName(handler.packageName, handler.name))
    }

    /** The main screen as the splash screen starts it. */
    private fun main(): Activity = AppDriver.launch(Intent(AppDriver.app, MainActivity::class.java)
        .putExtra("requestNotifications", true).putExtra("displayTrialExpirationMessage", false))

    /** Opens the main screen's drawer and taps its row that reads [title]. */
    private fun tapDrawerRow(main: Activity, title: Int) {
        (main as MainActivity).openDrawer()
        frames(main)
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == main.getString(title) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(main.findViewById(R.id.nav_view))!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
    }

    /** The next screen of [type] the app starts, past others (the OS's permission request). */
    private fun nextOf(type: Class<*>, seconds: Int = 10): Intent? {
        var found: Intent? = null
        AppDriver.waitFor(seconds) {
            generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.let { found = it }
            found != null
        }
        return found
    }

    @Test
    fun launchShowsSplashThenSignIn() {
        val splash = AppDriver.launch(AppDriver.launcherIntent())
        assertTrue(splash is SplashActivity)
        assertEquals(LoginActivity::class.java.name, AppDriver.next()?.component?.className)
    }

    @Test
    fun recordLinkOpensThatRecordAndCardScanLinkTheEntryFormOnce() {
        val company = AppDriver.signInPaid("Dee Links")
        AppDriver.create<BaseEntityModel>(EntityType.CONTACT, "Ada")
        val bea = AppDriver.create<BaseEntityModel>(EntityType.CONTACT, "Bea")
        openLink("https://app.crm.example/companies/$company/app#/contact/${bea.id}")
        // the stack the link starts, newest first: the record over the main screen
        val record = AppDriver.next()!!
        assertEquals(EntityActivity::class.java.name, record.component?.className)
        assertEquals(MainActivity::class.java.name, AppDriver.next(1)?.component?.className)
        val screen = AppDriver.launch(record)
        assertTrue(AppDriver.waitFor(8) { AppDriver.texts(screen).any { "Bea" in it } })
        assertFalse(AppDriver.texts(screen).any { "Ada" in it })

        // an auto-login link opens the record its redirect names
        openLink("https://app.crm.example/auth/auto_login?redirect_url=" + Uri.encode("https://app.crm.example/companies/$company/app#/contact/${bea.id}") + "&use_active_session=true")
        assertEquals(bea.id.toString(), AppDriver.next()?.getStringExtra("entityId"))
        assertEquals(MainActivity::class.java.name, AppDriver.next(1)?.component?.className)

        openLink("https://app.crm.example/contact_scan_card")
        assertEquals(EntityEntryActivity::class.java.name, AppDriver.next()?.component?.className)
        assertEquals(MainActivity::class.java.name, AppDriver.next(1)?.component?.className)
        assertNull(AppDriver.next(1))
    }

    @Test
    fun firstSignInShowsOnboardingThatLeadsIntoTheApp() {
        server.seedUser("ona@first.test", "secret", "Ona First", "First Co")
        server.setPaid(server.companyId("First Co"))
        // notifications were allowed before: that slide's button moves on
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val next = signIn("ona@first.test")
        assertEquals(OnboardingCarouselActivity::class.java.name, next?.component?.className)
        val carousel = AppDriver.launch(next!!)
        frames(carousel)
        // the first slide's title above its text
        val texts = AppDriver.texts(carousel)
        assertTrue(texts.toString(), texts.indexOf("Welcome") in 0 until texts.indexOf("Your CRM, in your pocket."))
        repeat(5) { carousel.findViewById<View>(R.id.btn_action).performClick(); frames(carousel) }
        val goToApp = carousel.findViewById<TextView>(R.id.btn_go_to_app)
        assertTrue(goToApp.isShown)
        assertEquals(carousel.getString(R.string.onboarding_go_to_app), goToApp.text.toString())
        goToApp.performClick()
        assertEquals(MainActivity::class.java.name, AppDriver.next()?.component?.className)
    }

    @Test
    fun googleSignInWithAcceptedTokenReachesMainScreen() {
        server.seedUser("gil@google.test", "secret", "Gil Google", "Google Co")
        server.setPaid(server.companyId("Google Co"))
        server.setGoogleToken("gil@google.test", "google-token-gil")
        returning()
        val login = login() as LoginActivity
        login.findViewById<View>(R.id.btn_login_with_google).performClick()
        val picker = shadowOf(login).nextStartedActivityForResult
        // the account picker answers with the user's account; the token fetch that follows needs Play services,
        // which this host lacks, and fails with the screen's error
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "gil@google.test"))
        assertTrue(AppDriver.waitFor(10) { login.viewModel.authError.value?.peekContent() == R.string.error_something_went_wrong_v1 })
        // past that step: the token the stand-in accepts, handed on as a successful fetch hands it
        login.onAccessTokenFetchSuccessful("google-token-gil")
        assertTrue(nextOf(MainActivity::class.java) != null)
        assertEquals("gil@google.test", Session.email)
    }

    @Test
    fun signInOnPaidAccountReachesMainScreen() {
        server.seedUser("bob@paid.test", "secret", "Bob Paid", "Paid Co")
        server.setPaid(server.companyId("Paid Co"))
        returning()
        val login = login()
        login.findViewById<View>(R.id.tv_login_with_email).performClick()
        frames(login)
        val email = login.findViewById<EditText>(R.id.et_email)
        email.requestFocus()
        frames(login)
        // the form names its password field and its Google button
        val texts = AppDriver.texts(login)
        assertTrue(texts.toString(), texts.containsAll(listOf(login.getString(R.string.login_password), login.getString(R.string.login_with_google))))
        // an address with no account: the dialog says so
        email.setText("zed@none.test")
        login.findViewById<EditText>(R.id.et_password).setText("secret")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertTrue(AppDriver.waitFor(5) { login.getString(R.string.login_error_no_account) in AppDriver.texts(login) })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        email.setText("bob@paid.test")
        login.findViewById<View>(R.id.btn_login).performClick()
        val main = AppDriver.next()
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertFalse(AppDriver.launch(main!!).isFinishing)
    }

    @Test
    fun paywallMailsTheOwnerAndShowsAnEndedTrialInReadingOrder() {
        server.seedUser("ann@unpaid.test", "secret", "Ann Unpaid", "Unpaid Co")
        val owner = signIn("ann@unpaid.test")
        assertEquals(PaywallActivity::class.java.name, owner?.component?.className)
        AppDriver.launch(owner!!)
        val company = server.companyId("Unpaid Co")
        assertTrue(AppDriver.waitFor(5) {
            server.mailLog().any { it.get("kind")?.asString == "send_mobile_paywall_email" && it.get("company_id")?.asLong == company }
        })

        // an ended trial last: PaywallActivity keeps its names for the rest of the process
        server.seedUser("eve@expired.test", "secret", "Eve Expired", "Expired Co")
        server.setBilling(server.companyId("Expired Co"), CrmServer.Billing.TRIAL_EXPIRED, 0)
        val paywall = AppDriver.launch(signIn("eve@expired.test")!!)
        val title = paywall.getString(R.string.paywall_7_day_trial_has_ended_title, "Eve")
        assertTrue(AppDriver.waitFor(3) { title in AppDriver.texts(paywall) })
        val texts = AppDriver.texts(paywall)
        assertTrue(texts.indexOf(title) < texts.indexOf(paywall.getString(R.string.paywall_7_day_trial_has_ended_message, "Eve Expired")))
        assertFalse(paywall.findViewById<View>(R.id.action_btn).isShown)
    }

    @Test
    fun signOutFromDrawerAndA401ReturnToSignIn() {
        AppDriver.signInPaid("Sam Signout")
        tapDrawerRow(main(), R.string.more_menu_item_sign_out)
        AppDriver.launch(nextOf(LoginActivity::class.java)!!)
        assertFalse(Session.isSignedIn || Session.isSessionAuthCached())

        AppDriver.signInPaid("Fay Forced")
        server.expireTokens()
        main()
        val expired = nextOf(LoginActivity::class.java)!!
        assertTrue(expired.getBooleanExtra("is-session-expired", false))
        AppDriver.launch(expired)
        assertFalse(Session.isSignedIn || Session.isSessionAuthCached())
    }

    @Test
    fun helpFromDrawerOpensTheMessenger() {
        AppDriver.signInPaid("Hal Help")
        val main = main()
        ShadowLog.clear()
        tapDrawerRow(main, R.string.more_menu_item_help)
        assertTrue(ShadowLog.getLogsForTag("Intercom").any { it.msg == "The Intercom messenger is not available" })
    }
}
