/*
 * Base screen for picking items from a list and handing an edited entity back to the screen that
 * started it. On creation it binds the toolbar and list, rebuilds the entity from the JSON in the
 * "entity" extra using the class for "sourceEntityType", and sets the title from "title".
 * Subclasses fill the list and apply the chosen items in `updateModel`. The done action
 * re-serializes the entity and returns it with RESULT_OK, while home returns RESULT_CANCELED. Bus
 * events either rebuild the list on retry or swap a lone search row for a no-connection
 * placeholder.
 */
package com.renratia.android.ui.screens.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe

@Deprecated("")
abstract class BaseMultiSelectActivity<V: BaseControllerViewModel>: BaseActivity<V>() {

    override val layoutId: Int = R.layout.view_simple_list_with_toolbar

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var doneMenuItem: MenuItem

    var entity: CoreEntityModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views must be bound before `initViews`, because `initRecyclerView` and
        // `initializeToolbar` use `recyclerView` and `toolbar`.
        bind()
        initViews()
        observe()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
    }

    fun initViews() {
        // Data is loaded first, so `entity` is already set when the subclass builds its list.
        initializeData()
        initializeToolbar()
        initRecyclerView()
    }

    open fun initializeData() {
        // The type extra picks the concrete class that the entity JSON is read into.
        val sourceEntityType = intent.getSerializableExtra("sourceEntityType") as EntityType?
        entity = PWApp.get().getEntityDeserializingGson().fromJson(intent.getStringExtra("entity"), EntityType.getEntityClass(sourceEntityType))
    }

    private fun initializeToolbar() {
        title = intent.getStringExtra("title")
        CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .buildToolbar(this, toolbar)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs after `onCreateOptionsMenu` has inflated the menu, so `doneMenuItem` is only
        // set once the menu has been prepared.
        doneMenuItem = menu.findItem(R.id.menu_entity_suggestion_action_done)
        // Clicking the custom button view behaves like selecting the done item
        ViewUtil.configureMenuItemButton(doneMenuItem, { onOptionsItemSelected(doneMenuItem) })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_suggestion_activity_action_bar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_entity_suggestion_action_done -> {
                // The subclass writes its selection into `entity` before it is serialized for the
                // result.
                updateModel()
                finishWithIntent()
            }
            android.R.id.home -> {
                // Back returns no data, so the caller keeps its own entity.
                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun finishWithIntent() {
        val returnIntent = Intent()
        // If `entity` is null, both result extras are stored as null.
        returnIntent.putExtra("entityType", entity?.entityType)
        // Written by the app's entity Gson, so restriction entities keep their ids.
        returnIntent.putExtra("entity", entity?.let { PWApp.get().entityDeserializingGson.toJson(it, BaseEntityModel::class.java) })
        // The subclass hook runs after the base extras, so it can overwrite them under the same
        // keys.
        addFinishIntentExtras(returnIntent)
        setResult(Activity.RESULT_OK, returnIntent)
        finishAfterTransition()
    }

    abstract fun initRecyclerView()

    abstract fun updateModel()

    open fun addFinishIntentExtras(returnIntent: Intent) {}

    @Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent?) {
        // A retry rebuilds the list from scratch through the subclass.
        initRecyclerView()
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse) {
        val adapter = recyclerView.getAdapter() as BaseSearchRecyclerAdapter?
        if (event.isNetworkError) {
            // The swap happens only when the list holds exactly one row and that row is the search
            // view. For example, three rows or a single non-search row stay unchanged.
            if (adapter!!.itemCount == 1) {
                // Replace a lone search row with the no-connection placeholder
                if (adapter.getViewModel(0)!!.viewType == ViewTypeConstants.SEARCH_VIEW) {
                    // The list is cleared first, so the placeholder ends up as its only row.
                    adapter.clearViewModels()
                    adapter.addViewModel(NoConnectionViewModel { }, 0)
                }
            }
        }
    }
}
