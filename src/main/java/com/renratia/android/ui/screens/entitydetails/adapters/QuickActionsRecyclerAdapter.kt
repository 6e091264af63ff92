/*
 * Backs the quick action bar of an entity screen with one view model per action type.
 * setQuickActions must run first: it builds the view models, appends them to the inherited list
 * and computes one shared horizontal margin from the action count. update then pushes an entity
 * into each view model and, by default, redraws the list. onBindViewHolder hands every item the
 * same margin for both sides.
 */
package com.renratia.android.ui.screens.entitydetails.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.modules.ApiModule
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entitydetails.quickactions.viewholders.QuickActionViewHolder
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickAction
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionCreateNoteViewModel
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionDirectionsViewModel
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionEmailViewModel
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionLogActivityViewModel
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionShareViewModel
import com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels.QuickActionTelephonyViewModel
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.providers.QuickActionMarginCalculator
import com.renratia.android.utils.providers.SharingUrlProvider

import kotlin.math.roundToInt

class QuickActionsRecyclerAdapter(
    private val entityType: EntityType,
    private val analyticsTracker: AnalyticsTracker
) : BaseRecyclerAdapter() {

    /**
     * Stays 0 until setQuickActions runs, so rows bound earlier have no side margin.
     */
    private var itemHorizontalMargin: Int = 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position] as QuickAction
        (viewHolder as QuickActionViewHolder).bind(viewModel, itemHorizontalMargin, itemHorizontalMargin)
    }

    /**
     * Each view model type pulls the part of the entity it needs. The casts require the entity to
     * implement the matching interface for every action present, or they throw ClassCastException.
     */
    fun update(entityModel: BaseEntityModel, notify: Boolean = true) {
        viewModels
            .forEach { item ->
                when (item) {
                    is QuickActionTelephonyViewModel -> item.update(entityModel as IHasPhoneNumbers)
                    is QuickActionEmailViewModel -> item.update(entityModel as IHasEmailAddresses)
                    is QuickActionDirectionsViewModel -> item.update(entityModel as IHasAddress)
                    is QuickActionLogActivityViewModel -> item.update(entityModel)
                    is QuickActionCreateNoteViewModel -> item.update(entityModel)
                    is QuickActionShareViewModel -> item.update(entityModel)
                }
            }

        // Passing false lets a caller refresh the data without redrawing, for example before the
        // adapter is attached.
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * The new view models are added after any already in the list, not in place of them. The list
     * keeps the order of quickActions.
     */
    fun setQuickActions(quickActions: List<QuickActionType>,  calculator: QuickActionMarginCalculator) {

        val viewModels = quickActions.map { quickActionType ->
            when (quickActionType) {
                // Phone and message share one view model class and are told apart by the type
                // passed in.
                QuickActionType.PHONE,
                QuickActionType.MESSAGE -> QuickActionTelephonyViewModel(
                    quickActionType,
                    entityType,
                    analyticsTracker
                )
                QuickActionType.EMAIL -> QuickActionEmailViewModel(entityType, analyticsTracker)
                QuickActionType.DIRECTIONS -> QuickActionDirectionsViewModel(entityType, analyticsTracker)
                QuickActionType.LOG_ACTIVITY -> QuickActionLogActivityViewModel()
                QuickActionType.CREATE_NOTE -> QuickActionCreateNoteViewModel()
                // The share URL is built from the current environment's base URL and the session
                // company id, read when the action is created.
                QuickActionType.SHARE -> QuickActionShareViewModel(
                    analyticsTracker,
                    SharingUrlProvider(
                        ApiModule.getCurrentEnvironmentConfig().baseUrl,
                        Session.companyId.toString()
                    )
                )

            }

        }

        // The margin depends only on the action count. For example, if calculate(4) returns 12.6,
        // every item gets 13 on each side.
        itemHorizontalMargin = calculator.calculate(quickActions.size).roundToInt()

        // No notify call is made here, so the new items show only after update or another notify.
        this.viewModels.addAll(viewModels)

    }

    /**
     * Every position should have the same view type
     */
    override fun getItemViewType(position: Int): Int {
        // The layout resource id serves as the single view type value.
        return R.layout.view_quick_action
    }

}
