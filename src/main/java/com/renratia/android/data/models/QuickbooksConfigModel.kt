/*
 * Maps a JSON configuration response onto Kotlin classes through Gson's SerializedName keys: a
 * list of Data entries, each holding an id, a type and an Attributes block of on/off flags, an
 * invoice limit and two sort keys.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor; Gson
 * can then keep data as an empty list when the "data" key is absent.
 */
data class QuickbooksConfigModel(

        @SerializedName("data")
        var data: List<Data> = emptyList()

): BaseDataModel() {

    /**
     * attributes starts as a fresh Attributes, so a missing "attributes" key reads as all flags
     * false; an explicit JSON null still leaves it null.
     */
    data class Data(

            @SerializedName("id")
            var id: String? = null,

            @SerializedName("type")
            var type: String? = null,

            @SerializedName("attributes")
            var attributes: Attributes? = Attributes()
    ) {
        /**
         * Absent keys leave every Boolean false and maxNumInvoices at 0, while both sort fields
         * stay null unless the response supplies a string.
         */
        data class Attributes(

                @SerializedName("activated")
                var isActivated: Boolean = false,

                @SerializedName("on_leads")
                var isEnabledOnLeads: Boolean = false,

                @SerializedName("on_people")
                var isEnabledOnPeople: Boolean = false,

                @SerializedName("on_companies")
                var isEnabledOnCompanies: Boolean = false,

                @SerializedName("on_opportunities")
                var isEnabledOnOpportunities: Boolean = false,

                @SerializedName("max_num_invoices")
                var maxNumInvoices: Int = 0,

                @SerializedName("display_estimates")
                var displayEstimates: Boolean = false,

                @SerializedName("display_invoices")
                var displayInvoices: Boolean = false,

                @SerializedName("sort_invoices_by")
                var sortInvoicesBy: String? = null,

                @SerializedName("sort_estimates_by")
                var sortEstimatesBy: String? = null
        )
    }
}
