package com.renratia.android.ui.screens.emailcomposer

/**
 * Show inline image link function Class
 */
private class ShowInlineImageLinkFunction(
    private val fragment: EmailStuffFragment,
    private val imgID: String
) : Function1<String?, Unit> {
    /**
     * Inline image link inserting invoke method; a blank link removes the image link
     */
    override fun invoke(imgURL: String?) = when {
        // A null, empty or whitespace-only URL removes the image's link instead of inserting one.
        !imgURL.isNullOrBlank() -> fragment.bodyRichEditor.insertLinkToImage(imgID, imgURL)
        else -> fragment.bodyRichEditor.unLinkFromImage(imgID)
    }
}
