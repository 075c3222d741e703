/*
 * Where the app-side Tor session finds tor: it binds TorProcessService, which runs tor in the
 * app's :tor process while any binding holds it, and connects to the control socket that tor
 * opens in the service's "TorService" directory. NewnymScheduler calls this its config.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.IBinder
import com.melneno.app.TorProcessService
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

open class NetworkConfig(val context: Context) {

    /** An open control connection's streams; closing it closes the socket. */
    class ControlStreams(val input: InputStream, val output: OutputStream, private val socket: Closeable) : Closeable {
        override fun close() = socket.close()
    }

    /**
     * Binds TorProcessService with BIND_AUTO_CREATE; closing the result unbinds it. Each session
     * holds its own binding, so a session that ends while the next one starts leaves tor running.
     */
    open fun bind(): Closeable {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!context.bindService(Intent(context, TorProcessService::class.java), connection, Context.BIND_AUTO_CREATE)) {
            throw IOException("cannot bind TorProcessService")
        }
        return Closeable { context.unbindService(connection) }
    }

    /** Stops TorProcessService; it ends once no session binds it any more. */
    open fun stopAll() {
        context.stopService(Intent(context, TorProcessService::class.java))
    }

    /** Waits for tor's control socket (up to [timeoutMs]) and connects to it. */
    open suspend fun openControl(timeoutMs: Long): ControlStreams {
        val socketFile = File(context.getDir("TorService", Context.MODE_PRIVATE), "data/ControlSocket")
        var waited = 0L
        while (!socketFile.exists()) {
            if (waited >= timeoutMs) throw IOException("no control socket")
            delay(100)
            waited += 100
        }
        return withContext(Dispatchers.IO) {
            val socket = LocalSocket()
            try {
                socket.connect(LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
            } catch (e: IOException) {
                socket.close()
                throw e
            }
            ControlStreams(socket.inputStream, socket.outputStream, socket)
        }
    }
}
