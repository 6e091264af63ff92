/*
 * Binds a button row whose label, click action and visibility come from a ButtonItemViewModel,
 * keeping the visibility in step with the model's show LiveData.
 */
package com.renratia.android.ui.common.viewholders

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.common.viewmodels.ButtonItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.PWViewUtil

class ButtonItemViewHolder(itemView: View) : BaseItemViewHolder<ButtonItemViewModel>(itemView) {

    private val actionBtn: MaterialButton = itemView.findViewById(R.id.btn_action)

    private var showData: LiveData<Boolean>? = null

    private val showObserver = Observer<Boolean> { show: Boolean ->
        PWViewUtil.setVisibility(actionBtn, show)
    }

    override fun configureView(viewModel: ButtonItemViewModel) {
        super.configureView(viewModel)

        actionBtn.text = itemView.context?.getString(viewModel.buttonTitleRes)
        actionBtn.setOnClickListener {
            viewModel.onItemClicked()
        }

        // Applies the current value at once, showing the button while show has no value yet.
        PWViewUtil.setVisibility(actionBtn, viewModel.show.value ?: true)

        // Detaches from the previously bound model's LiveData first. observeForever has no
        // lifecycle, so otherwise a recycled holder would keep reacting to an old item.
        showData?.removeObserver(showObserver)
        showData = viewModel.show
        viewModel.show.observeForever(showObserver)
    }
}
