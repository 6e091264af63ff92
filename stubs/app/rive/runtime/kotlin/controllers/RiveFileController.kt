// Stand-in for the Rive animation runtime (app.rive:rive-android; the only served version, 11.10.0, imports
// compose-bom 2025.11.01, which is not served, and its native renderer can't load here).
// Keeps the playback settings it is given.
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.Loop

class RiveFileController {

    private var loop: Loop = Loop.AUTO

    fun setLoop(loop: Loop) {
        this.loop = loop
    }
}
