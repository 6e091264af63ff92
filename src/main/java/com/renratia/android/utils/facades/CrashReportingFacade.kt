/*
 * Wraps the Crashlytics singleton, which is fetched lazily on first use, to tag reports with user,
 * company and plan keys, record handled exceptions and breadcrumb messages, and throw a deliberate
 * crash. Either argument to initUserInfo may be null, and then only that argument's keys are
 * skipped.
 */
package com.renratia.android.utils.facades

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renratia.android.data.models.AccountModel
import com.renratia.android.data.models.CompanyUserModel

object CrashReportingFacade {

    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    fun initUserInfo(companyUser: CompanyUserModel?, account: AccountModel?) {
        companyUser?.let {
            crashlytics.setUserId("${it.userId}")
            crashlytics.setCustomKey("companyUserId", "${it.id}")
            crashlytics.setCustomKey("companyId", "${it.companyId}")
        }

        account?.let {
            crashlytics.setCustomKey("tier", it.plan.tier.name)
            crashlytics.setCustomKey("annual", it.plan.isAnnual)
        }
    }

    fun forceCrash() {
        throw RuntimeException()
    }

    fun logException(t: Throwable) {
        crashlytics.recordException(t)
    }

    fun log(msg: String) {
        crashlytics.log(msg)
    }
}
