/*
 * Holds a company record that Gson fills from JSON through the SerializedName keys. It passes
 * EntityType.COMPANY to BaseEntityModel and overrides its id and displayName. The nested settings
 * object becomes a CompanySettingsModel, and the two members below derive trial and lead state
 * from the stored fields.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Every parameter has a default, so keys missing from the JSON keep them: flags are false except
 * isProjectsEnabled, which is true; counts and limits are 0; the rest are null.
 */
data class CompanyModel(
    @SerializedName("id") override var id: BigInteger? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") override var displayName: String? = null,
    @SerializedName("setting_team_permissions_enabled") var isTeamPermissionsEnabled: Boolean = false,
    @SerializedName("setting_enable_projects") var isProjectsEnabled: Boolean = true,
    @SerializedName("currency_id") var currencyId: Int? = null,
    @SerializedName("currency_format") var currencyFormat: String? = null,
    @SerializedName("is_google") var isGoogle: Boolean = false,
    @SerializedName("settings") var companySettings: CompanySettingsModel? = null,
    @SerializedName("non_converting_user_trials_count") var nonConvertingUserTrialsCount: Int = 0,
    @SerializedName("non_converting_user_trials_count_limit") var nonConvertingUserTrialsLimit: Int = 0,
    @SerializedName("company_concurrent_trials_user_count") var concurrentUserTrialsCount: Int = 0,
    @SerializedName("company_concurrent_trials_user_count_limit") var concurrentUserTrialsLimit: Int = 0
) : BaseEntityModel(EntityType.COMPANY) {

    /**
     * Recomputed on each read, and true only while the count is below the limit, e.g. count 2 and
     * limit 3 gives true; the default 0 and 0 gives false.
     */
    val hasNonConvertingTrials: Boolean get() = nonConvertingUserTrialsCount < nonConvertingUserTrialsLimit

    /**
     * A null companySettings yields false, because null == true is false.
     */
    fun areLeadsEnabled(): Boolean = companySettings?.leadsEnabled == true

}
