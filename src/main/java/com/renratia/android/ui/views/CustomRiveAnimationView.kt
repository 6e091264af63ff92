/*
 * Hosts a Rive animation inside a frame inflated from a layout, and reads the resource, artboard,
 * state machine, fit, loop and autoplay settings from XML attributes. The inner RiveAnimationView
 * is created lazily, either on attach or on the first setRiveResource call, and is added to the
 * inner container. On detach it is dropped and the container is emptied, so the next attach
 * rebuilds it from the XML resource. fireState and setNumberState forward to the inner view and do
 * nothing while it doesn't exist.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import com.renratia.android.R

class CustomRiveAnimationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private var riveView: RiveAnimationView? = null
    private var riveResource: Int? = null
    private var riveStateMachine: String? = null
    private var riveArtboard: String? = null
    private var riveFit: String? = null
    private var riveLoop: String? = null
    private var riveAutoPlay: Boolean = true
    private var container: FrameLayout

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_custom_rive_animation, this, true)
        container = rootView.findViewById(R.id.animation_container)

        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.CustomRiveAnimationView).let {
                if (it.hasValue(R.styleable.CustomRiveAnimationView_resource)) {
                    // If the attribute is present but getResourceId can't resolve it to a resource
                    // ID, the fallback -1 is stored.
                    riveResource = it.getResourceId(R.styleable.CustomRiveAnimationView_resource, -1)
                }

                if (it.hasValue(R.styleable.CustomRiveAnimationView_stateMachine)) {
                    riveStateMachine = it.getString(R.styleable.CustomRiveAnimationView_stateMachine)
                }

                if (it.hasValue(R.styleable.CustomRiveAnimationView_artboard)) {
                    riveArtboard = it.getString(R.styleable.CustomRiveAnimationView_artboard)
                }

                if (it.hasValue(R.styleable.CustomRiveAnimationView_fit)) {
                    riveFit = it.getString(R.styleable.CustomRiveAnimationView_fit)
                }

                if (it.hasValue(R.styleable.CustomRiveAnimationView_loop)) {
                    riveLoop = it.getString(R.styleable.CustomRiveAnimationView_loop)
                }

                if (it.hasValue(R.styleable.CustomRiveAnimationView_autoPlay)) {
                    riveAutoPlay = it.getBoolean(R.styleable.CustomRiveAnimationView_autoPlay, true)
                }

                // Recycling happens inside let, after every attribute has been read, so none is
                // read from a recycled array.
                it.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the XML resource is used here; a resId passed directly to setRiveResource isn't
        // stored in riveResource, so it isn't restored after a detach.
        if (riveView == null) {
            riveResource?.let {
                setRiveResource(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        riveView = null
        container.removeAllViews()
    }

    /**
     * The defaults come from the XML attributes, so callers may pass only resId. The fit and loop
     * strings are applied after every load and must each equal a constant name of Fit or Loop,
     * since valueOf rejects any other string.
     */
    fun setRiveResource(
        resId: Int,
        artboardName: String? = riveArtboard,
        stateMachineName: String? = riveStateMachine,
        autoplay: Boolean = riveAutoPlay
    ) {
        // Repeated calls reuse the same inner view and only load into it again, so the container
        // never holds more than one.
        if (riveView == null) {
            riveView = RiveAnimationView(context).apply {
                container.addView(this)
            }
        }

        riveView?.setRiveResource(
            resId,
            artboardName = artboardName,
            stateMachineName = stateMachineName,
            autoplay = autoplay
        )

        riveFit?.let {
            riveView?.setFit(Fit.valueOf(it))
        }

        riveLoop?.let {
            riveView?.controller?.setLoop(Loop.valueOf(it))
        }
    }

    fun fireState(stateMachineName: String, inputName: String) {
        riveView?.fireState(stateMachineName, inputName)
    }

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        riveView?.setNumberState(stateMachineName, inputName, value)
    }
}
