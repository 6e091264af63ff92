/*
 * Reports a device as rooted when any of three checks passes: an su binary at a listed path, a
 * listed root-manager APK, or build tags containing "test-keys". The checks run in that order and
 * stop at the first hit.
 */
package com.renratia.android.utils

import android.os.Build
import java.io.File

object RootCheckerUtil {

    fun isDeviceRooted(): Boolean {
        return checkSuBinary()
                || checkRootFiles()
                || checkBuildTags()
    }

    private fun checkSuBinary(): Boolean {
        val paths = arrayOf(
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sbin/su",
                "/usr/bin/su",
                "/vendor/bin/su"
        )

        return paths.any { File(it).exists() }
    }

    private fun checkRootFiles(): Boolean {
        val rootFiles = arrayOf(
                "/system/app/Superuser.apk",
                "/system/app/Magisk.apk",
                "/data/app/eu.chainfire.supersu-1.apk",
                "/data/app/eu.chainfire.supersu-2.apk"
        )
        return rootFiles.any { File(it).exists() }
    }

    private fun checkBuildTags(): Boolean {
        // A null Build.TAGS counts as not rooted.
        return Build.TAGS?.contains("test-keys") == true
    }
}
