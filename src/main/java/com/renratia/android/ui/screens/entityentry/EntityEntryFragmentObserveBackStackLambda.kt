/*
 * Handles the text and ML Kit entity annotations from a business card scan. When there are
 * annotations, the scan becomes the fragment's cardInfo contact model, and its address goes to the
 * view model to be parsed with a Geocoder fixed to Locale.US. No annotations, or a null view
 * model, ends in fragment.onScanError; in the second case cardInfo is already set.
 */
package com.renratia.android.ui.screens.entityentry

import android.location.Geocoder
import com.google.mlkit.nl.entityextraction.EntityAnnotation
import com.renratia.android.utils.BusinessCardScannerUtil
import java.util.Locale

internal class EntityEntryFragmentObserveBackStackLambda (private val fragment: EntityEntryFragment) : (String, List<EntityAnnotation>) -> Unit {
    override fun invoke(cardText: String, entities: List<EntityAnnotation>) {
        val entitiesList = entities
        if (entitiesList.isNotEmpty()) {
            fragment.cardInfo = BusinessCardScannerUtil.createContactModel(cardText, entities)
            val viewModel = fragment.viewModel
            if (viewModel != null) {
                val geocoder = Geocoder(fragment.requireContext(), Locale.US)
                viewModel.extractFromFormattedAddress(geocoder, fragment.cardInfo?.address)
            } else {
                fragment.onScanError()
            }
        } else {
            fragment.onScanError()
        }
    }
}
