/*
 * Sends analytics to Segment with an Intercom integration as an AnalyticsTracker. initialize
 * builds the Segment client and registers it as the process-wide singleton. identify, track and
 * signOut reach that client through Analytics.with(context), so initialize is expected to run
 * first. identify reads the account and company user from Session and turns them into traits
 * through a JSONObject and Gson, passing the user's Intercom hash as Intercom options. track
 * converts its JSONObject into Segment Properties the same way and logs the event.
 */
package com.renratia.android.utils.analytics

import android.content.Context
import com.google.gson.Gson
import com.renratia.android.data.models.AccountModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.session.Session
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.AppConstants
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.intercom.IntercomIntegration
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject

@Singleton
class SegmentAnalyticsTracker(private val context: Context) : AnalyticsTracker {
    override fun initialize() {
        // Failures while building or registering the client are caught and only logged as a
        // warning, so startup continues.
        try {
            val segmentTracker = Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY")
                    .trackApplicationLifecycleEvents()
                    .recordScreenViews()
                    .use(IntercomIntegration.FACTORY)
                    .build()
            Analytics.setSingletonInstance(segmentTracker)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }

    }

    override fun identify() {
        val account = Session.getAccount()
        val user = Session.getCompanyUser()
        val intercomHash = user?.intercomUserSha
        val traits = Traits()
        traits.putAll(initializeUserProperties(user, account))

        val integration = mapOf("userHash" to intercomHash)

        val integrationList = Options().setIntegrationOptions("Intercom", integration)
        Analytics.with(context).identify(user?.id.toString(), traits, integrationList)
    }

    private fun initializeUserProperties(user: CompanyUserModel?, account: AccountModel?): Map<String, Any> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("language", LocaleUtils.getSelectedLanguageCode())
            jsonObject.put("account_plan", account?.plan?.tier?.name)
            jsonObject.put("ring_central", account?.plan?.tier?.isRingCentralEnabled)
            jsonObject.put("billing_cycle", account?.plan?.cycle)
            jsonObject.put("account_users", account?.numberOfSeats)
            jsonObject.put("trial_account", account?.inTrial)
            jsonObject.put("role", getRole(user))
            jsonObject.put("internal_user_id", user?.userId)
            jsonObject.put("internal_company_id", user?.companyId)
            jsonObject.put("internal_company_user_id", user?.id)
        } catch (ex: JSONException) {
            LogUtil.log(LogUtil.LogLevel.Assert, "Unable to set user properties: ${ex.message}")
        }
        val gson = Gson()
        // With org.json, putting a null removes the key, so absent account or user fields are left
        // out. Gson reads numbers back as Double, so 5 seats becomes 5.0.
        return gson.fromJson(jsonObject.toString(), HashMap::class.java) as Map<String, Any>
    }

    private fun getRole(user: CompanyUserModel?): String {
        return when {
            // Owner is checked before admin, so a user flagged as both reports the owner role. A
            // null user falls through to member.
            user?.isAccountOwner == true -> AppConstants.AccountRole.OWNER.role
            user?.isAdmin == true -> AppConstants.AccountRole.ADMIN.role
            else -> AppConstants.AccountRole.MEMBER.role
        }
    }

    override fun signOut() {
        // Clears the identified user and traits held by the Segment client.
        Analytics.with(context).reset()
    }

    override fun track(eventName: String, properties: JSONObject) {
        val gson = Gson()
        // The properties go through their JSON string, so Segment receives plain maps and lists
        // rather than org.json objects.
        val propertiesParsed = gson.fromJson(properties.toString(), HashMap::class.java) as Map<String, Any>
        Analytics.with(context).track(eventName, Properties().apply { putAll(propertiesParsed) })
        LogUtil.log(LogUtil.LogLevel.Info, "Analytics Event: $eventName\nProperties: $properties")
    }
}
