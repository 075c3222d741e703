/*
 * Whether a session is running, and for which account, as AccountSessionControl reports it to the
 * observer registered on its SessionStatusMonitor (TranslatorServiceClient's stopActiveSession
 * reports a stopped status before it shuts the session down). TranslatorServiceClient names this
 * class SessionStatus through an import alias (the build's SessionStatus is the manager's state).
 */
package unnamed

class SessionRunStatus(@JvmField val running: Boolean, @JvmField val pubkey: String?) {
    override fun toString(): String = "SessionRunStatus(running=$running, pubkey=$pubkey)"
}

/** Where session run statuses go: the observer set on it, if any. */
class SessionStatusMonitor {
    @Volatile
    @JvmField
    var observer: Observer? = null

    fun interface Observer {
        fun onStatus(status: SessionRunStatus)
    }
}
