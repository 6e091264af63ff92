package com.renratia.android.observers

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.renratia.android.PWApp
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SharedPreferencesUtil
import java.util.concurrent.Executors

/**
 * Watches one of the device's logs (calls or SMS). Each change that brings rows newer than the
 * last id seen starts the unique auto-log worker for them, with that id as its input; the
 * worker matches each row's number against the CRM and logs an activity.
 */
abstract class AutoLogContentObserver(private val source: Source) : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        source.logNewRows(PWApp.get())
    }

    /**
     * A watched log: its uri, the preference holding the last id handed to the worker, and the
     * worker's unique name and input key.
     */
    abstract class Source(
        private val uri: Uri,
        private val lastIdKey: String,
        private val workName: String,
        private val inputKey: String
    ) {
        // One thread, so the last id is read and moved by one change at a time.
        private val executor = Executors.newSingleThreadExecutor()
        private var appObserver: ContentObserver? = null

        /** The setting is on and its permissions are held. */
        protected abstract fun isEnabled(): Boolean

        /** The highest row id of the log, null when it is empty or unreadable. */
        protected abstract fun newestId(context: Context): Int?

        protected abstract fun workRequest(): OneTimeWorkRequest.Builder

        /**
         * Starts watching for the whole app from the log's present end, once auto-logging is
         * turned on or a call or SMS is started from the app.
         */
        protected fun observeNew() {
            if (!isEnabled()) return
            val context = PWApp.get()
            executor.execute { storeLastId(newestId(context) ?: 0) }
            if (appObserver == null) {
                appObserver = newObserver()
                context.contentResolver.registerContentObserver(uri, true, appObserver!!)
            }
        }

        /** At the app's start, watches for the whole app while auto-logging is on; rows since the last id seen count. */
        fun observeFromStart(context: Context) {
            appObserver = registerObserver(context)
        }

        /** Registers a new observer while auto-logging is on; rows since the last id seen count. */
        protected fun registerObserver(context: Context): ContentObserver? {
            if (!isEnabled()) return null
            executor.execute {
                if (lastId() == NO_ID) storeLastId(newestId(context) ?: 0)
            }
            return newObserver().also { context.contentResolver.registerContentObserver(uri, true, it) }
        }

        protected fun unregisterObserver(context: Context, observer: ContentObserver?) {
            observer?.let { context.contentResolver.unregisterContentObserver(it) }
        }

        protected abstract fun newObserver(): ContentObserver

        fun logNewRows(context: Context) {
            if (!isEnabled()) return
            executor.execute {
                try {
                    val lastId = lastId()
                    val newest = newestId(context) ?: return@execute
                    if (lastId == NO_ID) {
                        storeLastId(newest)
                        return@execute
                    }
                    if (newest <= lastId) return@execute
                    val workManager = WorkManager.getInstance(context)
                    // A worker still busy keeps the last id, and once it ends the log is checked again, so its
                    // successor takes these rows.
                    if (workManager.getWorkInfosForUniqueWork(workName).get().any { !it.state.isFinished }) {
                        Handler(Looper.getMainLooper()).post { logNewRowsWhenFinished(context, workManager) }
                        return@execute
                    }
                    workManager.enqueueUniqueWork(
                        workName,
                        ExistingWorkPolicy.KEEP,
                        workRequest().setInputData(workDataOf(inputKey to lastId)).build()
                    )
                    storeLastId(newest)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Warning, e.message)
                }
            }
        }

        private fun logNewRowsWhenFinished(context: Context, workManager: WorkManager) {
            val workInfos = workManager.getWorkInfosForUniqueWorkLiveData(workName)
            workInfos.observeForever(object : Observer<List<WorkInfo>> {
                override fun onChanged(infos: List<WorkInfo>) {
                    if (infos.any { !it.state.isFinished }) return
                    workInfos.removeObserver(this)
                    logNewRows(context)
                }
            })
        }

        private fun lastId() = SharedPreferencesUtil.getSharedPreferencesInt(PREFERENCES, lastIdKey, NO_ID)

        private fun storeLastId(id: Int) = SharedPreferencesUtil.putSharedPreferences(PREFERENCES, lastIdKey, id)
    }

    companion object {
        private const val PREFERENCES = "PW_PREFERENCES"
        private const val NO_ID = -1
    }
}
