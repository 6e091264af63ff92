package com.renratia.android.ui.screens.emailcomposer

/**
 * FunctionReference for Google Drive file attachments
 */
private class OnDriveFileAttachedReference(
        private val reference: EmailStuffFragment
) : Function1<Pair<String, String>, Unit> {
    /**
     * Attachment delivery invoke method
     */
    override fun invoke(file: Pair<String, String>) = reference.onDriveFileAttached(file)
}
