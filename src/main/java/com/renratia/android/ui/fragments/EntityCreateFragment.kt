/*
 * Builds a new entity of the type passed in the arguments, shows its fields in a list for the user
 * to fill in, and saves it. newInstance puts the type in the arguments and onCreate reads it back.
 * delegate creates the new entity and the view model that wraps it. onViewCreated sets up the
 * toolbar and the list, then asks the view model to load fields, and the view model's state then
 * drives the adapter through loading, field display, no connection and error. The save menu item
 * validates the adapter's fields before creating the entity and finishing the activity.
 */
package com.renratia.android.ui.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityFieldsCollectionRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.views.recyclerview.HideKeyboardOnScrollListener
import com.renratia.android.ui.layoutmanagers.LinearLayoutManagerWithSmoothScroller
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entityentry.EntityEntryControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject

/**
 * This fragment takes the entity type and creates a new entity, then lets
 * the user fill in its fields and save that entity
 *
 */
class EntityCreateFragment : BaseFragment<EntityEntryControllerViewModel>() {

    @Inject
    lateinit var entityFieldRepo: EntityFieldsCollectionRepository

    @Inject
    lateinit var entityRepo: EntityRepository

    @Inject
    lateinit var gson: Gson

    override val layoutId: Int = R.layout.fragment_entity_create

    override lateinit var viewModel: EntityEntryControllerViewModel

    private lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView

    /**
     * Read from the arguments in onCreate; both the toolbar title and the new entity built in
     * delegate come from it.
     */
    private lateinit var entityType: EntityType

    /**
     * Cast on every access, so it throws if the list has no EntityFieldsRecyclerAdapter yet; use
     * it only after initializeRecyclerView has run.
     */
    val adapter : EntityFieldsRecyclerAdapter
        get() = recyclerView.adapter as EntityFieldsRecyclerAdapter

    /**
     * Reads through to the view model, so it returns whatever entity the view model holds, not
     * necessarily the one built in the latest delegate call.
     */
    val entity: BaseEntityModel
        get() = viewModel.entity

    companion object {

        /**
         * Wait before scrolling back to the top after validation fails in onSaveClicked.
         */
        const val ERROR_VIEW_SCROLL_UP_DELAY_IN_MS = 100L

        fun newInstance(entityType: EntityType): EntityCreateFragment {
            val fragment = EntityCreateFragment()

            // The key must match the one onCreate reads; the type is stored as a Serializable.
            fragment.arguments = bundleOf(
                "entityType" to entityType
            )

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // With no arguments or no "entityType" entry this casts null to a non-null type and
        // throws, so the fragment must be created through newInstance.
        entityType = arguments?.getSerializable("entityType") as EntityType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeToolbar()
        // The adapter is installed before loadFields so it exists when the state observer casts
        // it.
        initializeRecyclerView()

        loadFields()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.menu_entity_entry_action_save)

        // The callback routes back into onOptionsItemSelected, so the save item reaches
        // onSaveClicked the same way as a normal menu selection.
        ViewUtil.configureMenuItemButton(item) {
            onOptionsItemSelected(item)
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_entity_create_fragment_action_bar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_entity_entry_action_save -> onSaveClicked()
        }

        // Returns the superclass result even when save was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView =  view.findViewById(R.id.recycler_view)
    }

    override fun delegate() {
        // A new entity is built on every call, but ViewModelProviders uses the factory only when
        // this fragment holds no view model of this class yet; otherwise the existing view model
        // and its entity are returned and this one is dropped.
        val entity = EntityType.createNewObjectFromType(entityType)

        val factory = EntityEntryControllerViewModel.Factory(
            entityRepo,
            entityFieldRepo,
            entity
        )

        viewModel = ViewModelProviders.of(this, factory)
                .get(EntityEntryControllerViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        viewModel.state.observe(viewLifecycleOwner, {
            val adapter = recyclerView.adapter as EntityFieldsRecyclerAdapter

            // Every state except LOADING clears the adapter's loading and fetching flags before
            // acting.
            when (it) {
                EntityEntryControllerViewModel.State.LOADING -> {
                    adapter.setLoading(true)
                }
                EntityEntryControllerViewModel.State.DISPLAY_FIELDS -> {
                    adapter.setLoading(false)
                    adapter.setFetchingData(false)
                    // Binds the entity together with the field definitions the view model loaded.
                    adapter.setEntity2(requireContext(), viewModel.entity, viewModel.entityFields)
                }
                EntityEntryControllerViewModel.State.NO_CONNECTION -> {
                    adapter.setLoading(false)
                    adapter.setFetchingData(false)
                    adapter.addNoConnectionViewModel(true)
                }
                EntityEntryControllerViewModel.State.ERROR -> {
                    adapter.setLoading(false)
                    adapter.setFetchingData(false)

                    // build may return null, hence the null-safe show.
                    val snackbar = SnackbarBuilder(requireActivity() as Activity)
                        .build(R.string.error_something_went_wrong, Snackbar.LENGTH_SHORT)
                    snackbar?.show()
                }
                else -> {
                    // No-op
                }
            }
        })
    }

    /**
     * Jumps without animation, unlike the smooth scroll used after failed validation.
     */
    fun scrollTo(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    private fun initializeToolbar() {
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        builder.setElevation(0)
        builder.setTitle(getString(R.string.title_activity_entity_entry_create, entityType.displayName))
        builder.buildToolbar(requireActivity() as BaseActivity, toolbar)
    }

    private fun initializeRecyclerView() {
        // Starts in loading state so the list shows a loader until the first state arrives.
        val adapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.CREATE)
        adapter.setLoading(true)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext())
        recyclerView.addOnScrollListener(HideKeyboardOnScrollListener())
    }

    private fun loadFields() {
        viewModel.loadEntityFields()
    }

    private fun onSaveClicked() {
        val adapter = recyclerView.adapter as EntityFieldsRecyclerAdapter

        // Hidden on every save attempt, before the validation result is known.
        KeyboardUtil.hideKeyboard(requireActivity() as Activity)

        // The entity is created only when the adapter's field validation passes; the activity then
        // finishes right after createEntity is called, without waiting for any result from it.
        if (adapter.performFieldValidation()) {
            viewModel.createEntity()
            requireActivity().finishAfterTransition()
        } else {
            // Posted on the list so the scroll to the first row runs on the UI thread after
            // ERROR_VIEW_SCROLL_UP_DELAY_IN_MS (100 ms).
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(0)
            }, ERROR_VIEW_SCROLL_UP_DELAY_IN_MS)
        }
    }
}
