package com.renratia.android.observers

import android.content.Context
import android.provider.CallLog
import androidx.work.OneTimeWorkRequestBuilder
import com.renratia.android.data.sources.database.managers.PhoneCallManagerImp
import com.renratia.android.utils.AutoLogCallUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.workers.CallAutoLogWorker

/**
 * Watches the call log and hands new calls to [CallAutoLogWorker].
 */
class CallContentObserver : AutoLogContentObserver(CallContentObserver) {

    companion object : Source(
        CallLog.Calls.CONTENT_URI,
        AppConstants.PREF_AUTO_LOG_LAST_CALL_ID,
        AppConstants.WORKER_CALL_AUTO_LOG,
        "phoneId"
    ) {
        override fun isEnabled() = SettingsUtil.isAutoLogCallEnabled && AutoLogCallUtil.hasAllPermissions()

        override fun newestId(context: Context) = PhoneCallManagerImp(context).getLastCall()

        override fun workRequest() = OneTimeWorkRequestBuilder<CallAutoLogWorker>()

        override fun newObserver() = CallContentObserver()

        fun register(context: Context): CallContentObserver? = registerObserver(context) as CallContentObserver?

        fun unregister(context: Context, observer: CallContentObserver?) = unregisterObserver(context, observer)

        fun observeNewCalls() = observeNew()
    }
}
