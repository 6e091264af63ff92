/*
 * Lets the user look up an address by typing, shows autocomplete predictions in a list, and
 * returns the chosen address as JSON in the result intent. Typing is debounced into performSearch,
 * and its results fill the adapter. A tap on a row goes to onAddressClicked, which either saves a
 * bare country or fetches the place and builds an AddressModel from it. Manual entry goes through
 * the address entry screen, whose result comes back in onActivityResult. Every finishing path runs
 * through saveAndFinish, and searchRequestId is shared by performSearch and onSearchCleared so
 * that stale prediction responses are dropped.
 */
package com.renratia.android.ui.screens.addresssearch

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.AddressUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce

import javax.inject.Inject

class AddressSearchActivity : BaseActivity<BaseControllerViewModel>() {

    override val layoutId: Int = R.layout.activity_address_search

    @Inject
    lateinit var entityDeserializingGson: Gson

    /**
     * One token is created lazily and reused for every prediction request and for the final place
     * fetch, so all of them belong to the same autocomplete session for this screen.
     */
    private val placesApiSessionToken: AutocompleteSessionToken by lazy {
        AutocompleteSessionToken.newInstance()
    }

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var editAddressButton: MaterialButton
    private lateinit var clearButton: ImageView

    private lateinit var recyclerAdapter: AddressSearchRecyclerAdapter
    private lateinit var placesApiClient: PlacesClient

