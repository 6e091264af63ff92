/*
 * Binds an error state item, setting the title and description text and either showing or removing
 * an icon as the view model says. As a plain RecyclerView.ViewHolder, it is filled only by
 * explicit bind calls.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.ErrorStateViewModel

class ErrorStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mIconIv = itemView.findViewById<ImageView>(R.id.empty_detail_iv)
    private val mTitleTv = itemView.findViewById<TextView>(R.id.empty_detail_title_tv)
    private val mDescriptionTv = itemView.findViewById<TextView>(R.id.empty_detail_description_tv)

    fun bind(viewModel: ErrorStateViewModel) {
        mTitleTv.text = viewModel.title
        mDescriptionTv.text = viewModel.description
        // GONE is used instead of INVISIBLE, so a hidden icon takes no layout space.
        mIconIv.visibility = if (viewModel.shouldDisplayIcon) View.VISIBLE else View.GONE
    }
}
