/*
 * Binds the stage header row of a deal grid. It shows the stage name, shows or hides a chevron,
 * and keeps the count and value texts in step with two observables that the view model exposes.
 * Each configureView call first runs the removal closure saved by the previous bind, then
 * registers new observeForever observers and saves a closure that removes them. The name's maximum
 * width is the screen width minus the count view's width and a fixed buffer, so a long name leaves
 * room for the count.
 */
package com.renratia.android.ui.screens.deals.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.deals.viewmodels.DealGridHeaderViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridViewHolder
import com.renratia.android.utils.ViewUtil

class DealGridHeaderViewHolder constructor(
    itemView: View,
    handleResId: Int
) : BaseGridViewHolder(
    itemView,
    handleResId,
    true
) {

    private val stageNameTv = itemView.findViewById<TextView?>(R.id.stage_name_tv)
    private val stageCountTv = itemView.findViewById<TextView?>(R.id.stage_count_tv)
    private val stageValueTv = itemView.findViewById<TextView?>(R.id.stage_value_tv)
    private val stageChevron = itemView.findViewById<ImageView?>(R.id.stage_chevron_iv)
    /**
     * Holds the removal closure for the current binding. It is null before the first bind and
     * after a model of another type is bound.
     */
    private var clearObservers: (() -> Unit)? = null

    companion object {
        private const val TITLE_WIDTH_BUFFER = 350
    }

    override fun configureView(baseViewModel: BaseItemViewModel) {
        // Without this step, a recycled holder would go on writing an earlier stage's count and
        // value into its views.
        clearObservers?.invoke()
        clearObservers = null
        if (baseViewModel is DealGridHeaderViewModel) {
            configureStageName(baseViewModel)
            configureChevron(baseViewModel)

            // observeForever needs no lifecycle owner, so updates keep arriving until the observer
            // is removed; the previous ones are removed before each configureView call registers new ones.
            val stageCount = baseViewModel.getStageCount()
            // Formatting with %s accepts any value type; a null count is shown as "null".
            val countObserver = Observer<Any?> { integer ->
                stageCountTv?.text = String.format("%s", integer)
            }
            stageCount.observeForever(countObserver)
            val stageValue = baseViewModel.getStageValue()
            // The value must be a CharSequence or null, because it is cast before being assigned.
            val valueObserver = Observer<Any?> { s ->
                stageValueTv?.text = s as CharSequence?
            }
            stageValue.observeForever(valueObserver)
            // The closure captures these exact observables and observers, so it removes the right
            // pair even after the holder is bound to another model.
            clearObservers = {
                stageCount.removeObserver(countObserver)
                stageValue.removeObserver(valueObserver)
            }
        }
    }

    private fun configureStageName(dealGridHeaderViewModel: DealGridHeaderViewModel) {
        stageNameTv?.text = dealGridHeaderViewModel.getStageName()

        val scaleWidth = PWApp.getContext().resources.displayMetrics.widthPixels
        val countViewWidth = ViewUtil.getViewWidth(stageCountTv)
        // Example: a 1080px-wide screen and a 100px count view give 1080 - (100 + 350) = 630px.
        // The result is not clamped.
        val nameTextViewWidth = scaleWidth - (countViewWidth + TITLE_WIDTH_BUFFER)
        stageNameTv?.maxWidth = nameTextViewWidth
    }

    private fun configureChevron(dealGridHeaderViewModel: DealGridHeaderViewModel) {
        ViewUtil.setVisibility(stageChevron, !dealGridHeaderViewModel.shouldHideChevron())
    }
}
