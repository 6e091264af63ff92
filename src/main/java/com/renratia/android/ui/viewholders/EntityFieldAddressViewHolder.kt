/*
 * Binds an address field: a text input layout and its edit text, set up through the base holder's
 * helpers, plus a map that appears only when the view model asks for one. Click and long-click on
 * both the edit text and the whole row go to the view model's listeners, and touches on the edit
 * text are forwarded to the row. configureMapView creates the map and hands the ready map back to
 * the view model. The value-changed listener is wired last.
 */
package com.renratia.android.ui.viewholders

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.MapView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.utils.PWViewUtil

class EntityFieldAddressViewHolder(itemView: View)
    : BaseEntityFieldViewHolder<EntityFieldAddressViewModel>(itemView) {

    private val textInputLayout: TextInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    private val textInputEt: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    private val mapView: MapView = itemView.findViewById(R.id.entity_detail_map)

    /**
     * The row and the edit text get the same click and long-click listeners, so a tap anywhere on
     * the row triggers the same action.
     */
    override fun configureView(viewModel: EntityFieldAddressViewModel) {
        itemView.isClickable = viewModel.isClickable
        itemView.setOnClickListener(viewModel.onClickListener)

        configureTextInputLayout(viewModel, textInputLayout)

        configureEditText(viewModel, textInputEt)
        textInputEt.setOnClickListener(viewModel.onClickListener)
        textInputEt.isClickable = viewModel.isClickable
        textInputEt.setOnLongClickListener(viewModel.onLongClickListener)
        itemView.setOnLongClickListener(viewModel.onLongClickListener)
        configureForwardChildTouchToParent(viewModel, textInputEt, itemView)

        configureMapView(viewModel)

        updateValueChangedListener(viewModel, textInputLayout)
    }

    /**
     * Visibility is set first so that a hidden map still gets hidden on a reused row.
     * shouldDisplayMap is read twice and must give the same answer both times.
     */
    private fun configureMapView(viewModel: EntityFieldAddressViewModel) {
        PWViewUtil.setVisibility(mapView, viewModel.shouldDisplayMap())
        if (viewModel.shouldDisplayMap()) {
            // The MapView gets an empty Bundle on each bind, so no saved map state is restored.
            mapView.onCreate(Bundle())
            mapView.getMapAsync {
                // The view model receives both the view and the ready map from the async callback.
                viewModel.onMapReady(mapView, it)
            }
        }
    }
}
