/*
 * The built-in Tor switch (the app graph's TorConnectionManager): whether the user turned Tor on,
 * kept in TorEnabledStore and mirrored in the proxy mode, and the "foreground" hold it takes on the
 * Tor manager while Tor is on and an activity is started. MainActivity calls onForeground on the
 * first start and, on the last stop, clears foreground and gives the hold back under [lock]. The
 * three callbacks act on the manager's holds (TaskActionHandler kinds 1, 2 and 3): release keeps
 * tor running a while for a quick return, releaseNow stops it when no hold is left, acquire takes
 * a hold.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

open class TorSwitch(
    private val settings: ConnectionSettings,
    private val enabledStore: TorEnabledStore,
    private val releaseLater: (String) -> Unit,
    private val releaseNow: (String) -> Unit,
    private val acquire: (String) -> Unit,
) {
    val lock = Any()

    /** True while the user has Tor on. */
    @JvmField
    val state = MutableStateFlow(enabledStore.isEnabled())

    var foreground = false

    var foregroundHold = false

    init {
        if (state.value) settings.mode = ProxyMode.TOR
    }

    fun onForeground() {
        synchronized(lock) {
            foreground = true
            if (state.value && !foregroundHold) {
                foregroundHold = true
                acquire(FOREGROUND)
            }
        }
    }

    fun release(tag: String) {
        releaseLater(tag)
    }

    /** The user's toggle: stored first, so a restart keeps it, then applied to the proxy and hold. */
    open fun setEnabled(enabled: Boolean) {
        synchronized(lock) {
            enabledStore.setEnabled(enabled)
            settings.mode = if (enabled) ProxyMode.TOR else ProxyMode.DIRECT
            state.value = enabled
            if (enabled && foreground && !foregroundHold) {
                foregroundHold = true
                acquire(FOREGROUND)
            } else if (!enabled && foregroundHold) {
                foregroundHold = false
                releaseNow(FOREGROUND)
            }
        }
    }

    companion object {
        const val FOREGROUND = "foreground"
    }
}
