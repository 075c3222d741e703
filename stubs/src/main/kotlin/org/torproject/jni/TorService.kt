/*
 * Stands in for tor-android 0.4.8.19's org.torproject.jni.TorService, whose tor runs from a native
 * library (libtor.so) built for Android alone. It keeps the library's private fields that
 * TorProcessService looks up by reflection (controlPortThread, controlPortThreadStarted, torThread,
 * torControlConnection; the library has no "destroyed" field) and its start order: onCreate reports
 * STARTING and starts the tor thread, which starts the control port thread and waits for its latch.
 * Where the library runs tor's main loop, there is none here, so it ends as the library does when
 * tor can't start: an ERROR broadcast, STOPPING, stopSelf(); onDestroy reports OFF. Status goes out
 * through Context.sendBroadcast only (the library also sends it through LocalBroadcastManager).
 */
package org.torproject.jni

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Binder
import android.os.IBinder
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import net.freehaven.tor.control.TorControlConnection

open class TorService : Service() {
    @Volatile private var torControlConnection: TorControlConnection? = null
    private val binder: IBinder = Binder()
    @Volatile private var controlPortThreadStarted = CountDownLatch(1)

    // The library's own control port thread: it lets the tor thread go on, waits up to 10 s for
    // tor's control socket and connects to it (the library opens it through native code).
    private val controlPortThread: Thread = object : Thread("ControlSocket") {
        override fun run() {
            try {
                val socket = File(File(getDir(TAG, 0), "data"), "ControlSocket")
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
                // The library runs tor's main loop here; without it, tor can't start.
                throw IllegalStateException("Tor could not start!")
            } catch (e: IllegalStateException) {
                broadcastError(this@TorService, e)
            } catch (e: InterruptedException) {
                broadcastError(this@TorService, e)
            } finally {
                broadcastStatus(this@TorService, STATUS_STOPPING)
                stopSelf()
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
