package com.renratia.android

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.appMaintenance.AppMaintenanceActivity
import com.renratia.android.ui.screens.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The splash screen's gate: the maintenance toggle, the forced update, and the session refresh. */
@RunWith(RobolectricTestRunner::class)
class GateTest {
    private val server = TestPWApp.server()

    @Test
    fun maintenanceToggleShowsMaintenanceScreen() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("app_under_maintenance" to true))
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(AppMaintenanceActivity::class.java.name, AppDriver.next()?.component?.className)
    }

    @Test
    fun newerMajorReleaseForcesUpdate() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_major_release" to "5.54.0"))
        val splash = AppDriver.launch(AppDriver.launcherIntent())
        assertNull(AppDriver.next(5))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(splash.getString(R.string.app_update_title), shadowOf(dialog).title)
    }

    @Test
    fun storedSessionOpensMainScreenUntilItsRefreshFails() {
        AppDriver.signInPaid("Cy Gate")
        // a valid stored session on a paid account passes the gate to the main screen
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(MainActivity::class.java.name, AppDriver.next()?.component?.className)
        // an expired one is signed out
        server.expireTokens()
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(LoginActivity::class.java.name, AppDriver.next()?.component?.className)
        assertFalse(Session.isSignedIn)
    }
}
