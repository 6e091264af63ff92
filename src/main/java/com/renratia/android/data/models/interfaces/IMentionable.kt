/*
 * Extends the Spyglass Mentionable type with one extra method that returns formatted suggestion
 * text.
 */
package com.renratia.android.data.models.interfaces

import com.linkedin.android.spyglass.mentions.Mentionable

interface IMentionable : Mentionable {

    fun getSuggestibleFormattedText(): String

}
