// Stand-in for the Rive animation runtime (app.rive:rive-android; the only served version, 11.10.0, imports
// compose-bom 2025.11.01, which is not served, and its native renderer can't load here).
package app.rive.runtime.kotlin.core

enum class Fit {
    FILL, CONTAIN, COVER, FIT_WIDTH, FIT_HEIGHT, NONE, SCALE_DOWN
}
