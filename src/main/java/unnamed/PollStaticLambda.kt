/*
 * The poll view's capture-free lambdas: kind 1 marks the vote-failed line as a polite live region
 * (semantics), kind 2 turns an option into its label when the pending selection is listed.
 */
package unnamed

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import com.melneno.nostr.model.PollOption

class PollStaticLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        1 -> {
            (arg as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
            Unit
        }
        2 -> (arg as PollOption).label
        else -> throw IllegalStateException("no poll lambda of kind $kind")
    }
}
