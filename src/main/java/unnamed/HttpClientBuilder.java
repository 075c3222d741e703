/*
 * Mutable client configuration. An instance initializer, which runs before any constructor body,
 * fills it with defaults. Fields it does not touch, such as cache, proxySelector, sslSocketFactory
 * and trustManager, stay null until a caller sets them.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientBuilder {
    public Gesture dispatcher;
    public PoolSupplier connectionPool;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public ListenerFactory eventListenerFactory;
    public boolean retryOnConnectionFailure;
    public PlatformHelper authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public CookieJarHolder cookieJar;
    public DatabaseHolder cache;

    public Objects2 routeDatabase;
    public ProxySelector proxySelector;
    public PlatformHelper proxyAuthenticator;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public SetKey certificatePinner;

    // Timeout and configuration
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int pingInterval;
    public short minWebSocketMessageToCompress;
    public PlatformHelper routeAuthenticator;

    {
        this.dispatcher = new Gesture((byte) 7);
        this.connectionPool = new PoolSupplier((byte) 15);
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        this.eventListenerFactory = new ListenerFactory((byte) 6);
        // Retrying on connection failure and following both plain and SSL redirects are on by
        // default.
        this.retryOnConnectionFailure = true;
        this.authenticator = PlatformHelper.TYPE_4;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.proxyAuthenticator = PlatformHelper.TYPE_14;
        this.cookieJar = CookieJarHolder.DEFAULT;
        this.routeAuthenticator = PlatformHelper.TYPE_4;
        SocketFactory defaultSocketFactory = SocketFactory.getDefault();
        // getClass throws right away if the platform returns no default socket factory.
        defaultSocketFactory.getClass();
        this.socketFactory = defaultSocketFactory;
        this.connectionSpecs = ClientDefaults.CONNECTION_SPECS;
        this.protocols = ClientDefaults.PROTOCOLS;
        this.hostnameVerifier = HostVerifier.INSTANCE;
        this.certificatePinner = SetKey.EMPTY;
        // The connect, read and write timeouts default to 10000 each; pingInterval is not set here
        // and stays 0.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minWebSocketMessageToCompress = 1024;
    }
}
