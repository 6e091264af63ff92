/*
 * Picks, once at construction, what tapping a recipient row does. A recipient with no contact id
 * opens a mailto intent for its address. A recipient linked to a contact posts a launch event for
 * that contact's detail screen on the app's activity bus.
 */
package com.renratia.android.ui.screens.emailrecipients

import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailRecipientViewModel(val emailRecipient: EmailRecipientModel) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.EMAIL_RECIPIENT_ROW_VIEW
    var onClickListener: View.OnClickListener

    init {
        // contactId alone decides the branch. contactModel is not checked here, and the else
        // branch casts it to BaseEntityModel when the row is tapped.
        onClickListener = if (emailRecipient.contactId == null) {
            OpenMailToIntentClickListener(emailRecipient.email)
        } else {
            View.OnClickListener { view ->
                IntentRouter.buildEntityDetailActivity(emailRecipient.contactModel as BaseEntityModel)
                        .let {
                            // The screen is not started here. An Otto subscriber, such as
                            // EmailRecipientsActivity.onActivityLaunchEvent, receives the event
                            // and starts the activity.
                            PWApp.get().activityBus.post(LaunchActivityEvent(it!!))
                        }
            }
        }
    }
}
