/*
 * Binds a suggested-team-members count item to a single text view and caps how large a number it
 * shows.
 */
package com.renratia.android.ui.screens.collaboration.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewmodels.SuggestedTeamMembersCountItemViewModel

class SuggestedTeamMembersCountItemViewHolder(
  itemView: View
) : BaseItemViewHolder<SuggestedTeamMembersCountItemViewModel>(itemView) {

  private val countTV: TextView = itemView.findViewById(R.id.tv_count)

  override fun configureView(viewModel: SuggestedTeamMembersCountItemViewModel) {
    super.configureView(viewModel)

    // Exactly 1000 shows "1K" and anything above it, such as 1500, shows "+1K". Every smaller
    // value, including zero or negatives, is shown as its plain number.
    countTV.text = when {
      (viewModel.count == 1000) -> "1K"
      (viewModel.count > 1000) -> "+1K"
      else -> viewModel.count.toString()
    }
  }
}
