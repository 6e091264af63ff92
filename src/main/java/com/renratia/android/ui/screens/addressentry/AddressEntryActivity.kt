/*
 * Screen for editing a single address. It takes the incoming "addressString" extra as the street
 * of a new AddressModel and shows the address fields in UPDATE mode in a list. It returns
 * RESULT_OK with the model's JSON under the same key when Done is tapped, or RESULT_CANCELED when
 * Up is tapped. The input is a plain street string, but the result is JSON.
 */
package com.renratia.android.ui.screens.addressentry

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import androidx.appcompat.widget.Toolbar

class AddressEntryActivity : BaseActivity<BaseControllerViewModel>() {
    override val layoutId: Int = R.layout.view_simple_list_with_toolbar

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var addressModel: AddressModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is absent, and that null is stored as the
        // street unchanged.
        val addressString = intent.getStringExtra("addressString")

        this.addressModel = AddressModel()
        this.addressModel.street = addressString

        // bind must run first, because initializeToolbar and initializeUI read the lateinit
        // toolbar and recyclerView that bind assigns.
        bind()
        initializeToolbar()
        initializeUI()
    }

    private fun bind() {
        this.toolbar = findViewById(R.id.toolbar)
        this.recyclerView = findViewById(R.id.rv_list)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.menu_item)
        // The button's click callback calls onOptionsItemSelected with the same item, so a tap on
        // it follows the R.id.menu_item branch like a normal menu selection.
        ViewUtil.configureMenuItemButton(menuItem, {
            onOptionsItemSelected(menuItem)
        })

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done_action, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden on both exit paths before the activity finishes.
                KeyboardUtil.hideKeyboard(this)
                setResult(RESULT_CANCELED)
                finish()
                return true
            }

            R.id.menu_item -> {
                KeyboardUtil.hideKeyboard(this)
                onMenuItemButtonSelected()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initializeToolbar() {
        val customActionBarUtilBuilder = CustomActionBarUtil.Builder()
        customActionBarUtilBuilder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        customActionBarUtilBuilder.buildToolbar(this, this.toolbar)
    }

    private fun initializeUI() {
        title = getString(R.string.contact_details_address)

        // The field view models are built from addressModel. The Done path then serializes
        // addressModel as it stands at that moment.
        val addressFieldsViewModels = EntityFieldsUtil.createAddressFieldViewModels(addressModel, EntityFieldsViewState.UPDATE)
        val entityFieldsRecyclerAdapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.UPDATE)
        entityFieldsRecyclerAdapter.updateViewModels(addressFieldsViewModels, true)

        this.recyclerView.adapter = entityFieldsRecyclerAdapter
        this.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun onMenuItemButtonSelected() {
        val resultData = Intent()
        // The same "addressString" key is reused for the result, so the caller reads JSON back
        // from the key it used to send a raw street string.
        resultData.putExtra("addressString", addressModel.toJson())

        this.setResult(RESULT_OK, resultData)
        this.finish()
    }
}
