/*
 * m66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): entering the personal
 * watcher's key and relay.
 */
package unnamed

class m66(@JvmField val input: String, @JvmField val relay: String, @JvmField val loading: Boolean) : TipSetupStep()
