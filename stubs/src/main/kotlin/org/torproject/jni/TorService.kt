/*
 * Stands in for tor-android 0.4.8.19's org.torproject.jni.TorService, whose tor runs from a native
 * library (libtor.so) built for Android alone. It keeps the library's private fields that
 * TorProcessService looks up by reflection (controlPortThread, controlPortThreadStarted, torThread,
 * torControlConnection; the library has no "destroyed" field) and its start order: onCreate reports
 * STARTING and starts the tor thread, which starts the control port thread and waits for its latch.
 * Where the library runs tor's main loop, the tor thread runs the plainest tor that lets the app's
 * code run: a SOCKS5 port on loopback (SocksPortStandIn) that connects where it is asked, and a
 * control port on loopback (ControlPortStandIn) whose bootstrap goes to 100 % in a few steps.
 * tor opens its control socket in the service's data directory; Robolectric has no Unix sockets,
 * so the socket's file names the loopback control port instead (tor's ControlPortWriteToFile form,
 * PORT=127.0.0.1:N), which the host's LocalSocket (the tests' StartHost) connects to. tor ends on
 * SIGNAL SHUTDOWN or HALT (onDestroy sends SHUTDOWN over torControlConnection) or when the service
 * is destroyed; then, as the library does when tor's main loop returns, STOPPING and stopSelf().
 * onDestroy reports OFF. Status goes out through Context.sendBroadcast only (the library also sends
 * it through LocalBroadcastManager).
 */
package org.torproject.jni

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Binder
import android.os.IBinder
import com.melneno.stubs.tor.ControlPortStandIn
import com.melneno.stubs.tor.SocksPortStandIn
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.freehaven.tor.control.TorControlConnection

open class TorService : Service() {
    @Volatile private var torControlConnection: TorControlConnection? = null
    private val binder: IBinder = Binder()
    @Volatile private var controlPortThreadStarted = CountDownLatch(1)
    private val stopped = CountDownLatch(1)

    /** tor's SOCKS listener while tor runs. */
    @Volatile var socks: SocksPortStandIn? = null
        private set

    private val controlSocket: File get() = File(File(getDir(TAG, 0), "data"), "ControlSocket")

    // The library's own control port thread: it lets the tor thread go on, waits up to 10 s for
    // tor's control socket and connects to it (the library opens it through native code).
    private val controlPortThread: Thread = object : Thread("ControlSocket") {
        override fun run() {
            try {
                val socket = controlSocket
                controlPortThreadStarted.countDown()
                var waited = 0
                while (!socket.exists() && waited < 10_000) { sleep(100); waited += 100 }
                if (!socket.canRead()) throw IOException("cannot read $socket")
                val local = LocalSocket()
                local.connect(LocalSocketAddress(socket.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
                val connection = TorControlConnection(local.inputStream, local.outputStream)
                connection.launchThread(true)
                connection.authenticate(ByteArray(0))
                connection.setEvents(listOf("CIRC"))
                torControlConnection = connection
            } catch (e: Exception) {
                broadcastError(this@TorService, e)
                broadcastStatus(this@TorService, STATUS_STOPPING)
                stopSelf()
            }
        }
    }

    private val torThread: Thread = object : Thread("tor") {
        override fun run() {
            try {
                controlPortThreadStarted = CountDownLatch(1)
                controlPortThread.start()
                controlPortThreadStarted.await()
                runTor()
            } catch (e: IOException) {
                broadcastError(this@TorService, e)
            } catch (e: InterruptedException) {
                broadcastError(this@TorService, e)
            } finally {
                broadcastStatus(this@TorService, STATUS_STOPPING)
                stopSelf()
            }
        }
    }

    /** tor's main loop here: its two ports, bootstrap, then running until it is told to end. */
    private fun runTor() {
        val socket = controlSocket
        SocksPortStandIn().use { socksPort ->
            ControlPortStandIn(socksPort.address).use { control ->
                control.onShutdown = { stopped.countDown() }
                socks = socksPort
                try {
                    // Written aside and moved in place, so a reader never finds the file empty.
                    socket.parentFile?.mkdirs()
                    val written = File(socket.parentFile, "${socket.name}.tmp")
                    written.writeText("PORT=127.0.0.1:${control.port}\n")
                    if (!written.renameTo(socket)) throw IOException("cannot write $socket")
                    for (percent in BOOTSTRAP_STEPS) {
                        control.bootstrap(percent)
                        if (stopped.await(BOOTSTRAP_STEP_MS, TimeUnit.MILLISECONDS)) return
                    }
                    stopped.await()
                } finally {
                    socks = null
                    socket.delete()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        broadcastStatus(this, STATUS_STARTING)
        torThread.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            torControlConnection?.shutdownTor("SHUTDOWN")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        stopped.countDown()
        broadcastStatus(this, STATUS_OFF)
    }

    companion object {
        const val TAG = "TorService"
        const val ACTION_STATUS = "org.torproject.android.intent.action.STATUS"
        const val ACTION_ERROR = "org.torproject.android.intent.action.ERROR"
        const val EXTRA_STATUS = "org.torproject.android.intent.extra.STATUS"
        const val EXTRA_SERVICE_PACKAGE_NAME = "org.torproject.android.intent.extra.SERVICE_PACKAGE_NAME"
        const val STATUS_OFF = "OFF"
        const val STATUS_STARTING = "STARTING"
        const val STATUS_STOPPING = "STOPPING"

        /** The bootstrap percentages the stand-in's tor reports, one a step. */
        private val BOOTSTRAP_STEPS = listOf(0, 10, 50, 75, 100)
        private const val BOOTSTRAP_STEP_MS = 200L

        private fun broadcastStatus(context: Context, status: String) {
            context.sendBroadcast(Intent(ACTION_STATUS).setPackage(context.packageName)
                .putExtra(EXTRA_SERVICE_PACKAGE_NAME, context.packageName).putExtra(EXTRA_STATUS, status))
        }

        private fun broadcastError(context: Context, e: Throwable) {
            context.sendBroadcast(Intent(ACTION_ERROR).putExtra(Intent.EXTRA_TEXT, e.localizedMessage)
                .setPackage(context.packageName).putExtra(EXTRA_SERVICE_PACKAGE_NAME, context.packageName))
        }
    }
}
