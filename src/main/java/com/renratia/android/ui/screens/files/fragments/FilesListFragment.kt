/*
 * Shows a paged, searchable list of file associations, or of contacts with files, for one entity,
 * backed by an activity-scoped FilesControllerViewModel. The arguments built by newInstance are
 * read into entityId, entityType, syncMethod and isItemRemovable. Those values then pick which
 * view model load call runs and which LiveData stream is observed. Loads start at page 1 on
 * resume, on pull-to-refresh and on each query change, while the endless scroll listener advances
 * currentPage to request later pages. Fetched lists come back through the observers into the
 * adapter, and the search view and blank state are shown or hidden from those results.
 */
package com.renratia.android.ui.screens.files.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel2
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.adapters.FilesListRecyclerAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants.FilesSyncMethod
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import kotlin.math.floor

class FilesListFragment : BaseFragment<FilesControllerViewModel>() {

    companion object {

        private const val IS_ITEM_REMOVABLE = "isItemRemovable"

        /**
         * Packs the arguments under the keys initializeData reads back; null values are left out
         * rather than stored, and entityId goes in as a decimal string because Bundle has no
         * BigInteger type.
         */
        fun buildArguments(entityId: BigInteger?, entityType: EntityType?, syncMethod: FilesSyncMethod? = null, isItemRemovable: Boolean) = Bundle().apply {
            entityId?.let { putString("entityId", it.toString()) }
            entityType?.let { putInt("entityType", it.value) }
            syncMethod?.let { putString("filesAssociationsSyncMethod", it.value) }
            putBoolean(IS_ITEM_REMOVABLE, isItemRemovable)
        }

        /**
         * Attaches arguments from buildArguments; leaving syncMethod at its default null makes
         * initializeData fall back to ALL.
         */
        fun newInstance(entityId: BigInteger?, entityType: EntityType?, syncMethod: FilesSyncMethod? = null, isItemRemovable: Boolean): FilesListFragment {
            val fragment = FilesListFragment()
            val args = buildArguments(entityId, entityType, syncMethod, isItemRemovable)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The three repositories are used only to build the view model factory, so they must be
     * injected before viewModel is first read.
     */
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fileRepository: FilesRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    // Attributes
    override val layoutId: Int = R.layout.fragment_files_list
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * shares its searchQuery and streams; it is null while no activity is attached, and every call
     * on it is skipped then.
     */
    override val viewModel: FilesControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                it,
                FilesControllerViewModel.Factory(authRepository, fileRepository, contactRepository)
            ).get(FilesControllerViewModel::class.java)
        }
    }

    /**
     * Last page requested; every fresh load resets it to 1 and the scroll listener raises it,
     * comparing it with the item count to decide whether another page exists.
     */
    var currentPage: Int = 1

    /**
     * Stays ALL until initializeData reads the arguments; it selects both the load call and the
     * LiveData stream that is observed.
     */
    var syncMethod: FilesSyncMethod = FilesSyncMethod.ALL
    // Variable for loading more data if we have
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    var entityId: BigInteger? = null

    var entityType: EntityType? = null

    /**
     * Passed to the adapter with each files update; false unless the arguments say otherwise.
     */
    private var isItemRemovable: Boolean = false

    // UI
    private lateinit var searchView: AutoSuggestSearchView

    private lateinit var swipeContainer: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    private lateinit var blankStateLayout: FrameLayout // files association list blank state

    lateinit var filesListAdapter: FilesListRecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeSwipeToRefresh()
        initializeSearchView()

        initializeRecyclerView()
        initializeBlankSateView()
    }

    /**
     * Reloads from page 1 each time the fragment resumes, so the list is fetched again when the
     * user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        currentPage = 1
        if (syncMethod == FilesSyncMethod.PEOPLE) {
            loadPeopleAssociated(1)
        } else {
            loadFiles(1)
        }
    }

    override fun bind(view: View) {
        searchView = view.findViewById(R.id.search_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeContainer = view.findViewById(R.id.swipe_container)
        blankStateLayout = view.findViewById(R.id.blank_state_container)
    }

    override fun initializeData() {
        // With arguments but no entityId key, the string default "-1" gives BigInteger -1; with no
        // arguments at all, entityId stays null and loadFiles does nothing.
        entityId = arguments?.getString("entityId", "-1")?.let { BigInteger(it) }
        // getInt returns 0 when the key is missing, so entityType is then whatever fromValue maps
        // 0 to.
        entityType = arguments?.let { EntityType.fromValue(it.getInt("entityType")) }
        syncMethod = arguments?.getString("filesAssociationsSyncMethod", null)?.let {
            FilesSyncMethod.fromValue(it)
        } ?: FilesSyncMethod.ALL
        isItemRemovable = arguments?.getBoolean(IS_ITEM_REMOVABLE, false) ?: false
    }

    private fun initializeSwipeToRefresh() {
        swipeContainer.setOnRefreshListener {
            swipeContainer.isRefreshing = true
            currentPage = 1

            if (syncMethod == FilesSyncMethod.PEOPLE) {
                loadPeopleAssociated(1)
            } else {
                loadFiles(1)
            }
        }
        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    private fun initializeSearchView() {
        // The search view is shown for the files modes, and in the people mode only when the
        // entity is a company user.
        ViewUtil.setVisibility(searchView, entityType == EntityType.COMPANY_USER || syncMethod != FilesSyncMethod.PEOPLE)
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setTopDividerVisibility(false)
        searchView.setProgressBarEnabled(true)
        searchView.setHint(getString(R.string.common_search))
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = true

            // Each keystroke stores the trimmed query in the shared view model and restarts at
            // page 1; a company user in people mode loads contacts with null id and type instead
            // of the fragment's entity.
            override fun onQueryTextChange(query: String): Boolean {
                searchView.startSearch()
                viewModel?.searchQuery = query.trim()
                currentPage = 1

                if (syncMethod == FilesSyncMethod.PEOPLE && entityType == EntityType.COMPANY_USER) {
                    viewModel?.loadContactsFiles(null, null, 1)
                } else if (syncMethod == FilesSyncMethod.PEOPLE) {
                    viewModel?.loadContactsFiles(entityId!!, entityType!!, 1)
                } else {
                    viewModel?.loadFiles(entityId!!, entityType!!, syncMethod, 1)
                }
                return true
            }
        })
    }

    private fun initializeRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)

        // The first flag tells the adapter the list belongs to a company user; the three method
        // references route info taps, item taps and remove requests back to this fragment.
        filesListAdapter = FilesListRecyclerAdapter(
            entityType == EntityType.COMPANY_USER,
            this::handleInfoButtonClick,
            this::handleItemClick,
            this::showConfirmationBottomSheet
        )

        scrollListener = createScrollListener(linearLayoutManager)

        recyclerView.adapter = filesListAdapter
        recyclerView.layoutManager = linearLayoutManager

        // Clears any scroll listeners already on the view, so only the endless listener built here
        // triggers load-more.
        recyclerView.clearOnScrollListeners()

        val builder = OnScrollListenerBuilder()
        recyclerView.addOnScrollListener(
            builder.setOnScrolledListener(scrollListener)
                .build()
        )
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): EndlessRecyclerViewScrollListener {
        return object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                val allItemsCount = totalItemsCount.toDouble()

                // With 20 items per page, floor(total / 20) + 1 is the next page if every page
                // were full; 40 items at currentPage 2 gives 3 > 2, so page 3 is requested, while
                // 35 items gives 2, so a short last page stops further loads.
                val pagelimit: Double = 20.0
                // check if there is need for another data call
                if (floor(allItemsCount / pagelimit) + 1 > currentPage) {
                    // adding next page to currentPage
                    currentPage++

                    recyclerView.post {
                        // setting adapter isFetchingData value to true
                        filesListAdapter.setFetchingData(true)

                        // Runs inside recyclerView.post, so the adapter change and this load
                        // happen after the scroll callback returns; currentPage is already raised,
                        // so the next page is requested.
                        when (syncMethod) {
                            FilesSyncMethod.PEOPLE -> loadPeopleAssociated(currentPage)
                            else -> loadFiles(currentPage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the blank-state layout with the files icon and texts; its action button asks the view
     * model to start a new upload.
     */
    private fun initializeBlankSateView() {
        blankStateLayout.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_blank_state_files)
        blankStateLayout.findViewById<TextView>(R.id.title_tv).text = getString(R.string.blank_state_files_title)

        val blankStateDescriptionTV = blankStateLayout.findViewById<TextView>(R.id.description_tv)
        val blankStateActionBtn = blankStateLayout.findViewById<MaterialButton>(R.id.action_btn)

        blankStateDescriptionTV.text = getString(R.string.blank_state_files_description)
        blankStateActionBtn.text = getString(R.string.blank_state_files_action)
        blankStateActionBtn.setOnClickListener {
            viewModel?.uploadNewFile()
        }

        ViewUtil.setVisibility(blankStateDescriptionTV, true)
        ViewUtil.setVisibility(blankStateActionBtn, true)
    }

    /**
     * For the excluded cases a call changes nothing; otherwise showing the blank state hides the
     * search view, and hiding it shows the search view again.
     */
    fun showBlankState(show: Boolean) {
        // blank state only when syncMethod is ALL and entity is not a contact, lead, project or company user
        if (
            entityType != EntityType.CONTACT &&
            entityType != EntityType.LEAD &&
            entityType != EntityType.PROJECT &&
            entityType != EntityType.COMPANY_USER &&
            syncMethod == FilesSyncMethod.ALL
        ) {
            ViewUtil.setVisibility(blankStateLayout, show)
            ViewUtil.setVisibility(searchView, !show)
        }
    }

    fun handleInfoButtonClick(item: AssociationModel2) {
        if (item is FileAssociationModel) {
            viewModel?.openFileDetails(item)
        } else if (item is ContactAssociationModel) {
            viewModel?.openContactFiles(item)
        }
    }

    /**
     * Files open their details, except for a company user, where a tap selects the file through
     * the view model instead; contact rows open that contact's files either way.
     */
    fun handleItemClick(item: AssociationModel2) {
        if (item is FileAssociationModel) {
            if (entityType == EntityType.COMPANY_USER) {
                viewModel?.selectCopperFile(item)
            } else {
                viewModel?.openFileDetails(item)
            }
        } else if (item is ContactAssociationModel) {
            viewModel?.openContactFiles(item)
        }
    }

    /**
     * Only file rows can be removed; other item types show no dialog.
     */
    fun showConfirmationBottomSheet(item: AssociationModel2) {
        if (item is FileAssociationModel) {
            context?.let {
                ConfirmationBottomSheetDialog(
                    it, getString(
                        R.string.docu_magic_deletion_title
                    ), getString(
                        R.string.docu_magic_deletion_description,
                        item.attributes?.name
                    ), null,
                    object: ConfirmationBottomSheetDialog.BottomSheetClickListener {
                        override fun onYesButtonClicked() {
                            // The row is removed from the adapter before deleteFile is sent, so
                            // the list updates without waiting for the response; nothing happens
                            // while entityId, entityType or the file id is null.
                            entityId?.let { entityId ->
                                entityType?.let { entityType ->
                                    item.id?.let { fileID ->
                                        if (filesListAdapter.removeFileAssociation(item, viewModel?.searchQuery?.isNotEmpty() == true)) {
                                            // When the adapter reports true after the removal, the
                                            // view model is asked to show the blank state in the
                                            // ALL mode and is passed false in every other mode.
                                            viewModel?.showBlankState(syncMethod == FilesSyncMethod.ALL)
                                        }

                                        // firing request to delete association
                                        viewModel?.deleteFile(entityId, entityType, fileID)
                                    }
                                }
                            }
                        }

                        override val yesButtonTitleRes: Int = R.string.common_remove

                        override val noButtonTitleRes: Int = R.string.common_cancel

                        override fun onNoButtonClicked() { }

                    }
                ).show()
            }
        }
    }

    /**
     * Page 1 resets the endless listener so it counts from the new first page; later pages mark
     * the adapter as fetching, and page 1 clears that flag.
     */
    fun loadFiles(pages: Int) {
        if (pages == 1) scrollListener.reset()

        // making sure entity is not null
        if (entityId != null && entityType != null) {
            // if pages is more that 1 then its load more operation
            // means data are being fetched
            filesListAdapter.setFetchingData(pages > 1)

            viewModel?.loadFiles(entityId!!, entityType!!, syncMethod, pages)
        }
    }

    /**
     * Unlike loadFiles, this has no null check on entityId and entityType, and for a company user
     * it sends null for both instead of the fragment's entity.
     */
    fun loadPeopleAssociated(pages: Int) {
        if (pages == 1) scrollListener.reset()

        filesListAdapter.setFetchingData(pages > 1)

        if (entityType == EntityType.COMPANY_USER) {
            viewModel?.loadContactsFiles(null, null, pages)
        } else {
            viewModel?.loadContactsFiles(entityId, entityType, pages)
        }
    }

    /**
     * Only the one list stream that matches syncMethod is observed, so syncMethod must already
     * hold the argument value when this runs; otherwise the ALL stream is used.
     */
    override fun observe() {
        super.observe()

        when(syncMethod) {
            FilesSyncMethod.MANUAL -> {
                viewModel?.uploadedFiles?.observe(viewLifecycleOwner, { onFilesFetched(it) })
            }
            FilesSyncMethod.AUTO -> {
                viewModel?.syncedFiles?.observe(viewLifecycleOwner, { onFilesFetched(it) })
            }
            FilesSyncMethod.ALL -> {
                viewModel?.allFiles?.observe(viewLifecycleOwner, { onFilesFetched(it) })
            }
            FilesSyncMethod.PEOPLE -> {
                viewModel?.contactAssociations?.observe(viewLifecycleOwner, { onContactsFetched(it) })
            }
        }

        viewModel?.showBlankStateEvent?.observe(viewLifecycleOwner, {
            showBlankState(it)
        })
    }

    /**
     * The string half of the pair is ignored; only the list reaches the adapter.
     */
    private fun onFilesFetched(filesPair: Pair<String, List<FileAssociationModel>>) {
        searchView.completeSearch()
        onFilesFetched(filesPair.second)
    }

    /**
     * Stops the search spinner, the refresh indicator and the fetching flag, then hands the list
     * over; the search view stays visible unless the list is empty and the query is empty, so a
     * query with no results keeps the field open for editing.
     */
    private fun onFilesFetched(files: List<FileAssociationModel>) {
        searchView.completeSearch()
        ViewUtil.setVisibility(searchView, if (files.isEmpty()) {
            searchView.getSearchQuery().isNotEmpty()
        } else true)

        swipeContainer.isRefreshing = false
        filesListAdapter.setFetchingData(false)

        filesListAdapter.updateFilesAssociations(files, viewModel?.searchQuery?.isNotEmpty() == true, isItemRemovable)
    }

    /**
     * Same steps as onFilesFetched for contacts, but the search view is hidden whenever the entity
     * is not a company user, matching initializeSearchView.
     */
    fun onContactsFetched(contactAssociations: List<ContactAssociationModel>) {
        searchView.completeSearch()
        ViewUtil.setVisibility(searchView, if (entityType == EntityType.COMPANY_USER) {
            if (contactAssociations.isEmpty()) {
                searchView.getSearchQuery().isNotEmpty()
            } else true
        } else false)

        swipeContainer.isRefreshing = false
        filesListAdapter.setFetchingData(false)

        filesListAdapter.updatePeopleAssociations(contactAssociations, viewModel?.searchQuery?.isNotEmpty() == true)
    }
}
