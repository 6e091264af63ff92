/*
 * Binds one SuggestedContactItemViewModel onto a list row. The child views are looked up once when
 * the holder is built. configureView copies the model's image, name, subtitle and description into
 * them, sets visibility and enabled state from its flags, and wires the add and close buttons to
 * the model's actions.
 */
package com.renratia.android.ui.screens.suggestedcontacts.old

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.ViewUtil

/**
 * A {@link RecyclerView.ViewHolder} for displaying {@link SuggestedContactItemViewModel}s.
 */
class SuggestedContactItemViewHolder(itemView: View)
    : BaseItemViewHolder<SuggestedContactItemViewModel>(itemView) {
    /**
     * These ids must exist in the row layout: a missing view gives null to a non-null field and
     * fails when the holder is built.
     */
    private var profileImage: ProfileImageView = itemView.findViewById(R.id.suggested_contact_profile_image_view)
    private var suggestedContactTitle: TextView = itemView.findViewById(R.id.suggested_contact_title)
    private var suggestedContactSubtitle: TextView = itemView.findViewById(R.id.suggested_contact_subtitle)
    private var suggestedContactDescription: TextView = itemView.findViewById(R.id.suggested_contact_description)
    private var suggestedContactCloseButton: ImageView = itemView.findViewById(R.id.suggested_contact_close_button)
    private var suggestedContactAddButton: LinearLayout = itemView.findViewById(R.id.suggested_contact_add_button)

    override fun configureView(viewModel: SuggestedContactItemViewModel) {
        super.configureView(viewModel)
        profileImage.showEntity(viewModel.suggestedContact)
        suggestedContactTitle.text = viewModel.displayName
        suggestedContactSubtitle.isEnabled = viewModel.isEnabled
        suggestedContactSubtitle.text = viewModel.subtitle
        suggestedContactDescription.text = viewModel.description

        // The close button is made invisible when the item cannot be dismissed. The add button
        // shows only for enabled items, and the description shows only when its text is not null
        // or blank.
        ViewUtil.setInvisible(suggestedContactCloseButton, !viewModel.isDismissible)
        ViewUtil.setVisibility(suggestedContactAddButton, viewModel.isEnabled)
        ViewUtil.setVisibility(suggestedContactDescription, !viewModel.description.isNullOrBlank())
        itemView.isEnabled = viewModel.isEnabled
        suggestedContactTitle.isEnabled = viewModel.isEnabled

        // Listeners are reset on every bind, so a recycled row calls the view model it currently
        // shows, not an earlier one.
        suggestedContactAddButton.setOnClickListener { viewModel.onItemClicked() }
        suggestedContactCloseButton.setOnClickListener { viewModel.removeContact() }
    }
}
