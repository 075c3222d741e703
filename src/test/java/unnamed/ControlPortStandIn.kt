/*
 * Test-only stand-in for tor's control port, on loopback: it answers the commands the app's
 * ControlConnection sends (AUTHENTICATE, SETEVENTS, GETINFO status/bootstrap-phase and
 * net/listeners/socks, SIGNAL NEWNYM) with tor's reply format, and sends STATUS_CLIENT bootstrap
 * events when a test asks. One client at a time.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Writer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ControlPortStandIn(@Volatile var progress: Int = 0) : AutoCloseable {
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val commands = CopyOnWriteArrayList<String>()
    private val subscribed = CountDownLatch(1)
    @Volatile private var client: Socket? = null
    @Volatile private var writer: Writer? = null

    init {
        Thread({ serve() }, "control-port-stand-in").apply { isDaemon = true }.start()
    }

    private fun serve() {
        try {
            val socket = server.accept()
            client = socket
            val out = socket.getOutputStream().writer(Charsets.US_ASCII)
            writer = out
            val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.US_ASCII))
            while (true) {
                val line = reader.readLine() ?: break
                commands.add(line)
                when {
                    line.startsWith("GETINFO status/bootstrap-phase") ->
                        send("250-status/bootstrap-phase=${bootstrapLine(progress)}\r\n250 OK\r\n")
                    line.startsWith("GETINFO net/listeners/socks") ->
                        send("250-net/listeners/socks=\"127.0.0.1:9050\"\r\n250 OK\r\n")
                    else -> send("250 OK\r\n")
                }
                if (line.startsWith("SETEVENTS")) subscribed.countDown()
            }
        } catch (_: Exception) {
        }
    }

    private fun bootstrapLine(percent: Int) =
        "NOTICE BOOTSTRAP PROGRESS=$percent TAG=step SUMMARY=\"Step\""

    @Synchronized
    private fun send(text: String) {
        val out = writer ?: return
        out.write(text)
        out.flush()
    }

    fun awaitSubscribed() {
        check(subscribed.await(10, TimeUnit.SECONDS)) { "no SETEVENTS" }
    }

    fun bootstrap(percent: Int) {
        progress = percent
        send("650 STATUS_CLIENT ${bootstrapLine(percent)}\r\n")
    }

    fun newnymCount() = commands.count { it == "SIGNAL NEWNYM" }

    override fun close() {
        client?.close()
        server.close()
    }
}

/** A NetworkConfig whose tor is the stand-in: binding is only counted, the control port is TCP. */
class LoopbackNetworkConfig(context: android.content.Context, private val port: Int?) : NetworkConfig(context) {
    @Volatile var binds = 0
    @Volatile var unbinds = 0

    override fun bind(): java.io.Closeable {
        binds++
        return java.io.Closeable { unbinds++ }
    }

    override suspend fun openControl(timeoutMs: Long): ControlStreams {
        if (port == null) kotlinx.coroutines.awaitCancellation()
        val socket = Socket(InetAddress.getLoopbackAddress(), port)
        return ControlStreams(socket.getInputStream(), socket.getOutputStream(), socket)
    }
}
