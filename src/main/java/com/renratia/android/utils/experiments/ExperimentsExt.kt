package com.renratia.android.utils.experiments

import com.renratia.android.session.Session

fun Experiment.isOn(): Boolean {
  val filteredExperimentsList = Session.experiments.filter { it.id == this.key }
  // Needs exactly one session entry for this key. With none or with duplicates, the default
  // applies instead.
  return if (filteredExperimentsList.size == 1) { // Treatment was found in session
    when (filteredExperimentsList[0].getTreatment()) {
      // Any treatment other than "b" counts as off.
      ExperimentConstants.EXPERIMENT_TREATMENT_ON -> true
      else -> false
    }
  } else {
    this.defaultEnabledValue // Treatment was not found in session
  }
}
