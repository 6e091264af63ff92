/*
 * Holds fixed web addresses for the terms of service, privacy policy, pricing and password reset
 * pages as compile-time constants.
 */
package com.renratia.android.utils.constants

/**
 * URL constants.
 */
object UrlConstants {
    const val TERMS_OF_SERVICE_URL = "https://www.crm-vendor.example/terms"
    const val PRIVACY_POLICY_URL = "https://www.crm-vendor.example/privacy"
    const val PRICING_URL = "https://www.crm-vendor.example/pricing"
    const val RESET_PASSWORD_URL = "https://app.crm-vendor.example/users/password/new"
}
