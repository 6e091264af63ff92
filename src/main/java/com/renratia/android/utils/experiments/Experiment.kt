/*
 * Declares the experiments, each with its lookup key and default enabled value.
 */
package com.renratia.android.utils.experiments

enum class Experiment(val key: String, val defaultEnabledValue: Boolean) {
    LANGUAGE_JA(key = "LANGUAGE_JA", defaultEnabledValue = true),
    TRIAL_SELF_EXTENSION(key = "NEW_PURCHASE_EXPERIENCE_SELF_EXTENSION", defaultEnabledValue = false);
}
