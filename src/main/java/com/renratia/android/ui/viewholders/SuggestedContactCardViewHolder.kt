/*
 * Fills a suggested-contact card that is shown either as a loading placeholder or with real data.
 * configureView runs four helpers in turn (image, text, add button, dismiss button), and each
 * helper reads viewModel.isLoading and switches the LoadingBox wrappers around its views. While
 * the card is loading, the profile image and the dismiss control are hidden, and taps on the card
 * and the add button are disabled. A tap on the card or the add button calls onItemClicked, and a
 * tap on dismiss calls removeContact.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.SuggestedContactRowViewModel
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.LoadingBoxView
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.image.PWImageLoader

class SuggestedContactCardViewHolder constructor(itemView : View)
    : BaseItemViewHolder<SuggestedContactRowViewModel>(itemView) {

    private var viewContainer : RelativeLayout = itemView.findViewById(R.id.suggested_contact_root)

    private var addSuggestionButton : LinearLayout = itemView.findViewById(R.id.suggested_contact_add_button)
    private var addSuggestionButtonTV : TextView = itemView.findViewById(R.id.suggested_contact_add_button_tv)
    private var addSuggestionButtonIV : ImageView = itemView.findViewById(R.id.suggested_contact_add_button_iv)

    private var contactIV : ImageView = itemView.findViewById(R.id.suggested_contact_iv)

    private var blankContactIV : ImageView = itemView.findViewById(R.id.blank_suggested_contact_iv)
    private var blankContactFrame : FrameLayout = itemView.findViewById(R.id.blank_suggested_contact_frame)

    private var titleTV : TextView = itemView.findViewById(R.id.suggested_contact_title)
    private var subtitleTV : TextView = itemView.findViewById(R.id.suggested_contact_subtitle)
    private var descriptionTV : TextView = itemView.findViewById(R.id.suggested_contact_description)

    private var dismissButtonContainer : FrameLayout = itemView.findViewById(R.id.suggested_contact_dismiss_button_container)
    private var dismissButton : ImageView = itemView.findViewById(R.id.suggested_contact_dismiss_button)

    /**
     * The button label does not depend on the view model; it is formatted with the plural contact
     * display name, so it is set once here rather than on every bind.
     */
    init {
        addSuggestionButtonTV.text = itemView.context.getString(R.string.dashboard_section_footer_add_to_contacts,
            EntityType.CONTACT.getDisplayNamePlural())
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these wrappers
     * are created after the views above are found and after the button label is set.
     */
    private val titleLoadingWrapper = LoadingBoxTextView(titleTV)
    private val subtitleLoadingWrapper = LoadingBoxTextView(subtitleTV)
    private val descriptionLoadingWrapper = LoadingBoxTextView(descriptionTV)
    private val contactFrameLoadingWrapper = LoadingBoxView(blankContactFrame)
    private val addSuggestionButtonLoadingWrapper = LoadingBoxTextView(addSuggestionButtonTV)

    /**
     * Every call resets visibility, clickability and listeners, so a recycled card keeps nothing
     * from its previous view model.
     */
    override fun configureView(viewModel: SuggestedContactRowViewModel) {
        configureImage(viewModel)

        configureTextContent(viewModel)

        configureButton(viewModel)
        configureDismissButton(viewModel)
    }

    private fun configureDismissButton(viewModel: SuggestedContactRowViewModel) {
        // The dismiss control is hidden while the card is loading, so a placeholder card cannot be
        // dismissed.
        PWViewUtil.setVisibility(dismissButtonContainer, !viewModel.isLoading)
        dismissButton.setOnClickListener {
            viewModel.removeContact()
        }
    }

    private fun configureButton(viewModel: SuggestedContactRowViewModel) {
        val isLoading = viewModel.isLoading

        PWViewUtil.setVisibility(addSuggestionButtonIV, !isLoading)

        // The whole card and the add button share one listener object, so a tap on either has the
        // same effect.
        val listener = View.OnClickListener {
            viewModel.onItemClicked()
        }

        // setOnClickListener makes a view clickable, so clickability is set after it.
        viewContainer.setOnClickListener(listener)
        addSuggestionButton.setOnClickListener(listener)

        viewContainer.isClickable = !isLoading
        addSuggestionButton.isClickable = !isLoading

        addSuggestionButtonLoadingWrapper.setLoading(isLoading)
    }

    private fun configureTextContent(viewModel: SuggestedContactRowViewModel) {
        val isLoading = viewModel.isLoading

        titleTV.text = viewModel.displayName
        titleLoadingWrapper.setLoading(isLoading)

        subtitleTV.text = viewModel.subtitle
        subtitleLoadingWrapper.setLoading(isLoading)

        descriptionTV.text = viewModel.description
        descriptionLoadingWrapper.setLoading(isLoading)
    }

    private fun configureImage(viewModel: SuggestedContactRowViewModel) {

        val isLoading = viewModel.isLoading

        contactFrameLoadingWrapper.setLoading(isLoading)

        // A null, empty or whitespace-only URL counts as having no image.
        val hasProfileImage = !viewModel.profileImageUrl.isNullOrBlank()

        PWViewUtil.setVisibility(contactIV, hasProfileImage)
        // Worked cases: with an image, only contactIV shows. With no image and not loading, the
        // blank frame and the blank icon both show. With no image while loading, the frame shows
        // but its icon does not.
        PWViewUtil.setVisibility(blankContactIV, !hasProfileImage && !isLoading)
        PWViewUtil.setVisibility(blankContactFrame, !hasProfileImage)

        // The image is requested only when a URL exists; otherwise contactIV is just hidden.
        if (hasProfileImage) {
            PWImageLoader.displayImage(contactIV, viewModel.profileImageUrl)
        }
    }
}
