/*
 * Wraps a TLS socket factory built from the system's default trust store so that every socket it
 * hands out has exactly TLSv1.1 and TLSv1.2 enabled. The constructor builds the SSLContext. Each
 * createSocket overload delegates and then passes the result through enableTls, while cipher-suite
 * queries are forwarded unchanged.
 */
package covid.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory that enables TLSv1.1 and TLSv1.2 on every created socket.
 */

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;

    /**
     * Throws IllegalStateException unless the default factory yields exactly one trust manager and
     * that one is an X509TrustManager. The null key managers and null random let the installed
     * providers supply their defaults.
     */
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        this.trustManagers = trustManagers;
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, this.trustManagers, null);
        delegate = sslContext.getSocketFactory();
    }

    /**
     * Null and non-SSL sockets pass through unchanged. An SSLSocket has its enabled protocols
     * replaced, so any other version it had enabled is dropped.
     */
    public final Socket enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing connected socket; the flag tells the delegate whether closing
     * the TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean flag)
            throws IOException {
        return enableTls(delegate.createSocket(socket, s, i, flag));
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Kept after construction and holds the single validated X509TrustManager.
     */
    public TrustManager[] trustManagers;

}
