/*
 * Gson-mapped container that bundles user, company, account, settings, group, experiment and
 * translation data into one object, with most parts defaulting to an empty model or list when it
 * is built in code.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.sources.network.responses.CommonListResponse

/**
 * experiments has no default, so every constructor call must pass it; the "google_capabilities"
 * key is read into googleScopes.
 */
data class AppContextModel(
        @SerializedName("company_user")
        var companyUser : CompanyUserModel = CompanyUserModel(),

        @SerializedName("user")
        var user: UserModel = UserModel(),

        @SerializedName("custom_settings")
        var customSettings: CustomSettingsModel = CustomSettingsModel(),

        @SerializedName("company")
        var company: CompanyModel = CompanyModel(),

        @SerializedName("account")
        var account: AccountModel = AccountModel(),

        @SerializedName("groups")
        var groups: List<GroupModel> = emptyList(),

        @SerializedName("experiments")
        var experiments: CommonListResponse<ExperimentModel>,

        @SerializedName("custom_translations")
        var customTranslations: CustomTranslationModel = CustomTranslationModel(emptyList()),

        @SerializedName("eligible_for_user_trials")
        var eligibleForUserTrials: Boolean = false,

        @SerializedName("google_capabilities")
        var googleScopes: List<String> = emptyList()
) : BaseDataModel()
