/*
 * Adds lambda-based text listeners to an EditText: one passes along the text after every change,
 * the other waits on the main thread until typing pauses before searching. Each call registers
 * another watcher.
 */
package com.renratia.android.utils.watcher

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

// Runs performSearch once the text has stopped changing for the given delay
fun EditText.debounce(delay: Long = 400, duplicateQuery: () -> Unit = {}, performSearch: (query: String) -> Unit) {

    this.addTextChangedListener(object : SimpleTextWatcher() {

        var query = ""

        val handler: Handler = Handler(Looper.getMainLooper())

        val runnable: Runnable = Runnable {
            performSearch(query)
        }

        override fun afterTextChanged(s: Editable) {
            // Unchanged text, such as setting the same string again, skips rescheduling and calls
            // duplicateQuery.
            if (query != s.toString()) {
                query = s.toString()
                // Cancelling before reposting restarts the delay, so typing a, b, c within 400 ms
                // runs one search, for abc.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, delay)
            } else {
                duplicateQuery()
            }
        }
    })
}
