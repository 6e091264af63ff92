package com.renratia.android.events;

/**
 * Empty marker type with no state, annotated as deprecated.
 */
@Deprecated
public class NoConnectionRetryEvent {

}
