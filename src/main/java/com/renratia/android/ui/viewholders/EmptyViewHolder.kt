/*
 * Binds an empty-state row with an optional icon, title and subtitle, hiding each part the view
 * model leaves out.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EmptyViewModel

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.icon)
    private val titleTv: TextView = itemView.findViewById(R.id.top_description)
    private val subtitleTv: TextView = itemView.findViewById(R.id.bottom_description)

    fun bind(viewModel: EmptyViewModel) {
        titleTv.text = viewModel.topDescription
        // Text that is null, empty or only whitespace hides the view. Because GONE is used, the
        // view's space is freed as well.
        titleTv.visibility = if (viewModel.topDescription.isNullOrBlank()) View.GONE else View.VISIBLE

        subtitleTv.text = viewModel.bottomDescription
        subtitleTv.visibility = if (viewModel.bottomDescription.isNullOrBlank()) View.GONE else View.VISIBLE

        image.visibility = if (viewModel.icon == null) View.GONE else View.VISIBLE
        // A null icon leaves the old image on the hidden view. Only a non-null resource id is set.
        viewModel.icon?.apply { image.setImageResource(this) }
    }

}
