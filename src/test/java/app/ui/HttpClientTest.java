package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The embedded HTTP client: reading a server's answer over a real socket with its HTTP/1 codec,
 * encoding a form body, and matching a built cookie to hosts.
 * A whole call can't be sent: the chain HttpCall builds always runs RequestHeaderInterceptor,
 * which adds headers under hidden (empty) names that HeaderList rejects, and the codec's request
 * writer ends its lines with a hidden string. So the request goes out plainly and the client reads the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static final String ANSWER = "{\"\":\"x\"}";
    private HttpServer server;
    private Socket socket;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account", exchange -> {
            byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/history", exchange -> {
            exchange.sendResponseHeaders(200, 0); // no length: the answer goes out in chunks
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[\"1.50\",".getBytes(StandardCharsets.UTF_8));
                out.flush();
                out.write("\"2.00\"]".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        if (socket != null) {
            socket.close();
        }
        server.stop(0);
    }

    @Test
    public void readsTheStatusLineAndABodyOfKnownLength() throws Exception {
        HttpWireCodec codec = requestOverSocket("/account");

        HttpResponse response = codec.readResponseHeaders().request(request("/account")).build();
        ReadableSource body = StreamFactory.bufferedSource(codec.newFixedLengthSource(ANSWER.length()));

        assertEquals(201, response.code());
        assertEquals("Created", response.message());
        assertEquals("x", new ConfigSource(body.readStringAll(StandardCharsets.UTF_8)).getString(""));
    }

    @Test
    public void readsAChunkedBodyToItsEnd() throws Exception {
        HttpWireCodec codec = requestOverSocket("/history");

        HttpResponse response = codec.readResponseHeaders().request(request("/history")).build();
        ReadableSource body = StreamFactory.bufferedSource(codec.newChunkedSource(response.request().url()));

        assertEquals(200, response.code());
        assertEquals("[\"1.50\",\"2.00\"]", body.readStringAll(StandardCharsets.UTF_8));
        assertTrue(codec.isClosed());
    }

    @Test
    public void formBodyPercentEncodesItsValues() throws Exception {
        FormEncodedData form = new ParamsBuilder().addParam("amount", "£5").addParam("note", "50%").build();
        Buffer2 written = new Buffer2();
        form.writeTo(written);

        assertEquals(form.contentLength(), written.size());
        assertEquals("amount=%C2%A35&note=50%25", written.readUtf8());
        assertEquals("£5", form.decodedValue(0));
    }

    // A cookie built for one host is sent to that host only; one built for its subdomains reaches them too.
    @Test
    public void builtCookieForAHostIsNotSentToItsSubdomains() {
        Url subdomain = Url.parse("http://www.example.com/");
        Cookie hostOnly = new CookieBuilder().setName("session").setValue("1").setDomain("example.com").build();
        Cookie withSubdomains = new CookieBuilder().setName("session").setValue("1")
                .setDomainWithSubdomains("example.com").build();

        assertFalse(hostOnly.matches(subdomain));
        assertTrue(withSubdomains.matches(subdomain));
    }

    private HttpWireCodec requestOverSocket(String path) throws Exception {
        socket = new Socket("127.0.0.1", server.getAddress().getPort());
        socket.setSoTimeout(5000);
        socket.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        HttpWireCodec codec = new HttpWireCodec(new HttpClient(), null,
                StreamFactory.bufferedSource(StreamFactory.source(socket)),
                StreamFactory.bufferedSink(StreamFactory.sink(socket)));
        HttpWireCodec.setState(codec, 1); // the request is written
        return codec;
    }

    private static RequestConfig2 request(String path) {
        return new RequestBuilder6().url("http://127.0.0.1" + path).method("GET", null).build();
    }
}
