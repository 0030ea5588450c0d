package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

/**
 * Finding a contact to pay: the search screen's presenter (MessagePresenter, as
 * SearchContactActivity makes it) loads the contacts read from the phone and hands them to the
 * screen, whose list (ContactListAdapter5) narrows to what is typed in the search box. The screen
 * stops in BaseActivity.onCreate (its MainApplication2 cast), so its side is a record of the calls
 * the presenter and the list's filter make on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {
    private final ScreenRecorder screen = new ScreenRecorder().startingPresenter().answer("hasDocuments", true);
    private final ScreenRecorder searchBox = new ScreenRecorder();
    private final ArrayList<Beneficiary> phoneBook =
            new ArrayList<>(List.of(contact("Bob Stone", "07700900222"), contact("Ann Lee", "07700900111")));

    @Before
    public void startApp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication(); // as the application sets it
    }

    @After
    public void stopApp() {
        AppContextHolder.context = null;
    }

    // With contacts access the presenter watches the phone book, starts the sync and loads the
    // first page: the contacts the screen read from the phone (getDocuments; the screen's own read,
    // ContactLoader.getAllContacts, stops at its hidden cache keys), which the screen then lists.
    @Test
    public void contactsReadFromThePhoneAreHandedToTheSearchScreen() {
        screen.answer("getDocuments", phoneBook);
        MessagePresenter presenter = new MessagePresenter(SessionCache.getInstance(), screen.as(OnboardingScreen.class));

        List<Beneficiary> firstPage = presenter.fetchBatch(0);
        presenter.update(false, firstPage);

        assertEquals(phoneBook, firstPage);
        assertEquals(List.of("setPresenter", "hasDocuments", "enableSubmit", "takePhoto", "validateInput",
                "showDocuments", "announceResultCount:2",
                // the sync states are hidden strings (""), so every state matches and the too-big alert shows
                "finishFlow", "showProgress"), screen.calls);
        assertEquals(phoneBook, screen.arg("showDocuments", 0));
    }

    // Typing part of a name leaves the contacts whose name holds it, under their letter.
    @Test
    public void searchNarrowsTheListToTheNameTyped() throws Exception {
        ContactListAdapter5 list = listOf(phoneBook);

        list.getFilter().filter("lee");
        LocalServer.idleUntil(() -> searchBox.calls.contains("onResult"));

        assertEquals(2, list.getItemCount()); // the letter A, then Ann
        assertEquals("Ann Lee", list.getContact(1).getName());
        assertEquals(List.of("onResult", "onProgressChanged:false", "onEnabledChanged:false"), searchBox.calls);
    }

    // Clearing the search box brings every contact back, each under its letter.
    @Test
    public void clearingTheSearchListsEveryContactAgain() throws Exception {
        ContactListAdapter5 list = listOf(phoneBook);

        list.getFilter().filter("lee");
        LocalServer.idleUntil(() -> searchBox.calls.size() == 3);
        list.getFilter().filter("");
        LocalServer.idleUntil(() -> searchBox.calls.size() == 6);

        assertEquals(5, list.getItemCount()); // the blank header, A, Ann, B, Bob
        assertEquals("Ann Lee", list.getContact(2).getName());
        assertEquals("Bob Stone", list.getContact(4).getName());
    }

    // The sync the search screen starts (takePhoto) reads the phone's numbers and reports how many
    // it found; a network change while it runs asks for a full read on the next run.
    @Test
    public void contactSyncCountsThePhonesNumbersAndAsksForAFullReadAfterANetworkChange() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        IntentServiceController<ContactSyncService> sync =
                Robolectric.buildIntentService(ContactSyncService.class, new Intent()).create();

        sync.handleIntent();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        sync.handleIntent();

        List<Intent> reports = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> ContactSyncService.ACTION_SYNC_DONE.equals(intent.getAction())).toList();
        assertEquals(2, reports.size());
        assertEquals(2, reports.get(0).getIntExtra(ContactSyncService.EXTRA_COUNT, -1));
        assertFalse(reports.get(0).getBooleanExtra(ContactSyncService.EXTRA_FULL_SYNC, true));
        assertTrue(reports.get(1).getBooleanExtra(ContactSyncService.EXTRA_FULL_SYNC, false));
    }

    /** The phone's contacts app: two numbers. */
    public static final class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor numbers = new MatrixCursor(columns);
            numbers.addRow(new Object[] {"07700900111"});
            numbers.addRow(new Object[] {"07700900222"});
            return numbers;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The list as showDocuments makes it, in a search screen that is not started. */
    private ContactListAdapter5 listOf(List<Beneficiary> contacts) {
        SearchContactActivity host = Robolectric.buildActivity(SearchContactActivity.class).get();
        return new ContactListAdapter5(host, searchBox.as(ConnectionListener2.class), false, contacts);
    }

    private static Beneficiary contact(String name, String number) {
        Beneficiary contact = new Beneficiary();
        contact.setName(name);
        contact.setAccountNumber(number);
        return contact;
    }
}
