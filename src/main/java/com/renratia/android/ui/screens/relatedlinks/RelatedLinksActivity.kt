/*
 * Lets the user pick entities of one target type to link to a source entity through a custom
 * field, then writes the picks back into the entity model. Intent extras are read in initData, and
 * initializeRecyclerView builds the adapter from them. Searches typed in the adapter come back
 * through onSearch to the view model, and observe feeds the view model's suggestions into the
 * adapter. Each suggestion load passes the current selection to EntityUtil to build the excluded
 * ids. On finish, updateModel stores the selected links as a CustomFieldModel, and the definition
 * id goes into the result intent.
 */
package com.renratia.android.ui.screens.relatedlinks

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject

class RelatedLinksActivity :
    BaseMultiSelectActivity<RelatedLinksControllerViewModel>() {

    /**
     * Exposed as nullable for the base class, but this getter always returns the lazily built
     * delegate.
     */
    override val viewModel: RelatedLinksControllerViewModel?
        get() = viewModelDelegate

    private lateinit var recyclerAdapter: RelatedLinksRecyclerAdapter

    /**
     * Both ids are parsed with -1 as the fallback passed in; the adapter treats a source id of -1
     * as having no saved links to load.
     */
    private var sourceEntityId: BigInteger? = null
    private var targetEntityType: EntityType? = null

    private var customFieldDefinitionId: BigInteger? = null

    @Inject
    lateinit var suggestionsRepository: SuggestionsRepository

    /**
     * Built on first access, so suggestionsRepository must already be injected by then, or reading
     * the lateinit property throws.
     */
    private val viewModelDelegate: RelatedLinksControllerViewModel by lazy {
        ViewModelProvider(this, RelatedLinksControllerViewModel.Factory(suggestionsRepository)).get(
            RelatedLinksControllerViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initial load with a blank query; recyclerAdapter must be assigned by the time
        // super.onCreate returns, since reading an unassigned lateinit property throws.
        viewModel?.loadSuggestions(
            "",
            listOf(targetEntityType).filterNotNull(),
            EntityUtil.getConnectFieldExcludedIds(
                targetEntityType,
                recyclerAdapter.selectedListModel?.selected ?: listOf()
            )
        )
    }

    override fun initData() {
        super.initData()
        sourceEntityId = StringUtil.getBigInteger(intent.getStringExtra("sourceEntityId"), -1)
        // Yields null when the extra is missing, and listOf(targetEntityType).filterNotNull() then
        // sends an empty type list instead of a list holding null.
        targetEntityType = intent.getSerializableExtra("targetEntityType") as EntityType?
        customFieldDefinitionId =
            StringUtil.getBigInteger(intent.getStringExtra("customFieldDefinitionId"), -1)
    }

    override fun initializeRecyclerView() {
        // Built into a local first because the adapter's init may already start a search, which
        // reaches onSearch before the field is assigned below.
        val recyclerAdapter = RelatedLinksRecyclerAdapter(
            customFieldDefinitionId,
            sourceEntityId,
            sourceEntityType,
            ::onSearch
        )
        recyclerAdapter.useSearchDelay = true
        this.recyclerAdapter = recyclerAdapter
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun onSearch(query: String?) {
        // The adapter can start a search before it has been assigned here
        val selected = if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.selectedListModel?.selected ?: listOf()
        } else {
            listOf()
        }
        // A null query is sent as blank, and ids of already selected items are passed for
        // exclusion.
        viewModel?.loadSuggestions(
            query ?: "",
            listOf(targetEntityType).filterNotNull(),
            EntityUtil.getConnectFieldExcludedIds(
                targetEntityType,
                selected
            )
        )
    }

    override fun addFinishIntentExtras(returnIntent: Intent) {
        // A null id is written as the text "null", because Kotlin's toString on a nullable value
        // does that.
        returnIntent.putExtra("customFieldDefinitionId", customFieldDefinitionId.toString())
    }

    override fun updateModel() {
        if (entityModel != null) {
            // Throws ClassCastException if the entity model does not implement IHasCustomFields;
            // with a null model nothing is written.
            val hasCustomFieldsModel = entityModel as IHasCustomFields

            EntityFieldsUtil.setCustomField(
                hasCustomFieldsModel,
                CustomFieldModel(getSelectedLinks(), customFieldDefinitionId)
            )
        }
    }

    /**
     * Every selected item must be a RelatedLinkModel; the adapter adds only those, through
     * onItemSelected and onRelatedLinksLoaded. An empty selection gives an empty list.
     */
    private fun getSelectedLinks(): List<RelatedLinkModel.AttributesModel> {
        val selected = mutableListOf<RelatedLinkModel.AttributesModel>()
        for (iListItemContract in (recyclerAdapter.selectedListModel?.selected ?: listOf())) {
            selected.add((iListItemContract as RelatedLinkModel).attributesModel)
        }
        return selected
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the adapter's results through setSuggestions.
        viewModel?.suggestions?.observe(this, Observer { suggestions ->
            recyclerAdapter.setSuggestions(suggestions!!)
        })
    }

    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)
        // Only network errors offer a retry; the lambda repeats the blank-query load using
        // whatever is selected when the retry runs.
        if (isNetworkError) {
            recyclerAdapter.setOffline {
                viewModel?.loadSuggestions(
                    "",
                    listOf(targetEntityType).filterNotNull(),
                    EntityUtil.getConnectFieldExcludedIds(
                        targetEntityType,
                        recyclerAdapter.selectedListModel?.selected ?: listOf()
                    )
                )
            }
        }
    }
}
