/*
 * Names the list screen's decompiled files (ListComposablesKt, ProfileListItem) give things the tree holds under the
 * same names for other things, so that file imports these from here instead:
 * - Defaults: its clickable modifier, and the member row's (ProfileListItem) clickable and
 *   materialized modifier (the tree's Defaults.java, out of the build, holds two constants over
 *   names held nowhere).
 * - TipRepository: the tippers of a note for its tippers sheet (the TipService the profile screen
 *   reads; the tree's TipRepository is the tip settings' store).
 */
package unnamed.lists

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import unnamed.RelayManager
import unnamed.TipService
import unnamed.TipSyncRepository
import unnamed.ValueProvider2

object Defaults {
    /** Modifier.clickable as the member row (ProfileListItem) calls it: the same as [clickable]. */
    @JvmStatic
    fun n(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Any, mask: Int): Modifier =
        clickable(modifier, enabled, label, role, onClick, mask)

    /** The modifier materialized for the layout node (ComposeHelpers.materialize). */
    @JvmStatic
    fun A(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = unnamed.ComposeHelpers.materialize(composer, modifier)

    /** Modifier.clickable(enabled, label, role, onClick); bit 0 of the mask leaves enabled on. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Any, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = label?.takeIf { mask and 2 == 0 }) {
            if (onClick is ValueProvider2) onClick.getValue() else (onClick as Function0<*>).invoke()
        }
}

class TipRepository(repository: TipSyncRepository, relays: RelayManager) : TipService(repository, relays)
