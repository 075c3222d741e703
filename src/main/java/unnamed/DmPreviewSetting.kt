/*
 * The settings screen's two message-notification switches ("Show sender name", "Show message
 * text"): stores the choice in the account's direct-message settings, which keep the opposite
 * (whether the name or the text is hidden from the notification's preview).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DmPreviewSetting(
    @JvmField val store: Store,
    /** true for the message text switch, false for the sender name switch. */
    @JvmField val text: Boolean,
    /** The switch's new position: the part is shown. */
    @JvmField val shown: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text) store.setTextHidden(!shown) else store.setNameHidden(!shown)
    }
}
