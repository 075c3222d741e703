package com.melneno.app

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * The host's binding of services, as a device does it: a bind with BIND_AUTO_CREATE of one of the
 * app's own services creates the service (on the main thread, as Android does) and binds it, and
 * once its last connection unbinds it is unbound and destroyed. Robolectric only records the
 * calls, so a bound TorProcessService (the Tor stand-in) would never start.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class HostServices : ShadowContextImpl() {
    private val main = Handler(Looper.getMainLooper())
    private val running = HashMap<ComponentName, ServiceController<out Service>>()
    private val connections = HashMap<ServiceConnection, ComponentName>()

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val bound = super.bindService(intent, connection, flags)
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
        if (bound && info != null && info.packageName == app.packageName && flags and Context.BIND_AUTO_CREATE != 0) {
            val component = ComponentName(info.packageName, info.name)
            main.post {
                running.getOrPut(component) {
                    @Suppress("UNCHECKED_CAST")
                    val type = app.classLoader.loadClass(info.name) as Class<out Service>
                    Robolectric.buildService(type, intent).create().bind()
                }
                connections[connection] = component
            }
        }
        return bound
    }

    @Implementation
    override fun unbindService(connection: ServiceConnection) {
        super.unbindService(connection)
        main.post {
            val component = connections.remove(connection) ?: return@post
            if (component !in connections.values) running.remove(component)?.unbind()?.destroy()
        }
    }

    /** The running instance of [type], created by a bind; null while none runs. */
    fun <T : Service> running(type: Class<T>): T? =
        running.values.map { it.get() }.filterIsInstance(type).firstOrNull()
}

/**
 * The host's LocalSocket: Robolectric can't create a Unix domain socket, so a filesystem socket
 * here is a file naming the loopback port that stands for it (tor's ControlPortWriteToFile form,
 * "PORT=127.0.0.1:N", as the Tor stand-in writes its control socket), and the socket connects
 * there.
 */
@Implements(LocalSocket::class)
class HostLocalSocket {
    private var socket: Socket? = null

    @Implementation
    fun connect(endpoint: LocalSocketAddress) = connect(endpoint, 0)

    @Implementation
    fun connect(endpoint: LocalSocketAddress, timeout: Int) {
        if (endpoint.namespace != LocalSocketAddress.Namespace.FILESYSTEM) throw IOException("no socket ${endpoint.name}")
        val named = runCatching { File(endpoint.name).readText().trim() }.getOrNull()?.removePrefix("PORT=")
        val port = named?.substringAfterLast(':')?.toIntOrNull() ?: throw IOException("no socket at ${endpoint.name}")
        socket = Socket().apply { connect(InetSocketAddress(named.substringBeforeLast(':'), port), timeout) }
    }

    @Implementation
    fun getInputStream(): InputStream = (socket ?: throw IOException("not connected")).getInputStream()

    @Implementation
    fun getOutputStream(): OutputStream = (socket ?: throw IOException("not connected")).getOutputStream()

    @Implementation
    fun isConnected(): Boolean = socket?.isConnected == true

    @Implementation
    fun close() {
        socket?.close()
    }
}
