/*
 * Each click opens a new quick-actions bottom sheet, built from the clicked view's context and the
 * title, properties and listener captured at construction.
 */
package com.renratia.android.ui.screens.entity.quickactions

import android.view.View
import com.renratia.android.data.models.TypedPropertyModel

class QuickActionBottomSheetClickListener(
    private val title: String,
    private val typedProperties: List<TypedPropertyModel>,
    private val clickListener: QuickActionsBottomSheetDialog.TypedPropertyClickListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        QuickActionsBottomSheetDialog(view.context, title, typedProperties, clickListener).show()
    }
}
