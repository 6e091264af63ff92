// Stand-in for the Rive animation runtime (app.rive:rive-android; the only served version, 11.10.0, imports
// compose-bom 2025.11.01, which is not served, and its native renderer can't load here).
// A blank view, as there is no renderer: it keeps the animation file, artboard, state machine, fit, loop and
// inputs it is given, and draws nothing.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Fit

open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val controller: RiveFileController = RiveFileController()

    private var resourceId: Int? = null
    private var artboardName: String? = null
    private var animationName: String? = null
    private var stateMachineName: String? = null
    private var autoplay: Boolean = true
    private var fit: Fit = Fit.CONTAIN
    private val numberInputs = mutableMapOf<Pair<String, String>, Float>()

    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true
    ) {
        resourceId = resId
        this.artboardName = artboardName
        this.animationName = animationName
        this.stateMachineName = stateMachineName
        this.autoplay = autoplay
    }

    fun setFit(fit: Fit) {
        this.fit = fit
    }

    fun fireState(stateMachineName: String, inputName: String) {
    }

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        numberInputs[stateMachineName to inputName] = value
    }
}
