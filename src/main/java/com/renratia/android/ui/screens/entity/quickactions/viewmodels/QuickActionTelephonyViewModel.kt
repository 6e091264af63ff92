/*
 * Backs both the phone and the SMS quick actions, telling them apart by the QuickActionType passed
 * to the constructor. update stores the phone numbers, isEnabled needs at least one, and
 * getOnClickListener chooses by count: none gives a listener that does nothing, several go through
 * a bottom sheet that calls back into getOnTypedPropertyClicked, and exactly one goes there
 * directly. That method returns a call listener for PHONE and an SMS listener for any other type.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.ui.screens.entity.quickactions.QuickActionBottomSheetClickListener
import com.renratia.android.ui.screens.entity.quickactions.QuickActionsBottomSheetDialog
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.CallTracker
import com.renratia.android.utils.analytics.SmsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

/**
 *  ViewModel for the QuickAction to make a phone call or send a sms from the user's device.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionTelephonyViewModel(
    quickActionType: QuickActionType,
    entityType: EntityType,
    analyticsTracker: AnalyticsTracker
) : BaseQuickActionViewModel<IHasPhoneNumbers>(quickActionType), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    /**
     * Both trackers are built once per ViewModel with a fixed source label; only the one that
     * matches the action type is ever used.
     */
    private val callTracker = CallTracker(entityType, analyticsTracker, "quick_action")
    private val smsTracker = SmsTracker(entityType, analyticsTracker, "quick_action")

    private var phoneNumbers: List<TypedPropertyModel> = listOf()

    override fun isEnabled(): Boolean = phoneNumbers.isNotEmpty()

    override fun update(data: IHasPhoneNumbers?) {
        // A null model or a null list leaves an empty list, which disables the action.
        phoneNumbers = data?.phoneNumbers.orEmpty()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener = when {
        phoneNumbers.isEmpty() -> View.OnClickListener { }
        phoneNumbers.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), phoneNumbers, this)
        phoneNumbers.size == 1 -> getOnTypedPropertyClicked(context, phoneNumbers[0])
        else -> View.OnClickListener { }
    }

    /* TypedPropertyClickListener */

    override fun getOnTypedPropertyClicked(context: Context, typedProperty: TypedPropertyModel): View.OnClickListener = when (actionType) {
        // Any type other than PHONE, not only an SMS type, falls through to the SMS listener.
        QuickActionType.PHONE -> OpenCallIntentClickListener(context, typedProperty.value, callTracker)
        else -> OpenSmsIntentClickListener(context, typedProperty.value, smsTracker)
    }
}
