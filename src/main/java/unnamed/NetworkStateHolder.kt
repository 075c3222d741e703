package unnamed

import android.net.Network

/**
 * State of the default network as MainActivity's callback reports it. [ignoreNextAvailable] and
 * [lost] are reset before each registration; the first network reported after registering is the
 * one already in use, so it is only recorded. A later different network, or the recorded one
 * coming back after it was lost, counts as a change and runs [onChange].
 */
class NetworkStateHolder(private val onChange: () -> Unit) {
    @Volatile @JvmField var ignoreNextAvailable = false
    @Volatile @JvmField var lost = false
    /** Handle of the network last reported available; null before the first report. */
    @Volatile @JvmField var handle: Long? = null
    /** Set when the recorded network was reported lost. */
    @Volatile @JvmField var matched = false

    fun onAvailable(network: Network) {
        val networkHandle = network.networkHandle
        val previous = handle
        handle = networkHandle
        if (ignoreNextAvailable) {
            ignoreNextAvailable = false
            return
        }
        if (lost || previous != networkHandle) {
            lost = false
            matched = false
            onChange()
        }
    }

    fun onLost(network: Network) {
        if (handle == network.networkHandle) {
            lost = true
            matched = true
        }
    }
}
