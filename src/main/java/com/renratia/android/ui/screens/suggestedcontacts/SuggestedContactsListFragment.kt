/*
 * Fragment that shows suggested people in a two-column grid and behaves differently according to a
 * SuggestedContactsFlow read from the "flowType" argument. Suggestions are requested from an
 * activity-scoped view model in pages of 50, filtered by the search text, and selected by tapping;
 * the Done button then either opens entity entry with a contact built from the typed text
 * (ADD_PERSON) or asks the view model to convert the selection. It also runs a business-card scan:
 * the scanner screen returns an image Uri through the back stack's saved state, text recognition
 * builds a BusinessCardModel kept in cardInfo, the view model geocodes its address, and the
 * scannedAddress observer merges both and opens entity entry.
 */
package com.renratia.android.ui.screens.suggestedcontacts

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BusinessCardModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.events.SuggestedContactCreationEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.PersonSuggestionsRecyclerAdapter
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.BusinessCardScannerUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.analytics.trackBusinessCardScannerCompleted
import com.renratia.android.utils.analytics.trackBusinessCardScannerStarted
import com.renratia.android.utils.analytics.trackCreateEntity
import com.renratia.android.utils.constants.EntityType
import android.location.Geocoder
import java.util.Locale
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class SuggestedContactsListFragment : BaseFragment<SuggestedContactsControllerViewModel>() {

    /**
     * Replaced in initializeData, and a missing argument keeps ADD_PERSON; it decides search bar,
     * title, hint, menu, Done behaviour and how taps select.
     */
    private var flow: SuggestedContactsFlow? = SuggestedContactsFlow.ADD_PERSON
    /**
     * Captured in onPrepareOptionsMenu and null when there is no options menu, so the ?. calls in
     * updateCardScanningVisibility then do nothing.
     */
    private var scanBtn: MenuItem? = null
    /**
     * Written by the scan callback in observeBackStack, then read and cleared by the
     * scannedAddress observer.
     */
    internal var cardInfo: BusinessCardModel? = null

    private lateinit var toolbar: Toolbar
    private lateinit var subheaderTV: TextView
    private lateinit var hintTV: TextView
    private lateinit var searchLayout: LinearLayout
    private lateinit var searchTextInput: MainTextInput
    private lateinit var searchClearButton: ImageView
    private lateinit var emptySearchTV: TextView
    private lateinit var doneBtn: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var scanInProgressLayout: ConstraintLayout
    private lateinit var scanErrorLayout: ConstraintLayout

    internal lateinit var recyclerAdapter: PersonSuggestionsRecyclerAdapter<SuggestedContactModel>
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Start index of the last requested page; the scroll listener only requests more when the item
     * count exceeds it. Example: after the first 50 arrive, offset is 0 and 50 > 0, so a request
     * for offset 50 goes out; further callbacks with 50 items do nothing until more items arrive.
     */
    internal var offset = 0

    @Inject
    lateinit var entityRepository: EntityRepository2

    /**
     * Scoped to the activity, so other fragments of that activity share this instance; lazy
     * computes it once, so entityRepository must already be injected on first access.
     */
    override val viewModel: SuggestedContactsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, SuggestedContactsControllerViewModel.Factory(entityRepository))
                .get(SuggestedContactsControllerViewModel::class.java)
        }
    }

    override val layoutId = R.layout.fragment_suggested_contacts_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        loadSuggestions(0)
        // The scan menu item exists only in the ADD_PERSON flow.
        setHasOptionsMenu(flow == SuggestedContactsFlow.ADD_PERSON)

        if (arguments?.getBoolean("cardScan") == true) {
            arguments?.remove("cardScan")
            // Delayed start of the scanner; the "cardScan" flag is removed first so a recreated
            // view does not open the scanner again, and a screen left by then opens nothing.
            Handler().postDelayed({
                if (view != null) navigateToBusinessCardScanner()
            }, 2000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a Uri left by the scanner screen when it pops back is picked
        // up.
        observeBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_scan_action, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        scanBtn = menu.findItem(R.id.btn_scan)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btn_scan -> navigateToBusinessCardScanner()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        subheaderTV = view.findViewById(R.id.tv_subheader)
        hintTV = view.findViewById(R.id.tv_hint)
        searchLayout = view.findViewById(R.id.search_layout)
        searchTextInput = view.findViewById(R.id.til_search)
        searchClearButton = view.findViewById(R.id.iv_clear)
        emptySearchTV = view.findViewById(R.id.tv_no_results)
        doneBtn = view.findViewById(R.id.btn_done)
        recyclerView = view.findViewById(R.id.rv_suggestions)
        scanInProgressLayout = view.findViewById(R.id.card_scan_in_progress_layout)
        scanErrorLayout = view.findViewById(R.id.card_scan_error_layout)
    }

    override fun initializeData() {
        // The value is cast as nullable, so a missing key falls through to ADD_PERSON.
        flow = arguments?.getSerializable("flowType") as SuggestedContactsFlow?
            ?: SuggestedContactsFlow.ADD_PERSON
    }

    override fun initViews() {
        super.initViews()
        // The fallback title and hint strings apply only when flow is null.
        searchLayout.visibility = if (flow?.showSearchBar == true) View.VISIBLE else View.GONE
        subheaderTV.text = getString(flow?.title ?: R.string.suggested_contacts_title_a)
        // Html.fromHtml lets the hint string carry markup.
        searchTextInput.editText?.hint = Html.fromHtml(
            getString(flow?.hint ?: R.string.suggested_contacts_search_hint))

        searchTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // on text changed
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke re-filters; the results come back through filteredSuggestions in
                // observe.
                viewModel?.filterSuggestions(charSequence.toString())
                // Once visible, the button stays visible while typing. Example: in ADD_PERSON,
                // typing "a" shows it and deleting back to "" keeps it shown. In other flows text
                // never shows it, and only the selectedSuggestions observer does.
                doneBtn.visibility = if (doneBtn.visibility == View.VISIBLE || (flow == SuggestedContactsFlow.ADD_PERSON &&
                            charSequence?.isNotEmpty() == true)) View.VISIBLE else View.GONE
            }
        })

        searchClearButton.setOnClickListener {
            // Clearing fires onTextChanged with an empty string, which resets the filter.
            searchTextInput.editText?.text?.clear()
        }

        doneBtn.setOnClickListener {
            // Hidden first, so it cannot be tapped again until an observer or typing shows it.
            doneBtn.visibility = View.GONE
            if(flow == SuggestedContactsFlow.ADD_PERSON) {

                // May be null; the navigation argument is then null as well.
                val suggestedContactToBeAdded: CoreEntityModel? = viewModel?.getSuggestedContactToBeAdded(searchTextInput.editText?.text?.toString())
                val action = SuggestedContactsListFragmentDirections.actionSuggestedContactsToEntityEntry(suggestedContactToBeAdded?.toJson())
                navigateTo(action)
            } else {
                // Completion is reported through doneEvent, observed in observe.
                viewModel?.convertSuggestionsToContacts()
            }
        }

        // Retry hides the error panel and opens the scanner again.
        scanErrorLayout.findViewById<MaterialButton>(R.id.btn_scan).setOnClickListener {
            scanErrorLayout.visibility = View.GONE
            navigateToBusinessCardScanner()
        }

        // Entering manually only hides the error panel and leaves the list as it is.
        scanErrorLayout.findViewById<TextView>(R.id.btn_enter_manually).setOnClickListener {
            scanErrorLayout.visibility = View.GONE
        }
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .run {
                when (flow) {
                    // Any other flow hides the toolbar, yet the home icon and listener are still
                    // set and the toolbar is still built.
                    SuggestedContactsFlow.ADD_PERSON -> setTitle(getString(R.string.entity_entry_create_title, EntityType.CONTACT.displayName))
                    SuggestedContactsFlow.SUGGESTED_PEOPLE_LIST -> setTitle(getString(R.string.more_menu_item_suggested_people))
                    else -> toolbar.visibility = View.GONE
                }
                setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                setNavigationOnClickListener {
                    // Back finishes the whole activity instead of popping the navigation stack.
                    activity?.finish()
                }
                buildToolbar(activity as AppCompatActivity, toolbar) }
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, 2)

        // Taps are routed to onSuggestionClicked, which applies the flow's selection rule.
        recyclerAdapter = PersonSuggestionsRecyclerAdapter(true) {
            onSuggestionClicked(it)
        }

        // Stays true until the first filteredSuggestions emission or disableLoading.
        recyclerAdapter.isLoading = true

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                if (totalItemsCount > offset) {
                    // The fetching indicator is cleared by the filteredSuggestions observer or by
                    // disableLoading.
                    recyclerAdapter.setFetchingData(true)
                    loadSuggestions(totalItemsCount)
                }
            }
        }

        recyclerView.apply {
            adapter = recyclerAdapter
            this.layoutManager = layoutManager
            addOnScrollListener(
                OnScrollListenerBuilder()
                    .setOnScrolledListener(scrollListener)
                    .build()
            )
        }
    }

    internal fun loadSuggestions(offset: Int) {
        this.offset = offset
        // Results arrive through filteredSuggestions rather than a return value.
        viewModel?.fetchSuggestedPeople(offset = offset, limit = 50)
    }

    internal fun onSuggestionClicked(suggestion: SuggestedContactModel) {
        // ADD_PERSON allows a single selection. Other flows use the suggestion's current
        // isSelected to choose between adding it to the selection and removing it.
        if (flow == SuggestedContactsFlow.ADD_PERSON)
            viewModel?.selectSuggestionAndClearOthers(suggestion)
        else {
            if (suggestion.isSelected) {
                viewModel?.selectSuggestion(suggestion)
            } else {
                viewModel?.unselectLastSuggestion(suggestion)
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.filteredSuggestions?.observe(viewLifecycleOwner, Observer<List<SuggestedContactModel>> { suggestions ->
            recyclerAdapter.isLoading = false
            recyclerAdapter.setFetchingData(false)
            recyclerAdapter.setSuggestions(suggestions)
            // Example: search text "zz" with no matches hides the hint and shows the no-results
            // text; with empty search text the no-results text stays hidden even when the list is
            // empty.
            hintTV.visibility = if(flow?.showHintText == true && !suggestions.isNullOrEmpty())
                View.VISIBLE else View.GONE
            emptySearchTV.visibility = if(searchTextInput.editText?.text?.isNotEmpty() == true && suggestions.isEmpty()) View.VISIBLE else View.GONE
        })
        // The selection decides visibility here, and this can hide the button that typing left
        // visible.
        viewModel?.selectedSuggestions?.observe(viewLifecycleOwner, Observer<List<SuggestedContactModel>> { suggestions ->
            doneBtn.visibility = if(!suggestions.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        // This observer uses the fragment itself as lifecycle owner, not the view lifecycle like
        // the others.
        viewModel?.isLoading?.observe(this, EventObserver<Boolean> { loading ->
            // hiding the loading dialog is delayed on the people list; once the fragment has left
            // its activity, the delayed task does nothing
            Handler().postDelayed({
                (activity as BaseActivity<*>?)?.showLoadingDialog(loading)
            }, if(!loading && flow == SuggestedContactsFlow.PEOPLE_LIST) 6000L else 0L)
        })
        // The event value is forwarded on the activity bus, and the analytics source label depends
        // on the flow.
        viewModel?.doneEvent?.observe(viewLifecycleOwner, EventObserver<Int> { consumed ->
            analyticsTracker.trackCreateEntity(
                EntityType.CONTACT,
                "add_suggested_contact",
                if (flow == SuggestedContactsFlow.SUGGESTED_PEOPLE_LIST) "contact_suggestions" else "contact_blankstate"
            )

            PWApp.get().activityBus.post(SuggestedContactCreationEvent(consumed))
        })
        // Merges the scanned card with the geocoded address, opens entity entry and hides the scan
        // progress. The card is used up here, so the address the view model keeps, handed again to
        // a recreated view, opens nothing.
        viewModel?.scannedAddress?.observe(viewLifecycleOwner, Observer<AddressModel?> { address ->
            val card = cardInfo ?: return@Observer
            // Cleared before navigating, so a later address emission finds no card and returns
            // early.
            cardInfo = null
            // The card fields are merged into a fresh ContactModel together with the geocoded
            // address.
            val contact = card.overrideEntity(entity = ContactModel(), addressModel = address)
            val action = SuggestedContactsListFragmentDirections.actionSuggestedContactsToEntityEntry(contact?.toJson())
            navigateTo(action)
            // Hides the progress panel and restores the scan menu item.
            updateCardScanningVisibility(false)
            analyticsTracker.trackBusinessCardScannerCompleted(EntityType.CONTACT)
        })
    }

    private fun observeBackStack() {
        try {
            // Registration failures, such as no NavController being found for this fragment, are
            // only logged.
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Uri>("uri")
                ?.observe(viewLifecycleOwner) {
                    // No context means the fragment is detached, so the result is ignored.
                    if(context == null)
                        return@observe

                    // A null Uri means no image came back; the key is removed so the same value is
                    // not handled again.
                    if (it == null) {
                        onScanError()
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Uri>("uri")
                    } else {
                        // Removed before the slow recognition starts, so a new observer on the
                        // next resume does not start a second scan.
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Uri>("uri")
                        updateCardScanningVisibility(true)
                        val firebaseVisionImage = FirebaseVisionImage.fromFilePath(requireContext(), it)
                        BusinessCardScannerUtil.extractInfo(firebaseVisionImage) { text, entities ->
                            if(entities.isNotEmpty()) {
                                // cardInfo is set only when entities were found. The address is
                                // geocoded with a US-locale Geocoder, and the result arrives
                                // through scannedAddress; the elvis branch shows the error when
                                // the view model is null or the call yields null.
                                cardInfo = BusinessCardScannerUtil.createContactModel(text, entities)
                                viewModel?.extractFromFormattedAddress(Geocoder(requireContext(), Locale.US), cardInfo?.address)
                                    ?: onScanError()
                            } else onScanError()
                        }
                    }
                }
        } catch (ex: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, "observeBackStack: $ex")
        }
    }

    private fun updateCardScanningVisibility(show: Boolean) {
        if(show) {
            // While a scan runs, the scan menu item is hidden and the progress panel is shown.
            scanBtn?.isVisible = false
            scanInProgressLayout.visibility = View.VISIBLE
        } else {
            scanBtn?.isVisible = true
            scanInProgressLayout.visibility = View.GONE
        }
    }

    internal fun onScanError() {
        // Shows the retry and manual-entry panel and ends the progress state.
        scanErrorLayout.visibility = View.VISIBLE
        updateCardScanningVisibility(false)
    }

    override fun onServerError(error: ServerErrorModel?) {
        super.onServerError(error)
        // Also clears the list spinners and the activity loading dialog, so a failed page request
        // does not leave them showing.
        disableLoading()
    }

    override fun disableLoading() {
        super.disableLoading()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        (activity as BaseActivity<*>).showLoadingDialog(false)
    }

    private fun navigateToBusinessCardScanner() {
        // The scanner-started event is tracked before navigating; completion is tracked in the
        // scannedAddress observer.
        analyticsTracker.trackBusinessCardScannerStarted(EntityType.CONTACT)
        val action = SuggestedContactsListFragmentDirections.actionSuggestedContactsToCardScanner()
        navigateTo(action)
    }

    companion object {
        val TAG: String = SuggestedContactsListFragment::class.java.simpleName

        /**
         * Stores the flow under "flowType", the key initializeData reads back.
         */
        fun newInstance(flow: SuggestedContactsFlow) = SuggestedContactsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("flowType", flow)
            }
        }
    }
}
