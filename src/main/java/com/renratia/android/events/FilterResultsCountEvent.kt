/*
 * Carries a single integer count, fixed at construction and with no default.
 */
package com.renratia.android.events

class FilterResultsCountEvent(val count: Int)
