/*
 * Drives the list shown while a user types a mention. setSuggestions turns two lists of company
 * users and the typed query into row view models. onBindViewHolder then sends each row, by its
 * view type, to the matching view holder. The sticky header hooks read the same view models, so
 * getHeaderId and onBindHeaderViewHolder must agree on which rows sit under the restricted header.
 * The constructor's click callbacks are passed into the view models, which call them when a row is
 * tapped.
 */
package com.renratia.android.ui.views.autosuggestmentions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import java.util.ArrayList

class AutoSuggestMentionsRecyclerAdapter(private val onSuggestionItemClicked: (CompanyUserModel) -> Unit,
                                         private val onInviteNewUser: () -> Unit) :
    BaseRecyclerAdapter(),
    StickyRecyclerHeadersAdapter<SectionHeaderViewHolder> {

    /**
     * Resolved once through the application context, this text is both the restricted header's
     * label and the source of its id, so the two cannot drift apart.
     */
    private val restrictedHeaderText = PWApp.get().getString(R.string.suggestions_restricted_header_title)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder and the view model to the pair for that view type, so a
        // view model whose viewType disagrees with its class would throw here. Positions without a
        // view model are left unbound, and other types fall back to the base adapter.
        when (viewHolder.itemViewType) {
            ViewTypeConstants.SUGGEST_MENTION_ITEM_VIEW -> {
                val viewModel = getViewModel(position)
                if (viewModel != null) {
                    with(viewHolder as SuggestMentionItemViewHolder) {
                        configureView(viewModel as SuggestMentionItemViewModel)
                    }
                }
            }
            ViewTypeConstants.USER_INVITE_ITEM_VIEW -> {
                val viewModel = getViewModel(position)
                if (viewModel != null) {
                    with(viewHolder as NewInviteItemViewHolder) {
                        configureView(viewModel as NewInviteItemViewModel)
                    }
                }
            }
            ViewTypeConstants.MENTION_NOT_FOUND_ITEM_VIEW -> {
                getViewModel(position)?.let {
                    with(viewHolder as MentionNotFoundItemViewHolder) {
                        configureView(it as MentionNotFoundItemViewModel)
                    }
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup) = SectionHeaderViewHolder(LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_section_header, parent, false))

    /**
     * Only disabled entities get header text here; any other row's holder is left as is, matching
     * the -1 that getHeaderId returns for it.
     */
    override fun onBindHeaderViewHolder(holder: SectionHeaderViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewModel is EntityItemViewModel) {
            if (!viewModel.isEnabled) {
                holder.configureView(SectionHeaderViewModel(restrictedHeaderText))
            }
        }
    }

    // Disabled entities are grouped under the restricted header; everything else has no header.
    override fun getHeaderId(position: Int): Long {
        val headerId: Long
        val viewModel = getViewModel(position)
        if (viewModel is EntityItemViewModel) {
            if (!viewModel.isEnabled) {
                // Every disabled row shares one id taken from the header text, so a hash of -12345
                // becomes 12345 for each of them.
                headerId = Math.abs(restrictedHeaderText.hashCode()).toLong()
            } else {
                headerId = -1L
            }
        } else {
            headerId = -1L
        }
        return headerId
    }

    /**
     * Row order is fixed: visible users, then non-visible users, then an optional not-found row,
     * then the invite row, which is always appended last.
     */
    fun setSuggestions(visibleEntities: List<CompanyUserModel> , nonVisibleEntities: List<CompanyUserModel>, query: String) {
        val companyUsersVMList = ArrayList<BaseItemViewModel>()
        for(companyUser in visibleEntities) {
            // Visible users are marked enabled, and the non-visible ones below are marked
            // disabled.
            val suggestUserVM = SuggestMentionItemViewModel(companyUser, true, onSuggestionItemClicked)
            companyUsersVMList.add(suggestUserVM)
        }
        for(companyUser in nonVisibleEntities) {
            val suggestUserVM = SuggestMentionItemViewModel(companyUser, false, onSuggestionItemClicked)
            companyUsersVMList.add(suggestUserVM)
        }
        // Two empty lists with query "jo" give a not-found row plus the invite row, while an empty
        // query gives only the invite row.
        if(visibleEntities.isEmpty() && nonVisibleEntities.isEmpty() && query.length > 0) {
            val mentionNotFoundVM = MentionNotFoundItemViewModel(query)
            companyUsersVMList.add(mentionNotFoundVM)
        }
        companyUsersVMList.add( NewInviteItemViewModel(onInviteNewUser))
        updateViewModels(companyUsersVMList, true)
    }
}
