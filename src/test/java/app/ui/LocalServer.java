package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** A test rule: a server on this machine for the app's session, with set answers per path, noting each request. */
final class LocalServer extends ExternalResource {
    /** One request the server got. */
    record Request(String path, String body) { }

    final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LocalServer() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers requests to path (and below it) with the answers in turn; the last one repeats. */
    LocalServer answer(String path, String... answers) {
        Deque<String> queue = new ArrayDeque<>(Arrays.asList(answers));
        server.createContext(path, exchange -> {
            requests.add(new Request(exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] body = (queue.size() > 1 ? queue.poll() : queue.peek()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    /** The last request the server got. */
    Request last() {
        return requests.get(requests.size() - 1);
    }

    /** The body of the last request to path, or null. */
    String bodyOf(String path) {
        return requests.stream().filter(r -> r.path().equals(path)).map(Request::body)
                .reduce((a, b) -> b).orElse(null);
    }

    @Override
    protected void before() {
        server.start();
        System.setProperty("pingit.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), null));
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("pingit.server.url");
    }

    /** Stops answering; the app's session still points here. */
    void stop() {
        server.stop(0);
    }

    /** Sleeps 10 ms and runs the main looper's due tasks until done holds, at most 500 times; says if it holds. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
