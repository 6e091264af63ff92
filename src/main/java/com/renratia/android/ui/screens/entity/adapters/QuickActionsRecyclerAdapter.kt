/*
 * Shows a row of quick-action buttons for an entity. setQuickActions builds one view model per
 * action type and derives a shared item margin from their count, and onBindViewHolder binds each
 * view model with that margin on both sides. update then pushes a loaded entity into every view
 * model added so far and redraws unless told not to.
 */
package com.renratia.android.ui.screens.entity.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.modules.ApiModule
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entity.quickactions.viewholders.QuickActionViewHolder
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.BaseQuickActionViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickAction
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionCreateNoteViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionDirectionsViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionEmailViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionLogActivityViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionShareViewModel
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickActionTelephonyViewModel
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.providers.QuickActionMarginCalculator
import com.renratia.android.utils.providers.SharingUrlProvider
import kotlin.math.roundToInt

/**
 * Callback type handed to each email action view model, taking the entity and a nullable string.
 */
typealias OnLaunchEmailComposer = (BaseEntityModel, String?) -> Unit

class QuickActionsRecyclerAdapter(private val entityType: EntityType,
                                  private val analyticsTracker: AnalyticsTracker,
                                  private val onLaunchEmailComposer: OnLaunchEmailComposer): BaseRecyclerAdapter() {

    // region Private Variables
    private var itemHorizontalMargin = 0
    // endregion

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold only if every entry was added by setQuickActions and every holder is a
        // QuickActionViewHolder, which the single view type below keeps true.
        val viewModel = viewModels[position] as QuickAction
        val quickActionViewHolder = viewHolder as QuickActionViewHolder
        quickActionViewHolder.bind(viewModel, itemHorizontalMargin, itemHorizontalMargin)
    }

    /**
     * One view type for all rows, so any holder can be recycled for any action.
     */
    override fun getItemViewType(position: Int): Int {
        return ViewTypeConstants.QUICK_ACTION_ITEM
    }

    /**
     * The entity must implement the phone, email or address interface that a present action needs,
     * or the cast throws; view models of other types are left alone.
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

        // Passing notify = false lets a caller update the view models now and refresh the list
        // itself later.
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun setQuickActions(quickActions: List<QuickActionType>, calculator: QuickActionMarginCalculator) {
        val quickActionViewModels = ArrayList<BaseQuickActionViewModel<*>>()

        for (quickAction in quickActions) {

            // PHONE and MESSAGE share a telephony view model, told apart by the type passed in.
            val quickActionViewModel = when (quickAction) {
                QuickActionType.PHONE -> {
                    QuickActionTelephonyViewModel(quickAction, entityType, analyticsTracker)
                }
                QuickActionType.MESSAGE -> {
                    QuickActionTelephonyViewModel(quickAction, entityType, analyticsTracker)
                }
                QuickActionType.EMAIL -> {
                    QuickActionEmailViewModel(entityType, analyticsTracker, onLaunchEmailComposer)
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
                    // A new sharing URL provider is built for each SHARE entry from the current
                    // environment's base URL and the session's company id.
                    val sharingUrlProvider = SharingUrlProvider(ApiModule.getCurrentEnvironmentConfig().baseUrl, Session.companyId.toString())
                    QuickActionShareViewModel(analyticsTracker, sharingUrlProvider)
                }
            }
            quickActionViewModels.add(quickActionViewModel)
        }

        // The margin comes from the requested count and is rounded to a whole number; for example,
        // a calculated 12.6 becomes 13.
        itemHorizontalMargin = calculator.calculate(quickActions.size).roundToInt()
        // Appends to the existing list without clearing it or notifying; the margin reflects only
        // this call's count.
        viewModels.addAll(quickActionViewModels)
    }
}
