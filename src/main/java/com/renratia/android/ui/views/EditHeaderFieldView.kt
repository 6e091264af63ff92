/*
 * Shows a single header label inflated from a layout; setHeaderText replaces its text, and a null
 * text clears it.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R

class EditHeaderFieldView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var headerTV: TextView

    init {
        // This is assigned during construction, so the lateinit field is ready before any setter
        // runs.
        headerTV = LayoutInflater.from(context).inflate(R.layout.view_edit_header_field, this, true)
            .findViewById(R.id.convert_lead_header_text)
    }

    fun setHeaderText(text: String?) {
        headerTV.text = text
    }
}
