/*
 * Lead version of the details list. It uses its own layout with a convert button that calls
 * convertLead on the shared view model. The button is shown during view setup and hidden after any
 * error.
 */
package com.renratia.android.ui.screens.entitydetails.details

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType

class LeadDetailsFragment : EntityDetailsFragment() {

    /**
     * Base bind still looks up recycler_view and swipe_container, so this layout must contain them
     * too.
     */
    override val layoutId = R.layout.fragment_lead_detail_list

    private lateinit var convertLeadButton: MaterialButton

    override fun bind(view: View) {
        super.bind(view)
        convertLeadButton = view.findViewById(R.id.convert_lead_button)
    }

    override fun initViews() {
        super.initViews()

        // Set text
        convertLeadButton.text = getString(R.string.convert_lead_all_caps, EntityType.LEAD.displayName)

        // Add listener
        convertLeadButton.setOnClickListener {
            viewModel?.convertLead()
        }

        ViewUtil.setVisibility(convertLeadButton, true)
    }

    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)

        // Hidden on every error, network or not. Only initViews makes it visible again.
        ViewUtil.setVisibility(convertLeadButton, false)
    }

    companion object {

        fun newInstance(): LeadDetailsFragment {
            return LeadDetailsFragment()
        }
    }
}
