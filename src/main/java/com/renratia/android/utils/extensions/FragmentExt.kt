/*
 * Running means attached to an activity that isn't finishing.
 */
package com.renratia.android.utils.extensions

import androidx.fragment.app.Fragment

val Fragment.isRunning
  get() = activity != null && !activity!!.isFinishing()
