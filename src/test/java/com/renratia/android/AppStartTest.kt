package com.renratia.android

import android.content.Intent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.paywall.PaywallActivity
import com.renratia.android.ui.screens.splash.SplashActivity
import com.renratia.android.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start and sign-in, against the CRM server's stand-in (TestPWApp's endpoint). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = TestPWApp.server()

    private fun signIn(email: String): Intent? {
        val login = AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))
        AppDriver.signIn(login, email, "secret")
        return AppDriver.next()
    }

    @Test
    fun launchShowsSplashThenSignIn() {
        val splash = AppDriver.launch(AppDriver.launcherIntent())
        assertTrue(splash is SplashActivity)
        assertEquals(LoginActivity::class.java.name, AppDriver.next()?.component?.className)
    }

    @Test
    fun signInOnUnpaidAccountReachesPaywall() {
        server.seedUser("ann@unpaid.test", "secret", "Ann Unpaid", "Unpaid Co")
        assertEquals(PaywallActivity::class.java.name, signIn("ann@unpaid.test")?.component?.className)
    }

    @Test
    fun signInOnPaidAccountReachesMainScreen() {
        server.seedUser("bob@paid.test", "secret", "Bob Paid", "Paid Co")
        server.setPaid(server.companyId("Paid Co"))
        // a returning user: the onboarding carousel was shown on an earlier sign-in
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "onboarding_carousel_shown", true)
        val main = signIn("bob@paid.test")
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertFalse(AppDriver.launch(main!!).isFinishing)
    }
}
