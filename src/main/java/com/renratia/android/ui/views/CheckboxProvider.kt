/*
 * Holds the enabled state, the checked state and the listener that AvatarView applies to its
 * checkbox.
 */
package com.renratia.android.ui.views

import android.widget.CompoundButton

class CheckboxProvider(
    val enabled: Boolean,
    val checked: Boolean,
    val listener: CompoundButton.OnCheckedChangeListener
)
