/*
 * Builds the push registration payload from the token passed to the parent plus the operating
 * system, OS version, device name and a fixed app version and build, with defaults taken when the
 * object is created.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.DeviceUtil

data class PushNotificationRegistrationModel(
    val _token: String?,

    @field:SerializedName("os")
    var operatingSystem: String = "Android",

    @field:SerializedName("os_version")
    var operatingSystemVersion: String = DeviceUtil.oSVersion,

    @field:SerializedName("device")
    var device: String = DeviceUtil.getDeviceName(),

    @field:SerializedName("app_version")
    var appVersion: String = "5.53.1",

    @field:SerializedName("app_build")
    var appBuild: String = "553013",
) : PushNotificationTokenModel(_token)
