/*
 * Reads each toggle's current value as a boolean, string or long from the shared Firebase Remote
 * Config instance, by the toggle's key.
 */
package com.renratia.android.utils.toggles

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Values come from the last activated config, or from the defaults registered in setup.
 */
fun FeatureToggle.isOn(): Boolean {
    return FirebaseRemoteConfig.getInstance().getBoolean(key)
}

fun FeatureToggle.getString(): String {
    return FirebaseRemoteConfig.getInstance().getString(key)
}

fun FeatureToggle.getLong(): Long {
    return FirebaseRemoteConfig.getInstance().getLong(key)
}

// Plain-call forms, for callers that pass the toggle: isOn(FeatureToggle.X)
@JvmName("isOnToggle")
fun isOn(toggle: FeatureToggle): Boolean = toggle.isOn()

@JvmName("getStringOfToggle")
fun getString(toggle: FeatureToggle): String = toggle.getString()

@JvmName("getLongOfToggle")
fun getLong(toggle: FeatureToggle): Long = toggle.getLong()
