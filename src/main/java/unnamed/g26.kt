package unnamed

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

/** Semantics setters R8 merged under g26 in the decompiled files (their JVM names carry '-'). */
object g26 {
    /** liveRegion = mode (0 Polite, 1 Assertive): the Tor status texts announce their changes. */
    @JvmStatic
    fun h(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }
}
