package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved bank accounts of international payees, through ContactsPresenter as
 * SavedBankAccountsActivity wires it (the screen itself stops in BaseActivity2.onCreate): the
 * list comes from a server on this machine and the screen gets it grouped under first letters.
 * (The quote and review steps of a transfer abroad run only inside their screens; see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalPaymentJobTest {
    @Rule
    public final LocalServer server =
            new LocalServer().answer("/", "{\"\":[{\"\":\"bob\"},{\"\":\"Ann\"},{\"\":\"Al\"}]}");

    @Test
    @SuppressWarnings("unchecked")
    public void savedAccountsComeFromTheServerGroupedByFirstLetter() throws Exception {
        ScreenRecorder screen = new ScreenRecorder();
        Controller2 presenter = new ContactsPresenter(screen.as(CarouselView.class), ServiceClient.getInstance());

        presenter.onStart();
        LocalServer.idleUntil(() -> screen.arg("showCards", 1) != null);

        List<String> rows = new ArrayList<>();
        for (ReadyCheck row : (List<ReadyCheck>) screen.arg("showCards", 1)) {
            rows.add(row instanceof CountryItem ? "[" + ((CountryItem) row).getSectionLetter() + "]"
                    : ((Item) row).getTitle());
        }
        assertEquals("[[A], Al, Ann, [B], bob]", rows.toString());
    }
}
