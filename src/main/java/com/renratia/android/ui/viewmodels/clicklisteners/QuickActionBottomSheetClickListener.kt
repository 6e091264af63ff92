/*
 * Shows a bottom sheet of typed properties under a title, and leaves handling the user's selection
 * to the supplied listener.
 */
package com.renratia.android.ui.viewmodels.clicklisteners

import android.view.View
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.dialogs.QuickActionsBottomSheetDialog

/**
 * Shows a list of options for the user to perform some action
 */
class QuickActionBottomSheetClickListener(private val title: String,
                                          private val typedProperties: List<TypedPropertyModel>,
                                          private val clickListener: QuickActionsBottomSheetDialog.TypedPropertyClickListener)
    : View.OnClickListener {

    override fun onClick(view: View) {
        // A new dialog is built on each tap with the tapped view's context; the title and list
        // passed in at construction are reused every time.
        QuickActionsBottomSheetDialog(view.context, title, typedProperties, clickListener).show()
    }
}
