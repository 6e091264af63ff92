package com.renratia.android.utils.extensions

/**
 * Checks if the double is greater than or equal to the specified double.
 *
 * @param value - the right hand side double
 * @return -true if the left hand side double is greater than or equal to the the right hand side double
 */
infix fun Double?.isGreaterThanOrEqual(value: Double): Boolean {
  // A null receiver always gives false.
  return (this != null) && (this >= value)
}
