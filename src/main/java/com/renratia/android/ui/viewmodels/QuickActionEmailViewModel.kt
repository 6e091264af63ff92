/*
 * Quick action for emailing an entity. update caches the entity and its email list, and
 * getOnClickListener chooses its behaviour by how many addresses there are. With several
 * addresses, a bottom sheet lists them and calls back into getOnTypedPropertyClicked, which is
 * also used directly when there is exactly one. Both paths end in a mail-to listener that receives
 * the entity for analytics.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View

import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.ui.dialogs.QuickActionsBottomSheetDialog
import com.renratia.android.ui.viewmodels.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.ui.viewmodels.clicklisteners.QuickActionBottomSheetClickListener
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionEmailViewModel(
    private val entityType: EntityType,
    private val analyticsTracker: AnalyticsTracker
) : QuickActionViewModel<IHasEmailAddresses?>(QuickActionType.EMAIL), QuickActionsBottomSheetDialog.TypedPropertyClickListener {

    private var entity: IHasEmailAddresses? = null
    /**
     * Never null: a null entity or a null email list becomes empty, which disables the action.
     */
    private var emails: List<TypedPropertyModel> = emptyList()

    override val isEnabled: Boolean
        get() = emails.isNotEmpty()

    override fun update(data: IHasEmailAddresses?) {
        this.entity = data
        this.emails = data?.emails.orEmpty()
    }

    override fun getOnClickListener(context: Context): View.OnClickListener {
        // For example, two addresses open the picker sheet with this object as its callback, one
        // address opens the mail-to listener for that address at once, and zero gives a listener
        // that does nothing.
        return when {
            emails.isEmpty() -> View.OnClickListener { /* do nothing*/ }
            emails.size > 1 -> QuickActionBottomSheetClickListener(getTitle(context), emails, this)
            emails.size == 1 -> getOnTypedPropertyClicked(context, emails[0])
            else -> View.OnClickListener { /* do nothing*/ }
        }
    }

    override fun getOnTypedPropertyClicked(
        context: Context,
        typedProperty: TypedPropertyModel
    ): View.OnClickListener {
        return OpenMailToIntentClickListener(
            address = typedProperty.value,
            entityType = entityType,
            entityModel = entity,
            analyticsTracker = analyticsTracker
        )
    }

}
