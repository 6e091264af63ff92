/*
 * Holds experiment codes; treatment off shares variant A's value, on shares B's.
 */
package com.renratia.android.utils.experiments

class ExperimentConstants {

  companion object {
    const val EXPERIMENT_VARIANT_A = "a"
    const val EXPERIMENT_VARIANT_B = "b"
    const val EXPERIMENT_TREATMENT_OFF = "a"
    const val EXPERIMENT_TREATMENT_ON = "b"
  }
}
