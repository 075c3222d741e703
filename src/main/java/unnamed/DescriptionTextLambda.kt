package unnamed

import androidx.compose.runtime.Composer

/**
 * The Tor status icon button's content (TorUiKt.TorDescriptionText): the layered onion icon for
 * [state], its gaps in the surface colour behind the button. The kind byte (5) is the one its
 * creator passes.
 */
class DescriptionTextLambda(
    @JvmField val kind: Byte,
    @JvmField val state: TorUiStates.ConnectionState,
    @JvmField val reducedMotion: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TorUiKt.TorStatusIcon(state, ThemeFieldViews.colorScheme(composer).p, reducedMotion, null, composer, 0)
    }
}
