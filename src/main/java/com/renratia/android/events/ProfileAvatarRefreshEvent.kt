/*
 * An event class with no fields, so only its type carries information.
 */
package com.renratia.android.events

class ProfileAvatarRefreshEvent
