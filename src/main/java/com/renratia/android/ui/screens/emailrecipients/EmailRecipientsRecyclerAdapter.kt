/*
 * Adapter for the recipients screen. It turns each recipient model into a row view model and binds
 * rows whose type is EMAIL_RECIPIENT_ROW_VIEW to EmailRecipientViewHolder. Any other view type, or
 * a position without a view model, is handed to the BaseRecyclerAdapter behaviour.
 */
package com.renratia.android.ui.screens.emailrecipients

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailRecipientsRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only the recipient row type is bound here. The cast is correct only when the base
        // adapter creates an EmailRecipientViewHolder for this type.
        if (viewHolder.itemViewType == ViewTypeConstants.EMAIL_RECIPIENT_ROW_VIEW) {
            getViewModel(position)?.also {
                (viewHolder as EmailRecipientViewHolder).bind((it as EmailRecipientViewModel))
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null view model at this position also uses the base type, so getItemViewType never
        // throws for positions it cannot resolve.
        with(getViewModel(position)) {
            // -999 means the item has no view type of its own
            return if (this == null || this.viewType == ViewTypeConstants.NO_VIEW_FOUND) {
                super.getItemViewType(position)
            } else this.viewType
        }
    }

    fun setEmailRecipients(emailRecipients: List<EmailRecipientModel>) {
        // An empty list only logs an assert-level message and leaves the current view models in
        // place, so the adapter does not clear.
        if (emailRecipients.isEmpty()) {
            LogUtil.log(LogUtil.LogLevel.Assert, "no email recipients in the list")
        } else {
            // Each recipient gets one view model, and its click listener is decided at that
            // moment.
            emailRecipients.map { EmailRecipientViewModel(it) }.apply { updateViewModels(this, true) }
        }
    }
}
