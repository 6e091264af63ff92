package com.renratia.android.utils;

public class PWWebViewUtil {
    // A wrapper around <div> elements to correct indent
    public static final String REPLY_COMPLETE_QUOTE_TEMPLATE = "<div class=\"gmail_extra\"><div class=\"gmail_quote\">%s%s</div></div>";

    // %s - contains relative time, user full name, and email  (nothing changes no matter how deep the quoting is)
    public static final String REPLY_ORIGINAL_HEADER_TEMPLATE = "On %s, %s <span dir=\"ltr\">&lt;<a href=\"mailto:%s\" target=\"_blank\">%s</a>&gt;</span> wrote:";

    // %s - contains copy of original header
    private static final String REPLY_BLOCKQUOTE_START_TAG = "<blockquote class=\"gmail_quote\" style=\"margin:0 0 0 .8ex;border-left:1px #ccc solid;padding-left:1ex\">";
    /**
     * Wraps a single %s, the inner quoted content, in the styled blockquote.
     */
    public static final String REPLY_ORIGINAL_INNER_QUOTE_TEMPLATE = REPLY_BLOCKQUOTE_START_TAG + "%s</blockquote>";

    // Div used to show indent correctly to new message
    public static final String REPLY_NEW_MESSAGE_TEMPLATE = "<div class=\"ltr\">%s</div>";

    // %s - contains original or replied message -> aka PWWebViewUtil.REPLY_COMPLETE_QUOTE_TEMPLATE filled in
    private static final String REPLY_WEBVIEW_CSS_STYLES = "<style>div{outline:none !important;}" +
            "body,div{\n-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n}</style>";
    /**
     * The div id "content" is the id the REPLY_WEBVIEW_READ scripts look up, so both must change
     * together.
     */
    public static final String REPLY_CONTENT_EDITABLE_TEMPLATE = "<!DOCTYPE html><html><head>" + REPLY_WEBVIEW_CSS_STYLES + "</head><body><div id=\"content\" contenteditable=\"true\">%s</div></body></html>";

    public static final String REPLY_WEBVIEW_READ_INNER_HTML_JS = "(function(){" +
            "return document.getElementById('content').innerHTML})()";


    public static final String REPLY_WEBVIEW_READ_OUTER_HTML_JS = "(function(){" +
            "return document.getElementById('content').outerHTML})()";

    public static final String SSO_WEBVIEW_READ_INNER_HTML_JS = "(function(){" +
            "return document.getElementsByTagName('pre')[0].innerHTML})()";

    public static final String BODY_START_TAG = "<body>";
    public static final String BODY_END_TAG = "</body>";
    public static final String CONSUME_URL_FORMAT = "/saml/consume";

    /**
     * Evaluate raw HTML string from JavaScript API.
     */
    public static String decodeHTML(final String rawString) {
        // WebView script results come back JSON-encoded: quoted strings, or the literal null.
        // Blank or "null" input gives an empty string.
        if (StringUtil.INSTANCE.isBlank(rawString) || rawString.equals("null")) {
            return "";
        }
        // Drops the first and last characters, the JSON quotes. For example, "\"<b>hi</b>\""
        // becomes <b>hi</b>. Escaped newlines are removed, not turned into line breaks.
        final String stringWithoutQuotes = rawString.substring(1, rawString.length()-1);
        final String escapedString = stringWithoutQuotes.replace("\\\\", "\\").replace("\\\"", "\"").replace("\\n", "");
        return StringUtil.INSTANCE.replaceUTFCharacters(escapedString).toString();
    }
}
