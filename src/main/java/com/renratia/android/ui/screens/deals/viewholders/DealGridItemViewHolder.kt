/*
 * Binds a single deal card in the deal grid: title, optional monetary value, optional related-to
 * subtitle, a status badge and the currently selected sort. configureView stores the view model in
 * a field first, because each configure helper and the click handler read that field instead of
 * taking a parameter. Each optional part is shown only when its text is non-blank and is hidden
 * otherwise, so a hidden part of a recycled holder does not display stale text. Clicks on the card
 * are forwarded to the stored view model.
 */
package com.renratia.android.ui.screens.deals.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.deals.viewmodels.DealGridItemViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridViewHolder
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.DealStatus

class DealGridItemViewHolder constructor(
    itemView: View,
    handleResId: Int
) : BaseGridViewHolder(
    itemView,
    handleResId,
    true
) {

    /**
     * Stays null until a DealGridItemViewModel is bound. Binding a model of another type leaves
     * the previous value in place, and clicks still go to it.
     */
    private var dealGridItemViewModel: DealGridItemViewModel? = null

    private val dealTitleTv = itemView.findViewById<TextView?>(R.id.deal_title_tv)
    private val dealSubtitleTv = itemView.findViewById<TextView?>(R.id.deal_subtitle_tv)
    private val dealStatusTv = itemView.findViewById<TextView?>(R.id.deal_status_tv)
    private val dealStatusFl = itemView.findViewById<FrameLayout?>(R.id.deal_status_fl)
    private val dealValueTv = itemView.findViewById<TextView?>(R.id.deal_value_tv)
    private val selectedSortContainer = itemView.findViewById<LinearLayout?>(R.id.selected_sort_container)
    private val selectedSortIcon = itemView.findViewById<ImageView?>(R.id.selected_sort_direction_iv)
    private val selectedSortDescription = itemView.findViewById<TextView?>(R.id.selected_sort_name_value_tv)

    override fun configureView(baseViewModel: BaseItemViewModel) {
        // Other view model types are ignored and leave the views as they were.
        if (baseViewModel is DealGridItemViewModel) {
            dealGridItemViewModel = baseViewModel

            dealTitleTv?.text = dealGridItemViewModel?.name
            configureValue()
            configureRelatedToName()
            configureStatus()
            configureSelectedSort()
        }
    }

    private fun configureValue() {
        // A null model, a null value, or a blank value such as "" or "  " hides the view.
        if (!dealGridItemViewModel?.monetaryValue.isNullOrBlank()) {
            dealValueTv?.text = dealGridItemViewModel?.monetaryValue
            ViewUtil.setVisibility(dealValueTv, true)
        } else {
            ViewUtil.setVisibility(dealValueTv, false)
        }
    }

    private fun configureRelatedToName() {
        if (!dealGridItemViewModel?.relatedToName.isNullOrBlank()) {
            dealSubtitleTv?.text = dealGridItemViewModel?.relatedToName
            ViewUtil.setVisibility(dealSubtitleTv, true)
        } else {
            ViewUtil.setVisibility(dealSubtitleTv, false)
        }
    }

    /**
     * The badge is shown only when the status name is non-blank and the status is not OPEN. Its
     * text color and background tint come from the DealStatus entry's color and bgColor resources.
     */
    private fun configureStatus() {
        val isVisible: Boolean
        if (!dealGridItemViewModel?.statusName.isNullOrBlank()) {
            val dealStatus = DealStatus.fromValue(dealGridItemViewModel?.statusValue)
            if (dealStatus != DealStatus.OPEN) {
                // The non-null assertion holds because a non-blank statusName can only be read
                // from a non-null model.
                dealStatusTv?.text = dealGridItemViewModel!!.statusName
                val context = itemView.context
                dealStatusTv?.setTextColor(ContextCompat.getColor(context, dealStatus.color))
                DrawableUtil.tintDrawable(
                    context,
                    dealStatusTv?.background,
                    dealStatus.bgColor
                )
                isVisible = true
            } else {
                isVisible = false
            }
        } else {
            isVisible = false
        }

        // The text view and its frame container are always shown or hidden together.
        ViewUtil.setVisibility(dealStatusTv, isVisible)
        ViewUtil.setVisibility(dealStatusFl, isVisible)
    }

    /**
     * Does nothing when no model has been bound yet.
     */
    override fun onItemClicked(view: View) {
        dealGridItemViewModel?.onItemClicked()
    }

    private fun configureSelectedSort() {
        val sortDescription = dealGridItemViewModel?.getSortDescription()
        val isSetVisible = !sortDescription.isNullOrBlank()
        // The description text is set even when the container is hidden.
        ViewUtil.setVisibility(selectedSortContainer, isSetVisible)
        selectedSortDescription?.text = sortDescription

        // "a" marks ascending sort direction
        val sortDrawable: Int = if (dealGridItemViewModel?.selectedSortItemViewModel?.sortDirection == "a") {
            R.drawable.ic_sort_asc_white_24dp
        } else {
            // Any other direction, including null when no sort is selected, gets the descending
            // icon.
            R.drawable.ic_sort_desc_white_24dp
        }

        selectedSortIcon?.setBackgroundResource(sortDrawable)
    }
}
