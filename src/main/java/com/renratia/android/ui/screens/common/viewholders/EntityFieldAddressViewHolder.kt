/*
 * Binds an address field row made of a text input and an optional map. Click, long-click and
 * clickable state are applied to both the row and the edit text, so either one can respond. The
 * map is shown and started only when the view model asks for it. The ready map is handed back to
 * the view model through onMapReady.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.os.Bundle
import android.view.View

import com.google.android.gms.maps.MapView
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAddressViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.ViewUtil

class EntityFieldAddressViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldAddressViewModel>(itemView) {

    private val textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)
    private val textInputEt: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    private val mapView: MapView = itemView.findViewById(R.id.entity_detail_map)

    override fun configureView(viewModel: EntityFieldAddressViewModel) {
        // The clickable flag is set on the row and separately on the edit text below.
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
     * The map's visibility is always updated, so a recycled row hides a map shown for a previous
     * address that had one.
     */
    private fun configureMapView(viewModel: EntityFieldAddressViewModel) {
        ViewUtil.setVisibility(mapView, viewModel.shouldDisplayMap())
        if (viewModel.shouldDisplayMap()) {
            // A MapView has to receive onCreate before getMapAsync. A fresh Bundle is passed, so
            // no earlier map state is restored.
            mapView.onCreate(Bundle())
            mapView.getMapAsync { googleMap ->
                viewModel.onMapReady(mapView, googleMap)
            }
        }
    }
}
