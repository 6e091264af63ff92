/*
 * Maps each numeric entity type code to its display strings, icons, API endpoint name, URL route
 * names, analytics name and colours, and resolves types back from a code, a URL route name or a
 * built-in display name. Display names go through per-locale custom translations from Session,
 * except on basic-tier plans, and are never cached, so every read reflects the current session and
 * selected language. The companion maps types to model classes and builds new models with session
 * defaults. It also lists the main and related types, each filtered by VisibilityUtil access
 * checks.
 */
package com.renratia.android.utils.constants

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AccountPlanModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.CustomActivityTypeModel
import com.renratia.android.data.models.CustomTranslationModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.FabBottomSheetItem
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.MeetingAttendeeModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.OrganizationSuggestionModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.ProjectModel
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.session.Session
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.VisibilityUtil

/**
 * Resource-id parameters default to -1 when a type has no string or icon; getString(-1) throws,
 * and displayNameString and displayNamePluralString turn that into null. Colour parameters default
 * to R.color.primary.
 */
enum class EntityType(
        val value: Int,
        @StringRes
        val displayNameResId: Int = -1,
        val displayNamePluralResId: Int = -1,
        val icon: String? = null,
        @DrawableRes
        val iconResId: Int = -1,
        val apiEndpoint: String? = null,
        val urlRouteName: String? = null,
        @Suppress("CanBeParameter")
        val urlRouteNamePlural: List<String> = emptyList(),
        val analyticsName: String? = null,
        @ColorRes val color: Int = R.color.primary,
        @ColorRes val mergeFieldTextColor: Int = R.color.primary,
        @ColorRes val mergeFieldBackgroundColor: Int = R.color.primary
) {
    @SerializedName("1")
    ACTIVITY_LOG(1, R.string.common_activity, R.string.entity_type_display_plural_activity_log, icon = null, iconResId = 0),
    /**
     * Only the code is set, so both display names resolve to null and no route, endpoint or icon
     * is available.
     */
    @SerializedName("2")
    USER(2),
    @SerializedName("3")
    CONTACT(
            3,
            R.string.entity_type_display_person,
            R.string.entity_type_display_plural_person,
            icon = Icon.CONTACTS.toString(),
            iconResId = R.drawable.ic_contacts,
            apiEndpoint = "contacts_api",
            urlRouteName = "contact",
            urlRouteNamePlural = listOf("contacts"),
            analyticsName = "person",
            color = R.color.indigo_4,
            mergeFieldTextColor = R.color.purple_9,
            mergeFieldBackgroundColor = R.color.purple_0
    ),
    @SerializedName("4")
    ENTITY_ASSOCIATION(4),
    @SerializedName("5")
    PROJECT(
            5,
            R.string.entity_type_display_project,
            R.string.entity_type_display_plural_project,
            icon = Icon.WORK.toString(),
            iconResId = R.drawable.ic_work_white_24dp,
            apiEndpoint = "projects_api",
            urlRouteName = "project",
            urlRouteNamePlural = listOf("projects"),
            analyticsName = "project",
            color = R.color.purple_7
    ),
    @SerializedName("6")
    TASK(
            6,
            R.string.entity_type_display_task,
            R.string.entity_type_display_plural_task,
            icon = Icon.CHECK_CIRCLE.toString(),
            iconResId = R.drawable.ic_check_circle,
            apiEndpoint = "tasks_api",
            urlRouteName = "task",
            urlRouteNamePlural = listOf("tasks"),
            analyticsName = "task"
    ),
    /**
     * Two plural route names are listed, so fromValue("pipelines") resolves to DEAL; PIPELINE
     * itself declares no route names.
     */
    @SerializedName("7")
    DEAL(
            7,
            R.string.entity_type_display_opportunity,
            R.string.entity_type_display_plural_opportunity,
            icon = Icon.ATTACH_MONEY.toString(),
            iconResId = R.drawable.ic_attach_money,
            apiEndpoint = "deals_api",
            urlRouteName = "deal",
            urlRouteNamePlural = listOf("deals", "pipelines"),
            analyticsName = "opportunity",
            color = R.color.green_7,
            mergeFieldTextColor = R.color.yellow_8,
            mergeFieldBackgroundColor = R.color.yellow_0
    ),
    @SerializedName("8")
    CORRESPONDENCE(
            8,
            R.string.entity_type_display_email,
            R.string.entity_type_display_plural_email,
            icon = Icon.EMAIL.toString(),
            iconResId = R.drawable.ic_email,
            apiEndpoint = "correspondences_api",
            urlRouteName = "correspondence",
            urlRouteNamePlural = listOf("correspondences")
    ),
    /**
     * With no urlRouteName or plural routes, PIPELINE can never be returned by fromValue(String).
     */
    @SerializedName("9")
    PIPELINE(
            9,
            R.string.entity_type_display_pipeline,
            R.string.entity_type_display_plural_pipeline,
            icon = Icon.ATTACH_MONEY.toString(),
            iconResId = R.drawable.ic_double_equal_arrows,
            apiEndpoint = "pipelines_api",
            analyticsName = "pipeline",
            mergeFieldTextColor = R.color.yellow_8,
            mergeFieldBackgroundColor = R.color.yellow_0
    ),
    /**
     * The singular name uses the same resource as ORGANIZATION. Because COMPANY_USER is declared
     * first, fromDisplayName returns it for a singular company-name match.
     */
    @SerializedName("10")
    COMPANY_USER(
            10,
            R.string.entity_field_company,
            R.string.entity_type_display_plural_company_user,
            icon = Icon.PERSON.toString(),
            iconResId = R.drawable.ic_person,
            apiEndpoint = "company_users_api",
            urlRouteName = "company_user",
            urlRouteNamePlural = listOf("company_users"),
            analyticsName = "company_user",
            color = R.color.indigo_4
    ),
    /**
     * Shares the person strings with CONTACT, which is declared earlier, so fromDisplayName never
     * returns this type.
     */
    @SerializedName("11")
    CONTACT_SUGGESTION(
            11,
            R.string.entity_type_display_person,
            R.string.entity_type_display_plural_person,
            icon = Icon.CONTACTS.toString(),
            iconResId = R.drawable.ic_contacts,
            apiEndpoint = "contact_suggestions_api",
            urlRouteName = "contact_suggestion",
            urlRouteNamePlural = listOf("contact_suggestions"),
            color = R.color.indigo_4
    ),
    /**
     * Has an icon name but no string resources or iconResId, so its display names are null.
     */
    @SerializedName("12")
    GROUP(
            12,
            icon = Icon.GROUP.toString(),
            apiEndpoint = "groups_api"),
    @SerializedName("13")
    INVITATION(13),
    @SerializedName("14")
    COMPANY(14),
    @SerializedName("15")
    CUSTOMER_SOURCE(15),
    @SerializedName("16")
    LOSS_REASON(16),
    @SerializedName("17")
    GOOGLE_CONTACT_ITEM(17),
    @SerializedName("18")
    GOOGLE_DIRECTORY_USER(18),
    @SerializedName("19")
    ORGANIZATION(
            19,
            R.string.entity_field_company,
            R.string.entity_type_display_plural_company,
            icon = Icon.DOMAIN.toString(),
            iconResId = R.drawable.ic_business,
            apiEndpoint = "organizations_api",
            urlRouteName = "organization",
            urlRouteNamePlural = listOf("organizations"),
            analyticsName = "company",
            color = R.color.teal_4,
            mergeFieldTextColor = R.color.dark_orange,
            mergeFieldBackgroundColor = R.color.light_orange
    ),
    @SerializedName("20")
    FILE_DOCUMENT(
            20,
            R.string.entity_type_display_file,
            R.string.entity_type_display_plural_file,
            icon = Icon.INSERT_DRIVE_FILE.toString(),
            iconResId = R.drawable.ic_insert_drive_file_white_24dp,
            apiEndpoint = "file_documents_api",
            urlRouteName = "file_document",
            urlRouteNamePlural = listOf("file_documents"),
            analyticsName = "file"
    ),
    @SerializedName("21")
    LEAD(
            21,
            R.string.entity_type_display_lead,
            R.string.entity_type_display_plural_lead,
            icon = Icon.GPS_FIXED.toString(),
            iconResId = R.drawable.ic_gps_fixed_white_24dp,
            apiEndpoint = "leads_api",
            urlRouteName = "lead",
            urlRouteNamePlural = listOf("leads"),
            analyticsName = "lead",
            color = R.color.teal_8,
            mergeFieldTextColor = R.color.pink_9,
            mergeFieldBackgroundColor = R.color.pink_0
    ),
    @SerializedName("22")
    CUSTOM_FIELD_DEFINITION(22),
    @SerializedName("23")
    SUGGESTION(23),
    @SerializedName("24")
    DEAL_HISTORY(24),
    @SerializedName("25")
    REMINDER(25),
    @SerializedName("26")
    CONTACT_GROUP(26),
    /**
     * No apiEndpoint or route names are set, so only fromValue(Int) can resolve this type.
     */
    @SerializedName("27")
    CALENDAR_EVENT(
            27,
            R.string.entity_type_display_calendar_event,
            R.string.entity_type_display_plural_calendar_event,
            icon = Icon.EVENT.toString(),
            iconResId = R.drawable.ic_event,
            analyticsName = "calendar_event"
    ),
    @SerializedName("28")
    SAVED_SEARCH(28),
    @SerializedName("29")
    ORGANIZATION_SUGGESTION(
            29,
            R.string.entity_field_company,
            R.string.entity_type_display_plural_company,
            icon = Icon.DOMAIN.toString(),
            iconResId = R.drawable.ic_business,
            apiEndpoint = "organization_suggestions_api",
            urlRouteName = "organization_suggestion",
            urlRouteNamePlural = listOf("organization_suggestions"),
            color = R.color.teal_4
    ),
    @SerializedName("30")
    SUBSCRIPTION(30),
    @SerializedName("31")
    INVOICE(31),
    @SerializedName("32")
    ACCOUNT(32),
    @SerializedName("33")
    SYSTEM_USER_SUGGESTION(33),
    /**
     * Codes jump from 33 to 38, then to 39, 42 and 50; fromValue(Int) returns null for any code
     * not declared here.
     */
    @SerializedName("38")
    CUSTOM_ACTIVITY_TYPE(38),
    @SerializedName("39")
    USER_FEEDBACK_RESPONSE(39),
    @SerializedName("42")
    LEAD_STATUS(42),
    /**
     * Reuses CONTACT's endpoint and the route "contact". fromValue("contact") stops at CONTACT,
     * the earlier constant, so that call never yields MEETING_ATTENDEE.
     */
    @SerializedName("50")
    MEETING_ATTENDEE(
            50,
            R.string.entity_type_display_person,
            R.string.entity_type_display_plural_person,
            icon = Icon.CONTACTS.toString(),
            iconResId = R.drawable.ic_person,
            apiEndpoint = "contacts_api",
            urlRouteName = "contact",
            urlRouteNamePlural = listOf("contacts"),
            color = R.color.indigo_4
    ),
    @SerializedName("51")
    UNDEFINED(51),
    @SerializedName("52")
    COMMENT(52);

    /**
     * Computed on every read through getUserDefinedDisplayName, so a language or translation
     * change in Session shows up with no refresh.
     */
    val displayName: String?
        get() = getUserDefinedDisplayName(this)
    /**
     * Built-in singular name only, ignoring custom translations; any failure to load the resource,
     * including the -1 default, yields null.
     */
    private val displayNameString: String?
        get() = try {
            PWApp.get().getString(displayNameResId)
        } catch (e: Exception) {
            null
        }

    /**
     * Null whenever the resolved singular name is null; otherwise lowercased with the selected
     * locale.
     */
    val displayNameInLowerCase: String?
        get() = getUserDefinedDisplayNameInLowerCase(this)

    val displayNamePlural: String?
        get() = getUserDefinedDisplayNamePlural(this)
    /**
     * Built-in plural name; same null-on-failure rule as displayNameString.
     */
    private val displayNamePluralString: String?
        get() = try {
            PWApp.get().getString(displayNamePluralResId)
        } catch (e: Exception) {
            null
        }

    /**
     * Unlike the singular variant, a null or blank result falls back to the built-in plural string
     * as stored. Blank can occur because getUserDefinedDisplayNamePlural only falls back on null,
     * so an empty custom plural arrives here as "".
     */
    val displayNamePluralInLowerCase: String?
        get() = getUserDefinedDisplayNamePluralInLowerCase(this).let {
            if (it.isNullOrBlank()) {
                displayNamePluralString
            } else {
                it
            }
        }

    /**
     * Exact, case-sensitive comparison against the plural route names; "Contacts" does not match
     * CONTACT.
     */
    fun isPlural(urlName: String): Boolean = this.urlRouteNamePlural.any { it == urlName }

    /**
     * Only five types have related lists; all others get an empty list. The list is rebuilt on
     * each read, so it follows the current session flags and access rights.
     */
    val relatedListItems: List<RelatedListItemModel>
        get() = when (this) {
            CONTACT -> getEntityDetailRelatedItems(CONTACT)
            LEAD -> getEntityDetailRelatedItems(LEAD)
            DEAL -> getEntityDetailRelatedItems(DEAL)
            ORGANIZATION -> getEntityDetailRelatedItems(ORGANIZATION)
            PROJECT -> getEntityDetailRelatedItems(PROJECT)
            else -> arrayListOf()
        }

    /**
     * Returns the numeric code, so DEAL prints as "7" in string templates and logs; name still
     * gives the constant name.
     */
    override fun toString(): String = this.value.toString()

    companion object {
        // A null argument makes value?.equals(...) null rather than true, so it returns null, as
        // it does for an unknown code.
        fun fromValue(value: Int?): EntityType? = entries.find { value?.equals(it.value) == true }
        // Blank input returns null without searching. Otherwise the first constant in declaration
        // order whose singular or plural route name matches wins, e.g. "deals" and "pipelines"
        // both give DEAL.
        fun fromValue(value: String): EntityType? =
                if (value.isNotBlank())
                    entries.find { it.urlRouteName == value || it.isPlural(value) }
                else null

        // Compares case-insensitively against the built-in resource names only, so a name set by a
        // custom translation is not recognised; null or blank input returns null.
        fun fromDisplayName(value: String?): EntityType? =
                value?.takeIf { it.isNotBlank() }?.let {
                    entries.find { entityType ->
                        value.equals(entityType.displayNameString, ignoreCase = true) ||
                                value.equals(entityType.displayNamePluralString, ignoreCase = true)
                    }
                }

        // Writes a type as its numeric code, e.g. DEAL as the JSON number 7. The getter builds a
        // new serializer on each access; @JvmStatic lets Java callers reach it as a static method.
        val serializer: JsonSerializer<EntityType>
            @JvmStatic get() = JsonSerializer<EntityType> { src, _, _ -> JsonPrimitive(src.value) }

        // Covers eight types; any other type, or null, falls back to CoreEntityModel without
        // logging.
        fun getEntityClass(type: EntityType?): Class<out CoreEntityModel> = when (type) {
            CONTACT -> ContactModel::class.java
            CONTACT_SUGGESTION -> SuggestedContactModel::class.java
            DEAL -> DealModel::class.java
            TASK -> TaskModel::class.java
            ORGANIZATION -> OrganizationModel::class.java
            PROJECT -> ProjectModel::class.java
            LEAD -> LeadModel::class.java
            MEETING_ATTENDEE -> MeetingAttendeeModel::class.java
            else -> CoreEntityModel::class.java
        }

        // Covers seventeen types; any other type, or null, logs an error and falls back to
        // BaseEntityModel, so the caller still gets a usable class.
        fun getClass(type: EntityType?): Class<out BaseEntityModel> = when (type) {
            CONTACT -> ContactModel::class.java
            CONTACT_SUGGESTION -> SuggestedContactModel::class.java
            DEAL -> DealModel::class.java
            TASK -> TaskModel::class.java
            ORGANIZATION -> OrganizationModel::class.java
            PROJECT -> ProjectModel::class.java
            LEAD -> LeadModel::class.java
            MEETING_ATTENDEE -> MeetingAttendeeModel::class.java
            ACTIVITY_LOG -> ActivityLogEntityModel::class.java
            PIPELINE -> PipelineModel::class.java
            COMPANY_USER -> CompanyUserModel::class.java
            FILE_DOCUMENT -> FileDocumentModel::class.java
            CORRESPONDENCE -> EmailModel::class.java
            GROUP -> GroupModel::class.java
            CALENDAR_EVENT -> CalendarEventModel::class.java
            ORGANIZATION_SUGGESTION -> OrganizationSuggestionModel::class.java
            CUSTOM_ACTIVITY_TYPE -> CustomActivityTypeModel::class.java
            else -> {
                LogUtil.log(LogUtil.LogLevel.Error, "ERROR: You must provide the correct BaseEntityModel subclass for entity type ${type?.value} to deserialize in EntityTypes.java")
                BaseEntityModel::class.java
            }
        }

        // Only CONTACT, DEAL, TASK, ORGANIZATION, PROJECT and LEAD get the current company user as
        // owner. Unlisted types return null and log an error, including PIPELINE, GROUP and
        // CUSTOM_ACTIVITY_TYPE, which getClass does map.
        fun createNewObjectFromType(type: EntityType?): BaseEntityModel? = when (type) {
            CONTACT -> ContactModel().apply { owner = Session.getCompanyUser() }
            CONTACT_SUGGESTION -> SuggestedContactModel()
            // With custom settings, the deal starts in the default pipeline and that pipeline's
            // default stage; with none, the no-argument DealModel is used. The owner is applied
            // after either branch.
            DEAL -> (Session.getCustomSettingsModel()?.run {
                val defaultPipelineId = getDefaultPipelineId()
                DealModel(defaultPipelineId, getDefaultDealStageModel(defaultPipelineId))
            } ?: DealModel()).apply { owner = Session.getCompanyUser() }
            TASK -> TaskModel().apply { owner = Session.getCompanyUser() }
            ORGANIZATION -> OrganizationModel().apply { owner = Session.getCompanyUser() }
            PROJECT -> ProjectModel().apply { owner = Session.getCompanyUser() }
            LEAD -> LeadModel().apply { owner = Session.getCompanyUser() }
            MEETING_ATTENDEE -> MeetingAttendeeModel()
            ACTIVITY_LOG -> ActivityLogEntityModel()
            COMPANY_USER -> CompanyUserModel()
            FILE_DOCUMENT -> FileDocumentModel()
            CORRESPONDENCE -> EmailModel()
            CALENDAR_EVENT -> CalendarEventModel()
            ORGANIZATION_SUGGESTION -> OrganizationSuggestionModel()
            else -> {
                LogUtil.log(LogUtil.LogLevel.Error, "ERROR: You must provide the correct BaseEntityModel subclass for entity type ${type?.value} to get it's new object")
                null
            }
        }

        // Rebuilt on each read, in the order lead, contact, organization, deals, task. Deal items
        // are gated by PIPELINE access, not DEAL access, and one DEAL item is added per available
        // pipeline subtype, so there can be zero or several.
        val verticals: List<FabBottomSheetItem>
            get() {
                val verticals = mutableListOf<FabBottomSheetItem>()
                if (VisibilityUtil.canAccessEntityType(LEAD)) {
                    verticals.add(FabBottomSheetItem(LEAD))
                }

                if (VisibilityUtil.canAccessEntityType(CONTACT)) {
                    verticals.add(FabBottomSheetItem(CONTACT))
                }

                if (VisibilityUtil.canAccessEntityType(ORGANIZATION)) {
                    verticals.add(FabBottomSheetItem(ORGANIZATION))
                }

                if (VisibilityUtil.canAccessEntityType(PIPELINE)) {
                    PipelineUtil.getAvailablePipelineSubtypes().forEach {
                        verticals.add(FabBottomSheetItem(DEAL, it))
                    }
                }

                if (VisibilityUtil.canAccessEntityType(TASK)) {
                    verticals.add(FabBottomSheetItem(TASK))
                }
                return verticals
            }

        // filter keeps the input order, so callers control menu order through the list they pass
        // in.
        private fun getVisibleVerticals(types: List<EntityType>) =
                types.filter { VisibilityUtil.canAccessEntityType(it) }

        /**
         * The main record types in menu order, pipelines, opportunities and projects only when
         * asked for, and of those only the types the user may access.
         */
        fun getVerticals(includePipelines: Boolean, includeDeals: Boolean, includeProjects: Boolean): List<EntityType?> =
                getVisibleVerticals(listOfNotNull(LEAD, CONTACT, ORGANIZATION, PIPELINE.takeIf { includePipelines },
                        DEAL.takeIf { includeDeals }, PROJECT.takeIf { includeProjects }, TASK))

        // Also true for the generic SUGGESTION type, which has no display strings of its own.
        fun isSuggestedType(entityType: EntityType?) = entityType == CONTACT_SUGGESTION || entityType == ORGANIZATION_SUGGESTION || entityType == SUGGESTION

        // Each related type becomes an item that also records the source type it belongs to.
        private fun getEntityDetailRelatedItems(sourceEntityType: EntityType): List<RelatedListItemModel> =
                getRelatedEntityTypes(sourceEntityType).map {
                    RelatedListItemModel(it, sourceEntityType)
                }

        // Builds the candidate list per source type and then drops types the user cannot access.
        // Example: CONTACT with pipelines on and projects off gives DEAL, TASK, FILE_DOCUMENT,
        // CALENDAR_EVENT before that filter. Any other source type returns an empty list.
        private fun getRelatedEntityTypes(relatedTo: EntityType): List<EntityType> {
            val relatedObjects = mutableListOf<EntityType>()
            when (relatedTo) {
                DEAL -> {
                    relatedObjects.run {
                        add(CONTACT)
                        add(ORGANIZATION)
                        add(TASK)
                        add(FILE_DOCUMENT)
                        add(CALENDAR_EVENT)
                        // PROJECT is offered only when both projects and pipelines are enabled;
                        // the same rule applies for CONTACT and ORGANIZATION.
                        if (Session.isProjectsEnabled && Session.isPipelinesEnabled) add(PROJECT)
                        // A deal lists other deals as related, placed last.
                        add(DEAL)
                    }
                    return getVisibleVerticals(relatedObjects)
                }
                CONTACT -> {
                    relatedObjects.run {
                        if (Session.isPipelinesEnabled) add(DEAL)
                        add(TASK)
                        add(FILE_DOCUMENT)
                        add(CALENDAR_EVENT)
                        if (Session.isProjectsEnabled && Session.isPipelinesEnabled) add(PROJECT)
                    }
                    return getVisibleVerticals(relatedObjects)
                }
                ORGANIZATION -> {
                    relatedObjects.run {
                        if (Session.isPipelinesEnabled) add(DEAL)
                        add(CONTACT)
                        add(TASK)
                        add(FILE_DOCUMENT)
                        add(CALENDAR_EVENT)
                        if (Session.isProjectsEnabled && Session.isPipelinesEnabled) add(PROJECT)
                    }
                    return getVisibleVerticals(relatedObjects)
                }
                // Lead lists depend on no session feature flags, only on access rights.
                LEAD ->{
                    relatedObjects.run {
                        add(TASK)
                        add(FILE_DOCUMENT)
                        add(CALENDAR_EVENT)
                    }
                    return getVisibleVerticals(relatedObjects)
                }
                // Projects do not list calendar events.
                PROJECT -> {
                    relatedObjects.run {
                        if (Session.isPipelinesEnabled) add(DEAL)
                        add(CONTACT)
                        add(ORGANIZATION)
                        add(TASK)
                        add(FILE_DOCUMENT)
                    }
                    return getVisibleVerticals(relatedObjects)
                }
                else -> return relatedObjects
            }
        }

        // Returns the first translation whose entity type and locale code both match the selected
        // language. It returns null when translations are missing or empty, or when none match.
        private fun getCustomTranslation(entityType: EntityType): CustomTranslationModel.CustomTranslationDataModel? {
            if (Session.getCustomTranslations()?.isEmpty() == false) {
                val customTranslations = Session.getCustomTranslations()?.customTranslationDataModels ?: listOf()
                val customTranslationDataModel = customTranslations.find {
                    it.attributes?.entityType == entityType
                            && it.attributes?.localeCode == LocaleUtils.getSelectedLanguageCode()
                }
                return customTranslationDataModel
            }
            return null
        }

        // A custom translation is used only when its singular value is non-null. An empty string
        // is returned as-is, and null falls back to the built-in name.
        private fun getUserDefinedDisplayName(entityType: EntityType): String? {
            // Basic plan accounts always use the built-in names
            val plan: AccountPlanModel? = Session.getAccount()?.plan
            if (plan?.tier?.isBasic == true) return entityType.displayNameString
            val customTranslation = getCustomTranslation(entityType)
            var singularValue: String? = null
            if (customTranslation != null) {
                singularValue = customTranslation.attributes?.localeValues?.singularValue
            }
            if (singularValue == null) singularValue = entityType.displayNameString
            return singularValue
        }

        // Same steps as getUserDefinedDisplayName, but reading the plural value and falling back
        // to the built-in plural.
        private fun getUserDefinedDisplayNamePlural(entityType: EntityType): String? {
            val plan: AccountPlanModel? = Session.getAccount()?.plan
            if (plan?.tier?.isBasic == true) return entityType.displayNamePluralString
            val customTranslation = getCustomTranslation(entityType)
            var pluralValue: String? = null
            if (customTranslation != null) {
                pluralValue = customTranslation.attributes?.localeValues?.pluralValue
            }
            if (pluralValue == null) pluralValue = entityType.displayNamePluralString
            return pluralValue
        }

        // Lowercases with the selected locale rather than the default one, so locale-specific case
        // rules such as Turkish dotted i follow the chosen language.
        fun getUserDefinedDisplayNameInLowerCase(entityType: EntityType) = getUserDefinedDisplayName(entityType)?.let {
            it.lowercase(LocaleUtils.getSelectedLocale())
        }

        fun getUserDefinedDisplayNamePluralInLowerCase(entityType: EntityType) = getUserDefinedDisplayNamePlural(entityType)?.let {
            it.lowercase(LocaleUtils.getSelectedLocale())
        }

        // Only people, opportunities, companies and leads have QuickBooks flags in Session; every
        // other type, and null, gives false.
        fun checkIfQuickbooksEnabled(entityType: EntityType?): Boolean {
            return when (entityType) {
                CONTACT -> Session.isQuickbooksEnabledOnPeople
                DEAL -> Session.isQuickbooksEnabledOnOpportunities
                ORGANIZATION -> Session.isQuickbooksEnabledOnCompanies
                LEAD -> Session.isQuickbooksEnabledOnLeads
                else -> false
            }
        }
    }
}
