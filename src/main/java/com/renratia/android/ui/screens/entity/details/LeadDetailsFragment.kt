/*
 * Lead variant of the details list that adds a convert button, shown once the views are set up and
 * hidden on a general, network or server error. A click asks the shared view model to convert the
 * lead.
 */
package com.renratia.android.ui.screens.entity.details

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType

class LeadDetailsFragment : EntityDetailsFragment() {

    /**
     * This layout must also hold the list and refresh views that super.bind looks up.
     */
    override val layoutId: Int = R.layout.fragment_lead_detail_list

    private lateinit var convertLeadButton: MaterialButton

    override fun bind(view: View) {
        super.bind(view)
        convertLeadButton = view.findViewById(R.id.convert_lead_button)
    }

    override fun initViews() {
        super.initViews()
        convertLeadButton.text = getString(R.string.convert_lead_all_caps, EntityType.LEAD.displayName)
        convertLeadButton.setOnClickListener {
            viewModel?.convertLead()
        }

        ViewUtil.setVisibility(convertLeadButton, true)
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        // Nothing here shows the button again after it is hidden; only initViews makes it visible.
        convertLeadButton.visibility = View.GONE
    }

    override fun onNetworkError() {
        super.onNetworkError()
        convertLeadButton.visibility = View.GONE
    }

    override fun onServerError(error: ServerErrorModel?) {
        super.onServerError(error)
        convertLeadButton.visibility = View.GONE
    }

    companion object {
        fun newInstance() = LeadDetailsFragment()
    }
}
