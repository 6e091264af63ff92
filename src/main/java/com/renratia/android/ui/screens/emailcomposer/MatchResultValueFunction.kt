package com.renratia.android.ui.screens.emailcomposer

import kotlin.text.MatchResult

/**
 * Maps a match result to its matched value.
 */
private object MatchResultValueFunction : Function1<MatchResult, String> {
    /**
     * Yields the whole matched text, not any capture group.
     */
    override fun invoke(it: MatchResult) = it.value
}
