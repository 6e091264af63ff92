package com.renratia.android.events

/**
 * Tells whether the contact import overview is to show on the dashboard.
 */
class ContactImportDashboardOverviewEvent(val isVisible: Boolean)
