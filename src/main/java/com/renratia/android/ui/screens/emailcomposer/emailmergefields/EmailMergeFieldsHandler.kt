/*
 * Converts an EditText's rich text into an HTML string. Image spans become img tags, preferring
 * the matching tag from originalText, and link spans become anchors. Image spans that start with
 * '#' are dropped, and newlines become br. finalText is edited in step with a span-carrying copy,
 * so span offsets keep matching finalText.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.text.Editable
import android.text.style.ImageSpan
import android.widget.EditText

import com.renratia.android.utils.EmailUtil

class EmailMergeFieldsHandler(private val editText: EditText) {

    fun geFinalText(originalText: String? = null): String {

        var finalText = editText.editableText.toString()

        val spannedString = editText.editableText

        val editable = Editable.Factory.getInstance().newEditable(spannedString)


        // Collects the pattern matches in originalText in order. With no originalText the list is
        // empty, so every image gets a freshly built tag.
        val orderedList = mutableListOf<String>().also { temp ->
            EmailUtil.IMAGE_SRC_TAG_PATTERN.matcher(originalText ?: "").apply {
                while (find()) temp.add(group())
            }
        }

        /**
         * Loop through Image spans
         */
        editText.editableText.getSpans(0, finalText.length, ImageSpan::class.java).forEach { imageSpan ->

            val spanStart = editable.getSpanStart(imageSpan)
            val spanEnd = editable.getSpanEnd(imageSpan)

            // Spans starting with '#' are overwritten with marker characters of the same length.
            if (editable[spanStart] == '#') {
                // Editable is not changed in this branch, so the markers must keep the same length
                // to keep later span offsets valid in finalText.
                finalText = finalText.substring(0, spanStart) + "\u0000".repeat(spanEnd - spanStart) + finalText.substring(spanEnd, finalText.length)
            } else {

                imageSpan?.source?.let { originalSrc ->

                    val preferredSrc = (orderedList.find { it.contains(originalSrc) } ?: "<img src=\"${originalSrc}\" >")

                    finalText = finalText.substring(0, spanStart) + preferredSrc + finalText.substring(spanEnd, finalText.length)
                    // Replacing the same range in the copy shifts the remaining spans by exactly
                    // the amount finalText grew.
                    editable.replace(spanStart, spanEnd, preferredSrc)
                }
            }
        }

        /**
         * Loop through URL spans
         */
        editText.urls.forEach { urlSpan ->
            val url = urlSpan.url
            val spanStart = editable.getSpanStart(urlSpan)
            val spanEnd = editable.getSpanEnd(urlSpan)
            val spanContent = finalText.substring(spanStart, spanEnd)
            // A span over the text docs becomes an anchor whose visible text is docs and whose
            // href is the span's url.
            val preferredUrl = "<a href=\"$url\">$spanContent</a>"

            finalText = finalText.substring(0, spanStart) + preferredUrl + finalText.substring(spanEnd, finalText.length)
            editable.replace(spanStart, spanEnd, preferredUrl)
        }

        // Marked '#' spans are removed, while '#' typed by the user is kept, and a trailing br
        // is always appended, so empty input gives "<br>".
        return finalText
            .replace("\u0000", "")
            .replace(Regex("\n"), "<br>") + "<br>"
    }
}
