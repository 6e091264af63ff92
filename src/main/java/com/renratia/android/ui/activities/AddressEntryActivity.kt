/*
 * Lets the user edit an address and hands the result back to the caller. onCreate seeds an
 * AddressModel whose street is the incoming "addressString" extra, and shows its fields in update
 * mode in a recycler view. Tapping save returns the model as JSON under the same "addressString"
 * key with RESULT_OK. The home button returns RESULT_CANCELED with no data.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.ui.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWEntityFieldsUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityFieldsViewState

class AddressEntryActivity : BaseActivity() {

    override val layoutId = R.layout.activity_address_entry

    private lateinit var mToolbar: Toolbar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var addressModel: AddressModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This may be null when the caller passes no extra. It is assigned to street as it is, so
        // the whole incoming text lands in that single field.
        val addressString = intent.getStringExtra("addressString")

        addressModel = AddressModel()
        addressModel.street = addressString

        bind()
        initializeToolbar()
        initializeUI()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.menu_entity_entry_action_save)
        // Clicks on the custom save button go through onOptionsItemSelected, so they follow the
        // same path as a regular menu selection.
        PWViewUtil.configureMenuItemButton(menuItem) { onOptionsItemSelected(menuItem) }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_entry_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Both handled branches hide the keyboard before the activity finishes.
                PWKeyboardUtil.hideKeyboard(this)
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            R.id.menu_entity_entry_action_save -> {
                PWKeyboardUtil.hideKeyboard(this)
                onMenuItemButtonSelected()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun bind() {
        mToolbar = findViewById(R.id.toolbar)
        mRecyclerView = findViewById(R.id.recycler_view)
    }

    private fun initializeToolbar() {
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        builder.buildToolbar(this, mToolbar)
    }

    private fun initializeUI() {
        title = getString(R.string.contact_details_address)
        val recyclerViewAdapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.UPDATE)
        // The field view models are built from addressModel, the same object that is serialized on
        // save.
        recyclerViewAdapter.updateViewModels(PWEntityFieldsUtil.createAddressFieldViewModels(addressModel, EntityFieldsViewState.UPDATE), true)
        mRecyclerView.adapter = recyclerViewAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun onMenuItemButtonSelected() {
        val resultIntent = Intent()
        // The reply is the model's toJson output, not the plain string that came in under this
        // same key, so callers read a different format than they sent.
        resultIntent.putExtra("addressString", addressModel.toJson())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
