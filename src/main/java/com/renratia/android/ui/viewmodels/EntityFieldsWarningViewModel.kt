/*
 * Row model for a warning header in the entity fields list, carrying only its text.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EntityFieldsWarningViewModel(val warningText: String) : BaseItemViewModel() {

    override val viewType: Int = R.layout.row_entity_fields_warning_header
}
