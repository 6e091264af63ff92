/*
 * Runs background data prefetching through the platform JobScheduler, one job for each
 * PrefetchScheduleType. The companion object builds and schedules the jobs, storing the type's
 * ordinal in the job extras, and can also cancel them all. When the system starts a job,
 * onStartJob reads that extra back. If the app is in the foreground, it reschedules the same type
 * and ends. Otherwise, with a valid session, it picks a delegate for the type and starts it; that
 * delegate's completion callback later calls jobFinished with the job's own parameters.
 */
package com.renratia.android.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.renratia.android.PWApp
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.services.delegates.AppContextPrefetchDelegate
import com.renratia.android.services.delegates.BaseBackgroundPrefetchDelegate
import com.renratia.android.services.delegates.MyOpenTasksPrefetchDelegate
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.PrefetchScheduleType
import javax.inject.Inject

/**
 * The job service the system starts for every prefetch job; onCreate must run first so
 * authRepository is injected before any delegate is built.
 */
class BackgroundPrefetchDataService : JobService() {

    @Inject
    lateinit var authRepository: AuthRepository
    /**
     * Parameters of the most recently started job; each delegate's completion callback keeps its own.
     */
    private var jobParameters: JobParameters? = null
    /**
     * Holds the delegate created by the latest onStartJob; each new start replaces it.
     */
    private var serviceDelegate: BaseBackgroundPrefetchDelegate? = null

    override fun onCreate() {
        super.onCreate()
        PWApp.get(this).inject(this)
    }

    /**
     * Returning false tells the system no work remains for this job, while true means work
     * continues until jobFinished is called. An invalid session ends the job without rescheduling
     * it, so that type stays unscheduled until scheduleBackgroundPrefetchJobs runs again.
     */
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        this.jobParameters = jobParameters
        val jobParams = jobParameters.extras
        return if (PWApp.get().isAppInForeground()) {
            // Skip prefetching while the app is in the foreground and schedule the job again
            if (jobParams.containsKey(BG_PREFETCH_REQUEST_KEY)) {
                val triggeredSchedule = PrefetchScheduleType.fromValue(jobParams.getInt(BG_PREFETCH_REQUEST_KEY))
                schedulePrefetchJob(applicationContext, triggeredSchedule)
            }
            false
        } else {
            if (!Session.isCurrentSessionValid()) {
                return false
            }

            // A job with no type extra still returns true, but no delegate is started, so nothing
            // calls jobFinished for it.
            if (jobParams.containsKey(BG_PREFETCH_REQUEST_KEY)) {
                val triggeredSchedule = PrefetchScheduleType.fromValue(jobParams.getInt(BG_PREFETCH_REQUEST_KEY))
                serviceDelegate = getPrefetchServiceDelegate(triggeredSchedule)
                serviceDelegate?.startPrefetch()
            }
            true
        }
    }

    private fun getPrefetchServiceDelegate(prefetchScheduleType: PrefetchScheduleType): BaseBackgroundPrefetchDelegate {
        val params = jobParameters
        // Copying the field into a local value means the lambda finishes this job, even if a later
        // start overwrites jobParameters.
        val onComplete = { onPrefetchDataComplete(params) }
        return when (prefetchScheduleType) {
            PrefetchScheduleType.MY_OPEN_TASKS -> MyOpenTasksPrefetchDelegate(onComplete)
            PrefetchScheduleType.APP_CONTEXT -> AppContextPrefetchDelegate(authRepository, onComplete)
            PrefetchScheduleType.DEFAULT_ENTITIES -> BaseBackgroundPrefetchDelegate(onComplete)
        }
    }

    /**
     * Passing true asks the system to reschedule the job using its backoff policy.
     */
    fun onPrefetchDataComplete(jobParameters: JobParameters?) {
        jobFinished(jobParameters, true)
    }

    /**
     * Returning true asks the system to reschedule a job that is stopped before it finishes.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return true
    }

    companion object {

        const val BG_PREFETCH_REQUEST_KEY = "bgPrefetchRequest"

        fun scheduleBackgroundPrefetchJobs(context: Context) {
            for (prefetchScheduleType in PrefetchScheduleType.getAllTypesAsList()) {
                schedulePrefetchJob(context, prefetchScheduleType)
            }
        }

        /**
         * The type's fixed jobId means scheduling again replaces any pending job of the same type
         * instead of adding a second one.
         */
        private fun schedulePrefetchJob(context: Context, prefetchScheduleType: PrefetchScheduleType) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(getPrefetchJobBuilder(context, prefetchScheduleType).build())
        }

        /**
         * The job is one-shot: it runs no sooner than intervalMs after scheduling and only when
         * some network is available.
         */
        private fun getPrefetchJobBuilder(context: Context, prefetchScheduleType: PrefetchScheduleType): JobInfo.Builder {
            val serviceComponent = ComponentName(context, BackgroundPrefetchDataService::class.java)
            val bundle = PersistableBundle()
            bundle.putInt(BG_PREFETCH_REQUEST_KEY, prefetchScheduleType.ordinal)
            return JobInfo.Builder(prefetchScheduleType.jobId, serviceComponent)
                .setExtras(bundle)
                .setMinimumLatency(prefetchScheduleType.intervalMs)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }

        /**
         * Cancels by the same per-type jobIds used when scheduling, so it covers every job these
         * methods create.
         */
        fun cancelAllBackgroundPrefetchJobs(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            for (prefetchScheduleType in PrefetchScheduleType.getAllTypesAsList()) {
                jobScheduler.cancel(prefetchScheduleType.jobId)
            }
        }
    }
}
