/*
 * Shows suggested company users as rows, each backed by a SuggestedTeamMemberItemViewModel built
 * from a CompanyUserModel. setSuggestions replaces the whole view model list, and binding hands
 * each suggestion row its view model while other view types fall back to the base adapter. Invites
 * go straight to the caller's callback, but dismissals pass through onDismissed so the caller is
 * told and the row is then removed.
 */
package com.renratia.android.ui.screens.userinvites.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.userinvites.viewholder.SuggestedTeamMemberItemViewHolder
import com.renratia.android.ui.screens.userinvites.viewmodels.SuggestedTeamMemberItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TeamMemberSuggestionsRecyclerAdapter(
    private val onSuggestionInvited: (CompanyUserModel) -> Unit,
    private val onSuggestionDismissed: (CompanyUserModel) -> Unit
) : BaseRecyclerAdapter() {

    //region BaseRecyclerAdapter Implementation
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.USER_INVITE_TEAM_MEMBER_SUGGESTION_ITEM_VIEW -> {
                // getViewModel may return null for the position, in which case the row is left
                // unbound.
                getViewModel(position)?.let {
                    (viewHolder as SuggestedTeamMemberItemViewHolder).configureView(it as SuggestedTeamMemberItemViewModel)
                }
            }
            // default behavior
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }
    //endregion

    fun setSuggestions(suggestions: List<CompanyUserModel>) {
        updateViewModels(
                suggestions.map {
                    // Dismissal is wired to onDismissed rather than the raw callback so the
                    // adapter can also drop the row itself.
                    SuggestedTeamMemberItemViewModel(
                            it,
                            onSuggestionInvited,
                            ::onDismissed
                    )
                },
                true)
    }

    internal fun onDismissed(viewModel: SuggestedTeamMemberItemViewModel) {
        // The caller receives the model while its row is still in the list; removal happens only
        // afterwards.
        onSuggestionDismissed(viewModel.suggestion)
        removeViewModel(viewModel)
    }
}
