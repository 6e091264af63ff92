/*
 * Defines the fixed pipeline vocabulary: the fields a pipeline card can show, the three pipeline
 * subtypes, and the built-in pipeline templates gathered into groups. PredefinedCardField turns a
 * stored key back into an entry through fromValue. PipelineTemplateGroup holds lists of
 * PipelineTemplate entries, and each of those points at one PipelineSubtype, so group, template
 * and subtype are linked at compile time. The Int properties are Android resource ids, which
 * become text, colors, icons or string arrays only when resolved through a Context.
 */
package com.renratia.android.utils.constants

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.renratia.android.R

object PipelineConstants {
    /**
     * Lookups match on these string values, not on the constant names, so changing a string leaves
     * values written under the old one unreachable.
     */
    const val PIPELINE_SELECTED_INDEX = "pipelineSelectedIndex"
    const val PIPELINE_CACHE_NAME = "PipelineCache"

    /**
     * Fields that a pipeline card can show. key is the value fromValue matches, while
     * fieldDefinitionKey names the matching field definition and can differ from it: COMPANY has
     * the key account and the definition key related_organization. Seven entries have no field
     * definition key (NONE and the six from STAGE_DURATION onward), so callers must handle null
     * there. isSupported is false for NAME, OWNER, STATUS, STAGE and CLOSE_DATE and true for the
     * rest.
     */
    enum class PredefinedCardField constructor(val key: String?, val fieldDefinitionKey: String?, @StringRes val labelResId: Int, val isSupported: Boolean) {
        /**
         * NONE carries a null key, which is how fromValue maps a null input to NONE on its first
         * comparison.
         */
        NONE(null, null, R.string.pipelines_card_customization_no_selection, true),
        NAME("name", "name", R.string.common_name, false),
        COMPANY("account", "related_organization", R.string.entity_field_company, true),
        DESCRIPTION("details", "details", R.string.entity_field_description, true),
        CONTACT("contact", "related_contact", R.string.entity_field_contact, true),
        VALUE("monetary_value", "monetary_value", R.string.entity_field_value, true),
        OWNER("assigned_to", "assignee", R.string.entity_field_owner, false),
        STATUS("status", "status", R.string.entity_field_status, false),
        STAGE("stage", "stage_id", R.string.entity_field_stage, false),
        CREATED_DATE("date_created", "created_date", R.string.entity_field_created_date, true),
        CLOSE_DATE("close_date", "deal_date", R.string.entity_field_close_date, false),
        SOURCE("customer_source", "customer_source_id", R.string.entity_field_source, true),
        PRIORITY("priority", "priority", R.string.entity_field_priority, true),
        WIN_PROBABILITY("win_probability", "win_probability", R.string.entity_field_win_percentage, true),
        TAGS("tags", "tags", R.string.entity_field_tags, true),
        STAGE_DURATION("stage_duration", null, R.string.entity_field_days_in_stage, true),
        LAST_STAGE("deal_last_stage", null, R.string.entity_field_last_stage, true),
        LAST_INTERACTION("last_interaction", null, R.string.entity_field_last_contacted, true),
        INTERACTION_COUNT("interaction_count", null, R.string.entity_field_interactions, true),
        INACTIVE_DAYS("inactive_days", null, R.string.entity_field_inactive_days, true),
        MODIFIED_DATE("date_modified", null, R.string.entity_field_updated_date, true);

        companion object {
            /**
             * Scans values() in declaration order and returns the first entry whose key equals
             * value under Kotlin's null-safe ==, so matching is exact and case-sensitive. The keys
             * are all distinct, so the first match is the only one. For example, account returns
             * COMPANY. related_organization is a fieldDefinitionKey rather than a key, so it
             * matches nothing and falls through to NONE.
             */
            fun fromValue(value: String?): PredefinedCardField {
                values().forEach {
                    if (it.key == value) {
                        return it
                    }
                }
                // Unknown input lands here too, so a NONE result does not tell an explicit
                // no-selection apart from an unrecognised key.
                return NONE
            }
        }
    }

