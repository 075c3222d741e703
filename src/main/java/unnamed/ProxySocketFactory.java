/*
 * Wraps the platform default SocketFactory so that every createSocket overload first checks the
 * proxy mode held by a ProxyState. Each overload checks its arguments for null, calls
 * requireNoDirectSocket, then delegates unchanged to the default factory and returns its socket.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProxySocketFactory extends SocketFactory {
    public final SocketFactory defaultFactory;
    public final ProxyState proxyFactory;

    public ProxySocketFactory(ProxyState proxyFactory) {
        this.proxyFactory = proxyFactory;
        // The default factory is looked up once here and reused for every socket.
        this.defaultFactory = SocketFactory.getDefault();
    }

    /**
     * Reads the current mode from the state flow; any value other than ProxyMode.DIRECT throws
     * PreviewException naming that mode, so sockets are created only in DIRECT mode.
     */
    public final void requireNoDirectSocket() throws PreviewException {
        MutableStateFlow mutableStateFlow = this.proxyFactory.mode;
        if (!Intrinsics.areEqual(mutableStateFlow.getValue(), ProxyMode.DIRECT)) {
            throw new PreviewException("no direct socket in " + mutableStateFlow.getValue());
        }
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        // getClass on a null argument throws NullPointerException before the mode is checked.
        str.getClass();
        inetAddress.getClass();
        requireNoDirectSocket();
        Socket socketCreateSocket = this.defaultFactory.createSocket(str, i, inetAddress, i2);
        // Requires the delegated factory to have returned a non-null socket.
        socketCreateSocket.getClass();
        return socketCreateSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i) throws IOException {
        str.getClass();
        requireNoDirectSocket();
        Socket socketCreateSocket = this.defaultFactory.createSocket(str, i);
        socketCreateSocket.getClass();
        return socketCreateSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket() throws IOException {
        requireNoDirectSocket();
        Socket socket = this.defaultFactory.createSocket();
        socket.getClass();
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        inetAddress.getClass();
        requireNoDirectSocket();
        Socket socketCreateSocket = this.defaultFactory.createSocket(inetAddress, i);
        socketCreateSocket.getClass();
        return socketCreateSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        inetAddress.getClass();
        inetAddress2.getClass();
        requireNoDirectSocket();
        Socket socketCreateSocket = this.defaultFactory.createSocket(inetAddress, i, inetAddress2, i2);
        socketCreateSocket.getClass();
        return socketCreateSocket;
    }
}
