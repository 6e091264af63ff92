/*
 * Shows a toolbar titled with the connect field label and a list of related links. It reads the
 * source entity type, source entity id and custom field definition id from the launching intent.
 * It passes these values and the label to RelatedLinksDetailRecyclerAdapter. It also starts any
 * activity requested through a LaunchActivityEvent.
 */
package com.renratia.android.ui.screens.relatedlinksdetails

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger

class RelatedLinksDetailActivity : BaseActivity<BaseControllerViewModel>() {
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    private var connectFieldLabel: String? = null
    private var sourceEntityType: EntityType? = null
    private var sourceEntityId: BigInteger? = null
    private var customFieldDefinitionId: BigInteger? = null

    override val layoutId: Int = R.layout.view_simple_list_with_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters here. bind must run first because the toolbar and list setup use the views
        // it looks up, and initializeData must run before them because they read the extras it
        // stores.
        bind()
        initializeData()
        initializeToolbar()
        initializeRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            KeyboardUtil.hideKeyboard(this)
            // Hides any open keyboard first, then closes with the exit transition instead of a
            // plain finish.
            finishAfterTransition()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
    }

    private fun initializeData() {
        connectFieldLabel = intent.getStringExtra("title")
        // The cast to a nullable type yields null when the extra is absent.
        sourceEntityType = intent.getSerializableExtra("sourceEntityType") as EntityType?
        sourceEntityId = StringUtil.getBigInteger(
                intent.getStringExtra("sourceEntityId"),
                -1
        )
        // Both ids are parsed from string extras, with -1 passed to StringUtil.getBigInteger
        // alongside the raw value.
        customFieldDefinitionId = StringUtil.getBigInteger(
                intent.getStringExtra("customFieldDefinitionId"),
                -1
        )
    }

    private fun initializeToolbar() {
        title = connectFieldLabel

        val details = CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        details.buildToolbar(this, toolbar)
    }

    private fun initializeRecyclerView() {
        // The adapter receives the ids, type and label as gathered from the intent.
        val relatedLinksDetailRecyclerAdapter = RelatedLinksDetailRecyclerAdapter(
                customFieldDefinitionId,
                sourceEntityId,
                sourceEntityType,
                connectFieldLabel
        )
        recyclerView.adapter = relatedLinksDetailRecyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Otto calls this for each LaunchActivityEvent posted to a bus this activity is registered on.
     * It starts the built intent with this activity as the context.
     */
    @Subscribe fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }
}
