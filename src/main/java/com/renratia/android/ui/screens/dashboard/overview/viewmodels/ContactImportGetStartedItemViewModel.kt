/*
 * Drives a dashboard card that offers to start a contact import. Whether it shows is worked out
 * afresh from stored preference flags each time isDisabled is read. Starting the import and
 * dismissing both set the card's consumed flag, then post an update event so the dashboard reads
 * isDisabled again.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportDismissImport
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import javax.inject.Inject

class ContactImportGetStartedItemViewModel : DashboardItemViewModel() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val viewType: Int = ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_GET_STARTED

    override val isDisabled: Boolean
        get() {
            val accessEntitiesAccessible = VisibilityUtil.canAccessEntityType(EntityType.CONTACT)
            val serializedOnboarding = SharedPreferencesUtil.getSharedPreferencesBoolean(
                "PW_PREFERENCES",
                "onboarding_carousel_completed"
            )
            val hasSeenContactOnboarding = SharedPreferencesUtil.getSharedPreferencesBoolean(
                "PW_PREFERENCES", "pref_contacts_import_onboarding_consumed"
            )
            val hasSeenPermissionsAlert = SharedPreferencesUtil.getSharedPreferencesBoolean(
                "PW_PREFERENCES", "pref_contacts_import_alerts_shown"
            )
            val alertAccepted = SharedPreferencesUtil.getSharedPreferencesBoolean(
                "PW_PREFERENCES", "pref_contacts_import_alerts_accepted"
            )
            val hasSeenContactsGetStartedCard = SharedPreferencesUtil.getSharedPreferencesBoolean(
                "PW_PREFERENCES",
                "pref_contacts_import_dashboard_card_consumed"
            )

            // Hidden when contacts are not accessible, the card was consumed, or the onboarding
            // flags rule it out. For example, with the carousel not completed, the alert shown but
            // not accepted, and the card not consumed, every clause is false and the card shows.
            return !accessEntitiesAccessible ||
                    (serializedOnboarding && hasSeenContactOnboarding) ||
                    (!serializedOnboarding && !hasSeenPermissionsAlert) ||
                    (!serializedOnboarding && hasSeenPermissionsAlert && alertAccepted) ||
                    hasSeenContactsGetStartedCard
        }

    /**
     * There is nothing to fetch, so the card reports a successful load at once.
     */
    override fun fetchDataInternal() {
        onDashboardItemLoaded(true)
    }

    /**
     * Requests permissions first, then marks the card consumed so it does not come back.
     */
    fun startImport() {
        ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.DASHBOARD)
        onDismiss()
    }

    fun dismiss() {
        trackContactImportDismissImport(analyticsTracker, "dashboard")
        onDismiss()
    }

    /**
     * The stored flag makes hasSeenContactsGetStartedCard true, so isDisabled stays true from now
     * on. The posted event prompts the dashboard to read it again.
     */
    private fun onDismiss() {
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_import_dashboard_card_consumed",
            true
        )

        PWApp.get().activityBus.post(DashboardItemUpdatedEvent(this))
    }
}
