/*
 * Supplies an email's subject and body to the email details row. The subject is read from the
 * model on each access and falls back to the localized no-subject text when it is null or blank.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.EmailModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailDetailsViewModel(context: Context, val email: EmailModel) : BaseItemViewModel() {

    private val noSubjectText: String = context.getString(R.string.email_no_subject)

    val subject: String
        get() {
            val subject = email.subject
            return if (subject.isNullOrBlank()) noSubjectText else subject
        }

    val body = email.getBody()
    override val viewType = R.layout.row_email_details
}
