/*
 * Holds an IntentRouter.Builder reference rather than any finished object built from it.
 */
package com.renratia.android.events

import com.renratia.android.utils.IntentRouter

class LaunchActivityEvent(val intentBuilder: IntentRouter.Builder)
