/*
 * Wraps an inflated CheckBox and an animation view, passing the checked and enabled state straight
 * to the inner box. When the isAnimated attribute is true, a check change that did not come
 * through setChecked fires a "Check" or "Uncheck" state on the animation view, and a check also
 * shows that view for 800 ms. The skip flag is cleared only inside the wrapper listener that
 * setOnCheckedChangeListener installs, so the animations depend on that method having been called.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.renratia.android.R

class AnimatedCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var checkbox: CheckBox
    private lateinit var animationView: CustomRiveAnimationView

    /**
     * Read from the isAnimated styleable attribute; it stays false when there are no attributes or
     * the attribute is absent.
     */
    private var isAnimated = false

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_animated_checkbox, this, true)

        checkbox = root.findViewById(R.id.checkbox)
        animationView = root.findViewById(R.id.animation_view)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AnimatedCheckBox)
            if (a.hasValue(R.styleable.AnimatedCheckBox_isAnimated)) {
                isAnimated = a.getBoolean(R.styleable.AnimatedCheckBox_isAnimated, false)
            }
            a.recycle()
        }
    }

    // Set when the state is changed through setChecked, so that the animation is skipped once
    private var isUserInteraction = false

    val isChecked: Boolean
        get() = checkbox.isChecked

    fun setChecked(value: Boolean) {
        // The flag is raised only when the value really changes, because CompoundButton calls its
        // listener only on a change, and that listener is what clears the flag. Example: on a
        // checked box, setChecked(true) leaves the flag false.
        isUserInteraction = value != isChecked
        checkbox.isChecked = value
    }

    override fun setEnabled(enabled: Boolean) {
        checkbox.isEnabled = enabled
    }

    override fun isEnabled(): Boolean = checkbox.isEnabled

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // The caller's listener is wrapped, so the animation is fired before the caller sees the
        // change.
        checkbox.setOnCheckedChangeListener { compoundButton, checked ->
            if (!isUserInteraction && isAnimated && checked) {
                animationView.visibility = View.VISIBLE
                animationView.fireState("Completed", "Check")
                // The view is hidden again 800 ms later; the uncheck branch leaves the visibility
                // as it is.
                animationView.postDelayed({
                    animationView.visibility = View.GONE
                }, 800L)
            } else if (!isUserInteraction && isAnimated) {// Unchecking
                animationView.fireState("Completed", "Uncheck")
            }
            isUserInteraction = false
            listener?.onCheckedChanged(compoundButton, checked)
        }
    }
}
