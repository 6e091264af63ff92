/*
 * Builds a horizontal row of quick-action buttons for one entity type. setQuickActions turns each
 * QuickActionType into a matching view model and appends it. It also computes one horizontal
 * margin from the number of actions. update later pushes an entity model into each existing view
 * model according to its kind. onBindViewHolder passes each item and that margin to
 * QuickActionViewHolder. setQuickActions has to run before binding, because until then the margin
 * is zero. update reaches only view models that setQuickActions has already added.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.modules.ApiModule
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.viewholders.QuickActionViewHolder
import com.renratia.android.ui.viewmodels.QuickAction
import com.renratia.android.ui.viewmodels.QuickActionCreateNoteViewModel
import com.renratia.android.ui.viewmodels.QuickActionDirectionsViewModel
import com.renratia.android.ui.viewmodels.QuickActionEmailViewModel
import com.renratia.android.ui.viewmodels.QuickActionLogActivityViewModel
import com.renratia.android.ui.viewmodels.QuickActionShareViewModel
import com.renratia.android.ui.viewmodels.QuickActionTelephonyViewModel
import com.renratia.android.ui.viewmodels.QuickActionViewModel
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.providers.QuickActionMarginCalculator
import com.renratia.android.utils.providers.SharingUrlProvider
import kotlin.math.roundToInt

class QuickActionsRecyclerAdapter(private val entityType: EntityType, private val analyticsTracker: AnalyticsTracker) : BaseRecyclerAdapter() {

    /**
     * This value is applied to both sides of every item, and it is recomputed each time
     * setQuickActions runs.
     */
    private var itemHorizontalMargin: Int = 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position] as QuickAction
        val quickActionViewHolder = viewHolder as QuickActionViewHolder
        // The same margin is passed for both sides, so spacing stays symmetric.
        quickActionViewHolder.bind(viewModel, itemHorizontalMargin, itemHorizontalMargin)
    }

    /**
     * Each view model receives the entity cast to the interface it reads. With phone, message,
     * email or directions actions present, the entity must implement IHasPhoneNumbers,
     * IHasEmailAddresses or IHasAddress, or a ClassCastException is thrown. Passing notify as
     * false lets a caller update without triggering a redraw.
     */
    fun update(entityModel: BaseEntityModel, notify: Boolean = true) {
        for (viewModel in viewModels) {
            when (viewModel) {
                is QuickActionTelephonyViewModel -> viewModel.update(entityModel as IHasPhoneNumbers)
                is QuickActionEmailViewModel -> viewModel.update(entityModel as IHasEmailAddresses)
                is QuickActionDirectionsViewModel -> viewModel.update(entityModel as IHasAddress)
                is QuickActionLogActivityViewModel -> viewModel.update(entityModel)
                is QuickActionCreateNoteViewModel -> viewModel.update(entityModel)
                is QuickActionShareViewModel -> viewModel.update(entityModel)
            }
        }
        if (notify) notifyDataSetChanged()
    }

    fun setQuickActions(quickActions: List<QuickActionType>, calculator: QuickActionMarginCalculator) {
        val list = ArrayList<QuickActionViewModel>()

        for (quickActionType in quickActions) {
            val quickActionViewModel: QuickActionViewModel =
                when (quickActionType) {
                    // PHONE and MESSAGE share one view model class, and the type passed in tells
                    // them apart.
                    QuickActionType.PHONE, QuickActionType.MESSAGE -> {
                        QuickActionTelephonyViewModel(quickActionType, entityType, analyticsTracker)
                    }

                    QuickActionType.EMAIL -> {
                        QuickActionEmailViewModel(entityType, analyticsTracker)
                    }

                    QuickActionType.DIRECTIONS -> {
                        QuickActionDirectionsViewModel(entityType, analyticsTracker)
                    }

                    QuickActionType.LOG_ACTIVITY -> {
                        QuickActionLogActivityViewModel()
                    }

                    QuickActionType.CREATE_NOTE -> {
                        QuickActionCreateNoteViewModel()
                    }

                    QuickActionType.SHARE -> {
                        // The share URL combines the current environment's base URL with the
                        // session company id. A missing id is passed as the literal text "null".
                        val urlProvider = SharingUrlProvider(ApiModule.getCurrentEnvironmentConfig().baseUrl, Session.companyId?.toString() ?: "null")
                        QuickActionShareViewModel(analyticsTracker, urlProvider)
                    }
                }

            list.add(quickActionViewModel)
        }

        // The margin depends only on the action count. For example, if calculate(4) returns 12.6,
        // roundToInt gives 13.
        itemHorizontalMargin = calculator.calculate(quickActions.size).roundToInt()

        // The new items are added after any already present.
        viewModels.addAll(list)
    }

    /**
     * Every position reports the same layout, so every row is created as a quick-action view.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_quick_action
    }
}
