/*
 * Edits an entity's name in an autocomplete field that searches the given entity types while the
 * user types. Each text change is written straight into the bound IHasName model and is followed
 * by onValueChanged. Picking a suggestion either posts EntitySuggestionSelectedEvent or posts
 * LaunchActivityEvent to open that entity's detail screen. Both the item click listener and
 * initializeAdapter cast adapter to EntitySuggestionAutocompleteAdapter, so the field depends on
 * that adapter type.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.widget.AdapterView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasName
import com.renratia.android.events.EntitySuggestionSelectedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

/**
 * EntityField ViewModel for the full name of an entity.
 */
class EntityFieldFullNameViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?,
                                   viewState: EntityFieldsViewState?,
                                   searchableEntityTypes: List<EntityType>,
                                   private val model: IHasName?) : EntityFieldAutocompleteEntitySuggestionTextViewModel(
    fieldDefinitionModel, viewState, searchableEntityTypes) {

  override val isRequired: Boolean
    get() = true

  /**
   * With no model the text is empty, and typed edits are dropped because the watcher's write is
   * null-safe.
   */
  override val text: String
    get() = model?.name ?: ""

  override val inputType: Int
    get() = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
        InputType.TYPE_TEXT_FLAG_CAP_WORDS or
        InputType.TYPE_TEXT_VARIATION_PERSON_NAME

  override val icon: Int
    get() = R.drawable.ic_short_text_white_24dp

  init {
    onValueInitialized()

    // When the text changes, update the name of the bound model
    textChangedListener = object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        model?.name = s.toString()
        onValueChanged()
      }
    }

    onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
      val entitySuggestionAutocompleteAdapter = this@EntityFieldFullNameViewModel.adapter as EntitySuggestionAutocompleteAdapter

      val model = entitySuggestionAutocompleteAdapter.getItem(position)
      // A null item or a suggested type goes out as a selection to fill in; any other item is
      // treated as an existing entity, and its detail screen is opened instead.
      if (model == null || EntityType.isSuggestedType(model.entityType)) {
        PWApp.get().activityBus.post(EntitySuggestionSelectedEvent(model as CoreEntityModel?))
      } else {
        PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(model)))
      }
    }
  }

  public override fun initializeAdapter(context: Context) {
    super.initializeAdapter(context)

    val entitySuggestionAutocompleteAdapter = this@EntityFieldFullNameViewModel.adapter as EntitySuggestionAutocompleteAdapter

    // The sub-header strings are set after super.initializeAdapter has run, on the adapter the
    // base holds at that point.
    entitySuggestionAutocompleteAdapter.suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
    entitySuggestionAutocompleteAdapter.entitySubHeader = context.getString(R.string.typeahead_already_in_app)
  }

  override fun shouldShowViewEntityButton(): Boolean {
    return true
  }
}
