// Stand-in for RichEditor (jp.wasabeef:richeditor-android). The served 2.0.0 lacks the members of the fork
// that the code uses (list flags, inline images with ids, merge fields, body and text extraction), so this
// WebView keeps its HTML itself, makes every edit on that HTML, and shows it in a contenteditable page whose
// typing is reported back. Edits act at the end of the content, where the caret of a fresh page is:
// styles toggled by setBold/setItalic/setUnderline wrap what is inserted next, and list and indent commands
// act on the last block. The page reports formatting, list state and image taps to a JavaScript interface
// named "Android" when the app adds one, as the fork's page does.
package jp.wasabeef.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled")
class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    fun interface AfterInitialLoadListener {
        fun onAfterInitialLoad(isReady: Boolean)
    }

    @Volatile
    private var contents = ""
    private var fontSizePx = 0
    private var fontColor: Int? = null
    private var placeholder = ""
    private var inputEnabled = true
    private var bold = false
    private var italic = false
    private var underline = false
    private var initialLoadDone = false
    private var loadListener: AfterInitialLoadListener? = null

    var isBulletList = false
    var isNumericList = false

    var html: String?
        get() = contents
        @JvmName("assignHtml")
        set(value) {
            contents = value ?: ""
            render()
        }

    init {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!initialLoadDone) {
                    initialLoadDone = true
                    loadListener?.onAfterInitialLoad(true)
                }
            }
        }
        addJavascriptInterface(PageBridge(), "RichEditorPage")
        render()
    }

    fun setHtml(contents: String?) {
        html = contents
    }

    fun setOnInitialLoadListener(listener: AfterInitialLoadListener?) {
        loadListener = listener
    }

    fun setEditorFontSize(px: Int) {
        fontSizePx = px
        render()
    }

    fun setEditorFontColor(color: Int) {
        fontColor = color
        render()
    }

    fun setPlaceholder(placeholder: String) {
        this.placeholder = placeholder
        render()
    }

    fun setInputEnabled(inputEnabled: Boolean) {
        this.inputEnabled = inputEnabled
        render()
    }

    fun focusEditor() {
        requestFocus()
        evaluateJavascript("document.getElementById('editor').focus();", null)
    }

    fun setBold() {
        bold = !bold
    }

    fun setItalic() {
        italic = !italic
    }

    fun setUnderline() {
        underline = !underline
    }

    fun setBullets() {
        toggleList("ul")
    }

    fun setNumbers() {
        toggleList("ol")
    }

    fun setIndent() {
        editLastBlock { block, _, _ -> "<blockquote $INDENT_STYLE>$block</blockquote>" }
    }

    fun setOutdent() {
        editLastBlock { block, tag, inner -> if (tag == "blockquote") inner else block }
    }

    fun insertHTML(html: String) {
        append(styled(html))
    }

    fun insertMergeField(mergeFieldHtml: String) {
        append(styled(mergeFieldHtml))
    }

    fun insertLink(url: String?) {
        if (url.isNullOrBlank()) return
        val href = TextUtils.htmlEncode(url.trim())
        append(styled("<a href=\"$href\">$href</a>"))
    }

    fun insertImageWithIdAndWidth(src: String, imgId: String, width: Int) {
        append("<img src=\"${TextUtils.htmlEncode(src)}\" id=\"${TextUtils.htmlEncode(imgId)}\" width=\"$width\">")
    }

    fun resizeImage(imgId: String, width: String?, height: String?) {
        editImage(imgId) { setAttribute(setAttribute(it, "width", width?.trim()), "height", height?.trim()) }
    }

    fun getImageWidth(imgId: String): String? = findImage(imgId)?.let { getAttribute(it.value, "width") ?: "" }

    fun getImageHeight(imgId: String): String? = findImage(imgId)?.let { getAttribute(it.value, "height") ?: "" }

    fun getImageAlt(imgId: String): String? = findImage(imgId)?.let { getAttribute(it.value, "alt") ?: "" }

    fun setImageAlt(imgId: String, alt: String?) {
        editImage(imgId) { setAttribute(it, "alt", alt ?: "") }
    }

    fun insertAltToImage(imgId: String, alt: String?) {
        setImageAlt(imgId, alt)
    }

    fun getImageHref(imgId: String): String? =
        findLinkedImage(imgId)?.let { getAttribute(it.groupValues[1], "href") }

    fun linkToImage(imgId: String, href: String?) {
        if (href.isNullOrBlank()) {
            unLinkFromImage(imgId)
            return
        }
        val encoded = TextUtils.htmlEncode(href.trim())
        val linked = findLinkedImage(imgId)
        if (linked != null) {
            contents = contents.replaceRange(linked.range, "<a href=\"$encoded\">${linked.groupValues[2]}</a>")
            render()
        } else {
            editImage(imgId) { "<a href=\"$encoded\">$it</a>" }
        }
    }

    fun insertLinkToImage(imgId: String, url: String?) {
        linkToImage(imgId, url)
    }

    fun unLinkFromImage(imgId: String) {
        val linked = findLinkedImage(imgId) ?: return
        contents = contents.replaceRange(linked.range, linked.groupValues[2])
        render()
    }

    fun removeImage(imgId: String) {
        val target = findLinkedImage(imgId) ?: findImage(imgId) ?: return
        contents = contents.removeRange(target.range)
        render()
    }

    fun isHtmlEmpty(): Boolean {
        if (Regex("<(img|input|hr)\\b", RegexOption.IGNORE_CASE).containsMatchIn(contents)) return false
        return Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY).toString().replace('\u00A0', ' ').isBlank()
    }

    /** The plain text of the given HTML, on one line. */
    fun getText(html: String?): String =
        Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            .replace('\u00A0', ' ').replace(Regex("\\s*\\n\\s*"), " ").trim()

    /** The given HTML without the empty blocks and line breaks at its start and end. */
    fun getBody(html: String?): String {
        val empty = "(?:\\s|&nbsp;|<br\\s*/?>|<(p|div)>(?:\\s|&nbsp;|<br\\s*/?>)*</\\1>)"
        return (html ?: "").replace(Regex("^$empty+", RegexOption.IGNORE_CASE), "")
            .replace(Regex("$empty+$", RegexOption.IGNORE_CASE), "")
    }

    /** Each merge field button of the given HTML becomes its value (a link for a URL field). */
    fun removeMergeFieldTag(html: String?): String =
        MERGE_FIELD.replace(html ?: "") { match ->
            val tag = match.value
            val dataValue = getAttribute(tag, "data_value")
            val value = if (dataValue == null || dataValue == "null") getAttribute(tag, "value") ?: "" else dataValue
            if (getAttribute(tag, "merge_field_type").equals("URL", ignoreCase = true) && value.isNotBlank()) {
                "<a href=\"$value\">$value</a>"
            } else {
                value
            }
        }

    /** Each inline image of the given HTML that has an id and a local src gets "cid:<id>" as its src. */
    fun updateInlineImageIds(html: String?): String =
        IMAGE.replace(html ?: "") { match ->
            val tag = match.value
            val id = getAttribute(tag, "id")
            val src = getAttribute(tag, "src")
            if (id.isNullOrBlank() || src == null || src.startsWith("cid:") || src.startsWith("http://") ||
                src.startsWith("https://") || src.startsWith("data:")
            ) {
                tag
            } else {
                setAttribute(setAttribute(tag, "id", null), "src", "cid:$id")
            }
        }

    private fun styled(html: String): String {
        var result = html
        if (underline) result = "<u>$result</u>"
        if (italic) result = "<i>$result</i>"
        if (bold) result = "<b>$result</b>"
        return result
    }

    private fun append(html: String) {
        contents += html
        render()
    }

    private fun toggleList(listTag: String) {
        var isList = false
        editLastBlock { _, tag, inner ->
            when (tag) {
                listTag -> inner.replace(LI_OPEN, "<p>").replace(LI_CLOSE, "</p>")
                "ul", "ol" -> {
                    isList = true
                    "<$listTag>$inner</$listTag>"
                }
                else -> {
                    isList = true
                    "<$listTag><li>${inner.ifEmpty { "<br>" }}</li></$listTag>"
                }
            }
        }
        isBulletList = isList && listTag == "ul"
        isNumericList = isList && listTag == "ol"
    }

    /**
     * Replaces the last block of the content: its last top-level block element, or the inline content after
     * it. [edit] gets the block, its tag ("" for inline content) and its inner HTML.
     */
    private fun editLastBlock(edit: (block: String, tag: String, inner: String) -> String) {
        val text = contents.trimEnd()
        var depth = 0
        var topStart = -1
        var topTag = ""
        var lastBlock: IntRange? = null
        var lastTag = ""
        var inlineStart = 0
        for (match in TAG.findAll(text)) {
            val closing = match.groupValues[1] == "/"
            val name = match.groupValues[2].lowercase()
            if (name in VOID_TAGS || match.groupValues[3] == "/") continue
            if (!closing) {
                if (depth == 0) {
                    topStart = match.range.first
                    topTag = name
                }
                depth++
            } else if (depth > 0) {
                depth--
                if (depth == 0 && topTag in BLOCK_TAGS) {
                    lastBlock = topStart..match.range.last
                    lastTag = topTag
                    inlineStart = match.range.last + 1
                }
            }
        }
        val replaced = if (lastBlock != null && lastBlock.last == text.length - 1) {
            val block = text.substring(lastBlock)
            val inner = block.substring(block.indexOf('>') + 1, block.lastIndexOf('<'))
            text.substring(0, lastBlock.first) + edit(block, lastTag, inner)
        } else {
            val inline = text.substring(inlineStart)
            text.substring(0, inlineStart) + edit(inline, "", inline)
        }
        contents = replaced
        render()
    }

    private fun findImage(imgId: String): MatchResult? =
        IMAGE.findAll(contents).firstOrNull { getAttribute(it.value, "id") == imgId }

    // An image wrapped in a link: group 1 is the <a> tag, group 2 the image.
    private fun findLinkedImage(imgId: String): MatchResult? =
        LINKED_IMAGE.findAll(contents).firstOrNull { getAttribute(it.groupValues[2], "id") == imgId }

    private fun editImage(imgId: String, edit: (String) -> String) {
        val image = findImage(imgId) ?: return
        contents = contents.replaceRange(image.range, edit(image.value))
        render()
    }

    private fun render() {
        val color = fontColor?.let { String.format("#%06X", 0xFFFFFF and it) } ?: "#000000"
        val styles = listOfNotNull(
            "bold".takeIf { bold }, "italic".takeIf { italic }, "underline".takeIf { underline }
        ).joinToString(",") { "'$it'" }
        val page = """
            <!DOCTYPE html><html><head><meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <style>
            html, body { margin: 0; padding: 0; }
            #editor { outline: 0; padding: 4px; min-height: 1em; color: $color;
              ${if (fontSizePx > 0) "font-size: ${fontSizePx}px;" else ""} word-wrap: break-word; }
            #editor:empty:before { content: attr(placeholder); color: ${Color.GRAY.let { String.format("#%06X", 0xFFFFFF and it) }}; }
            img { max-width: 100%; }
            </style></head><body>
            <div id="editor" contenteditable="$inputEnabled" placeholder="${TextUtils.htmlEncode(placeholder)}">$contents</div>
            <script>
            var editor = document.getElementById('editor');
            var styles = [$styles];
            editor.addEventListener('focus', function() {
              styles.forEach(function(s) { if (!document.queryCommandState(s)) document.execCommand(s); });
            });
            editor.addEventListener('input', function() { RichEditorPage.onContentChanged(editor.innerHTML); });
            document.addEventListener('selectionchange', function() {
              if (!window.Android) return;
              Android.onSelectionFormattingChange(document.queryCommandState('bold'),
                  document.queryCommandState('italic'), document.queryCommandState('underline'));
              var node = window.getSelection().anchorNode;
              while (node && node !== editor && node.nodeName !== 'UL' && node.nodeName !== 'OL') node = node.parentNode;
              Android.shareData(node && node !== editor ? node.nodeName : null);
            });
            editor.addEventListener('click', function(e) {
              if (e.target.nodeName === 'IMG' && window.Android) Android.onClick(e.target.id || null);
            });
            </script></body></html>
        """.trimIndent()
        loadDataWithBaseURL("file:///", page, "text/html", "UTF-8", null)
    }

    /** What the page calls with the content after each edit that is typed in it. */
    inner class PageBridge {
        @JavascriptInterface
        fun onContentChanged(html: String?) {
            contents = html ?: ""
        }
    }

    private companion object {
        const val INDENT_STYLE = "style=\"margin: 0 0 0 40px; border: none; padding: 0px;\""
        val TAG = Regex("<(/?)([a-zA-Z][a-zA-Z0-9]*)\\b[^>]*?(/?)>")
        val IMAGE = Regex("<img\\b[^>]*>", RegexOption.IGNORE_CASE)
        val LINKED_IMAGE = Regex("(<a\\b[^>]*>)\\s*(<img\\b[^>]*>)\\s*</a>", RegexOption.IGNORE_CASE)
        val MERGE_FIELD = Regex("<input\\b[^>]*\\bclass=\"merge_field\"[^>]*>", RegexOption.IGNORE_CASE)
        val LI_OPEN = Regex("<li\\b[^>]*>", RegexOption.IGNORE_CASE)
        val LI_CLOSE = Regex("</li>", RegexOption.IGNORE_CASE)
        val VOID_TAGS = setOf("img", "br", "input", "hr", "meta", "wbr")
        val BLOCK_TAGS = setOf("p", "div", "ul", "ol", "blockquote", "h1", "h2", "h3", "h4", "h5", "h6", "pre")

        fun getAttribute(tag: String, name: String): String? =
            Regex("\\s$name\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", RegexOption.IGNORE_CASE).find(tag)
                ?.let { it.groups[2]?.value ?: it.groups[3]?.value }

        /** Sets the attribute of the tag, or removes it when [value] is null or empty. */
        fun setAttribute(tag: String, name: String, value: String?): String {
            val without = tag.replace(Regex("\\s$name\\s*=\\s*(\"[^\"]*\"|'[^']*')", RegexOption.IGNORE_CASE), "")
            if (value.isNullOrEmpty()) return without
            val end = if (without.endsWith("/>")) without.length - 2 else without.length - 1
            return without.substring(0, end).trimEnd() + " $name=\"${TextUtils.htmlEncode(value)}\"" + without.substring(end)
        }
    }
}
