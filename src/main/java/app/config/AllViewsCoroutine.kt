package app.config

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * Yields the view itself first, so a non-group view gives a one-element sequence.
 */
suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view !is ViewGroup) return
    // Depth first, each child before its own descendants.
    for (i in 0 until view.childCount) allViews(view.getChildAt(i))
}
