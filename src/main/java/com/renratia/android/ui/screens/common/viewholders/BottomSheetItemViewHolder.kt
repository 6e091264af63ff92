package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel

/**
 * View holder for a bottom sheet item.
 */
class BottomSheetItemViewHolder(
    itemView: View,
    private val onDismiss: () -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /** The title text view. */
    private val titleTV = itemView.findViewById<TextView>(R.id.tv_title)

    /** The title text colors the layout gives, restored for items without a tint. */
    private val defaultTitleColors = titleTV.textColors

    /** The image view. */
    private val iconIV = itemView.findViewById<ImageView>(R.id.iv_icon)

    /** The row height the layout gives, restored when a hidden row is reused for a shown item. */
    private val itemHeight = itemView.layoutParams?.height

    /**
     * Bind the view holder to its view model.
     *
     * @param viewModel the view model.
     */
    fun bind(viewModel: BottomSheetItemViewModel) {
        // Set attributes on views
        this.titleTV.text = viewModel.title
        // tintColor is a color resource id. When it is null, the title gets the layout's text color.
        viewModel.tintColor?.apply {
            this@BottomSheetItemViewHolder.titleTV.setTextColor(
                ContextCompat.getColor(itemView.context, viewModel.tintColor)
            )
        }
        if (viewModel.tintColor == null) {
            this.titleTV.setTextColor(defaultTitleColors)
        }
        this.iconIV.setImageDrawable(viewModel.imageDrawable)
        // The icon always gets a color filter. A null tint falls back to R.color.transparent, so a
        // filter from an earlier bind is replaced.
        this.iconIV.setColorFilter(
            ContextCompat.getColor(
                itemView.context,
                viewModel.tintColor ?: R.color.transparent
            )
        )

        // Handle disabling views upon request from view model
        this.itemView.isEnabled = !viewModel.isDisabled
        this.itemView.isClickable = !viewModel.isDisabled
        // Disabled items stay visible but are dimmed to 40% opacity and ignore clicks.
        this.itemView.alpha = if (viewModel.isDisabled) 0.4f else 1f

        // A hidden item takes no room in the sheet.
        this.itemView.visibility = if (viewModel.isHidden) View.GONE else View.VISIBLE
        this.itemView.layoutParams?.let {
            it.height = if (viewModel.isHidden) 0 else itemHeight ?: it.height
            this.itemView.layoutParams = it
        }

        // Set on click listener
        this.itemView.setOnClickListener {
            // The item's action runs before the sheet is dismissed.
            viewModel.onItemClicked.invoke()
            onDismiss()
        }
    }
}
