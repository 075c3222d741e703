/*
 * Process-wide relay connection facts: whether any relay was added without a proxy port (a
 * direct connection), which RelayConnector2 and RelayManager record.
 */
package unnamed

object RelayGlobals {
    @Volatile
    @JvmStatic
    var directConnectionUsed: Boolean = false
}
