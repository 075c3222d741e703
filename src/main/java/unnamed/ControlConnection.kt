/*
 * The app's connection to the control port of the tor running in the :tor process, through
 * jtorctl: it subscribes to STATUS_CLIENT events (bootstrap progress), reads tor's bootstrap phase
 * and SOCKS listener, and sends NEWNYM for a new identity. The control socket is the :tor process's
 * own file under the app's data directory, guarded by file permissions, so it is opened without a
 * password, as TorProcessService's control thread does.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.freehaven.tor.control.TorControlConnection

class ControlConnection(val settings: ConnectionSettings) {
    /** The app graph's form (ServiceFactory index 3 builds it as its kind 6): the same connection. */
    constructor(settings: ConnectionSettings, kind: Byte) : this(settings)

    @Volatile
    var connection: TorControlConnection? = null

    /**
     * Opens the control connection over [input] and [output], authenticates and forwards every
     * STATUS_CLIENT body to [listener]. Returns jtorctl's reader thread, which ends when tor closes
     * the connection. Blocking: call it off the main thread.
     */
    fun attach(input: InputStream, output: OutputStream, listener: StatusListener): Thread {
        val control = TorControlConnection(input, output)
        val thread = control.launchThread(true)
        control.authenticate(ByteArray(0))
        control.addRawEventListener(TorEventForwarder(listener, 0.toByte()))
        control.setEvents(listOf("STATUS_CLIENT"))
        connection = control
        return thread
    }

    /** Ends the session's hold: its SOCKS listener goes with it, so nothing connects to a stale port. */
    fun detach() {
        connection = null
        settings.socksAddress = null
    }

    /** Tor's current bootstrap percentage, or null when there is no connection or no phase yet. */
    fun bootstrapProgress(): Int? {
        val control = connection ?: return null
        return bootstrapProgress(control.getInfo("status/bootstrap-phase"))
    }

    /**
     * Reads tor's SOCKS listener ("127.0.0.1:9050", quoted, the first when there are several) into
     * the connection settings.
     */
    fun readSocksListener() {
        val control = connection ?: throw IOException("no control connection")
        val listener = control.getInfo("net/listeners/socks").trim().split(' ').first().trim('"')
        val port = listener.substringAfterLast(':').toIntOrNull() ?: throw IOException("no SOCKS listener")
        settings.socksAddress = InetSocketAddress(listener.substringBeforeLast(':'), port)
    }

    /** Asks tor for new circuits; false when there is no control connection. */
    suspend fun newnym(): Boolean = withContext(Dispatchers.IO) {
        val control = connection ?: return@withContext false
        control.signal("NEWNYM")
        true
    }

    companion object {
        private val progressPattern = kotlin.text.Regex("""\bBOOTSTRAP\b.*\bPROGRESS=(\d+)""")

        /** The PROGRESS value of a bootstrap status line, or null for any other status. */
        fun bootstrapProgress(status: String): Int? =
            progressPattern.find(status)?.groupValues?.get(1)?.toIntOrNull()
    }
}
