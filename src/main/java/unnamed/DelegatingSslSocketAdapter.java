/*
 * Handles TLS sockets by forwarding to a second adapter that a factory builds on demand.
 * matchesSocket asks the factory directly. configure and getSelectedProtocol go through
 * findDelegate, which builds the delegate from the first socket the factory matches and then
 * returns it for every later socket.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSslSocketAdapter implements PlatformSocketAdapter {

    public PlatformSocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public DelegatingSslSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override // unnamed.PlatformSocketAdapter
    public final boolean isSupported() {
        // Always reports support; whether a given socket is handled is decided per socket by the
        // factory.
        return true;
    }

    @Override // unnamed.PlatformSocketAdapter
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override // unnamed.PlatformSocketAdapter
    public final void configure(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        // With no delegate yet and a socket the factory does not match, configure does nothing.
        PlatformSocketAdapter delegate = findDelegate(sslSocket);
        if (delegate != null) {
            delegate.configure(sslSocket, hostname, protocols);
        }
    }

    @Override // unnamed.PlatformSocketAdapter
    public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        PlatformSocketAdapter delegate = findDelegate(sslSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sslSocket);
        }
        // Null when no delegate could be built for this socket.
        return null;
    }

    // Lazily creates the delegate the first time a matching socket is seen.
    public final synchronized PlatformSocketAdapter findDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        // Synchronized so concurrent first calls build only one delegate. Once set, the delegate
        // is never replaced or checked against later sockets.
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.create(sslSocket);
        }
        return this.delegate;
    }
}