    enum class PipelineSubtype constructor(val value: Int,
                                           @param:StringRes val displayNameResId: Int,
                                           @param:StringRes val displayNamePluralResId: Int,
                                           @param:DrawableRes val iconResId: Int) {
        /**
         * Keep this name and the value argument equal. Nothing in the enum links them, so changing
         * one alone gives the subtype two different numbers.
         */
        @SerializedName("0")
        OPPORTUNITY(0, R.string.entity_type_display_opportunity, R.string.entity_type_display_plural_opportunity, R.drawable.ic_attach_money),
        @SerializedName("1")
        PROJECT(1, R.string.entity_type_display_project, R.string.entity_type_display_plural_project, R.drawable.ic_bag),
        @SerializedName("2")
        ITEM(2, R.string.entity_type_display_item, R.string.entity_type_display_plural_item, R.drawable.ic_task_list);

        /**
         * Picks the plural or singular string resource by the plural flag (singular by default)
         * and resolves it through context. A null context yields null rather than an error. For
         * example, PROJECT with plural true resolves entity_type_display_plural_project.
         */
        fun getDisplayName(context: Context?, plural: Boolean = false): String? {
            return if (plural) {
                context?.getString(displayNamePluralResId)
            } else {
                context?.getString(displayNameResId)
            }
        }
    }

    /**
     * Template groups, each with a name, an icon and two icon colors. Across the seven groups
     * every PipelineTemplate appears exactly once, so a new template must also be added to one
     * list here. values() and each templates list keep the order written here. PipelineTemplate,
     * declared below, does not refer back to this enum, so initializing it from here has no cycle.
     * A back reference could leave list entries null during class initialization.
     */
    public enum class PipelineTemplateGroup(@StringRes val nameRes: Int,
                                            @DrawableRes val iconRes: Int,
                                            @ColorRes val iconColorRes: Int,
                                            @ColorRes val iconBackgroundColorRes: Int,
                                            val templates: List<PipelineTemplate>) {
        /**
         * A group does not fix a subtype: this list mixes OPPORTUNITY templates with
         * BUSINESS_DEVELOPMENT, whose subtype is ITEM.
         */
        SALES(R.string.pipeline_templates_group_sales,
                R.drawable.ic_attach_money_black_2,
                R.color.yellow_8, R.color.yellow_0,
                listOf(PipelineTemplate.SALES, PipelineTemplate.CONSTRUCTION_SALES,
                        PipelineTemplate.AGENCY_SALES, PipelineTemplate.CONSULTING_SALES,
                        PipelineTemplate.REAL_STATE_SELLER_AGENT, PipelineTemplate.REAL_STATE_BUYER_AGENT,
                        PipelineTemplate.BUSINESS_DEVELOPMENT, PipelineTemplate.LOAN_SERVICES_SALES)),
        PROJECT_MANAGEMENT(R.string.pipeline_templates_group_project_management,
                R.drawable.ic_bag,
                R.color.purple_8, R.color.purple_0,
                listOf(PipelineTemplate.PROJECTS, PipelineTemplate.CONSTRUCTION_PROJECTS,
                        PipelineTemplate.SERVICE_DELIVERY)),
        CUSTOMER_MANAGEMENT(R.string.pipeline_templates_group_customer_management,
                R.drawable.ic_person_circle,
                R.color.red_9, R.color.pink_0,
                listOf(PipelineTemplate.ACCOUNT_RENEWAL, PipelineTemplate.ONBOARDING,
                        PipelineTemplate.CUSTOMER_SUPPORT)),
        INVESTMENTS(R.string.pipeline_templates_group_investments,
                R.drawable.ic_hand_coins,
                R.color.green_9, R.color.green_0,
                listOf(PipelineTemplate.INVESTOR, PipelineTemplate.VENTURE_CAPITAL)),
        PARTNERSHIPS(R.string.pipeline_templates_group_partnerships,
                R.drawable.ic_hands,
                R.color.indigo_9, R.color.indigo_0,
                listOf(PipelineTemplate.PARTNERSHIPS)),
        RECRUITMENT(R.string.pipeline_templates_group_recruitment,
                R.drawable.ic_add_person,
                R.color.dark_orange, R.color.light_orange,
                listOf(PipelineTemplate.RECRUITMENT)),
        DONATIONS(R.string.pipeline_templates_group_donations,
                R.drawable.ic_plant,
                R.color.dark_brown, R.color.light_brown,
                listOf(PipelineTemplate.DONOR_MANAGEMENT))
    }

