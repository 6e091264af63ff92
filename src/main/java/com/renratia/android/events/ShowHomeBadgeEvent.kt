/*
 * Marker class with no fields; only its type carries meaning to receivers.
 */
package com.renratia.android.events

class ShowHomeBadgeEvent
