/*
 * Binds one related-category row. For association rows it sets the category name, the target
 * type's icon and, on the right, the association count when it is above zero.
 */
package com.renratia.android.ui.screens.entitydetails.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class EntityRelatedItemViewHolder(itemView: View) : BaseItemViewHolder<EntityRelatedItemViewModel>(itemView) {

    private val iconIV: ImageView = itemView.findViewById(R.id.iv_icon)

    private val contentTV: TextView = itemView.findViewById(R.id.tv_content)

    private val rightTV: TextView = itemView.findViewById(R.id.tv_date)

    override fun configureView(viewModel: EntityRelatedItemViewModel) {
        super.configureView(viewModel)
        val relatedListItem = viewModel.listItem

        // Rows that are not associations keep only what the base configureView set.
        if (relatedListItem.isAssociations) {
            val associationCount = viewModel.associationCount

            // A count of 3 passes "3", while 0 passes null to configureTextViewVisibility instead
            // of "0".
            val associationCountStringRepresentation = if (associationCount > 0)
                associationCount.toString()
            else
                null

            configureTextViewVisibility(associationCountStringRepresentation, rightTV)

            val relatedEntity = relatedListItem.targetEntityType

            // When the target type or its icon is null, the ImageView keeps whatever image it
            // already had.
            relatedEntity?.drawableIcon?.let { iconIV.setImageResource(it) }

            configureTextViewVisibility(relatedListItem.prettyDisplayName, contentTV)
        }
    }
}
