/*
 * Quick action for emailing an entity: update stores the entity and its email list, and the click
 * listener depends on how many addresses there are. With several addresses, a bottom sheet
 * listener gets the title, the list and this object as its property click listener; with exactly
 * one, the mail listener is built straight away.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.ui.screens.entitydetails.quickactions.QuickActionBottomSheetClickListener
import com.renratia.android.ui.screens.entitydetails.quickactions.QuickActionsBottomSheetDialog
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionEmailViewModel(private val entityType: EntityType, private val analyticsTracker: AnalyticsTracker)
    : BaseQuickActionViewModel<IHasEmailAddresses>(QuickActionType.EMAIL), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    private var emails = listOf<TypedPropertyModel>()
    /**
     * Kept so the mail listener receives the whole entity as well as the chosen address.
     */
    private var entity: IHasEmailAddresses? = null

    override fun isEnabled(): Boolean {
        return emails.isNotEmpty()
    }

    override fun update(data: IHasEmailAddresses?) {
        entity = data
        emails = data?.emails ?: listOf()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener {
        // For example, one address gives the mail listener directly, two give the bottom sheet
        // listener, and none gives a listener that does nothing.
        return when {
            emails.isEmpty() -> View.OnClickListener{}
            emails.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), emails, this)
            emails.size == 1 -> getOnTypedPropertyClicked(context, emails[0])
            else -> View.OnClickListener{}
        }
    }

    override fun getOnTypedPropertyClicked(context: Context, typedProperty: TypedPropertyModel): View.OnClickListener {
        return OpenMailToIntentClickListener(typedProperty.value, entityType, entity, analyticsTracker)
    }
}
