/*
 * Groups related deals under section headers by pipeline subtype in a recycler list, and lets each
 * header collapse or expand its rows. createViewModels builds the flat list from
 * associationModelsList. A header's toggle callback maps its title back to a subtype and calls
 * onExpanded or onCollapsed, which insert or remove that subtype's rows in viewModels and report
 * the changed positions. When a deal is deleted or unrelated, its header's count is recounted from
 * viewModels, and a header left with no rows is removed. Headers are found by their plural title
 * resource, so each subtype needs a distinct one.
 */
package com.renratia.android.ui.screens.entitiyrelated.deals

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListRecyclerAdapter
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants.PipelineSubtype

class DealsRelatedListRecyclerAdapter(
    entityType: EntityType?,
    onShowEmptyState: () -> Unit,
    onEntityAddedOrRelated: () -> Unit,
    onEntityDeletedOrUnrelated: (AssociationModel, Int) -> Unit,
): EntityRelatedListRecyclerAdapter(entityType, onShowEmptyState, onEntityAddedOrRelated, onEntityDeletedOrUnrelated) {

    /**
     * Only deal associations become rows. A header is added each time a non-null subtype differs
     * from the previous deal's, and its count covers the whole association list. Deals with a null
     * subtype stay under the last header. Example: deals A(X), B(X), C(Y) give header X (count 2),
     * A, B, header Y (count 1), C.
     */
    override fun createViewModels(): List<BaseItemViewModel> {
        var previousSubtype: PipelineSubtype? = null
        val viewModels = mutableListOf<BaseItemViewModel>()
        associationModelsList.forEach { association: AssociationModel ->
            val entity: BaseEntityModel? = association.entity

            if (entity is DealModel) {
                val subtype: PipelineSubtype? = entity.pipelineSubtype

                if (subtype != null && subtype != previousSubtype) {
                    val count: Int = associationModelsList.count { matchPredicate(it.entity, subtype) }
                    viewModels.add(createSectionHeaderModel(subtype.displayNamePluralResId, viewModels.size, count))
                    previousSubtype = subtype
                }

                viewModels.add(createViewModel(association))
            }
        }
        return viewModels
    }

    private fun createSectionHeaderModel(@StringRes titleRes: Int, index: Int, count: Int): SectionHeaderViewModel {
        // The second argument is true only for a header at position 0. The callback receives the
        // new expanded state, and the subtype is looked up again from titleRes because the header
        // holds only that resource.
        return SectionHeaderViewModel(titleRes, index == 0, count) {
            if (it) {
                getHeaderSubtype(titleRes)?.let(::onExpanded)
            } else {
                getHeaderSubtype(titleRes)?.let(::onCollapsed)
            }
        }.apply {
            // Headers start expanded to match createViewModels, which adds every row.
            isExpanded = true
        }
    }

    /**
     * Rows are rebuilt from associationModelsList and inserted right after the header. For
     * example, a header at 3 with two matching deals puts them at 4 and 5 and reports a range of 2
     * starting at 4.
     */
    private fun onExpanded(subtype: PipelineSubtype) {
        var headerIndex: Int = getHeaderIndex(subtype.displayNamePluralResId)
        val associationModels = associationModelsList
            .filter { matchPredicate(it.entity, subtype) }
        viewModels.addAll(
            elements = associationModels.map(::createViewModel),
            index = ++headerIndex
        )
        notifyItemRangeInserted(headerIndex, associationModels.size)
    }

    private fun onCollapsed(subtype: PipelineSubtype) {
        // Found before removeIf, which would otherwise leave nothing to find. Matching rows are
        // removed anywhere in the list, not only under this header, so each is reported at its own
        // position, from the bottom up, so the positions above it still hold.
        val positions = viewModels.indices.filter { matchPredicate(viewModels[it], subtype) }
        viewModels.removeIf { matchPredicate(it, subtype) }
        positions.reversed().forEach(::notifyItemRemoved)
    }

    private fun getHeaderSubtype(@StringRes titleRes: Int): PipelineSubtype? {
        // Returns the first subtype whose plural title matches, or null, in which case the toggle
        // does nothing.
        return PipelineSubtype.entries.find { it.displayNamePluralResId == titleRes }
    }

    /**
     * Returns the first header with that title, or RecyclerView.NO_POSITION when none is in the
     * list.
     */
    private fun getHeaderIndex(@StringRes titleRes: Int): Int {
        viewModels.forEachIndexed { index: Int, viewModel: BaseItemViewModel ->
            if (viewModel is SectionHeaderViewModel && viewModel.titleRes == titleRes) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Headers and non-deal rows never match, so a collapse removes only deal rows of the subtype.
     */
    private fun matchPredicate(viewModel: BaseItemViewModel, subtype: PipelineSubtype): Boolean {
        if (viewModel !is EntityItemViewModel) return false
        val entity = viewModel.entity
        return entity is DealModel && entity.pipelineSubtype == subtype
    }

    /**
     * Same test on a raw entity, used when scanning associationModelsList; null or non-deal
     * entities never match.
     */
    private fun matchPredicate(entity: BaseEntityModel?, subtype: PipelineSubtype): Boolean {
        if (entity !is DealModel) return false
        return entity.pipelineSubtype == subtype
    }

    override fun onEntityDeletedOrUnrelated(associationModel: AssociationModel?) {
        super.onEntityDeletedOrUnrelated(associationModel)
        val entity: DealModel = associationModel?.entity as? DealModel ?: return
        val subtype: PipelineSubtype? = entity.pipelineSubtype
        // Counts only the rows currently held in viewModels, not the full association list.
        val count: Int = viewModels
            .filterIsInstance<EntityItemViewModel>()
            .count {
                val dealModel: DealModel? = it.association?.entity as? DealModel
                dealModel != null && dealModel.pipelineSubtype == subtype
            }
        if (subtype != null) {
            val headerIndex: Int = getHeaderIndex(subtype.displayNamePluralResId)
            if (count == 0) {
                // No row of this subtype is left, so its header goes too.
                removeViewModel(headerIndex, notify = true)
                // Hide divider of the header that now takes the removed header's position
                (viewModels.getOrNull(headerIndex) as? SectionHeaderViewModel)?.run {
                    hideDivider()
                    notifyItemChanged(headerIndex)
                }
            } else {
                // Update header count
                (viewModels.getOrNull(headerIndex) as? SectionHeaderViewModel)?.run {
                    this.count = count
                    notifyItemChanged(headerIndex)
                }
            }
        }
    }
}
