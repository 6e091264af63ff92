/*
 * Extends the activity log row with a user-written body rendered as Markdown. After the parent
 * binding, configureContent turns mentions into Markdown, renders the result into contentTV and
 * hides it when the content is null or blank. A fresh Markwon renderer is built on each bind. It
 * has Glide image loading, link handling and a rule that keeps single line breaks.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogItemViewModel
import com.renratia.android.utils.MentionUtils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import org.commonmark.node.SoftLineBreak

class ActivityLogUserEnteredItemViewHolder(
    itemView: View
) : ActivityLogItemViewHolder(itemView) {

    private val contentTV: TextView = itemView.findViewById(R.id.tv_content)

    override fun configureView(viewModel: ActivityLogItemViewModel) {
        super.configureView(viewModel)
        configureContent(viewModel)
    }

    private fun configureContent(viewModel: ActivityLogItemViewModel) {
        // This renderer is built per bind from the item's context. The plugins add Glide-loaded
        // images, tappable links and a custom visitor.
        val markwon = Markwon.builder(itemView.context)
            .usePlugin(GlideImagesPlugin.create(Glide.with(itemView.context)))
            .usePlugin(MovementMethodPlugin.create(LinkMovementMethod.getInstance()))
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // In Markdown a single newline inside a paragraph is a soft break and normally
                    // renders as a space. Forcing a new line keeps text on the lines the user
                    // typed.
                    builder.on(SoftLineBreak::class.java, object : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
                        override fun visit(visitor: MarkwonVisitor, node: SoftLineBreak) {
                            visitor.forceNewLine()
                        }
                    })
                }
            })
            .build()
        val content = viewModel.content

        // Null content is replaced with "" so the mention parser always gets a string. The view is
        // then hidden below.
        markwon.setMarkdown(contentTV, MentionUtils.parseMentionToMarkDown(content ?: ""))
        // Both null and whitespace-only content hide the body.
        contentTV.visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE

        // Taps on the body are forwarded to the row, matching how the title behaves.
        contentTV.setOnClickListener {
            itemView.performClick()
        }
    }
}
