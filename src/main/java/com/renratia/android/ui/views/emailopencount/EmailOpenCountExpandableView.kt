/*
 * Shows a tracked email's open count as a description line and, once impression records arrive,
 * lets the user expand a list of them beneath it. bind resets the view for a new email: it sets
 * the count text, collapses the list and removes the expand controls, so a reused view keeps no
 * earlier click handlers on the description. updateTrackingImpressions must come after bind,
 * because it is what installs the adapter, shows the expand arrow and wires the three click
 * listeners. Whether the view is expanded is held only in the visibility of the two arrow images
 * and the list.
 */
package com.renratia.android.ui.views.emailopencount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.session.Session
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.extensions.toggleDrawableTint

class EmailOpenCountExpandableView: ConstraintLayout {

    lateinit var descriptionTV: TextView
    lateinit var expandButtonIV: ImageView
    lateinit var collapseButtonIV: ImageView
    lateinit var impressionsRV: RecyclerView

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    /**
     * Inflates with attachToRoot true, so the returned root is this layout, and all four lookups
     * must find their views for the lateinit fields to be usable.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        val root = LayoutInflater.from(context).inflate(R.layout.row_email_open_count_collapsed, this, true)
        descriptionTV = root.findViewById(R.id.open_count_description_tv)
        expandButtonIV = root.findViewById(R.id.open_count_expand_button)
        collapseButtonIV = root.findViewById(R.id.open_count_collapse_button)
        impressionsRV = root.findViewById(R.id.email_view_email_open_impression_rv)
    }

    fun bind(emailModel: EmailModel?) {
        configureOpenCount(emailModel)
        // toggleExpandState(false) makes the expand arrow visible, so it is hidden again two lines
        // later; until impressions arrive nothing can be expanded.
        toggleExpandState(false)
        descriptionTV.setOnClickListener(null)
        expandButtonIV.visibility = View.GONE
    }

    fun updateTrackingImpressions(impressionModels: List<EmailTrackerImpressionModel>) {
        // An empty list keeps the state left by bind, so no empty expandable section appears.
        if (impressionModels.isEmpty()) return

        val emailTrackerImpressionsRecyclerAdapter = EmailTrackerImpressionsRecyclerAdapter()
        emailTrackerImpressionsRecyclerAdapter.setImpressions(impressionModels)
        impressionsRV.adapter = emailTrackerImpressionsRecyclerAdapter
        impressionsRV.layoutManager = LinearLayoutManager(context)
        expandButtonIV.visibility = View.VISIBLE
        expandButtonIV.setOnClickListener {
            toggleExpandState(true)
        }
        collapseButtonIV.setOnClickListener {
            toggleExpandState(false)
        }
        descriptionTV.setOnClickListener {
            // The expand arrow showing stands for the collapsed state: a tap while it shows
            // expands the list, otherwise the tap collapses it.
            toggleExpandState(ViewUtil.isVisible(expandButtonIV))
        }
    }

    /**
     * The two arrows are always opposite, and the list's visibility always matches the collapse
     * arrow.
     */
    private fun toggleExpandState(isExpanded: Boolean) {
        expandButtonIV.visibility = if (isExpanded) View.GONE else View.VISIBLE
        collapseButtonIV.visibility = if (isExpanded) View.VISIBLE else View.GONE
        impressionsRV.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    private fun configureOpenCount(emailModel: EmailModel?) {
        if (Session.isEmailTrackingEnabled() && EmailUtil.isEmailTracked(emailModel)) {
            val openCount = emailModel?.emailTrackerImpressionCount ?: 0
            // A null count becomes 0, and zero opens use the muted color for both text and
            // drawable while any other count uses the accent; for example 3 opens gives the accent
            // color and the plural form for 3, with 3 also filled into the text.
            val colorId = if (openCount == 0) R.color.black_3_percent_64 else R.color.indigo_4
            descriptionTV.toggleDrawableTint(colorId)
            descriptionTV.setTextColor(ContextCompat.getColor(context, colorId))
            descriptionTV.text = context.resources.getQuantityString(R.plurals.email_impressions, openCount, openCount)
            descriptionTV.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the layout when tracking
            // is off or the email is not tracked.
            descriptionTV.visibility = View.INVISIBLE
        }
    }
}
