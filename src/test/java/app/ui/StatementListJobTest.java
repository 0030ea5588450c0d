package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account statement list: its presenter asks the server for the account's statements, the list
 * reaches the screen's adapter grouped under headers, and a tapped statement is fetched. The screen
 * cannot open here (BaseActivity2.onCreate), so a small view stands in for AccountStatementListActivity.
 * Keys are hidden strings, empty at run time, so the server's answers use "" for every key.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementListJobTest {
    private HttpServer server;
    private final List<String> receivedBodies = new CopyOnWriteArrayList<>();

    private void startServer(int status, String... answers) throws Exception {
        Deque<String> queue = new ArrayDeque<>(Arrays.asList(answers));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = queue.poll().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("pingit.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), null));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("pingit.server.url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer reached the screen", done.getAsBoolean());
    }

    private StatementScreen openStatements() throws Exception {
        AccountDetail account = new AccountDetail();
        account.setName("Current");
        account.setNumber("12345678");
        account.setPrimary(true);
        StatementScreen screen = new StatementScreen();
        new MessageListPresenter(SessionManager7.getInstance(), screen, account);
        waitFor(() -> screen.adapter != null || screen.emptyShown);
        return screen;
    }

    @Test
    public void statementsFromTheServerReachTheAdapterUnderTheirHeaders() throws Exception {
        // The list's separator decodes to "-": statements are grouped by the text before it.
        startServer(200, "{\"\":[{\"\":\"2021-03-02\"},{\"\":\"2021-04-02\"},{\"\":\"2022-01-05\"}]}");

        StatementScreen screen = openStatements();

        assertEquals("{\"\":\"Current12345678\"}", receivedBodies.get(0));
        List<?> rows = screen.adapter.items();
        assertEquals(6, screen.adapter.getItemCount());
        assertEquals("2021", ((UserProfile) rows.get(1)).getPhone());
        assertEquals("2021-03-02", ((UserProfile) rows.get(2)).getAddress());
        assertEquals("2021-04-02", ((UserProfile) rows.get(3)).getAddress());
        assertEquals("2022", ((UserProfile) rows.get(4)).getPhone());
        assertEquals("2022-01-05", ((UserProfile) rows.get(5)).getAddress());
        assertTrue(screen.listShown);
        assertFalse("the loading dialog stays over the list", screen.loading);
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyViewWithoutTheLoadingDialog() throws Exception {
        startServer(200, "{}");

        StatementScreen screen = openStatements();

        assertTrue(screen.emptyShown);
        assertFalse("the loading dialog stays over the empty view", screen.loading);
    }

    @Test
    public void aTappedStatementIsFetchedFromTheAddressTheServerNames() throws Exception {
        startServer(200, "{\"\":[{\"\":\"2021-03-02\"}]}", "{\"\":\"token-42\"}");
        SessionManager7.getInstance().putString("", "https://files.example/statement/");
        StatementScreen screen = openStatements();
        UserProfile statement = (UserProfile) screen.adapter.items().get(2);

        // What the screen does on a tap once the storage permission is granted.
        screen.presenter.setItemState(statement, true, false);
        waitFor(() -> screen.fetchedUrl != null);

        assertEquals("{\"\":\"2021-03-02\"}", receivedBodies.get(1));
        assertEquals("https://files.example/statement/token-42", screen.fetchedUrl);
        assertEquals("2021-03-02", screen.fetchedFile);
        assertTrue(statement.isLoggedIn());
    }

    /** What AccountStatementListActivity does with the presenter's calls, without its views. */
    private static class StatementScreen implements ViewCallbacks6 {
        Controller4 presenter;
        StatementStickyAdapter adapter;
        boolean loading;
        boolean listShown;
        boolean emptyShown;
        String fetchedUrl;
        String fetchedFile;

        @Override public void setPresenter(Controller4 presenter) {
            this.presenter = presenter;
            presenter.start();
        }
        @Override public void showItems(ArrayList<UserProfile> list) {
            adapter = new StatementStickyAdapter(presenter.filterList(list), RuntimeEnvironment.getApplication(), null);
        }
        @Override public void showLoading() { loading = true; }
        @Override public void onLoading() { loading = false; }
        @Override public void showContent() { listShown = true; }
        @Override public void refresh() { emptyShown = true; }
        @Override public void setCookie(String url, String filename) {
            fetchedUrl = url;
            fetchedFile = filename;
        }
        @Override public void showError(String title) { }
        @Override public void clearItems() { }
        @Override public void showEmpty() { }
        @Override public void showTitle(String title) { }
        @Override public void logMessage(int messageId) { }
        @Override public void hideProgress() { }
        @Override public void onFailure(String message) { }
        @Override public void onComplete2() { }
        @Override public void onSubscribe(TypedValue2 event) { }
        @Override public void onCancel() { }
        @Override public boolean onResponse(int code, String message, String body) { return true; }
    }
}
