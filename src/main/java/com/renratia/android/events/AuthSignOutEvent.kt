/*
 * Empty marker class with no fields, constructor arguments or methods.
 */
package com.renratia.android.events

class AuthSignOutEvent
