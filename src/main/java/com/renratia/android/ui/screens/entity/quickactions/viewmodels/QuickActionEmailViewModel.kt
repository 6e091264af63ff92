/*
 * Backs the email quick action: update stores the entity and its email list, isEnabled reports
 * whether any address exists, and getOnClickListener picks its behaviour from the list size at the
 * moment it is called. With several addresses it hands the list to a bottom sheet listener that
 * calls back into getOnTypedPropertyClicked for the chosen one; with one address it goes straight
 * there. Either path ends in an OpenMailToIntentClickListener whose callback records analytics and
 * passes the entity and address to onLaunchEmailComposer.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.ui.screens.entity.quickactions.QuickActionBottomSheetClickListener
import com.renratia.android.ui.screens.entity.quickactions.QuickActionsBottomSheetDialog
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackEmailCompose
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

/**
 *  ViewModel for the QuickAction to compose an email from the user's device's native email app.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionEmailViewModel(
    private val entityType: EntityType,
    private val analyticsTracker: AnalyticsTracker,
    private val onLaunchEmailComposer: (BaseEntityModel, String?) -> Unit
) : BaseQuickActionViewModel<IHasEmailAddresses>(QuickActionType.EMAIL), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    /**
     * Kept alongside emails so the composer callback can receive the whole entity, not just the
     * chosen address.
     */
    private var entity: IHasEmailAddresses? = null
    private var emails: List<TypedPropertyModel> = listOf()

    override fun isEnabled(): Boolean = emails.isNotEmpty()

    override fun update(data: IHasEmailAddresses?) {
        entity = data
        // A null model or a null list becomes an empty list, which disables the action and makes
        // getOnClickListener return a listener that does nothing.
        emails = data?.emails.orEmpty()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener {
        return when {
            emails.isEmpty() -> View.OnClickListener { }
            emails.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), emails, this)
            else -> getOnTypedPropertyClicked(context, emails[0])
        }
    }

    /* TypedPropertyClickListener */

    override fun getOnTypedPropertyClicked(context: Context, typedProperty: TypedPropertyModel): View.OnClickListener = OpenMailToIntentClickListener(typedProperty.value, entityType, analyticsTracker) {
        analyticsTracker.trackEmailCompose(entityType, "copper")
        // The cast assumes the value given to update is also a BaseEntityModel.
        onLaunchEmailComposer(entity as BaseEntityModel, typedProperty.value)
    }
}