    /**
     * Carries no properties, so the three constants differ only by name and ordinal, and
     * reordering them changes ordinal() results.
     */
    public enum class PipelineCreationPath { SCRATCH, TEMPLATE, DUPLICATE }
    /**
     * Built-in pipeline templates, each with a name, a description, the string-array resource for
     * its stages and the PipelineSubtype it belongs to. isRevenue is true only for OPPORTUNITY
     * templates and false for every PROJECT and ITEM template, but the reverse does not hold.
     */
    enum class PipelineTemplate(@param:StringRes val nameRes: Int,
                                @param:StringRes val descriptionRes: Int,
                                @param:ArrayRes val stagesRes: Int,
                                val type: PipelineSubtype,
                                val isRevenue: Boolean) {
        SALES(R.string.pipeline_templates_sales,
                R.string.pipeline_templates_sales_description,
                R.array.pipeline_templates_sales_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        CONSTRUCTION_SALES(R.string.pipeline_templates_construction_sales,
                R.string.pipeline_templates_construction_sales_description,
                R.array.pipeline_templates_construction_sales_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        AGENCY_SALES(R.string.pipeline_templates_agency_sales,
                R.string.pipeline_templates_agency_sales_description,
                R.array.pipeline_templates_agency_sales_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        CONSULTING_SALES(R.string.pipeline_templates_consulting_sales,
                R.string.pipeline_templates_consulting_sales_description,
                R.array.pipeline_templates_consulting_sales_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        REAL_STATE_SELLER_AGENT(R.string.pipeline_templates_real_state_seller,
                R.string.pipeline_templates_real_state_seller_description,
                R.array.pipeline_templates_real_state_seller_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        REAL_STATE_BUYER_AGENT(R.string.pipeline_templates_real_state_buyer,
                R.string.pipeline_templates_real_state_buyer_description,
                R.array.pipeline_templates_real_state_buyer_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        /**
         * Listed in the SALES group, yet its subtype is ITEM and isRevenue is false.
         */
        BUSINESS_DEVELOPMENT(R.string.pipeline_templates_business_development,
                R.string.pipeline_templates_business_development_description,
                R.array.pipeline_templates_business_development_stages,
                PipelineSubtype.ITEM,
                false),
        LOAN_SERVICES_SALES(R.string.pipeline_templates_loan_services_sales,
                R.string.pipeline_templates_loan_services_sales_description,
                R.array.pipeline_templates_loan_services_sales_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        PROJECTS(R.string.pipeline_templates_projects,
                R.string.pipeline_templates_projects_description,
                R.array.pipeline_templates_projects_stages,
                PipelineSubtype.PROJECT,
                false),
        CONSTRUCTION_PROJECTS(R.string.pipeline_templates_construction_projects,
                R.string.pipeline_templates_construction_projects_description,
                R.array.pipeline_templates_construction_projects_stages,
                PipelineSubtype.PROJECT,
                false),
        SERVICE_DELIVERY(R.string.pipeline_templates_service_delivery,
                R.string.pipeline_templates_service_delivery_description,
                R.array.pipeline_templates_service_delivery_stages,
                PipelineSubtype.PROJECT,
                false),
        ACCOUNT_RENEWAL(R.string.pipeline_templates_account_renewal,
                R.string.pipeline_templates_account_renewal_description,
                R.array.pipeline_templates_account_renewal_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        ONBOARDING(R.string.pipeline_templates_onboarding,
                R.string.pipeline_templates_onboarding_description,
                R.array.pipeline_templates_onboarding_stages,
                PipelineSubtype.PROJECT,
                false),
        CUSTOMER_SUPPORT(R.string.pipeline_templates_customer_support,
                R.string.pipeline_templates_customer_support_description,
                R.array.pipeline_templates_customer_support_stages,
                PipelineSubtype.ITEM,
                false),
        INVESTOR(R.string.pipeline_templates_investor,
                R.string.pipeline_templates_investor_description,
                R.array.pipeline_templates_investor_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        VENTURE_CAPITAL(R.string.pipeline_templates_venture_capital,
                R.string.pipeline_templates_venture_capital_description,
                R.array.pipeline_templates_venture_capital_stages,
                PipelineSubtype.ITEM,
                false),
        /**
         * The only OPPORTUNITY template with isRevenue false, so isRevenue cannot be derived from
         * the subtype.
         */
        PARTNERSHIPS(R.string.pipeline_templates_partnerships,
                R.string.pipeline_templates_partnerships_description,
                R.array.pipeline_templates_partnerships_stages,
                PipelineSubtype.OPPORTUNITY,
                false),
        RECRUITMENT(R.string.pipeline_templates_recruitment,
                R.string.pipeline_templates_recruitment_description,
                R.array.pipeline_templates_recruitment_stages,
                PipelineSubtype.OPPORTUNITY,
                true),
        DONOR_MANAGEMENT(R.string.pipeline_templates_donor_management,
                R.string.pipeline_templates_donor_management_description,
                R.array.pipeline_templates_donor_management_stages,
                PipelineSubtype.OPPORTUNITY,
                true)
    }
}
