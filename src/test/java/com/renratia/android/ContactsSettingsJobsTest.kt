package com.renratia.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.firebase.messaging.RemoteMessage
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PaywallRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.services.PushNotificationHandler
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.account.AccountControllerViewModel
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.settings.SettingsActivity
import com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.EnvironmentConfig
import com.renratia.crmserver.CrmServer
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, team and OS-driven jobs (jobs.md §F–H) against the CRM server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactsSettingsJobsTest {
    private val server = TestPWApp.server()
    private val graph get() = TestPWApp.graph()

    /** Signs in as the owner of a new company with the given billing, keeping the session and app context as the app does. */
    private fun signIn(name: String, billing: CrmServer.Billing, seats: Int) {
        val email = "$name@team.test"
        server.seedUser(email, "secret", "$name Owner", "$name Co")
        server.setBilling(server.companyId("$name Co"), billing, seats)
        val auth = graph.get(AuthRepository::class.java)
        Session.saveAuthModel(runBlocking { auth.loginWithEmailAndPassword(email, "secret", null) }.ok()!!)
        Session.saveAppContext(runBlocking { auth.getAppContext() }.ok()!!)
    }

    /** Invites one new user through the invite screen's view model; returns the users it invited once it reports. */
    private fun invite(email: String): List<String?> {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, UserInvitesControllerViewModel.Factory(
            graph.get(AuthRepository::class.java), graph.get(EntityRepository2::class.java),
            graph.get(CompanyUserRepository::class.java), graph.get(SuggestionsRepository::class.java),
            graph.get(PaywallRepository::class.java)
        )).get(UserInvitesControllerViewModel::class.java)
        viewModel.selectSuggestion(email)
        AppDriver.waitFor(5) { viewModel.numOfUsersToInvite == 1 }
        var reported = false
        viewModel.invitationsSent.observeForever { reported = true }
        reported = false
        viewModel.inviteMultiple()
        assertTrue(AppDriver.waitFor(15) { reported })
        assertEquals(null, viewModel.invitationsSent.value)
        // the screen closes: its loads stop before the next sign-in
        store.clear()
        return viewModel.invitedUsers.map { it.email }
    }

    private fun invited(email: String) = server.mailLog().any { it.get("kind")?.asString == "invitation" && it.get("to")?.asString == email }

    @Test
    fun inviteIsRefusedWithoutSeatsAndSentWithPaidSeats() {
        signIn("full", CrmServer.Billing.PAID, 1)
        assertFalse(Session.hasEnoughSeats(1))
        assertEquals(emptyList<String>(), invite("kim@full.test"))
        assertFalse(invited("kim@full.test"))

        signIn("seats", CrmServer.Billing.PAID, 3)
        assertTrue(Session.hasEnoughSeats(1))
        assertEquals(listOf("lou@seats.test"), invite("lou@seats.test"))
        assertTrue(invited("lou@seats.test"))
    }

    @Test
    fun importedPhoneContactsAreCreatedAndDuplicatesComeBackForReview() {
        signIn("import", CrmServer.Billing.PAID, 0)
        fun phoneContact(first: String, email: String) = ContactModel2().apply {
            firstName = first; lastName = "Phone"; primaryEmail = email
        }
        val existing = runBlocking { graph.get(ContactRepository::class.java).createContact(phoneContact("Ada", "ada@import.test")) }.ok()
        val reported = mutableListOf<Pair<String?, BigInteger?>>()
        var duplicates = 0
        runBlocking {
            graph.get(ContactRepository::class.java).createBulkOfContacts(
                listOf(phoneContact("Ivy", "ivy@import.test"), phoneContact("Ada", "ADA@import.test"))
            ) { progress, isError, hasData, contact, payload ->
                synchronized(reported) {
                    reported += contact.firstName to payload?.id
                    if (isError && hasData) duplicates++
                    if (reported.size == 2) assertEquals(100, progress)
                }
            }
        }
        assertEquals(1, duplicates)
        assertEquals(existing.id, reported.single { it.first == "Ada" }.second)
        val people = runBlocking { graph.get(EntityAPIManager::class.java).getEntitiesList<BaseEntityModel>(Session.companyId!!, EntityType.CONTACT, 50, 0) }.ok()
        assertEquals(listOf("Ada Phone", "Ivy Phone"), people.map { (it as CoreEntityModel).name.orEmpty() }.sorted())
    }

    @Test
    fun chosenThemeIsStoredAndApplied() {
        signIn("themes", CrmServer.Billing.PAID, 0)
        val settings = AppDriver.launch(Intent(AppDriver.app, SettingsActivity::class.java))
        settings.findViewById<View>(R.id.layout_themes).performClick()
        AppDriver.waitFor(2) { settings.findViewById<View>(R.id.dark_theme) != null }
        settings.findViewById<View>(R.id.dark_theme).performClick()
        AppDriver.waitFor(1) { false }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(SettingsUtil.Theme.DARK, SettingsUtil.getCurrentTheme())
        SettingsUtil.setTheme(SettingsUtil.Theme.DEFAULT)
    }

    @Test
    fun pushFromTheServerIsShownAndOpensItsLinkWhileOthersAreDropped() {
        signIn("push", CrmServer.Billing.PAID, 0)
        val handler = Robolectric.buildService(PushNotificationHandler::class.java).create().get()
        val notifications = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java))
        fun push(url: String) = handler.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("url", url); putString("body", "Ann left you a note")
        }))
        push("https://elsewhere.example/tasks/7")
        assertEquals(0, notifications.allNotifications.size)

        val link = EnvironmentConfig.PRODUCTION.baseUrl + "/tasks/7"
        push(link)
        val shown = notifications.allNotifications.single()
        assertEquals("Ann left you a note", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DeepLinkingHandlerActivity::class.java.name, tap.component?.className)
        assertEquals(link, tap.dataString)
    }

    @Test
    fun profileAndCompanyNamesAreSavedOnTheServer() {
        signIn("profile", CrmServer.Billing.PAID, 0)
        val auth = graph.get(AuthRepository::class.java)
        val viewModel = AccountControllerViewModel.Factory(auth, graph.get(CompanyRepository::class.java), graph.get(CompanyUserRepository::class.java))
            .create(AccountControllerViewModel::class.java)
        viewModel.updateCompanyUserName(Session.companyUserId, "Nia Renamed")
        viewModel.updateCompanyName("Renamed Co")
        assertTrue(AppDriver.waitFor(10) { viewModel.companyUserNameUpdatedEvent.value != null && viewModel.companyNameUpdatedEvent.value != null })
        val saved = runBlocking { auth.getAppContext() }.ok()!!
        assertEquals("Nia Renamed", saved.companyUser.name)
        assertEquals("Renamed Co", saved.company.name)
    }

    @Test
    fun droppedConnectionShowsNoConnectionNotice() {
        val screen = AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))
        AppDriver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        val notice = screen.getString(R.string.error_network_connection)
        assertTrue(AppDriver.waitFor(3) { notice in AppDriver.texts(screen) })
    }
}
