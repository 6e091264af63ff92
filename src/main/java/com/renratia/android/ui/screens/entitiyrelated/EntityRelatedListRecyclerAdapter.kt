/*
 * Shows the associations of one entity type as RecyclerView rows. associationModelsList holds the
 * data and the inherited viewModels holds the rows; the two are matched by association equality,
 * not by index. Task entities become TaskFieldViewModel rows bound by TaskItemViewHolder, other
 * entities become EntityItemViewModel rows bound by EntityRowViewHolder, and any other view type
 * is left to BaseRecyclerAdapter. Repository callbacks rebuild or remove rows only when their
 * entity type equals the adapter's entityType, and whenever the rows run out a blank-state or
 * empty row is inserted at position 0.
 */
package com.renratia.android.ui.screens.entitiyrelated

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EntityRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.TaskItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

/**
 * entityType picks the empty-view text and icon and filters repository events.
 * onEntityDeletedOrUnrelated receives the association and its current row position; it runs only
 * after a row for that association is found.
 */
open class EntityRelatedListRecyclerAdapter(
    private val entityType: EntityType?,
    private val onShowEmptyState: () -> Unit,
    private val onEntityAddedOrRelated: () -> Unit,
    private val onEntityDeletedOrUnrelated: (AssociationModel, Int) -> Unit) :
    BaseRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
        /**
         * DEAL lists show the pipeline icon; a null entityType gives a null icon.
         */
        override val icon: Int? = if (entityType == EntityType.DEAL) {
                EntityType.PIPELINE.iconResId
            } else {
                entityType?.iconResId
            }

        /**
         * Computed once, when the adapter is built; DEAL gets an empty top line.
         */
        override val topDescription: String? = if (entityType != EntityType.DEAL) {
                PWApp.get().getString(R.string.empty_list_top_description, entityType?.displayNamePlural)
            } else {
                ""
            }

        /**
         * Unlike icon and topDescription, this getter builds the string again on every read.
         * CORRESPONDENCE gets an empty bottom line and DEAL mentions pipelines.
         */
        override val bottomDescription: String?
            get() {
                return when (entityType) {
                    EntityType.CORRESPONDENCE -> ""
                    EntityType.DEAL -> PWApp.get().getString(R.string.common_empty_list, EntityType.PIPELINE.displayNamePlural)
                    else -> PWApp.get().getString(R.string.empty_list_bottom_description_below, entityType?.displayName)
                }
            }
    }), EntityRepository.IEntityRepositoryObserver {

    // Data backing the rows; kept in step with viewModels by setAssociations, setViewModel and
    // removeAssociationAndUpdateViewModels.
    val associationModelsList: MutableList<AssociationModel> = mutableListOf()
    // Copied into each EntityItemViewModel that createViewModel builds, so rows created later keep
    // the current editing state.
    var isEditing: Boolean = false

    companion object {
        private const val ENTITY_NOT_FOUND = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is passed to inflate as the layout resource id, so each view type constant must
        // also be a layout id.
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val viewHolder: RecyclerView.ViewHolder
        viewHolder = when (viewType) {
            ViewTypeConstants.TASK_VIEW -> {
                TaskItemViewHolder(view, getOnItemClickListener(), getOnItemLongClickListener())
            }
            ViewTypeConstants.ENTITY_VIEW -> {
                EntityRowViewHolder(view, getOnItemClickListener(), getOnItemLongClickListener())
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {

            ViewTypeConstants.ENTITY_VIEW -> {
                // The casts rely on the row at this position having the class that matches its
                // view type.
                val viewModel = getViewModel(position) as EntityItemViewModel
                val entityRowViewHolder = viewHolder as EntityRowViewHolder
                entityRowViewHolder.configureView(viewModel)
            }

            ViewTypeConstants.TASK_VIEW -> {
                val viewModel: TaskFieldViewModel = getViewModel(position) as TaskFieldViewModel
                val taskItemViewHolder: TaskItemViewHolder = viewHolder as TaskItemViewHolder
                taskItemViewHolder.configureView(viewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    fun registerObservers() {
        try {
            // An IllegalArgumentException from register is taken to mean the adapter is already
            // registered and is only logged, so repeated calls do not crash.
            PWApp.get().activityBus.register(this)
        } catch (e: IllegalArgumentException) {
            LogUtil.log(LogUtil.LogLevel.Info, this.javaClass.name + ": Bus already registered")
        }
    }

    fun unregisterObservers() {
        try {
            // The same handling as registerObservers: an IllegalArgumentException here is only
            // logged.
            PWApp.get().activityBus.unregister(this)
        } catch (e: IllegalArgumentException) {
            LogUtil.log(LogUtil.LogLevel.Info, this.javaClass.name + ": Bus already unregistered")
        }
    }

    // Removes the association and the row bound to it; an unknown id changes nothing.
    private fun removeAssociationAndUpdateViewModels(entityId: BigInteger) {
        val index: Int = indexOfAssociation(entityId)
        if (index >= 0) {
            val position: Int = positionOfViewModel(associationModelsList[index])
            associationModelsList.removeAt(index)
            if (position >= 0) {
                removeViewModel(position)
            }

            //Add empty/blank state
            if (getDataSetCount() == 0) {
                // Only TASK and FILE_DOCUMENT lists get the blank-state row and the
                // onShowEmptyState call; every other type gets a plain EmptyViewModel.
                if ((entityType == EntityType.TASK) || (entityType == EntityType.FILE_DOCUMENT)) {
                    onShowEmptyState()
                    addViewModel(BlankStateItemViewModel(entityType, onEntityAddedOrRelated), 0)

                } else {
                    addViewModel(EmptyViewModel(), 0)
                }
            }
        }
    }


    fun createViewModel(associationModel: AssociationModel?): BaseItemViewModel {
        val viewModel: BaseItemViewModel =
                if (associationModel?.entity?.entityType == EntityType.TASK) {
                    // Task rows get no delete callback and no editing flag.
                    TaskFieldViewModel(associationModel)
                } else {
                    // The lambda goes to the one-argument open method, which finds the row
                    // position before calling the constructor callback.
                    val viewModel = EntityItemViewModel(associationModel, { model: AssociationModel -> onEntityDeletedOrUnrelated(model) })
                    viewModel.isEditing = isEditing
                    viewModel
                }

        return viewModel
    }

    open fun onEntityDeletedOrUnrelated(associationModel: AssociationModel?) {
        var index: Int? = null

        // Rows are matched by association equality; only the first match counts.
        for ((indexViewModel, viewModel) in viewModels.withIndex()) {
            if ((viewModel is EntityItemViewModel && viewModel.association == associationModel) || (viewModel is TaskFieldViewModel && viewModel.association == associationModel)) {
                index = indexViewModel
                break
            }
        }

        // If the association is null or has no row, the callback is not called.
        if (associationModel != null && index != null && index >= 0 && index < viewModels.size) {
            onEntityDeletedOrUnrelated.invoke(associationModel, index)
        }
    }

    private fun setViewModel(entityModel: BaseEntityModel) {
        val index: Int = indexOfAssociation(entityModel.id)
        if (index >= 0) {
            val associationModel = associationModelsList[index]
            val position: Int = positionOfViewModel(associationModel)
            // The stored association is changed in place. A fresh view model is then built, so the
            // row picks up the new entity and the current isEditing value.
            associationModel.entity = entityModel
            associationModelsList[index] = associationModel
            if (position >= 0) {
                // This is the base adapter's setViewModel(viewModel, position), not this private
                // overload.
                setViewModel(createViewModel(associationModel), position)
            }
        }
    }

    fun setAssociations(associationModels: List<AssociationModel>) {

        // Both lists are cleared first, so rows from an earlier call never remain.
        associationModelsList.clear()
        clearViewModels(false)

        if (associationModels.isNotEmpty()) {
            associationModelsList.addAll(associationModels)
            val viewModels: List<BaseItemViewModel> = createViewModels()
            updateViewModels(viewModels, true)
        } else {
            // An empty input list still calls onShowEmptyState and adds the empty row.
            createEmptyViewModel()
        }
    }

    // Builds one row per association, in list order. Subclasses may override this to change the
    // rows.
    open fun createViewModels(): List<BaseItemViewModel> {
        val baseItemViewModels: MutableList<BaseItemViewModel> = mutableListOf()

        for (association in associationModelsList) {
            baseItemViewModels.add(createViewModel(association))
        }
        return baseItemViewModels
    }

    override fun removeViewModel(position: Int, notify: Boolean) {
        super.removeViewModel(position, notify)

        // Example: with one row left, removing position 0 leaves viewModels empty, so an
        // empty-state row is inserted at position 0.
        if (viewModels.isEmpty()) {
            createEmptyViewModel()
        }
    }

    private fun createEmptyViewModel() {

        // Called for every entity type here, unlike the empty-state path in
        // removeAssociationAndUpdateViewModels.
        onShowEmptyState()

        val baseItemViewModel: BaseItemViewModel =
                if ((entityType == EntityType.TASK) || (entityType == EntityType.FILE_DOCUMENT)) {
                    BlankStateItemViewModel(entityType, onEntityAddedOrRelated)
                } else {
                    EmptyViewModel()
                }

        addViewModel(baseItemViewModel, 0)
    }

    // Returns the position of the first row bound to this association, or ENTITY_NOT_FOUND.
    private fun positionOfViewModel(associationModel: AssociationModel): Int {
        for ((position, viewModel) in viewModels.withIndex()) {
            if ((viewModel is EntityItemViewModel && viewModel.association == associationModel) || (viewModel is TaskFieldViewModel && viewModel.association == associationModel)) {
                return position
            }
        }
        return ENTITY_NOT_FOUND
    }

    // Returns the first association whose entity id matches, or ENTITY_NOT_FOUND; a null id never
    // matches. The index refers to the association list only, not to a row position.
    private fun indexOfAssociation(entityId: BigInteger?): Int {
        var index = 0
        for (associationModel in associationModelsList) {
            // Matching uses the entity's id only, so an association with no entity is never found.
            if (entityId != null && entityId == associationModel.entity?.id) {
                return index
            }
            index++
        }
        return ENTITY_NOT_FOUND
    }

    override fun onEntityUpdated(entityModel: BaseEntityModel) {
        // Updates for other entity types are ignored. A matching id rebuilds just that one row.
        if (entityType == entityModel.entityType) {
            setViewModel(entityModel)
        }
    }

    override fun onEntityDeleted(entityType: EntityType, entityId: BigInteger) {
        // The parameter hides the property, so this.entityType is the adapter's type.
        if (this.entityType == entityType) {
            //Remove deleted association contacts and update view models
            removeAssociationAndUpdateViewModels(entityId)
        }
    }

    override fun onEntityCreated(entityModel: BaseEntityModel) {
        //Dummy method.. This class will not listen for entity creation
    }

    // The flag is stored so that rows created later match it, and is also pushed to existing
    // entity rows. Task rows are skipped.
    fun showEditButton(editing: Boolean) {
        this.isEditing = editing
        for (viewModel in viewModels) {
            if (viewModel is EntityItemViewModel) {
                viewModel.isEditing = editing
            }
        }
        // Every row is marked changed, including task and empty rows, so all rows bind again.
        notifyItemRangeChanged(0, viewModels.size)
    }
}
