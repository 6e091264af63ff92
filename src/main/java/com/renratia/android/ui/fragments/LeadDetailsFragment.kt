/*
 * Extends EntityDetailsFragment with a convert-lead button in its own layout. bind finds the
 * button after the base views are bound. initViews labels the button with the lead type's display
 * name, makes a click call the view model's convertLead, and shows the button. onError hides it
 * after the base error handling. Because viewModel is called with ?., a click does nothing while
 * it is null.
 */
package com.renratia.android.ui.fragments

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.entitydetails.details.EntityDetailsFragment
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityType

class LeadDetailsFragment : EntityDetailsFragment() {

    override val layoutId: Int = R.layout.fragment_lead_detail_list

    private lateinit var convertLeadButton: MaterialButton

    companion object {
        fun newInstance(): LeadDetailsFragment {
            return LeadDetailsFragment()
        }
    }

    override fun bind(view: View) {
        super.bind(view)
        convertLeadButton = view.findViewById(R.id.convert_lead_button)
    }

    override fun initViews() {
        super.initViews()

        with(convertLeadButton) {
            text = getString(R.string.convert_lead_all_caps, EntityType.LEAD.displayName)
            setOnClickListener {
                viewModel?.convertLead()
            }

            PWViewUtil.setVisibility(this, true)
        }
    }

    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)

        PWViewUtil.setVisibility(convertLeadButton, false)
    }
}
