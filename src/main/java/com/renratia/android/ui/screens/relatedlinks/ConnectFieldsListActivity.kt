/*
 * Shows a searchable multi-select list for choosing the entities that fill one custom field of the
 * current entity. On create it requests the links already stored for that entity and field, and
 * the adapter pre-selects them when they arrive. Each adapter search goes through loadEntities to
 * the view model, which leaves out entities that are already selected. Results come back through
 * LiveData observers into the adapter. On finish, updateModel writes the selected links into the
 * entity, and the field definition id is put into the result intent.
 */
package com.renratia.android.ui.screens.relatedlinks

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject

class ConnectFieldsListActivity : BaseMultiSelectActivity<RelatedLinksControllerViewModel>() {

    @Inject lateinit var relatedLinksRepository: RelatedLinksRepository
    @Inject lateinit var suggestionsRepository: SuggestionsRepository

    /**
     * Parsed from a string extra with -1 passed to StringUtil.getBigInteger as its fallback, and
     * returned to the caller as a string when the screen finishes.
     */
    private var customFieldDefinitionId: BigInteger? = null
    private var targetEntityType: EntityType? = null

    private lateinit var recyclerAdapter: ConnectFieldsRecyclerAdapter

    /**
     * Lazy, so the factory reads the injected repositories only when the view model is first used,
     * after injection has set them; ViewModelProvider keeps one instance per activity scope.
     */
    private val viewModelDelegate by lazy {
        ViewModelProvider(
            this,
            RelatedLinksControllerViewModel.Factory(
                relatedLinksRepository,
                suggestionsRepository
            )
        ).get(RelatedLinksControllerViewModel::class.java)
    }

    override fun initializeData() {
        super.initializeData()
        // A missing extra gives a null type, which loadEntities turns into an empty type list.
        targetEntityType = intent.getSerializableExtra("targetEntityType") as EntityType?
        customFieldDefinitionId = StringUtil.getBigInteger(intent
            .getStringExtra("customFieldDefinitionId"), -1)
    }

    override fun initRecyclerView() {
        // Handed to the adapter, whose performSearchRequest calls it with the current query.
        val suggestionsSearcher = { searchQuery: String ->
            loadEntities(searchQuery)
        }

        recyclerAdapter =
            ConnectFieldsRecyclerAdapter(customFieldDefinitionId, entity, suggestionsSearcher)
        recyclerAdapter.useSearchDelay = true
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun loadEntities(searchQuery: String?) {
        // nothing is selected yet while the adapter has not been created
        val selectedItems = if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.selectedListModel?.selected ?: emptyList<IListItemContract>()
        } else {
            emptyList<IListItemContract>()
        }
        // A null query is sent as "", and a null target type is sent as an empty list; the ids to
        // leave out come from the target type together with the current selection.
        viewModel?.loadSuggestions(
            searchQuery ?: "",
            targetEntityType?.let { listOf(it) } ?: emptyList(),
            EntityUtil.getConnectFieldExcludedIds(targetEntityType, selectedItems)
        )
    }

    override fun addFinishIntentExtras(returnIntent: Intent) {
        returnIntent.putExtra(
            "customFieldDefinitionId",
            customFieldDefinitionId?.toString()
        )
    }

    /**
     * Replaces the custom field with one built from the current selection, and does nothing when
     * there is no entity; the cast requires the entity to implement IHasCustomFields.
     */
    override fun updateModel() {
        if (entity != null) {
            EntityFieldsUtil.setCustomField(
                entity!! as IHasCustomFields,
                CustomFieldModel(
                    selectedLinks,
                    customFieldDefinitionId
                )
            )
        }
    }

    override fun observe() {
        super.observe()

        // Both observers use recyclerAdapter, so initRecyclerView must have run before either
        // LiveData emits.
        viewModel?.relatedLinks?.observe(this) { recyclerAdapter.onRelatedLinksLoaded(it!!) }
        viewModel?.suggestions?.observe(this) { recyclerAdapter.setSuggestions(it!!) }
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The offline state's retry action reloads suggestions with an empty query.
        recyclerAdapter.setOffline { loadEntities("") }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.getRelatedLinks(entity, customFieldDefinitionId)
    }

    // helper method to extract all required data about the selected related entities
    private val selectedLinks: MutableList<RelatedLinkModel.AttributesModel>
        /**
         * Each place in the adapter that adds to the selection adds a RelatedLinkModel, which is
         * what lets each selected item be cast here.
         */
        private get() {
            val linkAttrs = ArrayList<RelatedLinkModel.AttributesModel>()
            val selectedLinks =
                recyclerAdapter.selectedListModel?.selected ?: emptyList<IListItemContract>()
            for (selectedLink in selectedLinks) {
                linkAttrs.add((selectedLink as RelatedLinkModel).attributesModel)
            }
            return linkAttrs
        }

    override val viewModel get() = viewModelDelegate
}
