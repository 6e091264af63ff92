/*
 * Lets the user search for an address with Google Places autocomplete and returns the chosen
 * address as AddressModel JSON in the "entity" result extra. Text changes reach performSearch
 * through a debounce. A shared searchRequestId counter makes success callbacks ignore responses
 * from superseded queries. Tapping a prediction either saves it at once as a country or fetches
 * place details and turns them into an AddressModel with a Geocoder. A result with request code 5
 * that arrives in onActivityResult is also parsed and returned. Every path ends in saveAndFinish,
 * which sets RESULT_OK and closes the screen.
 */
package com.renratia.android.ui.activities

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
import com.renratia.android.ui.adapters.AddressSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.viewmodels.AddressItemViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWAddressUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWLocaleUtils
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import javax.inject.Inject

class AddressSearchActivity : BaseActivity() {

    private val layoutId = R.layout.activity_address_search
    /**
     * One token is made per activity instance and passed to both the prediction requests and the
     * fetchPlace request.
     */
    private val placesApiSessionToken = AutocompleteSessionToken.newInstance()
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var editAddressButton: MaterialButton
    private lateinit var clearButton: ImageView
    private lateinit var placesApiClient: PlacesClient
    /**
     * Each search and each clear increments this value. A success callback compares it with the id
     * it captured, so a late reply for "Ma" is dropped once "Main" has started a newer request.
     */
    private var searchRequestId = 0
    /**
     * Assigned by the inject adapter. Used to parse the incoming entity extra and returned address
     * JSON.
     */
    @Inject
    lateinit var entityDeserializingGson: Gson

    override fun getLayoutId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When authentication has expired, setup stops here and no views or Places client are
        // initialized.
        if (isAuthenticationExpired()) return

        // The client is created before initializeUI, because setting the prefilled text there can
        // reach the text listeners and start a search.
        Places.createClient(this).also {
            placesApiClient = it
        }

