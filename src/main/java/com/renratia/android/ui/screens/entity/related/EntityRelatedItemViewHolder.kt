/*
 * Binds one related-entity row. Only association rows are filled in: the view model's association
 * count goes on the right, and the middle text is either a fixed pipeline-records string for deals
 * or the plural name of the target entity type.
 */
package com.renratia.android.ui.screens.entity.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.constants.EntityType

class EntityRelatedItemViewHolder(itemView: View) : BaseItemViewHolder<EntityRelatedItemViewModel>(itemView) {

    private val iconIV = itemView.findViewById<ImageView>(
        R.id.iv_icon
    )

    private val contentTV = itemView.findViewById<TextView>(
        R.id.tv_content
    )

    private val rightTV = itemView.findViewById<TextView>(
        R.id.tv_date
    )

    override fun configureView(viewModel: EntityRelatedItemViewModel) {
        super.configureView(viewModel)

        val rowItem = viewModel.listItem
        if (rowItem.isAssociations) {

            val count = viewModel.associationCount

            configureTextViewVisibility(count.toString(), rightTV)

            val desc = if (rowItem.targetEntityType == EntityType.DEAL) {
                itemView.context.getString(R.string.entity_related_pipeline_records)
            } else {
                // A null target entity type gives an empty label, which is passed on like any
                // other text.
                rowItem.targetEntityType?.displayNamePlural ?: ""
            }

            configureTextViewVisibility(desc, contentTV)

            // With no icon, the image view keeps its previous resource, which may belong to an
            // earlier row, since RecyclerView reuses holders.
            rowItem.prettyIcon?.let {
                iconIV.setImageResource(it)
            }
        }
    }
}
