/*
 * Quick action shared by call and SMS buttons: the action type given at construction decides
 * whether a chosen number starts a call or a text. update caches the entity's numbers, and the
 * click listener depends on how many there are. Several numbers go through a bottom sheet that
 * calls back into getOnTypedPropertyClicked, one number goes to it directly, and none gives a
 * listener that does nothing.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View

import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.ui.dialogs.QuickActionsBottomSheetDialog
import com.renratia.android.ui.viewmodels.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.ui.viewmodels.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.ui.viewmodels.clicklisteners.QuickActionBottomSheetClickListener
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.CallTracker
import com.renratia.android.utils.analytics.SmsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionTelephonyViewModel(
    quickActionType: QuickActionType,
    entityType: EntityType,
    analyticsTracker: AnalyticsTracker
) : QuickActionViewModel<IHasPhoneNumbers?>(quickActionType), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    /**
     * Both trackers are built up front with the same entity type and "quick_action" source, but
     * each click uses only the one that matches the action type.
     */
    private val callTracker = CallTracker(entityType, analyticsTracker, "quick_action")
    private val smsTracker = SmsTracker(entityType, analyticsTracker, "quick_action")

    private var phoneNumbers: List<TypedPropertyModel> = emptyList()

    override val isEnabled: Boolean
        get() = phoneNumbers.isNotEmpty()

    override fun update(data: IHasPhoneNumbers?) {
        this.phoneNumbers = data?.phoneNumbers.orEmpty()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener {
        return when {
            phoneNumbers.isEmpty() -> View.OnClickListener {  }// do nothing
            phoneNumbers.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), phoneNumbers, this)
            phoneNumbers.size == 1 -> getOnTypedPropertyClicked(context, phoneNumbers[0])
            else -> View.OnClickListener {}
        }
    }

    override fun getOnTypedPropertyClicked(
        context: Context,
        typedProperty: TypedPropertyModel
    ): View.OnClickListener {
        // Only PHONE maps to a call; every other action type falls through to the SMS listener.
        return when (actionType) {
            QuickActionType.PHONE -> OpenCallIntentClickListener(context, typedProperty.value, callTracker)
            else -> OpenSmsIntentClickListener(context, typedProperty.value, smsTracker)
        }
    }

}