        setTitle(getString(R.string.contact_details_address))
        bind()
        initializeToolbar()
        initializeUI()
        initializeRecyclerView()
    }

    /**
     * The keyboard is hidden on every exit, whether through the toolbar back button or
     * saveAndFinish.
     */
    override fun finish() {
        PWKeyboardUtil.hideKeyboard(this@AddressSearchActivity)
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Any result other than RESULT_OK is dropped here, whatever its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Request code 5 carries address JSON under "addressString". It is parsed into an
            // AddressModel and sent back as this screen's own result. A missing extra does
            // nothing.
            5 -> {
                data?.getStringExtra("addressString")?.let {
                    val address = entityDeserializingGson.fromJson(it, AddressModel::class.java)
                    saveAndFinish(address)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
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
            .apply { setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK) }
            .buildToolbar(this, toolbar)
    }

    private fun initializeUI() {
        // search on text change
        searchEditText.debounce { performSearch(it) }

        // The buttons update on every change, while the search itself is debounced.
        searchEditText.afterTextChanged { text ->
            updateButtons(text)
        }

        // The entity extra is parsed as BaseEntityModel and cast to IHasAddress, and the cast
        // throws if the entity does not implement it. A missing extra or a null address leaves the
        // field empty.
        intent.getStringExtra("entity")
            ?.let { entityDeserializingGson.fromJson(it, BaseEntityModel::class.java) }
            ?.let { it as IHasAddress }
            ?.address
            ?.toFormattedAddress()
            .orEmpty()
            .let { searchEditText.setText(it) }

        searchEditText.requestFocus()

        // Opens manual entry prefilled with the raw typed text.
        editAddressButton.setOnClickListener {
            val addressString = searchEditText.text.toString()

            IntentRouter.buildAddressEntryActivity(addressString).startActivity(this)
        }

        clearButton.setOnClickListener {
            onSearchCleared()
        }

        // Matches the starting visibility of the clear button to the prefilled text, with the same
        // blank rule as updateButtons.
        clearButton.visibility = if (searchEditText.text.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun initializeRecyclerView() {
        val adapter = AddressSearchRecyclerAdapter().apply {
            setOnItemClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    // Assumes every item in this adapter is an AddressItemViewModel.
                    val viewModel = getViewModel(position) as AddressItemViewModel

                    onAddressClicked(viewModel)
                }
            })
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    internal fun onAddressClicked(viewModel: AddressItemViewModel) {
        val placeId = viewModel.placeId
        val primaryText = viewModel.primaryText
        val secondaryText = viewModel.secondaryText

        // A prediction with only a primary text is saved as a country
        if (placeId.isNotBlank() && primaryText.isNotBlank() && secondaryText.isBlank()) {
            // For example, primary "France" with blank secondary text returns an AddressModel that
            // has only its country set, and no place details are fetched.
            val model = AddressModel().also {
                it.country = primaryText
            }
            saveAndFinish(model)
            return
        }

        // Only these three fields are requested, so the Place given to the success listener
        // carries just ID, coordinates and address components.
        val placeFields = listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(placesApiSessionToken)
            .build()

        val task = placesApiClient.fetchPlace(request)

        task.addOnSuccessListener {
            // The Geocoder uses the app's locale. Geocoder.isPresent() is passed on so the
            // conversion knows whether geocoding is available on the device.
            val geocoder = Geocoder(this, PWLocaleUtils.getLocale(this))

            val address = PWAddressUtil.buildAddressModelFromPlace(it.place, geocoder, Geocoder.isPresent())
            saveAndFinish(address)
        }.addOnFailureListener {
            // On failure the error is logged and a snackbar is shown, and the screen stays open so
            // another prediction can be chosen.
            val message = "Exception message: ${it.message} -- cause: ${it.cause}"
            PWLogUtil.log(PWLogUtil.LogLevel.Error, message)

            SnackbarBuilder(this)
                .build(getString(R.string.address_search_places_get_error))
                ?.show()
        }
    }

    /**
     * Both buttons are hidden for blank text, so whitespace-only input counts as empty.
     */
    private fun updateButtons(query: String) {
        val isSearchEmpty = query.isBlank()

        clearButton.visibility = when {
            isSearchEmpty -> View.GONE
            else -> View.VISIBLE
        }

        editAddressButton.visibility = when {
            isSearchEmpty -> View.GONE
            else -> View.VISIBLE
        }

        // The label is built from the edit text's current content, not from the query parameter.
        editAddressButton.text = getString(R.string.add_address_button, searchEditText.text.toString())
    }

    private fun performSearch(query: String) {
        // The id is incremented before the blank check, so clearing the text also invalidates any
        // request still in flight.
        val requestId = ++searchRequestId
        if (query.isBlank()) return

        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(placesApiSessionToken)
            .setQuery(query)
            .build()

        val task = placesApiClient.findAutocompletePredictions(request)

        task.addOnSuccessListener {
            if (requestId != searchRequestId) return@addOnSuccessListener
            it.autocompletePredictions.let {
                // An empty prediction list leaves the previously shown results in place.
                if (it.isNotEmpty()) {
                    val adapter = recyclerView.adapter as AddressSearchRecyclerAdapter
                    adapter.setPlaces(it)
                }
            }
        }.addOnFailureListener {
            val message = "Exception message: ${it.message} -- cause: ${it.cause}"
            PWLogUtil.log(PWLogUtil.LogLevel.Error, message)
            SnackbarBuilder(this)
                .build(getString(R.string.address_search_error))
                ?.show()
        }
    }

    private fun onSearchCleared() {
        // The counter is bumped first, so responses arriving after the clear cannot repopulate the
        // list.
        searchRequestId++
        searchEditText.setText("")

        val adapter = recyclerView.adapter as AddressSearchRecyclerAdapter
        adapter.clearViewModels()
    }

    /**
     * A null model is sent as an empty "entity" string, still with RESULT_OK.
     */
    private fun saveAndFinish(model: AddressModel?) {
        PWKeyboardUtil.hideKeyboard(this@AddressSearchActivity)

        val data = Intent()
        data.putExtra("entity", model?.toJson().orEmpty())
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
