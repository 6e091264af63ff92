/*
 * Bound reference that passes a clicked FileDocumentModel straight to onEmailAttachmentClicked on
 * the stored fragment. The fragment is kept as Any and cast on every invoke, so constructing it
 * with another type fails only when it is first called.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveEmailAttachment(
        fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
        1, fragment,
        com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
        "onEmailAttachmentClicked",
        "onEmailAttachmentClicked(Lcom/renratia/android/data/models/FileDocumentModel;)V", 0
), kotlin.jvm.functions.Function1<com.renratia.android.data.models.FileDocumentModel, kotlin.Unit> {
    override fun invoke(attachment: com.renratia.android.data.models.FileDocumentModel) {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).onEmailAttachmentClicked(
                attachment
        )
    }
}
