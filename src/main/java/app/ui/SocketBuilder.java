/*
 * Collects the socket, host, buffered source and sink, protocol, writer mode and listener, then
 * builds a DiskCache from them. The setters return the builder itself so calls can be chained.
 * Protocol, mode and listener start at their DEFAULT values, while socket, host and buffers stay
 * null until connect or fromSocket sets them. Each static getter reads one field of a given
 * builder.
 */
package app.ui;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Builder for {@link DiskCache} objects.
 */
public class SocketBuilder {
  private String host;
  private ByteSink inputBuffer;
  private ReadableSource outputBuffer;
  private Protocol protocol;
  private MessageWriter mode;
  private RemoteCallback listener;
  private Socket socket;
  private boolean secure;
  
  public SocketBuilder(boolean secure) {
    protocol = Protocol.DEFAULT;
    mode = MessageWriter.DEFAULT;
    listener = RemoteCallback.DEFAULT;
    this.secure = secure;
  }
  
  public static Protocol getProtocol(SocketBuilder sb) {
      return sb.protocol;
  }
  
  public static MessageWriter getMode(SocketBuilder sb) {
      return sb.mode;
  }
  
  public static String getHost(SocketBuilder sb) {
      return sb.host;
  }
  
  public static Socket getSocket(SocketBuilder sb) {
      return sb.socket;
  }
  
  public static boolean isSecure(SocketBuilder sb) {
      return sb.secure;
  }
  
  public static RemoteCallback getListener(SocketBuilder sb) {
      return sb.listener;
  }
  
  public static ByteSink getInputBuffer(SocketBuilder sb) {
      return sb.inputBuffer;
  }
  
  public static ReadableSource getOutputBuffer(SocketBuilder sb) {
      return sb.outputBuffer;
  }
  
  public SocketBuilder withProtocol(Protocol protocol) {
    this.protocol = protocol;
    return this;
  }

  /**
   * The source argument is stored in outputBuffer and the sink argument in inputBuffer, so the
   * argument names are swapped compared with the field names.
   */
  public SocketBuilder connect(Socket socket, String host, ReadableSource source, ByteSink sink) {
    this.socket = socket;
    this.host = host;
    this.inputBuffer = sink;
    this.outputBuffer = source;
    return this;
  }

  public SocketBuilder withListener(RemoteCallback listener) {
    this.listener = listener;
    return this;
  }

  /**
   * The socket must already be connected; otherwise getRemoteSocketAddress returns null and the
   * host lookup throws.
   */
  public SocketBuilder fromSocket(Socket socket) throws IOException {
    return connect(socket,
        ((InetSocketAddress) socket.getRemoteSocketAddress()).getHostName(),
        StreamFactory.bufferedSource(StreamFactory.source(socket)),
        StreamFactory.bufferedSink(StreamFactory.sink(socket)));
  }

  public SocketBuilder withMode(MessageWriter mode) {
    this.mode = mode;
    return this;
  }

  /**
   * Passes this builder itself to DiskCache along with a null second argument, so connect or
   * fromSocket should run first to set the socket fields.
   */
  public DiskCache build() throws IOException {
    return new DiskCache(this, null);
  }
}
