/*
 * Binds a footer hint row: sets the hint text from the model's string resource and keeps the row's
 * visibility in step with the model's show LiveData. Because observeForever is not tied to a
 * lifecycle, the holder stores a removal closure so the next bind can detach the previous
 * observer.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.FooterHintItemViewModel
import com.renratia.android.utils.ViewUtil

class FooterHintItemViewHolder(itemView: View): BaseItemViewHolder<FooterHintItemViewModel>(itemView) {

    private val hintTV = itemView.findViewById<TextView>(R.id.tv_hint)

    private var removeShowObserver: (() -> Unit)? = null

    override fun configureView(viewModel: FooterHintItemViewModel) {
        hintTV.text = itemView.context?.getString(viewModel.hintRes)
        // A null show value is treated as visible.
        ViewUtil.setVisibility(itemView, viewModel.show.value ?: true)

        // Detaches the observer left by the previous bind, so an old model can no longer toggle
        // this recycled row.
        removeShowObserver?.invoke()
        val showObserver = Observer<Boolean> { show ->
            ViewUtil.setVisibility(itemView, show)
        }
        viewModel.show
            .observeForever(showObserver)
        removeShowObserver = { viewModel.show.removeObserver(showObserver) }
    }

}
