/*
 * Shows the loss reasons from the session's custom settings as a pick list and writes the tapped
 * one into the PipelineRecordStatusControllerViewModel shared across the host activity. initViews
 * uses recyclerView, so it relies on bind having run first; it then fills the list and marks the
 * reason the view model already holds.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.LossReasonModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.PickListRecyclerAdapter
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil

class PipelineRecordStatusLossReasonFragment :
    BaseFragment<PipelineRecordStatusControllerViewModel>() {

    /**
     * Tied to the host activity, so other fragments of that activity see the same lossReason; it
     * is null while no activity is attached, and every use goes through ?.
     */
    override val viewModel by lazy {
        activity?.let { ViewModelProvider(it).get(PipelineRecordStatusControllerViewModel::class.java) }
    }

    override val layoutId: Int = R.layout.fragment_pick_list

    private lateinit var recyclerAdapter: PickListRecyclerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override fun bind(view: View) {
        with(view) {
            toolbar = findViewById(R.id.toolbar)
            recyclerView = findViewById(R.id.rv_list)
        }
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.entity_field_loss_reason))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { navigateUp() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        val context = context ?: return

        // Maps the tapped name back to a model: if two reasons share a name the first wins, and a
        // name missing from the settings stores null. The screen closes either way.
        recyclerAdapter = PickListRecyclerAdapter(true, false) { selectedName, wasRemoved ->
            viewModel?.lossReason = Session.customSettingsModel?.lossReasons?.firstOrNull { it.name == selectedName }

            navigateUp()
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        val lossReasons: List<LossReasonModel> =
            Session.customSettingsModel?.lossReasons ?: listOf()

        // Reasons with a null name are dropped here, so they cannot be picked.
        recyclerAdapter.setItems(lossReasons.mapNotNull { it.name })

        // Matches the stored reason by model equality but selects it by name; if it is not in the
        // list, null is passed.
        val selectedItem = lossReasons.firstOrNull { it == viewModel?.lossReason }
        recyclerAdapter.selectItem(selectedItem?.name)
    }
}
