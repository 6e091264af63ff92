/*
 * Maps each server environment to its base URL and builds API roots from it. Each enum entry takes
 * its URL from a matching constant in the nested EnvironmentConstants object. getApiUrl appends
 * the shared API path to whichever entry is selected, so adding an environment means adding both a
 * constant and an entry.
 */
package com.renratia.android.utils.constants

/**
 * baseUrl holds only the scheme and host, with no trailing slash. Code that needs the API root
 * should call getApiUrl rather than join paths itself.
 */
enum class EnvironmentConfig(val baseUrl: String) {
    DEVELOPMENT(EnvironmentConstants.DEVELOPMENT_BASE_URL),
    STAGING(EnvironmentConstants.STAGING_BASE_URL),
    PRODUCTION(EnvironmentConstants.PRODUCTION_BASE_URL),
    INTEGRATION(EnvironmentConstants.INTEGRATION_BASE_URL),
    INTEGRATION_001(EnvironmentConstants.INTEGRATION_001_BASE_URL),
    INTEGRATION_002(EnvironmentConstants.INTEGRATION_002_BASE_URL),
    INTEGRATION_003(EnvironmentConstants.INTEGRATION_003_BASE_URL),
    INTEGRATION_004(EnvironmentConstants.INTEGRATION_004_BASE_URL),
    INTEGRATION_005(EnvironmentConstants.INTEGRATION_005_BASE_URL),
    INTEGRATION_006(EnvironmentConstants.INTEGRATION_006_BASE_URL),
    INTEGRATION_007(EnvironmentConstants.INTEGRATION_007_BASE_URL),
    INTEGRATION_BETA(EnvironmentConstants.INTEGRATION_BETA_BASE_URL),
    INTEGRATION_DELTA(EnvironmentConstants.INTEGRATION_DELTA_BASE_URL),
    INTEGRATION_EPSILON(EnvironmentConstants.INTEGRATION_EPSILON_BASE_URL),
    INTEGRATION_GAMMA(EnvironmentConstants.INTEGRATION_GAMMA_BASE_URL),
    INTEGRATION_THETA(EnvironmentConstants.INTEGRATION_THETA_BASE_URL);

    fun getApiUrl(): String = (baseUrl + EnvironmentConstants.API_URL_FRAGMENT)

    object EnvironmentConstants {
        const val DEVELOPMENT_BASE_URL = "https://app.crm.example"
        const val STAGING_BASE_URL = "https://app.crm-staging.example"
        const val PRODUCTION_BASE_URL = "https://app.crm.example"
        const val INTEGRATION_BASE_URL = "https://app.crm-integration.example"
        const val INTEGRATION_001_BASE_URL = "https://app.001.crm-integration.example"
        const val INTEGRATION_002_BASE_URL = "https://app.002.crm-integration.example"
        const val INTEGRATION_003_BASE_URL = "https://app.003.crm-integration.example"
        const val INTEGRATION_004_BASE_URL = "https://app.004.crm-integration.example"
        const val INTEGRATION_005_BASE_URL = "https://app.005.crm-integration.example"
        const val INTEGRATION_006_BASE_URL = "https://app.006.crm-integration.example"
        const val INTEGRATION_007_BASE_URL = "https://app.007.crm-integration.example"
        const val INTEGRATION_BETA_BASE_URL = "https://app.crm-integration-beta.example"
        const val INTEGRATION_DELTA_BASE_URL = "https://app.crm-integration-delta.example"
        const val INTEGRATION_EPSILON_BASE_URL = "https://app.crm-integration-epsilon.example"
        const val INTEGRATION_GAMMA_BASE_URL = "https://gamma.crm-integration.example"
        const val INTEGRATION_THETA_BASE_URL = "https://app.crm-integration-theta.example"
        // Supplies the slash between host and path, since no base URL ends in one, and adds a
        // trailing slash as well.
        const val API_URL_FRAGMENT = "/api/"
    }
}