    /**
     * Bumped on each search and on each clear; a prediction response is applied only if the id it
     * captured still equals this value.
     */
    private var searchRequestId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the views are set up, so it is ready for any search started by the text
        // watchers attached in initViews.
        placesApiClient = Places.createClient(this)
        bind()
        initViews()
        initializeToolbar()
        initializeRecyclerView()
    }

    override fun finish() {
        KeyboardUtil.hideKeyboard(this)
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only OK results are handled. A result from the address entry screen that carries an
     * "addressString" extra is parsed as an AddressModel and returned at once; other request codes
     * go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodeConstants.ADDRESS_ENTRY_ACTIVITY_REQUEST_CODE) {
                if (data?.getStringExtra("addressString") != null) {
                    val address = entityDeserializingGson.fromJson(data.getStringExtra("addressString"), AddressModel::class.java)
                    saveAndFinish(address)
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.address_search_rv)
        searchEditText = findViewById(R.id.search_et)
        editAddressButton = findViewById(R.id.edit_address_btn)
        clearButton = findViewById(R.id.clear_button)
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.contact_details_address))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .buildToolbar(this, toolbar)
    }

    private fun initViews() {
        // Each pause in typing starts a prediction search, while afterTextChanged below runs on
        // every change to keep the buttons in step with the text.
        searchEditText.debounce { performSearch(it) }

        searchEditText.afterTextChanged {
            updateButtons(it)
        }

        // this will be an IHasAddress
        val entityJsonString = intent.getStringExtra("entity")
        // The "entity" extra is parsed as a BaseEntityModel and cast to IHasAddress. When it has
        // an address, its formatted form prefills the search field; otherwise the field starts
        // empty.
        val entity: IHasAddress? = entityDeserializingGson.fromJson(entityJsonString, BaseEntityModel::class.java) as IHasAddress?
        val searchEtText = entity?.address?.toFormattedAddress() ?: ""
        searchEditText.setText(searchEtText)
        searchEditText.requestFocus()

        editAddressButton.setOnClickListener {
            // Passes the current query so the manual entry screen starts from what was typed; its
            // result returns through onActivityResult.
            val addressEntryIntent = IntentRouter.buildAddressEntryActivity(searchEditText.text.toString())
            addressEntryIntent.startActivity(this@AddressSearchActivity)
        }

        clearButton.setOnClickListener {
            onSearchCleared()
        }

        // Set once here for the prefilled text; later changes are handled by updateButtons.
        clearButton.visibility = if (searchEditText.text.isBlank()) View.GONE else View.VISIBLE
    }

    private fun initializeRecyclerView() {
        recyclerAdapter = AddressSearchRecyclerAdapter()
        recyclerAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // The cast assumes that every row in this adapter is an AddressItemViewModel.
                val adapterViewModel = recyclerAdapter.getViewModel(position) as AddressItemViewModel
                onAddressClicked(adapterViewModel)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = recyclerAdapter
    }

    private fun onAddressClicked(viewModel: AddressItemViewModel) {
        val placeId = viewModel.placeId
        val primaryText = viewModel.primaryText
        val secondaryText = viewModel.secondaryText

        // A prediction with a place id and primary text but no secondary text is taken to be a bare country,
        // so its primary text is saved as the country without fetching the place
        if (placeId.isNotBlank() && primaryText.isNotBlank() && secondaryText.isBlank()) {

            val addressModel = AddressModel()
            addressModel.country = primaryText
            saveAndFinish(addressModel)

        } else {

            // Only the id, the coordinates and the address components are requested, and that
            // place is what AddressUtil receives to build the model.
            val placeFields = listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

            // now we can request the place with the place fields we require
            val fetchPlaceRequest = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(placesApiSessionToken)
                    .build()

            placesApiClient.fetchPlace(fetchPlaceRequest)
                    .addOnSuccessListener {
                        // The geocoder uses the app locale, and Geocoder.isPresent() is passed
                        // along so the builder is told whether a geocoder backend is available on
                        // the device.
                        val geocoder = Geocoder(this@AddressSearchActivity, LocaleUtils.getLocale(this))
                        val addressModel = AddressUtil.buildAddressModelFromPlace(it.place, geocoder, Geocoder.isPresent())
                        saveAndFinish(addressModel)
                    }
                    .addOnFailureListener { exception ->
                        LogUtil.log(LogUtil.LogLevel.Error, "Exception message: ${exception.message} -- cause: ${exception.cause}")
                        // On failure the screen stays open and shows a snackbar, so the user can
                        // pick another row or enter the address manually.
                        SnackbarBuilder(this).build(getString(R.string.address_search_places_get_error))?.show()
                    }

        }
    }

    private fun updateButtons(query: String) {
        clearButton.visibility = if (query.isNotBlank()) View.VISIBLE else View.GONE
        editAddressButton.visibility = if (query.isNotBlank()) View.VISIBLE else View.GONE
        // The label is the add_address_button string formatted with the field's full current text.
        editAddressButton.text = getString(R.string.add_address_button, searchEditText.text.toString())
    }

    /**
     * Requests results from the Places API based on the text entered into the search edittext
     */
    private fun performSearch(text: String) {
        // Incrementing before the blank check means a blank query also invalidates any request
        // still in flight, so an old response cannot refill the list after the text is erased.
        val requestId = ++searchRequestId
        if (text.isBlank()) {
            return
        }

        val predictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(placesApiSessionToken)
                .setQuery(text).build()

        placesApiClient.findAutocompletePredictions(predictionsRequest)
                .addOnSuccessListener {
                    // Example: searches for "Ma" (id 3) and "Main" (id 4) overlap. If the "Ma"
                    // response arrives last, 3 != 4 and it is ignored.
                    if (requestId != searchRequestId) return@addOnSuccessListener
                    val placesList = it.autocompletePredictions
                    recyclerAdapter.setPlaces(placesList)
                }
                .addOnFailureListener { exception ->
                    LogUtil.log(LogUtil.LogLevel.Error, "Exception message: ${exception.message} -- cause: ${exception.cause}")
                    SnackbarBuilder(this).build(getString(R.string.address_search_error))?.show()
                }
    }

    private fun onSearchCleared() {
        // Bumped first so that a response already on its way for the old text is dropped instead
        // of repopulating the cleared list.
        searchRequestId++
        searchEditText.setText("")
        recyclerAdapter.clearViewModels()
    }

    /**
     * Returns the given address as JSON in the result intent and finishes the activity
     */
    private fun saveAndFinish(address: AddressModel?) {
        KeyboardUtil.hideKeyboard(this)

        val data = Intent()
        // A null address is sent as an empty string rather than leaving the extra out.
        data.putExtra("entity", address?.toJson() ?: "")

        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
