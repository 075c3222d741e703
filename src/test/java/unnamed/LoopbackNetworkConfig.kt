package unnamed

import java.net.InetAddress
import java.net.Socket

/** A NetworkConfig whose tor is a ControlPortStandIn: binding is only counted, the control port is TCP. */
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
