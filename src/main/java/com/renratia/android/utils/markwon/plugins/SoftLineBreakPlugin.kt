package com.renratia.android.utils.markwon.plugins

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.SoftLineBreak

/**
 * Force new line where soft is used, but it should be pseudo 'hard'
 */
class SoftLineBreakPlugin: AbstractMarkwonPlugin() {

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // Each soft break in the source ends the line, as a hard break would.
        builder.on(SoftLineBreak::class.java) { visitor, _ -> visitor.forceNewLine() }
    }

}
