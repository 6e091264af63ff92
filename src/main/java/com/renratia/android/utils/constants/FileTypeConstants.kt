/*
 * Exposes the plain-text MIME type as a companion constant, usable without creating an instance.
 */
package com.renratia.android.utils.constants

class FileTypeConstants {
    companion object {
        const val PLAIN_TEXT = "text/plain"
    }
}
