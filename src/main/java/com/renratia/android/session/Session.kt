/*
 * Keeps the signed-in user's session in one shared-preferences store as Gson JSON strings, with
 * separate keys for the auth model, account owner, QuickBooks config, currencies and exchange
 * rates. Nothing but the initialized flag is held in memory: each getter reads and parses its key
 * again on every access, and most company, user, pipeline and plan values come from the app
 * context nested inside the stored auth model. The update methods load the auth model, change it
 * and save the whole JSON back. The injected instance's initialize saves the auth model and then
 * runs work that needs analyticsTracker, and signOut removes tokens and cached keys.
 */
package com.renratia.android.session

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renratia.android.PWApp
import com.renratia.android.data.models.AccountModel
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.ActivityType
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.models.CompanyModel
import com.renratia.android.data.models.CompanySettingsModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.CurrencyExchangeRateModel
import com.renratia.android.data.models.CurrencyModel
import com.renratia.android.data.models.CustomActivityTypeModel
import com.renratia.android.data.models.CustomFieldDefinitionModel
import com.renratia.android.data.models.CustomSettingsModel
import com.renratia.android.data.models.CustomTranslationModel
import com.renratia.android.data.models.ExperimentModel
import com.renratia.android.data.models.FeatureSettingsModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.models.PipelineConfigModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.PipelineSettingsModel
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.repositories.FeatureSettingsRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.services.PWPushNotificationRegistrationService
import com.renratia.android.ui.views.NavigationTabLayoutView
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.toJson
import com.renratia.android.utils.facades.CrashReportingFacade
import io.intercom.android.sdk.Intercom
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Session {
    companion object {
        private const val SESSION_CACHE_NAME = "PWSessionCache"
        private const val SESSION_AUTH_KEY_NAME = "auth"
        private const val SESSION_CURRENCY_KEY_NAME = "currency"
        private const val SESSION_CURRENCY_EXCHANGE_RATES_KEY_NAME = "currency_exchange_rates"
        private const val SESSION_QUICK_BOOKS_CONFIG_NAME = "quickbooks_config"
        private const val SESSION_ACCOUNT_OWNER_KEY_NAME = "account_owner"
        /**
         * Set to true only at the end of postAuthInitialization and read through isInitialized().
         */
        private var initialized = false

        // Cache getters

        val accountOwner: AccountOwnerModel?
            get() = SharedPreferencesUtil.getSharedPreferencesString(SESSION_CACHE_NAME, SESSION_ACCOUNT_OWNER_KEY_NAME)?.let { json ->
                return try {
                    // A missing key makes the getter null through ?.let. A stored string that Gson
                    // cannot parse is logged and also yields null, so callers cannot tell the two
                    // cases apart.
                    return Gson().fromJson(json, AccountOwnerModel::class.java)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Assert, e, "JSON error: Unable to load/parse auth model!")
                    null
                }
            }
        /**
         * Uses the same pattern as accountOwner. The flag getters below parse this JSON again on
         * each read, so reading three flags parses it three times.
         */
        private val quickbooksConfig: QuickbooksConfigModel?
            get() = SharedPreferencesUtil.getSharedPreferencesString(SESSION_CACHE_NAME, SESSION_QUICK_BOOKS_CONFIG_NAME)?.let { json ->
                return try {
                    return Gson().fromJson(json, QuickbooksConfigModel::class.java)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Assert, e, "JSON error: Unable to load/parse quickbooksConfig!")
                    null
                }
            }
        /**
         * Only the first element of data is consulted. A missing key, a null or empty data list,
         * or null attributes all give false; for example, data = [] gives getOrNull(0) = null and
         * so false.
         */
        val isQuickbooksActivated: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.isActivated ?: false
        val isQuickbooksEnabledOnPeople: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.isEnabledOnPeople ?: false
        val isQuickbooksEnabledOnLeads: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.isEnabledOnLeads ?: false
        val isQuickbooksEnabledOnCompanies: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.isEnabledOnCompanies ?: false
        val isQuickbooksEnabledOnOpportunities: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.isEnabledOnOpportunities ?: false

        val shouldDisplayQuickbooksInvoices: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.displayInvoices ?: false
        val shouldDisplayQuickbooksEstimates: Boolean
            get() = quickbooksConfig?.data?.getOrNull(0)?.attributes?.displayEstimates ?: false

        /**
         * The TypeToken is needed because List<CurrencyModel> loses its element type at runtime,
         * and Gson would otherwise not build CurrencyModel items. A missing key and a parse
         * failure both end in an empty list, never null.
         */
        val currencies: List<CurrencyModel>
            get() = SharedPreferencesUtil.getSharedPreferencesString(SESSION_CACHE_NAME, SESSION_CURRENCY_KEY_NAME)?.let { json ->
                return try {
                    val listType = object : TypeToken<List<CurrencyModel>>() {}.type
                    Gson().fromJson(json, listType)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Assert, e, "JSON error: Unable to load/parse currencies!")
                    listOf()
                }
            } ?: run {
                listOf()
            }
        /**
         * Works the same way as currencies, with the same empty-list fallbacks.
         */
        val currencyExchangeRates: List<CurrencyExchangeRateModel>
            get() = SharedPreferencesUtil.getSharedPreferencesString(SESSION_CACHE_NAME, SESSION_CURRENCY_EXCHANGE_RATES_KEY_NAME)?.let { json ->
                return try {
                    val listType = object : TypeToken<List<CurrencyExchangeRateModel>>() {}.type
                    Gson().fromJson(json, listType)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Assert, e, "JSON error: Unable to load/parse currency exchanges!")
                    listOf()
                }
            } ?: run {
                listOf()
            }

        // Private getters

        private val authModel: AuthModel? get() {
            // This is the source for isSignedIn, the token checks and everything reached through
            // appContext. Each read parses the full auth JSON again, so values taken from separate
            // calls come from separate copies.
            SharedPreferencesUtil.getSharedPreferencesString(SESSION_CACHE_NAME, SESSION_AUTH_KEY_NAME)?.let { json ->
                return try {
                    Gson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Warning, e, "JSON error: Unable to load/parse auth model!")
                    null
                }
            }
            // Reached only when the auth key is absent; a parse failure has already returned null
            // inside the let.
            return null
        }

        private val appContext: AppContextModel? get() {
            return authModel?.appContext
        }

        // Public getters

        val accountOwnerName: String get() {
            // Returns an empty string, not null, when no owner is cached, parsing fails or the
            // name is null.
            accountOwner?.attributes?.name?.let { return it }
            return ""
        }

        val company: CompanyModel? get() {
            return appContext?.company
        }

        val companySettings: CompanySettingsModel? get() {
            return company?.companySettings
        }

        val isProjectsEnabled: Boolean get() {
            return company?.isProjectsEnabled ?: false
        }

        /**
         * Read through AuthModel's own helper rather than through the nested appContext used by
         * the company getter above.
         */
        val companyId: BigInteger? get() {
            return authModel?.getCompanyId()
        }

        val companyName: String? get() {
            return authModel?.getCompanyName()
        }

        val companyUser: CompanyUserModel? get() {
            return appContext?.companyUser
        }

        val companyUserId: BigInteger? get() {
            return companyUser?.id
        }

        val companyUserEntityType: EntityType? get() {
            return companyUser?.entityType
        }

        val companyUserName: String? get() {
            return companyUser?.displayName
        }

        val companyUserProfileImage: String? get() {
            return companyUser?.profileImageUrl
        }

        /**
         * Returns an empty list, not null, when there is no auth model or no groups.
         */
        val companyUserGroups: List<GroupModel> get() {
            return appContext?.groups ?: listOf()
        }

        val userId: BigInteger? get() {
            return authModel?.getUserId()
        }

        val email: String? get() {
            return authModel?.email
        }

        val experiments: List<ExperimentModel> get() {
            return appContext?.experiments?.data ?: listOf()
        }

        val customSettingsModel: CustomSettingsModel? get() {
            return appContext?.customSettings
        }

        val pipelines: List<PipelineModel> get() {
            return customSettingsModel?.pipelines ?: listOf()
        }

        /**
         * With no custom settings this returns a new, unsaved PipelineSettingsModel. Changes to it
         * persist only if written back into the auth model, as updatePipelineConfig does.
         */
        val pipelineSettings: PipelineSettingsModel get() {
            return customSettingsModel?.pipelineConfigs ?: PipelineSettingsModel()
        }

        val defaultPipeline: PipelineModel? get() {
            return customSettingsModel?.getDefaultPipeline()
        }

        val customActivityTypes: List<ActivityType> get() {
            return customSettingsModel?.getCustomActivityTypeModels() ?: listOf()
        }

        val customTranslations: CustomTranslationModel? get() {
            return appContext?.customTranslations
        }

        val accessToken: String? get() {
            return authModel?.apiKey?.accessToken
        }

        /**
         * This only checks that the key exists and does not parse it, so it can be true while
         * isSignedIn is false because the stored JSON is unreadable.
         */
        fun isSessionAuthCached(): Boolean {
            return SharedPreferencesUtil.getSharedPreferences(SESSION_CACHE_NAME).contains(SESSION_AUTH_KEY_NAME)
        }

        fun isInitialized(): Boolean {
            return initialized
        }

        /**
         * True only when the auth JSON exists and parses.
         */
        val isSignedIn: Boolean get() {
            return authModel != null
        }

        private val isTokenExpired: Boolean get() {
            // The !! throws when no auth model is cached. isCurrentSessionValid reads this only
            // after isSignedIn is true, because && short-circuits. A null expiration timestamp
            // counts as not expired. The comparison is inclusive, so a token whose expiry equals
            // the current timestamp is already expired.
            authModel!!.getTokenExpirationTimestamp()?.let { expirationTimestamp ->
                if (DateUtil.getCurrentTimestamp() >= expirationTimestamp) {
                    return true
                }
            }
            return false
        }

        val isCurrentSessionValid: Boolean get() {
            return isSignedIn && !isTokenExpired
        }

        val isAdmin: Boolean get() {
            return companyUser?.isAdmin ?: false
        }

        val isAccountOwner: Boolean get() {
            return companyUser?.isAccountOwner ?: false
        }

        val hasAdminCapabilities: Boolean get() {
            return isAdmin || isAccountOwner
        }

        /**
         * Both conditions must hold: the app context's eligibleForUserTrials and the company's
         * hasNonConvertingTrials. A missing app context or company gives false.
         */
        val isEligibleForUserTrials: Boolean get() {
            appContext?.let { appContext ->
                if (appContext.eligibleForUserTrials) {
                    company?.let { company ->
                        if (company.hasNonConvertingTrials) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        val account: AccountModel? get() {
            return appContext?.account
        }

        val isAccountProvisioned: Boolean get() {
            return account?.provisioned ?: false
        }

        val isPipelinesEnabled: Boolean get() = account?.plan?.tier?.isPipelinesEnabled ?: false

        val isPipelineRevenueTrackingEnabled: Boolean get() = account?.plan?.tier?.isPipelineRevenueTrackingEnabled ?: false

        val isEmailTrackingEnabled: Boolean get() = account?.plan?.tier?.isEmailTrackingEnabled ?: false

        /**
         * Combines the admin-or-owner check with the provisioning flag;
         * AppConstants.AccountType.fromValue decides how the two map to a type.
         */
        val accountType: AppConstants.AccountType get() = AppConstants.AccountType.fromValue(hasAdminCapabilities, isAccountProvisioned)

        // Public setters

        fun saveAuthModel(auth: AuthModel) {
            SharedPreferencesUtil.putSharedPreferences(SESSION_CACHE_NAME, SESSION_AUTH_KEY_NAME, auth.toJson())
        }

        fun clearAuthModel() {
            SharedPreferencesUtil.removeSharedPreferences(SESSION_CACHE_NAME, SESSION_AUTH_KEY_NAME)
        }

        /**
         * Does nothing when no auth model is cached, because the app context is stored only inside
         * the auth JSON.
         */
        fun saveAppContext(appContext: AppContextModel) {
            authModel?.let { auth ->
                auth.appContext = appContext
                saveAuthModel(auth)
            }
        }

        /**
         * Overwrites the owner key with the serialized model, so the accountOwner getter returns
         * the new value on its next read.
         */
        fun saveAccountOwner(accountOwner: AccountOwnerModel?) {
            SharedPreferencesUtil.putSharedPreferences(SESSION_CACHE_NAME, SESSION_ACCOUNT_OWNER_KEY_NAME, accountOwner?.toJson())
        }

        fun clearAccountOwner() {
            SharedPreferencesUtil.removeSharedPreferences(SESSION_CACHE_NAME, SESSION_ACCOUNT_OWNER_KEY_NAME)
        }

        fun saveQuickbooksConfig(config: QuickbooksConfigModel?) {
            SharedPreferencesUtil.putSharedPreferences(SESSION_CACHE_NAME, SESSION_QUICK_BOOKS_CONFIG_NAME, config?.toJson())
        }

        fun saveCurrencies(currencies: List<CurrencyModel>) {
            SharedPreferencesUtil.putSharedPreferences(SESSION_CACHE_NAME, SESSION_CURRENCY_KEY_NAME, currencies.toJson())
        }

        fun clearCurrencies() {
            SharedPreferencesUtil.removeSharedPreferences(SESSION_CACHE_NAME, SESSION_CURRENCY_KEY_NAME)
        }

        fun saveCurrencyExchangeRates(currencyExchangeRates: List<CurrencyExchangeRateModel>) {
            SharedPreferencesUtil.putSharedPreferences(SESSION_CACHE_NAME, SESSION_CURRENCY_EXCHANGE_RATES_KEY_NAME, currencyExchangeRates.toJson())
        }

        fun clearCurrencyExchangeRates() {
            SharedPreferencesUtil.removeSharedPreferences(SESSION_CACHE_NAME, SESSION_CURRENCY_EXCHANGE_RATES_KEY_NAME)
        }

        fun getCustomFieldDefinitionModel(definitionId: BigInteger?): CustomFieldDefinitionModel? {
            return customSettingsModel?.getCustomFieldDefinition(definitionId)
        }

        fun getCustomFieldDefinitionModelsForEntityType(entityType: EntityType?): List<CustomFieldDefinitionModel> {
            entityType?.let { nnEntityType ->
                customSettingsModel?.getCustomFieldDefinitionsForEntityType(nnEntityType)?.let { customFieldDefinitionForEntityType ->
                    return customFieldDefinitionForEntityType
                }
            }
            return listOf()
        }

        fun getCustomActivityTypeModel(activityTypeId: BigInteger?): CustomActivityTypeModel? {
            return customSettingsModel?.getCustomActivityType(activityTypeId)
        }

        fun getCustomActivityType(activityTypeId: String): ActivityType? {
            return customSettingsModel?.getCustomActivityType(activityTypeId)
        }

        /**
         * Replaces the pipeline with the matching id, or appends it when none matches. For
         * example, with [A(id 1), B(id 2)], passing B' with id 2 gives [A, B'], while C with id 3
         * gives [A, B, C] and saves selected index 2. The pipelines getter re-parses the auth JSON
         * on each of these reads.
         */
        fun updatePipeline(pipelineModel: PipelineModel) {
            val existingPipeline = pipelines.find { it.id == pipelineModel.id }

            val updatedPipelines = if (existingPipeline != null) {
                pipelines.map {
                    if (it.id == pipelineModel.id) {
                        pipelineModel
                    } else {
                        it
                    }
                }
            } else {
                pipelines + pipelineModel
            }

            // This round-trips the auth model through JSON to get a separate AuthModel before
            // changing its pipelines. When no auth is cached, toJson yields null and Gson returns
            // null, so nothing is saved. The selected index and the flag below are still written.
            Gson().fromJson(authModel?.toJson(), AuthModel::class.java)?.let { deepCopy ->
                deepCopy.appContext?.customSettings?.pipelines = updatedPipelines
                saveAuthModel(deepCopy)
            }

            // indexOf finds the passed object in both branches, because the map and the append
            // each place pipelineModel itself in the list.
            PipelineUtil.saveSelectedPipelineIndex(updatedPipelines.indexOf(pipelineModel))

            // Writes to a different preferences store from the session cache, so signOut's cache
            // clearing does not reset this flag.
            SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_company_has_pipelines", true)
        }

        fun updatePipelineConfig(pipelineId: BigInteger?, fields: List<String>) {
            val cardSettings = pipelineSettings
            // Configs are keyed by the pipeline id as a decimal string. A null id leaves the
            // settings unchanged, but they are still saved.
            val config = pipelineId?.let { cardSettings.getOrPut(pipelineId.toString()) { PipelineConfigModel() } }
            config?.cardFields = fields
            // cardSettings comes from an earlier, separate parse. It is assigned into this fresh
            // auth copy before saving, and getOrPut has already added a new config for a pipeline
            // that had none. Without a cached auth model nothing is persisted.
            authModel?.let { auth ->
                auth.appContext?.customSettings?.pipelineConfigs = cardSettings
                saveAuthModel(auth)
            }
        }

        /**
         * Unlike the name, booking link and company name updates, a null url is stored as is, with
         * no blank check.
         */
        fun updateProfilePictureUrl(url: String?) {
            authModel?.let { auth ->
                auth.appContext?.companyUser?.profileImageUrl = url
                saveAuthModel(auth)
            }
        }

        /**
         * A null, empty or whitespace-only name such as "   " leaves the stored name as it was,
         * but the auth model is still saved again.
         */
        fun updateCompanyUserName(name: String?) {
            authModel?.let { auth ->
                if (name.isNullOrBlank()) {
                    // keep previous name
                } else {
                    auth.appContext?.companyUser?.name = name
                }

                saveAuthModel(auth)
            }
        }

        fun updateCompanyUserBookingLink(bookingLink: String?) {
            authModel?.let { auth ->
                if (bookingLink.isNullOrBlank()) {
                    // keep previous link
                } else {
                    auth.appContext?.companyUser?.bookingLink = bookingLink
                }

                saveAuthModel(auth)
            }
        }

        fun updateCompanyName(companyName: String?) {
            authModel?.let { auth ->
                if (companyName.isNullOrBlank()) {
                    // keep previous name
                } else {
                    // The company's name and displayName both receive the same new value.
                    auth.appContext?.company?.name = companyName
                    auth.appContext?.company?.displayName = companyName
                }

                saveAuthModel(auth)
            }
        }

        /**
         * An account in trial always passes. Otherwise a missing account or seat count counts as 0
         * seats, so requested = 0 passes with no account (0 >= 0) and requested = 1 fails.
         */
        fun hasEnoughSeats(requested: Int): Boolean {
            return ((account?.inTrial == true) || ((account?.availableSeats ?: 0) >= requested))
        }

        /**
         * Call this method only after the Session has been initialized
         * @return Boolean - true indicates user has granted read email scope
         *                 - false otherwise
         */
        fun hasReadGmailScope(): Boolean {
            // Looks for an exact match of the string READ_EMAIL in the app context's Google
            // scopes; a null scope list gives false.
            return appContext?.googleScopes?.find { it == "READ_EMAIL" } != null
        }

        /**
         * @return Boolean - true indicates user has granted send email scope
         *                 - false otherwise
         */
        fun hasSendEmailScope(): Boolean {
            return appContext?.googleScopes?.find { it == "SEND_EMAIL" } != null
        }

        /**
         * Name and company name as edited together on the account screen; a blank value keeps
         * the previous one.
         */
        fun updateAccount(companyUserName: String?, companyName: String?) {
            // Runs two separate read-and-save cycles. The second reloads the auth JSON the first
            // one saved, so the user name change is kept.
            updateCompanyUserName(companyUserName)
            updateCompanyName(companyName)
        }

        // Call forms of the getters above, for callers that read them as functions. The JVM names
        // keep them apart from the property getters, which Java callers use.
        @JvmName("getCompanyIdCall") fun getCompanyId() = companyId
        @JvmName("getCompanyNameCall") fun getCompanyName() = companyName
        @JvmName("getCompanyUserCall") fun getCompanyUser() = companyUser
        @JvmName("getCompanyUserIdCall") fun getCompanyUserId() = companyUserId
        @JvmName("getCompanyUserNameCall") fun getCompanyUserName() = companyUserName
        @JvmName("getCompanyUserGroupsCall") fun getCompanyUserGroups() = companyUserGroups
        @JvmName("getEmailCall") fun getEmail() = email
        @JvmName("getAccountCall") fun getAccount() = account
        @JvmName("getAccountOwnerNameCall") fun getAccountOwnerName() = accountOwnerName
        @JvmName("getCustomSettingsModelCall") fun getCustomSettingsModel() = customSettingsModel
        @JvmName("getPipelinesCall") fun getPipelines() = pipelines
        @JvmName("getPipelineSettingsCall") fun getPipelineSettings() = pipelineSettings
        @JvmName("getDefaultPipelineCall") fun getDefaultPipeline() = defaultPipeline
        @JvmName("getCustomActivityTypesCall") fun getCustomActivityTypes() = customActivityTypes
        @JvmName("getCustomTranslationsCall") fun getCustomTranslations() = customTranslations
        @JvmName("getCurrenciesCall") fun getCurrencies() = currencies
        @JvmName("getCurrencyExchangeRatesCall") fun getCurrencyExchangeRates() = currencyExchangeRates
        @JvmName("isSignedInCall") fun isSignedIn() = isSignedIn
        @JvmName("isCurrentSessionValidCall") fun isCurrentSessionValid() = isCurrentSessionValid
        @JvmName("isAccountOwnerCall") fun isAccountOwner() = isAccountOwner
        @JvmName("isAccountProvisionedCall") fun isAccountProvisioned() = isAccountProvisioned
        @JvmName("isPipelinesEnabledCall") fun isPipelinesEnabled() = isPipelinesEnabled
        @JvmName("isPipelineRevenueTrackingEnabledCall") fun isPipelineRevenueTrackingEnabled() = isPipelineRevenueTrackingEnabled
        @JvmName("isEmailTrackingEnabledCall") fun isEmailTrackingEnabled() = isEmailTrackingEnabled
        @JvmName("isQuickbooksActivatedCall") fun isQuickbooksActivated() = isQuickbooksActivated
    }

    /**
     * Must be set before initialize or signOut runs, because both use it and reading an unset
     * lateinit property throws.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * This is an instance method, but it writes to the cache shared by the companion, so every
     * later companion getter sees the new auth model.
     */
    fun initialize(authModel: AuthModel) {
        saveAuthModel(authModel)
        postAuthInitialization()
    }

    /*
     * Called after the auth model has been saved.
     */
    private fun postAuthInitialization() {
        // Crash reporting and analytics get the user identity whether or not the token has
        // expired. Feature settings are fetched only for an unexpired token, and initialized
        // becomes true in both cases.
        CrashReportingFacade.initUserInfo(companyUser, account)
        analyticsTracker.identify()
        if (isCurrentSessionValid) {
            fetchMCS()
        }

        initialized = true
    }

    /**
     * The loaded feature settings are only counted in a debug log here, and an API error is logged
     * with nothing retried.
     */
    private fun fetchMCS() {
        PWApp.get().featureSettingsRepository.getFeatureSettings(object : FeatureSettingsRepository.IFeatureSettingsCallback {
            override fun onFeatureSettingsLoaded(featureSettings: List<FeatureSettingsModel.FeatureSettingsDataModel>?) {
                featureSettings?.let {
                    LogUtil.log(LogUtil.LogLevel.Debug, "Fetched ${it.size} feature settings")
                }
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                LogUtil.log(LogUtil.LogLevel.Error, "fetchMCS() - Unable to fetch feature settings!")
            }
        })
    }

    /**
     * A failed Intercom logout is logged as a warning and does not stop the steps after it. The
     * push token is unregistered using the cached value before that cache is cleared, because
     * clearing first would leave no token to send. The auth and related cache keys are removed
     * last.
     */
    fun signOut(activity: Activity) {
        GoogleOAuthUtil.signOut(activity)
        try {
            Intercom.client().logout()
        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }
        PWApp.get().networkDataAccessor.unregisterPushNotificationToken(PWPushNotificationRegistrationService.getCachedRegistrationToken())
        PWPushNotificationRegistrationService.clearCachedRegistrationToken()
        NavigationTabLayoutView.reset()
        analyticsTracker.signOut()
        clearAuthModel()
        clearAccountOwner()
        clearCurrencies()
        clearCurrencyExchangeRates()
    }
}
