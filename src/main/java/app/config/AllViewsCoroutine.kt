package app.config

import B0.L_2
import B0.Z_2
import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * Yields the view itself first, so a non-group view gives a one-element sequence.
 */
suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view !is ViewGroup) return
    yieldAll(L_2(Z_2(view)))
}
