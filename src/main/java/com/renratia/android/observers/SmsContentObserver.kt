package com.renratia.android.observers

import android.content.Context
import android.provider.Telephony
import androidx.work.OneTimeWorkRequestBuilder
import com.renratia.android.data.sources.database.managers.PhoneSmsManagerImp
import com.renratia.android.utils.AutoLogSMSUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.workers.SmsAutoLogWorker

/**
 * Watches the SMS store and hands new messages to [SmsAutoLogWorker].
 */
class SmsContentObserver : AutoLogContentObserver(SmsContentObserver) {

    companion object : Source(
        Telephony.Sms.CONTENT_URI,
        AppConstants.PREF_AUTO_LOG_LAST_SMS_ID,
        AppConstants.WORKER_SMS_AUTO_LOG,
        "smsId"
    ) {
        override fun isEnabled() = SettingsUtil.isAutoLogSmsEnabled && AutoLogSMSUtil.hasAllPermissions()

        override fun newestId(context: Context) = PhoneSmsManagerImp(context).getLastSms()

        override fun workRequest() = OneTimeWorkRequestBuilder<SmsAutoLogWorker>()

        override fun newObserver() = SmsContentObserver()

        fun register(context: Context): SmsContentObserver? = registerObserver(context) as SmsContentObserver?

        fun unregister(context: Context, observer: SmsContentObserver?) = unregisterObserver(context, observer)

        fun observeNewSms() = observeNew()
    }
}
