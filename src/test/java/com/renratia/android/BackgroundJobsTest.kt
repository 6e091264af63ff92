package com.renratia.android

import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.PersistableBundle
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.sources.network.responses.fetch.LoadListServiceResponse
import com.renratia.android.services.BackgroundPrefetchDataService
import com.renratia.android.services.PWPushNotificationRegistrationService
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchScheduleType
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs the app runs in the background (jobs.md 58, 59), against the CRM server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val server = TestPWApp.server()

    /**
     * Starts a job of [service] as JobScheduler does (Robolectric's scheduler only keeps jobs): binds the service and
     * starts the job with [extras], handing out [work] when it asks for it. Returns the service.
     */
    private fun <S : Service> runJob(service: Class<S>, jobId: Int, extras: PersistableBundle, vararg work: Intent): S {
        val queue = ArrayDeque(work.map { JobWorkItem(it) })
        val callback = object : IJobCallback.Stub() {
            override fun dequeueWork(jobId: Int) = queue.removeFirstOrNull()
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {}
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: Notification?, policy: Int) {}
        }
        val started = Robolectric.buildService(service).create().get()
        IJobService.Stub.asInterface(started.onBind(Intent())).startJob(
            JobParameters(callback, null, jobId, extras, null, null, 0, false, false, false, null, null, null))
        return started
    }

    /** Job 58: the registration work the app enqueues sends the install's token to the server; signing out from the drawer removes it. */
    @Test
    fun pushTokenIsRegisteredThenUnregisteredOnSignOut() {
        val company = AppDriver.signInPaid("Pia Push").toLong()
        val token = FirebaseMessaging.getInstance().token.result
        runJob(PWPushNotificationRegistrationService::class.java, 6, PersistableBundle(),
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
        val job = scheduler.getPendingJob(PrefetchScheduleType.DEFAULT_ENTITIES.jobId)
        val service = runJob(BackgroundPrefetchDataService::class.java, job.id, job.extras)
        assertTrue(AppDriver.waitFor { shadowOf(service).isJobFinished })
        PWApp.get().serviceBus.unregister(listener)
        assertEquals(listOf("Prue"), loaded[EntityType.CONTACT])
    }
}
