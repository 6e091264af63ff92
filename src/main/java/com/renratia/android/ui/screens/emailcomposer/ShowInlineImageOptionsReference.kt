package com.renratia.android.ui.screens.emailcomposer

/**
 * FunctionReference for inline Image click callback
 */
private class ShowInlineImageOptionsReference(
        private val reference: EmailStuffFragment
) : Function1<String?, Unit> {
    /**
     * Inline Image click invoke method
     */
    override fun invoke(imgID: String?) = reference.showInlineImageOptions(imgID)
}
