package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ButtonItemViewModel
import com.renratia.android.utils.ViewUtil

/**
 * View holder for the [ButtonItemViewModel].
 *
 * @param itemView the view to set this view holder for.
 */
internal class ButtonItemViewHolder(itemView: View) : BaseItemViewHolder<ButtonItemViewModel>(itemView) {
    /** The action button. */
    private val actionBtn = itemView.findViewById<MaterialButton>(R.id.btn_action)

    /** The view model whose visibility is currently observed. */
    private var boundViewModel: ButtonItemViewModel? = null

    /** The observer registered on [boundViewModel]. */
    private var showObserver: Observer<Boolean>? = null

    /**
     * Configure the view holder with its view model.
     *
     * @param viewModel the view model to bind it to.
     */
    override fun configureView(viewModel: ButtonItemViewModel) {
        // The base configuration runs before the button is set up.
        super.configureView(viewModel)
        with(this.actionBtn) {
            text = this@ButtonItemViewHolder.itemView.context?.getString(viewModel.buttonTitleRes)
            setOnClickListener { viewModel.onItemClicked() }
            // A LiveData with no value yet counts as visible.
            ViewUtil.setVisibility(this, viewModel.show.value ?: true)
            // observeForever ignores lifecycles, so the previous observer is removed before
            // a new one is registered on each configureView call.
            showObserver?.let { old -> boundViewModel?.show?.removeObserver(old) }
            val observer = Observer<Boolean> { show ->
                ViewUtil.setVisibility(this, show)
            }
            viewModel.show.observeForever(observer)
            boundViewModel = viewModel
            showObserver = observer
        }
    }
}
