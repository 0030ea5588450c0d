package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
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
    @Rule
    public final LocalServer server = new LocalServer();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("no answer reached the screen", LocalServer.idleUntil(done));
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
        server.answer("/", "{\"\":[{\"\":\"2021-03-02\"},{\"\":\"2021-04-02\"},{\"\":\"2022-01-05\"}]}");

        StatementScreen screen = openStatements();

        assertEquals("{\"\":\"Current12345678\"}", server.requests.get(0).body());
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
        server.answer("/", "{}");

        StatementScreen screen = openStatements();

        assertTrue(screen.emptyShown);
        assertFalse("the loading dialog stays over the empty view", screen.loading);
    }

    @Test
    public void aTappedStatementIsFetchedFromTheAddressTheServerNames() throws Exception {
        server.answer("/", "{\"\":[{\"\":\"2021-03-02\"}]}", "{\"\":\"token-42\"}");
        SessionManager7.getInstance().putString("", "https://files.example/statement/");
        StatementScreen screen = openStatements();
        UserProfile statement = (UserProfile) screen.adapter.items().get(2);

        // What the screen does on a tap once the storage permission is granted.
        screen.presenter.setItemState(statement, true, false);
        waitFor(() -> screen.fetchedUrl != null);

        assertEquals("{\"\":\"2021-03-02\"}", server.requests.get(1).body());
        assertEquals("https://files.example/statement/token-42", screen.fetchedUrl);
        assertEquals("2021-03-02", screen.fetchedFile);
        assertTrue(statement.isLoggedIn());
    }

    // A divider list made in code (DividerRecyclerView's one-argument constructor) lays out its rows
    // once its divider and row spacing are switched on.
    @Test
    public void dividerListMadeInCodeLaysOutWithDividerAndSpacingOn() {
        DividerRecyclerView list = new DividerRecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 2; }
        });
        list.setDividerEnabled(true);
        list.setDecorationEnabled(true);

        layOut(list);

        assertEquals(2, list.getChildCount());
    }

    // A reorderable list (DragSortListView) with no drag or drop listener: a finger put down at its
    // right edge and moved over the second row is handled. It goes down below the rows, as a drag
    // that starts on a row needs the window service, whose name is hidden.
    @Test
    public void fingerMovedOverARowOfAReorderableListWithoutListenersIsHandled() {
        DragSortListView list = new DragSortListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] {"March", "April"}));
        layOut(list);

        assertTrue(list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 199, 399, 0)));
        int secondRow = list.getChildAt(1).getTop() + 1;
        assertTrue(list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 199, secondRow, 0)));
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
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
