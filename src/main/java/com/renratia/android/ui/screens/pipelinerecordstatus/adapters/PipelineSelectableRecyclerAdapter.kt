package com.renratia.android.ui.screens.pipelinerecordstatus.adapters

import com.renratia.android.data.models.PipelineModel
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.pipelinerecordstatus.viewmodels.PipelineSelectableItemViewModel
import java.math.BigInteger

/**
 * Adapter for selectable pipelines
 */
class PipelineSelectableRecyclerAdapter(private val onItemClicked: ((pipeline: PipelineModel, isSelected: Boolean) -> Unit)? = null) : BaseSelectableListRecyclerAdapter() {

    /**
     * Set items
     *
     * @param items PipelineModel list
     */
    fun setItems(items: List<PipelineModel>) {
        val viewModels = ArrayList<BaseItemViewModel>()
        viewModels.addAll(createViewModels(items))
        updateViewModels(viewModels, true)
    }

    /**
     * Converter
     *
     * @param pipelines Original PipelineModel list
     * @return PipelineSelectableItemViewModels list
     */
    private fun createViewModels(pipelines: List<PipelineModel>): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        pipelines.forEach { viewModels.add(PipelineSelectableItemViewModel(it, ::onSelection)) }
        return viewModels
    }

    /**
     * On item selection
     *
     * @param baseSelectableItemViewModel Selected view model
     */
    private fun onSelection(baseSelectableItemViewModel: BaseSelectableItemViewModel) {
        // The index is looked up before the selection changes, and isSelected still holds the
        // state from before the tap.
        val index = viewModels.indexOf(baseSelectableItemViewModel)
        // Single selection: tapping an unselected item clears all others first, and tapping the
        // selected item clears it, leaving nothing selected.
        if (!baseSelectableItemViewModel.isSelected) {
            deselectEverything()
            selectItem(index)
        } else {
            deselectItem(index)
        }
        // isSelected is read after the change, so the callback gets the new state. The cast holds
        // because createViewModels builds only PipelineSelectableItemViewModel items.
        onItemClicked?.invoke((baseSelectableItemViewModel as PipelineSelectableItemViewModel).pipeline, baseSelectableItemViewModel.isSelected)
    }

    /**
     * selectItem by pipelineId, searches all view models if they are PipelineSelectableItemViewModel and if they are
     * will check their pipeline ids. if the pipeline id matches the pipelineId it will be pre selected
     * @param pipelineId
     */
    fun selectItem(pipelineId: BigInteger?) {
        // A null id leaves the current selection as it is.
        if(pipelineId == null){
            return
        }
        // Gives -1 when no pipeline has this id, and that is passed on as is.
        val index = viewModels.indexOfFirst { vm: BaseItemViewModel -> vm is PipelineSelectableItemViewModel && (vm as PipelineSelectableItemViewModel).pipeline?.id == pipelineId }
        selectItem(index)
    }

}
