/*
 * Stand-in for tor's SOCKS port, on loopback: a SOCKS5 server (RFC 1928) without authentication
 * that takes CONNECT only and connects where it is asked (an IPv4, IPv6 or domain address), then
 * passes the bytes both ways, as tor does at the end of its circuit. The Tor stand-in
 * (org.torproject.jni.TorService) offers one as tor's SOCKS listener; [connections] lists where it
 * connected, "host:port" each.
 */
package com.melneno.stubs.tor

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList

class SocksPortStandIn : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val open = CopyOnWriteArrayList<Socket>()

    /** The listener, as tor reports it. */
    val address: InetSocketAddress get() = InetSocketAddress(server.inetAddress, server.localPort)

    /** Where each CONNECT went. */
    val connections = CopyOnWriteArrayList<String>()

    init {
        Thread({
            try {
                while (true) {
                    val client = server.accept()
                    open.add(client)
                    Thread({ serve(client) }, "socks-client").apply { isDaemon = true }.start()
                }
            } catch (_: IOException) {
            }
        }, "socks-port-stand-in").apply { isDaemon = true }.start()
    }

    private fun serve(client: Socket) {
        var target: Socket? = null
        try {
            val input = DataInputStream(client.getInputStream())
            val output = client.getOutputStream()
            // Greeting: VER, NMETHODS, METHODS; only "no authentication" (0) is offered back.
            if (input.readUnsignedByte() != 5) return
            val methods = ByteArray(input.readUnsignedByte()).also { input.readFully(it) }
            if (0.toByte() !in methods) {
                output.write(byteArrayOf(5, 0xFF.toByte()))
                return
            }
            output.write(byteArrayOf(5, 0))
            // Request: VER, CMD, RSV, ATYP, DST.ADDR, DST.PORT.
            if (input.readUnsignedByte() != 5) return
            val command = input.readUnsignedByte()
            input.readUnsignedByte()
            val host = when (input.readUnsignedByte()) {
                1 -> InetAddress.getByAddress(ByteArray(4).also { input.readFully(it) }).hostAddress
                3 -> String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) }, Charsets.US_ASCII)
                4 -> InetAddress.getByAddress(ByteArray(16).also { input.readFully(it) }).hostAddress
                else -> return reply(output, 8)
            }
            val port = input.readUnsignedShort()
            if (command != 1) return reply(output, 7)
            val connected = try {
                Socket().apply { connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS) }
            } catch (e: UnknownHostException) {
                return reply(output, 4)
            } catch (e: ConnectException) {
                return reply(output, 5)
            } catch (e: IOException) {
                return reply(output, 1)
            }
            target = connected
            open.add(connected)
            connections.add("$host:$port")
            reply(output, 0, connected.localAddress.address, connected.localPort)
            val toTarget = Thread({ pump(input, connected.getOutputStream(), connected) }, "socks-pump")
            toTarget.isDaemon = true
            toTarget.start()
            pump(connected.getInputStream(), output, client)
            toTarget.join()
        } catch (_: IOException) {
        } finally {
            runCatching { client.close() }
            target?.let { runCatching { it.close() } }
            open.remove(client)
            target?.let { open.remove(it) }
        }
    }

    /** The reply: VER, REP, RSV, then the bound address (IPv4 or IPv6) and port. */
    private fun reply(output: OutputStream, code: Int, bound: ByteArray = ByteArray(4), port: Int = 0) {
        output.write(byteArrayOf(5, code.toByte(), 0, if (bound.size == 4) 1 else 4) + bound + byteArrayOf((port shr 8).toByte(), port.toByte()))
        output.flush()
    }

    /** Copies [from] into [to] until either side ends, then half-closes [socket]'s way out. */
    private fun pump(from: InputStream, to: OutputStream, socket: Socket) {
        try {
            from.copyTo(to)
        } catch (_: IOException) {
        } finally {
            runCatching { socket.shutdownOutput() }
        }
    }

    override fun close() {
        server.close()
        for (socket in open) runCatching { socket.close() }
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 10_000
    }
}
