package com.renratia.android

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.services.BackgroundPrefetchDataService
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchScheduleType
import java.io.File
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app under Robolectric as a user meets it: starts a screen, lets the app's own threads and the stand-in
 * answer, tells which screen the app starts next, reads the texts a screen shows and draws it.
 */
object AppDriver {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The screen [intent] opens, set up; [kept] keeps its controller, to take it through its lifecycle later. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent, kept: MutableList<ActivityController<out Activity>>? = null): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { kept?.add(it) }.get()
    }

    /** The top of [view] on the screen, in pixels. */
    fun top(view: View): Int = IntArray(2).also(view::getLocationOnScreen)[1]

    /** Runs the main looper, 100 ms of its clock a round, until [done] holds or about [seconds] have passed. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The next screen the app starts (null if none within the time). */
    fun next(seconds: Int = 20): Intent? {
        var started: Intent? = null
        waitFor(seconds) { started = shadowOf(app).nextStartedActivity; started != null }
        return started
    }

    /** The record screen on [tab], as a list row opens it. */
    fun recordScreen(record: BaseEntityModel, tab: Int = EntityActivity.DETAILS_FRAGMENT_INDEX): Activity {
        val host = launch(Intent(app, Activity::class.java))
        EntityActivity.start(host, record, tab)
        return launch(next()!!)
    }

    /**
     * Starts a job of [service] as JobScheduler does (Robolectric's scheduler only keeps jobs): binds the service and
     * starts the job with [extras], handing out [work] when it asks for it. Returns the service.
     */
    fun <S : Service> runJob(service: Class<S>, jobId: Int, extras: PersistableBundle, vararg work: Intent): S {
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

    /** Runs the app's pending prefetch job of [type] as JobScheduler would, until it finishes. */
    fun runPrefetch(type: PrefetchScheduleType) {
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(type.jobId)
        val service = runJob(BackgroundPrefetchDataService::class.java, job.id, job.extras)
        assertTrue(waitFor { shadowOf(service).isJobFinished })
    }

    /** On the sign-in screen: on to the email form, fill it in, sign in. */
    fun signIn(login: Activity, email: String, password: String) {
        // the screens started before (such as an earlier main screen's notifications' permission) are not the one it opens
        shadowOf(app).clearNextStartedActivities()
        login.findViewById<View>(R.id.tv_login_with_email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.et_email).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
    }

    /** The texts the screen shows, its open dialog's included, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextInputLayout) view.hint?.let { out += it.toString() }
            if (view is TextView) (view.text?.takeIf { it.isNotBlank() } ?: view.hint)?.let { out += it.toString().trim() }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::walk)
        return out.filter { it.isNotEmpty() }
    }

    /** Draws the screen into a PNG (Robolectric draws for real only in its NATIVE graphics mode). */
    fun png(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Seeds [name] as the owner of a company that the test itself sets paid, signs in through the app's own
     * AuthRepository and keeps the session, as the sign-in screen does; returns the company's id.
     */
    fun signInPaid(name: String): BigInteger {
        val server = TestPWApp.server()
        val email = "${name.replace(' ', '.').lowercase()}${System.nanoTime()}@jobs.test"
        server.seedUser(email, "secret", name, "$name $email")
        server.setPaid(server.companyId("$name $email"))
        val auth = runBlocking { TestPWApp.graph().get(AuthRepository::class.java).loginWithEmailAndPassword(email, "secret", null) }
        Session.saveAuthModel(auth.ok()!!)
        return Session.companyId!!
    }

    /** Creates a record of [type] named [label] through the app's EntityAPIManager. */
    fun <T : BaseEntityModel> create(type: EntityType, label: String): T {
        val model = EntityType.createNewObjectFromType(type) as CoreEntityModel
        model.name = label
        (model as? IHasPersonName)?.apply { firstName = label; lastName = "Roe" }
        @Suppress("UNCHECKED_CAST")
        return runBlocking { TestPWApp.graph().get(EntityAPIManager::class.java).createEntity(Session.companyId!!, model as T) }.ok()
    }
}

/** The answer's data; fails the test with the error's message otherwise. */
fun <T> Resource<T>.ok(): T {
    assertTrue("$this: ${(this as? Resource.Error)?.message}", this is Resource.Success)
    return data!!
}
