/*
 * Supplies HTML fragments and scripts for composing email replies in a WebView, and unescapes
 * quoted HTML strings. The %s templates are filled with String.format. The editable page wraps
 * content in a div with id content, which the two scripts read back as inner or outer HTML.
 */
package com.renratia.android.utils

object WebViewUtil {

    private const val REPLY_BLOCKQUOTE_START_TAG =
        "<blockquote class=\"gmail_quote\" style=\"margin:0 0 0 .8ex;border-left:1px #ccc" +
            " solid;padding-left:1ex\">"
    const val BODY_START_TAG = "<body>"
    const val BODY_END_TAG = "</body>"
    /**
     * Takes four placeholders in order: the third fills the mailto link and the fourth its visible
     * text.
     */
    const val REPLY_ORIGINAL_HEADER_TEMPLATE = "On %s, %s <span dir=\"ltr\">&lt;<a href=\"mailto:%s\" target=\"_blank\">%s</a>&gt;</span> wrote:"
    const val REPLY_COMPLETE_QUOTE_TEMPLATE = "<div class=\"gmail_extra\"><div class=\"gmail_quote\">%s%s</div></div>"
    const val REPLY_NEW_MESSAGE_TEMPLATE = "<div class=\"ltr\">%s</div>"
    const val REPLY_ORIGINAL_INNER_QUOTE_TEMPLATE = "$REPLY_BLOCKQUOTE_START_TAG%s</blockquote>"

    private const val REPLY_WEB_VIEW_CSS_STYLES = "<style>div{outline:none !important;}body,div{\n" +
        "-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n}" +
        "</style>"
    const val REPLY_WEB_VIEW_READ_INNER_HTML_JS = "(function(){" +
        "return document.getElementById('content').innerHTML" +
        "})()"
    const val REPLY_WEB_VIEW_READ_OUTER_HTML_JS = "(function(){" +
        "return document.getElementById('content').outerHTML" +
        "})()"
    /**
     * The id content here must match the id the read scripts query.
     */
    const val REPLY_CONTENT_EDITABLE_TEMPLATE = "<!DOCTYPE html><html><head>$REPLY_WEB_VIEW_CSS_STYLES</head>" +
        "<body><div id=\"content\" contenteditable=\"true\">%s</div></body></html>"

    /**
     * Null, blank or the literal text null give an empty string. Otherwise the input is treated as
     * a quoted, escaped string. The first and last characters are dropped, escaped backslashes and
     * quotes are unescaped, and the two-character sequence backslash-n is removed. The result then
     * goes through StringUtil.replaceUTFCharacters. Example: a quote, <b>x</b>, and a closing
     * quote become <b>x</b> before that last step.
     */
    fun decodeHTML(rawHtml: String?): String {
        val decodedHtml: String

        if (rawHtml.isNullOrBlank() || rawHtml == "null") {
            decodedHtml = ""
        } else {
            var html = rawHtml.substring(1, rawHtml.length - 1)
            html = html.replace("\\\\", "\\")
                .replace("\\\"", "\"")

            html = html.replace("\\n", "")

            decodedHtml = StringUtil.replaceUTFCharacters(html).toString()
        }

        return decodedHtml
    }
}
