/*
 * Decorator over an SSLSocketFactory. Every createSocket overload forwards to the wrapped factory
 * and passes the result through enableTls12, while cipher-suite queries are forwarded unchanged.
 */
package com.mingle.twine.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another socket factory and restricts every SSL socket it creates to TLS 1.2 only.
 */
public class Tls12SocketFactory extends SSLSocketFactory {

  /**
   * setEnabledProtocols replaces the whole enabled list, so only the versions in this array stay
   * enabled.
   */
  private static final String[] TLS_VERSIONS = {"TLSv1.2"};

  final SSLSocketFactory delegate;

  public Tls12SocketFactory(SSLSocketFactory base) {
    this.delegate = base;
  }

  /**
   * Non-SSL sockets come back untouched. For SSL sockets, setEnabledProtocols throws
   * IllegalArgumentException if the wrapped factory's sockets do not support TLSv1.2.
   */
  private Socket enableTls12(Socket socket) {
    if (socket instanceof SSLSocket) {
      ((SSLSocket) socket).setEnabledProtocols(TLS_VERSIONS);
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
   * Layers TLS over an already connected socket s; autoClose decides whether closing the new
   * socket also closes s.
   */
  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException {
    return enableTls12(delegate.createSocket(s, host, port, autoClose));
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    return enableTls12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException {
    return enableTls12(delegate.createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return enableTls12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException {
    return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
  }
}
