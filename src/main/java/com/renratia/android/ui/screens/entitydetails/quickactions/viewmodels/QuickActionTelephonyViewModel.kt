/*
 * One class serves both calling and texting, and the action type passed in picks which. Update
 * stores the phone numbers. With none, the action is disabled and clicks do nothing. With one, the
 * call or SMS listener is built directly. With several, a bottom sheet listener receives the
 * title, the numbers and this object, which builds the listener for the chosen number.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.ui.screens.entitydetails.quickactions.QuickActionBottomSheetClickListener
import com.renratia.android.ui.screens.entitydetails.quickactions.QuickActionsBottomSheetDialog
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.CallTracker
import com.renratia.android.utils.analytics.SmsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionTelephonyViewModel(quickActionType: QuickActionType, entityType: EntityType, analyticsTracker: AnalyticsTracker)
    : BaseQuickActionViewModel<IHasPhoneNumbers>(quickActionType), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    /**
     * Both trackers are created up front with the quick_action source, though each instance uses
     * only one of them, depending on its action type.
     */
    private val callTracker = CallTracker(entityType, analyticsTracker, "quick_action")
    private val smsTracker = SmsTracker(entityType, analyticsTracker, "quick_action")

    private var phoneNumbers = listOf<TypedPropertyModel>()

    override fun isEnabled(): Boolean {
        return phoneNumbers.isNotEmpty()
    }

    override fun update(data: IHasPhoneNumbers?) {
        phoneNumbers = data?.phoneNumbers ?: listOf()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener {
        return when {
            phoneNumbers.isEmpty() -> View.OnClickListener{}
            phoneNumbers.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), phoneNumbers, this)
            phoneNumbers.size == 1 -> getOnTypedPropertyClicked(context, phoneNumbers[0])
            else -> View.OnClickListener{}
        }
    }

    override fun getOnTypedPropertyClicked(context: Context, typedProperty: TypedPropertyModel): View.OnClickListener {
        return when (actionType) {
            // Only PHONE opens a call; every other action type given to this class gets the SMS
            // listener.
            QuickActionType.PHONE -> OpenCallIntentClickListener(context, typedProperty.value, callTracker)
            else -> OpenSmsIntentClickListener(context, typedProperty.value, smsTracker)
        }
    }

}
