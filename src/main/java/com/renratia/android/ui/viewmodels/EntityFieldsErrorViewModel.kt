/*
 * Row model for an error header in the entity fields list, carrying only its text.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EntityFieldsErrorViewModel(val errorText: String) : BaseItemViewModel() {

    override val viewType: Int = R.layout.row_entity_fields_error_header
}
