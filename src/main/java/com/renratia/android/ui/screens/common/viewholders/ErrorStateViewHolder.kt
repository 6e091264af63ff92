/*
 * Binds an error-state row in a RecyclerView: bind copies the view model's title and description
 * into their text views and shows or removes the icon, with all three views looked up once when
 * the holder is built.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.ErrorStateItemViewModel

/**
 * A UI Component for displaying a
 * title & description when an error
 * occurred.
 */
class ErrorStateViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val mIconIv: ImageView = itemView.findViewById(R.id.empty_detail_iv)
    private val mTitleTv: TextView = itemView.findViewById(R.id.empty_detail_title_tv)
    private val mDescriptionTv: TextView = itemView.findViewById(R.id.empty_detail_description_tv)

    fun bind(viewModel: ErrorStateItemViewModel) {
        mTitleTv.text = viewModel.title
        mDescriptionTv.text = viewModel.description

        // GONE rather than INVISIBLE, so a hidden icon takes up no layout space.
        mIconIv.visibility = if (viewModel.shouldDisplayIcon) View.VISIBLE else View.GONE
    }
}
