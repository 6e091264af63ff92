/*
 * Maps each collaboration empty-state variant to its title and subtitle strings, a raw Rive
 * animation and that animation's state machine name.
 */
package com.renratia.android.ui.screens.collaboration

import com.renratia.android.R

object CollaborationConstants {

    // Empty State types
    enum class MessageType(val titleRes: Int, val subtitleRes: Int, val riveRes: Int, val stateMachine: String) {
        CLEARED(R.string.collaboration_caught_up_title, R.string.collaboration_caught_up_subtitle_2, R.raw.comments_and_coffee, "Comments and Coffee"),
        /**
         * Shares its title with CLEARED; only the subtitle and animation differ.
         */
        JUST_CLEARED(R.string.collaboration_caught_up_title, R.string.collaboration_caught_up_subtitle_1, R.raw.high_five, "High Five");

    }
}
