package com.renratia.android

import com.renratia.android.utils.RootCheckerUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's device is not rooted: RootCheckerUtil looks for su on the files it can see, and under Robolectric
 * those are the host's (a Linux host has /usr/bin/su). Set for every run in robolectric.properties.
 */
@Implements(RootCheckerUtil::class)
class ShadowRootCheckerUtil {
    @Implementation
    fun isDeviceRooted(): Boolean = false
}
