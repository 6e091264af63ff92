/*
 * Holds the enabled state, checked state and change listener that AvatarView's checkbox mode
 * applies.
 */
package com.renratia.android.ui.views.widgets

import android.widget.CompoundButton

class CheckboxProvider(val enabled: Boolean, val checked: Boolean, val listener: CompoundButton.OnCheckedChangeListener)
