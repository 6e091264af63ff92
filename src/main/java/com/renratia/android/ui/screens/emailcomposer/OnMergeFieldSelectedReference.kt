/*
 * Adapts onMergeFieldSelected on the fragment into a one-argument function that forwards the
 * chosen merge field unchanged.
 */
package com.renratia.android.ui.screens.emailcomposer

import com.renratia.android.data.models.EmailMergeFieldModel

private class OnMergeFieldSelectedReference(
    private val reference: EmailStuffFragment
) : Function1<EmailMergeFieldModel, Unit> {
    /**
     * Merge field invoke method
     */
    override fun invoke(mergeField: EmailMergeFieldModel) = reference.onMergeFieldSelected(mergeField)
}
