/* Three flags read together: whether the watcher is set up, pay-to-only, and a view key stored. */
package unnamed

class FlagTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
