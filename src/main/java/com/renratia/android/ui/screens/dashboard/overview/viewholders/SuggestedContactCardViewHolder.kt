/*
 * Binds one suggested-contact card from a SuggestedContactItemViewModel. The views are found once
 * in init, and configureView then fills in the image, the text, the add button and the dismiss
 * control, in that order. Each of these steps reads the model's isLoading flag. While it is true,
 * loading boxes cover the text, the add label and the blank image frame; the add icon and the
 * dismiss control are hidden; and the card ignores taps. A tap on the card or on the add button
 * calls onItemClicked, and the dismiss button calls removeContact.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewModel
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.LoadingBoxView
import com.renratia.android.utils.ImageUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType

class SuggestedContactCardViewHolder(itemView: View) : BaseItemViewHolder<SuggestedContactItemViewModel>(itemView) {
    private var viewContainer: RelativeLayout
    private var addSuggestionButton: LinearLayout
    private var addSuggestionButtonTV: TextView
    private var addSuggestionButtonIV: ImageView

    private var contactIV: ImageView
    private var blankContactIV: ImageView
    private var blankContactFrame: FrameLayout

    private var titleTV: TextView
    private var subtitleTV: TextView
    private var descriptionTV: TextView

    private var dismissButtonContainer: FrameLayout
    private var dismissButton: ImageView

    init {
        viewContainer = itemView.findViewById(R.id.suggested_contact_root)
        addSuggestionButton = itemView.findViewById(R.id.suggested_contact_add_button)
        addSuggestionButtonTV = itemView.findViewById(R.id.suggested_contact_add_button_tv)
        addSuggestionButtonIV = itemView.findViewById(R.id.suggested_contact_add_button_iv)

        contactIV = itemView.findViewById(R.id.suggested_contact_iv)
        blankContactIV = itemView.findViewById(R.id.blank_suggested_contact_iv)
        blankContactFrame = itemView.findViewById(R.id.blank_suggested_contact_frame)

        titleTV = itemView.findViewById(R.id.suggested_contact_title)
        subtitleTV = itemView.findViewById(R.id.suggested_contact_subtitle)
        descriptionTV = itemView.findViewById(R.id.suggested_contact_description)

        dismissButtonContainer = itemView.findViewById(R.id.suggested_contact_dismiss_button_container)
        dismissButton = itemView.findViewById(R.id.suggested_contact_dismiss_button)

        // The add label does not depend on the model, so it is set once per holder rather than on
        // each bind. It formats the plural display name of the contact entity type into the string
        // resource.
        addSuggestionButtonTV.text =
                itemView.context.getString(R.string.dashboard_section_footer_add_to_contacts, EntityType.CONTACT.displayNamePlural)
    }

    override fun configureView(viewModel: SuggestedContactItemViewModel) {
        configureImage(viewModel)
        configureTextContent(viewModel)
        configureButton(viewModel)
        configureDismissButton(viewModel)
    }

    private fun configureDismissButton(viewModel: SuggestedContactItemViewModel) {
        // The dismiss control is hidden while loading. Its listener is set again on every bind so
        // that a recycled card always removes the model it was last bound to.
        val visible = !viewModel.isLoading
        ViewUtil.setVisibility(dismissButtonContainer, visible)
        dismissButton.setOnClickListener { viewModel.removeContact() }
    }

    private fun configureButton(viewModel: SuggestedContactItemViewModel) {
        val loading = viewModel.isLoading
        val visible = !loading
        ViewUtil.setVisibility(addSuggestionButtonIV, visible)

        val clickable = !loading
        // One listener is shared by the whole card and the add button, so either tap calls
        // onItemClicked on the current model.
        val onClickListener = View.OnClickListener { viewModel.onItemClicked() }

        // setOnClickListener makes a view clickable, so clickability is set after it.
        viewContainer.setOnClickListener(onClickListener)
        addSuggestionButton.setOnClickListener(onClickListener)

        // While loading, both views keep their listeners, but with clickable false their taps are
        // ignored.
        viewContainer.isClickable = clickable
        addSuggestionButton.isClickable = clickable

        addSuggestionButtonLoadingWrapper.setLoading(loading)
    }

    private fun configureTextContent(viewModel: SuggestedContactItemViewModel) {
        val loading = viewModel.isLoading
        titleTV.text = viewModel.displayName
        titleLoadingWrapper.setLoading(loading)
        subtitleTV.text = viewModel.subtitle
        subtitleLoadingWrapper.setLoading(loading)
        descriptionTV.text = viewModel.description
        descriptionLoadingWrapper.setLoading(loading)
    }

    private fun configureImage(viewModel: SuggestedContactItemViewModel) {
        val loading = viewModel.isLoading

        contactFrameLoadingWrapper.setLoading(loading)

        val profileImageUrl = viewModel.profileImageUrl
        // A null, empty or whitespace-only URL counts as no image, and the blank placeholder is
        // shown instead.
        val isImageBlank = profileImageUrl.isNullOrBlank()
        val isImagePresent = !isImageBlank

        ViewUtil.setVisibility(contactIV, isImagePresent)
        // The placeholder icon appears only after loading ends, while its frame stays visible
        // whenever there is no image so the frame's loading box has something to draw on. For
        // example, a null URL with loading true hides contactIV and blankContactIV but shows the
        // frame; a present URL shows only contactIV.
        ViewUtil.setVisibility(blankContactIV, isImageBlank && !loading)
        ViewUtil.setVisibility(blankContactFrame, isImageBlank)

        if (isImagePresent) {
            ImageUtil.displayImage(contactIV, viewModel.profileImageUrl)
        }
    }

    /**
     * These are declared below init on purpose. Kotlin runs property initializers and init blocks
     * in the order they appear, so the views these wrappers take are already assigned when the
     * wrappers are built.
     */
    private val titleLoadingWrapper = LoadingBoxTextView(titleTV)
    private val subtitleLoadingWrapper = LoadingBoxTextView(subtitleTV)
    private val descriptionLoadingWrapper = LoadingBoxTextView(descriptionTV)
    private val contactFrameLoadingWrapper = LoadingBoxView(blankContactFrame)
    private val addSuggestionButtonLoadingWrapper = LoadingBoxTextView(addSuggestionButtonTV)
}
