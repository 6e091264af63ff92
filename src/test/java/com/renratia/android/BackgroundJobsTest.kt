package com.renratia.android

import android.app.job.JobScheduler
import android.content.Intent
import android.os.PersistableBundle
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.sources.network.responses.fetch.LoadListServiceResponse
import com.renratia.android.services.PWPushNotificationRegistrationService
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchScheduleType
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs the app runs in the background (jobs 58, 59), against the CRM server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val server = TestPWApp.server()

    /** Job 58: the registration work the app enqueues sends the install's token to the server; signing out from the drawer removes it. */
    @Test
    fun pushTokenIsRegisteredThenUnregisteredOnSignOut() {
        val company = AppDriver.signInPaid("Pia Push").toLong()
        val token = FirebaseMessaging.getInstance().token.result
        AppDriver.runJob(PWPushNotificationRegistrationService::class.java, 6, PersistableBundle(),
            Intent(AppDriver.app, PWPushNotificationRegistrationService::class.java))
        assertTrue(AppDriver.waitFor { server.devices(company) == setOf(token) })

        val main = AppDriver.launch(Intent(AppDriver.app, MainActivity::class.java))
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_sign_out, 0)
        AppDriver.launch(AppDriver.next()!!)
        assertTrue(AppDriver.waitFor { server.devices(company).isEmpty() })
    }

    /** Job 59: the app schedules the prefetch once; run, its default lists load through the service bus's services. */
    @Test
    fun prefetchIsScheduledAndLoadsTheLists() {
        AppDriver.signInPaid("Pat Prefetch")
        AppDriver.create<CoreEntityModel>(EntityType.CONTACT, "Prue")
        val scheduler = AppDriver.app.getSystemService(JobScheduler::class.java)
        assertEquals(PrefetchScheduleType.values().map { it.jobId }, scheduler.allPendingJobs.map { it.id }.sorted())

        val loaded = mutableMapOf<EntityType, List<String?>>()
        val listener = object {
            @Subscribe fun onList(response: LoadListServiceResponse) {
                loaded[response.entityType] = response.searchListModel.entities.map { (it as CoreEntityModel).name }
            }
        }
        PWApp.get().serviceBus.register(listener)
        AppDriver.runPrefetch(PrefetchScheduleType.DEFAULT_ENTITIES)
        PWApp.get().serviceBus.unregister(listener)
        assertEquals(listOf("Prue"), loaded[EntityType.CONTACT])
    }
}
