package com.renratia.android.utils.extensions

import com.google.gson.Gson

/**
 * Swap two positions within receiver [List].
 *
 * @param from -First position
 * @param to - Second position
 */
fun <T> MutableList<T>.swap(from: Int, to: Int) {
  // Does nothing if either index is out of range.
  if ((from in 0 until size) && (to in 0 until size)) {
    // set returns the old value at `to`, which then goes into `from`. For example, [a, b, c] with
    // swap(0, 2) gives [c, b, a].
    this[from] = this.set(to, this[from])
  }
}

/**
 * Replaces all the data in the list with new data.
 *
 * @param newList - List to use in place of the original list.
 */
fun <T> MutableList<T>.replaceAll(newList: List<T>) {
  clear()
  addAll(newList)
}

/**
 * Converts the receiver [List] to a JSON string.
 *
 * @return JSON string
 */
fun <T> List<T>.toJson(): String {
  return Gson().toJson(this)
}
