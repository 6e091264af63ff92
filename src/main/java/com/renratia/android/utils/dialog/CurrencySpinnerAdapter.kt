/*
 * Backs a spinner of currency units whose drop-down rows pair each unit with its full name from
 * the map. Units missing from the map are shown by their code alone and cannot be selected.
 */
package com.renratia.android.utils.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.renratia.android.R
import java.util.HashMap

class CurrencySpinnerAdapter(context: Context, resource: Int, currencyUnits: List<String>, private val mCurrencyUnitToNameMap: HashMap<String, String>) : ArrayAdapter<String>(context, resource, currencyUnits), SpinnerAdapter {
  /**
   * Selectability depends only on whether the unit is a key in the map, which matches the enabled
   * state that getDropDownView gives each row.
   */
  override fun isEnabled(position: Int): Boolean = mCurrencyUnitToNameMap.containsKey(getItem(position))
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A recycled row is reused when given; the casts below need the root of this layout to be a
    // TextView.
    var view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.view_simple_spinner_dropdown_item, parent, false)

    val currencyUnit = getItem(position)
    if (mCurrencyUnitToNameMap.containsKey(currencyUnit)) {
      val fullName = mCurrencyUnitToNameMap[currencyUnit]
      // The format string gets the unit first and the full name second.
      val dropdownText = context.getString(R.string.value_dialog_dropdown_text, currencyUnit, fullName)
      (view as TextView).run {
        text = dropdownText
        // A recycled row may have been disabled by the else branch, so enabling it here stops a
        // valid unit from looking greyed out.
        isEnabled = true
      }
    } else {
      (view as TextView).run {
        text = currencyUnit
        isClickable = false
        isEnabled = false
      }
    }

    return view
  }
}
