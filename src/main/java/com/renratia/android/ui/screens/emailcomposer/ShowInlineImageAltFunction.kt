package com.renratia.android.ui.screens.emailcomposer

/**
 * [Function1] class for inline image alt text
 */
private class ShowInlineImageAltFunction(
    private val fragment: EmailStuffFragment,
    private val imgID: String
) : Function1<String, Unit> {
    /**
     * Inline image alt text inserting invoke method
     */
    override fun invoke(imgAlt: String) = fragment.bodyRichEditor.insertAltToImage(imgID, imgAlt)
}
