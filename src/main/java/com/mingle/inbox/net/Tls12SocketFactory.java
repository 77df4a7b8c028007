/*
 * Wraps another SSLSocketFactory so that every socket made by any of its five createSocket
 * overloads has TLSv1.2 as its only enabled protocol. Cipher suite queries go straight to the
 * wrapped factory unchanged. RetrofitConnector installs it only on devices below API 22.
 */
package com.mingle.inbox.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Enables TLS v1.2 on the SSLSockets created by the wrapped factory.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
   /**
    * The wrapped factory does all real socket creation; this class only adjusts what it returns.
    */
   final SSLSocketFactory delegate;

   /**
    * One array is shared by every socket this factory adjusts.
    */
   private static final String[] tlsProtocols = {"TLSv1.2"};

   public Tls12SocketFactory(SSLSocketFactory base) {
      this.delegate = base;
   }

   @Override
   public String[] getDefaultCipherSuites() {
      return delegate.getDefaultCipherSuites();
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return delegate.getSupportedCipherSuites();
   }

   @Override
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      return enableTls12(delegate.createSocket(s, host, port, autoClose));
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      return enableTls12(delegate.createSocket(host, port));
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return enableTls12(delegate.createSocket(host, port, localHost, localPort));
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      return enableTls12(delegate.createSocket(host, port));
   }

   @Override
   public Socket createSocket(InetAddress address, int port,
                              InetAddress localAddress, int localPort) throws IOException {
      return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
   }

   /**
    * setEnabledProtocols replaces the enabled set, so any other protocol the socket had is
    * switched off rather than TLSv1.2 simply being added.
    */
   private Socket enableTls12(Socket socket) {
      // Plain sockets from the delegate are returned as they are; only SSLSocket instances are
      // changed.
      if (socket instanceof SSLSocket) {
         ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
      }

      return socket;
   }
}
