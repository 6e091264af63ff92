package com.renratia.android.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Calendar
import java.util.Date

/**
 * Tags look like @⸨type:id:name⸩. The regex is non-greedy, so adjacent tags match separately.
 */
object MentionUtils {
    /**
     * Regex for finding mentions in the content
     */
    const val MENTION_REGEX = "@\u2E28(.*?)\u2E29"

    /**
     * Parses a string and replaces the whole mention (ie: @⸨1:2:John Doe⸩) with just
     * "@John Doe" in a span
     * @param text String to parse
     * @param mentionSpanConfig Optional mention span config (if it's in editor mode)
     * @param isViewMode Optional - if false (editor mode), company user mentions become mention spans; otherwise they're just bold
     * @return Spannable text with the mentions replaced
     */
    fun parseMentions(text : String, mentionSpanConfig: MentionSpanConfig? = null, isViewMode: Boolean = true) :
            SpannableStringBuilder {
        // Create an editable version so we can mutate it
        val ssb = SpannableStringBuilder()
                .append(text as CharSequence)

        // Grab all the mention matches
        val mentionMatches = MENTION_REGEX.toRegex().findAll(text)
                .map { it.value }
                .toList()

        // Process each mention
        mentionMatches.forEach { mention ->
            // Determine where the mention begins and ends
            val ssbString = ssb.toString()
            // The search runs on the partly rewritten text. Earlier tags are already replaced, so
            // repeated identical tags are found in order. For example, in "Hi @⸨1:2:John Doe⸩!"
            // the start is 3 and the end is 3 + 15 = 18.
            val mentionStartIndex = ssbString.indexOf(mention)
            val mentionEndIndex = mentionStartIndex + mention.length
            // Splitting on ":" means a name containing a colon keeps only its first piece, e.g.
            // "1:2:A:B" gives "@A".
            val components = mention.substringAfter("@\u2E28")
                    .substringBefore("\u2E29")
                    .split(":")
            // A non-numeric type or id throws NumberFormatException and aborts the whole parse.
            val mentionType = components.getOrNull(0)?.toInt()
            val mentionId = components.getOrNull(1)?.let { BigInteger(it) }
            val mentionName = components.getOrNull(2)?.let { "@$it" }

            // Replace the mention tag with the name
            ssb.replace(mentionStartIndex, mentionEndIndex, mentionName)

            // In the example above, the 15-character tag becomes "@John Doe" (9 characters), so
            // the span covers 3 to 12. The end is clamped to the builder length.
            val mentionNameEndIndex = (mentionStartIndex + (mentionName?.length ?: 0)).coerceAtMost(ssb.length)

            // Get the appropriate span to use - if it's in view mode, make it a normal style span
            val mentionSpan = if (!isViewMode && mentionType == EntityType.COMPANY_USER.value) {
                // Only company-user mentions in editor mode become mention spans. Every other case
                // falls through to bold.
                MentionsEditText.MentionSpanFactory()
                    .createMentionSpan(createMentionUser(mentionName, mentionId) as Mentionable,
                        mentionSpanConfig)
            }
            else {
                StyleSpan(Typeface.BOLD)
            }

            // Create the new span
            ssb.setSpan(mentionSpan, mentionStartIndex, mentionNameEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Move the selection to the end of the newly replaced text
            Selection.setSelection(ssb, mentionNameEndIndex)
        }

        // When mentions were found, the selection sits at the end of the last replaced mention.
        return ssb
    }

    /**
     * This builds a model just to back the mention span. Updated fields mirror the created ones,
     * and the timestamp is the millisecond clock times 1000.
     */
    private fun createMentionUser(mentionName: String?, entityId: BigInteger?): CompanyUserModel {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val companyUserModel = CompanyUserModel()
        companyUserModel.id = entityId
        companyUserModel.name = mentionName
        companyUserModel.createdDate = calendar.time.toString()
        companyUserModel.updatedDate = companyUserModel.createdDate
        companyUserModel.createdTimestamp = calendar.timeInMillis * 1000
        companyUserModel.updatedTimestamp = companyUserModel.createdTimestamp
        return companyUserModel
    }

    /**
     * Parses a string and replaces the whole mention (ie: @⸨1:2:John Doe⸩) with just
     * "@John Doe" in bold and colored
     * @param context context used to resolve the color
     * @param text String to parse
     * @return Spannable text with the mentions replaced
     */
    fun parseMentions2(context: Context, text : String) :
            SpannableStringBuilder {
        // Create an editable version so we can mutate it
        val ssb = SpannableStringBuilder()
                .append(text as CharSequence)

        // Grab all the mention matches
        val mentionMatches = MENTION_REGEX.toRegex().findAll(text)
                .map { it.value }
                .toList()

        // Process each mention
        mentionMatches.forEach { mention ->
            // Determine where the mention begins and ends
            val ssbString = ssb.toString()
            // Positions are found the same way as in parseMentions, on the already rewritten text.
            val mentionStartIndex = ssbString.indexOf(mention)
            val mentionEndIndex = mentionStartIndex + mention.length

            // Extract the name from the mention tag
            val mentionName = mention.substringAfter("@\u2E28")
                    .substringBefore("\u2E29")
                    .split(":")
                    .getOrNull(2)
                    ?.let { "@$it" }

            // Create the new span
            val newSpan = object : ViewUtil.HyperlinkSpan() {
                // The click does nothing. The hyperlink span is used only for its color and
                // typeface.
                override fun onClick(widget: View) {
                    // do nothing
                }
            }

            // Colorize it
            newSpan.textColor = ContextCompat.getColor(context, R.color.black_3)

            newSpan.typeface = Typeface.DEFAULT_BOLD

            // Replace the mention tag with the name
            ssb.replace(mentionStartIndex, mentionEndIndex, mentionName)

            // Mention spans
            ssb.setSpan(newSpan, mentionStartIndex, mentionStartIndex + (mentionName?.length
                ?: 0), 0)
        }

        return ssb
    }

    fun parseMentionToMarkDown(text : String) :
            String {
        // Create an editable version so we can mutate it
        val ssb = SpannableStringBuilder()
            .append(text as CharSequence)

        // Grab all the mention matches
        val mentionMatches = MENTION_REGEX.toRegex().findAll(text)
            .map { it.value }
            .toList()

        // Process each mention
        mentionMatches.forEach { mention ->
            // Determine where the mention begins and ends
            val ssbString = ssb.toString()
            val mentionStartIndex = ssbString.indexOf(mention)
            val mentionEndIndex = mentionStartIndex + mention.length

            // Replace the mention tag with the name and set it to BOLD
            val mentionName = mention.substringAfter("@\u2E28")
                .substringBefore("\u2E29")
                .split(":")
                .getOrNull(2)
                ?.let { "**@$it**" }

            ssb.replace(mentionStartIndex, mentionEndIndex, mentionName)
        }

        // Only the plain string is returned, and any spans are discarded.
        return ssb.toString()
    }
}
