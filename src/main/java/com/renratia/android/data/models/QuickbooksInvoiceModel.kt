/*
 * Holds a Gson-mapped invoice list response. Each Data entry carries an id, a
 * QuickbooksInvoiceType and an Attributes block of invoice fields, and Meta carries a count. The
 * companion getStatus turns one Data entry into a QuickbooksInvoiceStatus by checking the type
 * first, then the balance, then the due date.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.AppConstants.QuickbooksInvoiceStatus
import com.renratia.android.utils.constants.AppConstants.QuickbooksInvoiceType

data class QuickbooksInvoiceModel(
    @SerializedName("data")
    var data: List<Data> = listOf(),
    @SerializedName("meta")
    var meta: Meta? = Meta(),
) {
    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: QuickbooksInvoiceType? = null,
        @SerializedName("attributes")
        var attributes: Attributes? = Attributes(),
    ) {
        /**
         * Dates are kept as raw strings, and total and balance are whole Ints.
         */
        data class Attributes(
            @SerializedName("date")
            var date: String? = null,
            @SerializedName("doc_number")
            var docNumber: String? = null,
            @SerializedName("customer_name")
            var customerName: String? = null,
            @SerializedName("due_at")
            var dueAt: String? = null,
            @SerializedName("total")
            var total: Int? = null,
            @SerializedName("balance")
            var balance: Int? = null,
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("status")
            var status: String? = null,
        )
    }

    data class Meta(
        @SerializedName("count")
        var count: Int = 0,
    )

    companion object {
        // Invoices are paid, overdue or open; other types are pending or other by their status text
        fun getStatus(invoiceData: Data): QuickbooksInvoiceStatus {
            if (invoiceData.type == QuickbooksInvoiceType.INVOICE) {
                if (invoiceData.attributes?.balance != null) {
                    // Balance is checked before the due date, so a balance of 0 with a due date
                    // last week still gives PAID.
                    if (invoiceData.attributes!!.balance!! <= 0) {
                        return QuickbooksInvoiceStatus.PAID
                    }
                }
                if (invoiceData.attributes?.dueAt != null) {
                    // The single d in the pattern accepts one- or two-digit days.
                    val date = DateUtil.parseDate(
                        invoiceData.attributes?.dueAt,
                        DateUtil.getDateFormat("yyyy-MM-d HH:mm:ss")
                    )
                    // This is reached only with a positive or missing balance: for example, a
                    // balance of 50 due yesterday gives OVERDUE.
                    if (DateUtil.isInThePast(date)) {
                        return QuickbooksInvoiceStatus.OVERDUE
                    }
                }
                // A missing due date, or one not yet past, falls through to OPEN.
                return QuickbooksInvoiceStatus.OPEN
            }
            // Any non-invoice type, including a null type, is matched on its raw status text, and
            // a null status gives OTHER.
            return if (invoiceData.attributes?.status == QuickbooksInvoiceStatus.PENDING.value) {
                QuickbooksInvoiceStatus.PENDING
            } else {
                QuickbooksInvoiceStatus.OTHER
            }
        }
    }
}
