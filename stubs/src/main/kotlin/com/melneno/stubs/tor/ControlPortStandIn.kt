/*
 * Stand-in for tor's control port, on loopback: it answers the commands the app's control
 * connections send through jtorctl (AUTHENTICATE, SETEVENTS, GETINFO status/bootstrap-phase and
 * net/listeners/socks, SIGNAL NEWNYM and SHUTDOWN, QUIT) with tor's reply format, refuses others as
 * tor does, and sends STATUS_CLIENT bootstrap events to the connections that asked for them. The
 * Tor stand-in (org.torproject.jni.TorService) runs one for its tor; tests run one of their own.
 */
package com.melneno.stubs.tor

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Writer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ControlPortStandIn(
    /** The SOCKS listener GETINFO net/listeners/socks names; none while null. */
    private val socks: InetSocketAddress? = null,
    @Volatile var progress: Int = 0,
) : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val commands = CopyOnWriteArrayList<String>()
    private val clients = CopyOnWriteArrayList<Client>()
    private val subscribed = CountDownLatch(1)

    /** Called when a client asks tor to end (SIGNAL SHUTDOWN or HALT). */
    @Volatile var onShutdown: () -> Unit = {}

    private inner class Client(val socket: Socket) {
        private val out: Writer = socket.getOutputStream().writer(Charsets.US_ASCII)
        @Volatile var authenticated = false
        @Volatile var events: Set<String> = emptySet()

        @Synchronized
        fun send(text: String) {
            out.write(text)
            out.flush()
        }
    }

    init {
        Thread({
            try {
                while (true) {
                    val client = Client(server.accept())
                    clients.add(client)
                    Thread({ serve(client) }, "control-port-client").apply { isDaemon = true }.start()
                }
            } catch (_: Exception) {
            }
        }, "control-port-stand-in").apply { isDaemon = true }.start()
    }

    private fun serve(client: Client) {
        try {
            val reader = BufferedReader(InputStreamReader(client.socket.getInputStream(), Charsets.US_ASCII))
            while (true) {
                val line = reader.readLine() ?: break
                commands.add(line)
                val command = line.substringBefore(' ').uppercase()
                val args = line.substringAfter(' ', "").trim()
                when {
                    command == "AUTHENTICATE" -> {
                        // CookieAuthentication 0 and no password, as the library starts tor.
                        client.authenticated = true
                        client.send("250 OK\r\n")
                    }
                    command == "QUIT" -> {
                        client.send("250 closing connection\r\n")
                        break
                    }
                    !client.authenticated -> {
                        client.send("514 Authentication required.\r\n")
                        break
                    }
                    command == "SETEVENTS" -> {
                        client.events = args.split(' ').filter { it.isNotEmpty() }.map { it.uppercase() }.toSet()
                        client.send("250 OK\r\n")
                        subscribed.countDown()
                    }
                    command == "GETINFO" -> client.send(getInfo(args.split(' ').filter { it.isNotEmpty() }))
                    command == "SIGNAL" -> when (args.uppercase()) {
                        "NEWNYM" -> client.send("250 OK\r\n")
                        "SHUTDOWN", "HALT" -> {
                            client.send("250 OK\r\n")
                            onShutdown()
                        }
                        else -> client.send("552 Unrecognized signal code \"$args\"\r\n")
                    }
                    else -> client.send("510 Unrecognized command \"$command\"\r\n")
                }
            }
        } catch (_: Exception) {
        } finally {
            clients.remove(client)
            runCatching { client.socket.close() }
        }
    }

    private fun getInfo(keys: List<String>): String {
        val lines = StringBuilder()
        for (key in keys) {
            val value = when (key) {
                "status/bootstrap-phase" -> bootstrapLine(progress)
                "net/listeners/socks" -> socks?.let { "\"${it.hostString}:${it.port}\"" } ?: ""
                else -> return "552 Unrecognized key \"$key\"\r\n"
            }
            lines.append("250-$key=$value\r\n")
        }
        return lines.append("250 OK\r\n").toString()
    }

    /** tor's bootstrap status: the phase reached at [percent], with tor's tag and summary for it. */
    private fun bootstrapLine(percent: Int): String {
        val (tag, summary) = PHASES.last { it.first <= percent }.second
        return "NOTICE BOOTSTRAP PROGRESS=$percent TAG=$tag SUMMARY=\"$summary\""
    }

    fun awaitSubscribed() {
        check(subscribed.await(10, TimeUnit.SECONDS)) { "no SETEVENTS" }
    }

    /** Tor's bootstrap reaches [percent]: a STATUS_CLIENT event to each client that asked for one. */
    fun bootstrap(percent: Int) {
        progress = percent
        for (client in clients) {
            if ("STATUS_CLIENT" in client.events) runCatching { client.send("650 STATUS_CLIENT ${bootstrapLine(percent)}\r\n") }
        }
    }

    fun newnymCount() = commands.count { it == "SIGNAL NEWNYM" }

    override fun close() {
        server.close()
        for (client in clients) runCatching { client.socket.close() }
    }

    private companion object {
        val PHASES = listOf(
            0 to ("starting" to "Starting"),
            10 to ("conn_done" to "Connected to a relay"),
            50 to ("loading_descriptors" to "Loading relay descriptors"),
            75 to ("enough_dirinfo" to "Loaded enough directory info to build circuits"),
            100 to ("done" to "Done"),
        )
    }
}
