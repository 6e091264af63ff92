/*
 * Binds one pipeline template row: the template's group supplies the icon, its tint and its
 * background tint, the template supplies the name string resource, and taps on the row container
 * are passed to the view model.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineTemplateItemViewModel

class PipelineTemplateItemViewHolder(private val itemView: View) : BaseItemViewHolder<PipelineTemplateItemViewModel>(itemView) {

    private val icon: ImageView = itemView.findViewById(R.id.iv_template_icon)
    private val nameTV: TextView = itemView.findViewById(R.id.tv_template_name)
    private val container: LinearLayout = itemView.findViewById(R.id.container)

    override fun configureView(viewModel: PipelineTemplateItemViewModel) {
        val group = viewModel.group

        // If the icon drawable cannot be loaded, the also block is skipped and the image is set to
        // null.
        icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, group.iconRes)?.also {
            DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, group.iconColorRes))
        })

        // Change the icon's background color
        (ContextCompat.getDrawable(itemView.context, R.drawable.bg_rectangle_white_radius_4)?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, group.iconBackgroundColorRes))
            // The let block returns the tinted drawable itself, so apply receives it, or null when
            // loading failed, which clears the icon background.
            it
        }).apply {
            icon.background = this
        }

        // Set up name text view
        nameTV.text = itemView.context.getString(viewModel.template.nameRes)

        // Set up item view click
        container.setOnClickListener {
            viewModel.onItemClicked()
        }

    }

}
