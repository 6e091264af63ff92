/*
 * Binds a footer hint whose text comes from the view model and whose whole row is shown or hidden
 * as the model's show LiveData changes.
 */
package com.renratia.android.ui.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renratia.android.R
import com.renratia.android.ui.common.viewmodels.FooterHintItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.PWViewUtil

class FooterHintItemViewHolder(itemView: View) :
    BaseItemViewHolder<FooterHintItemViewModel>(itemView) {

    private val hintTV: TextView = itemView.findViewById(R.id.tv_hint)

    private var boundViewModel: FooterHintItemViewModel? = null

    private val showObserver = Observer<Boolean> { show: Boolean ->
        PWViewUtil.setVisibility(itemView, show)
    }

    override fun configureView(viewModel: FooterHintItemViewModel) {
        // The observer moves from the last bound model to this one, since observeForever keeps it
        // registered until it is removed.
        boundViewModel?.show?.removeObserver(showObserver)
        boundViewModel = viewModel
        hintTV.text = itemView.context?.getString(viewModel.hintRes)

        PWViewUtil.setVisibility(itemView, viewModel.show.value ?: true)

        viewModel.show.observeForever(showObserver)
    }

}
