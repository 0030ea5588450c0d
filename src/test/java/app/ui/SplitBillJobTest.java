package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group request with an amount for each person: the per-person amount rows and the description
 * of IndividualAmountFragment, through GroupSplitPresenter as the fragment makes it (its host,
 * GroupRequestAmountActivity, stops in BaseActivity2.onCreate). The view records what the
 * presenter asks of the tab. Making the link stops in ApiClient3.loadAccountDetails, whose
 * parameters all fall under the one hidden (empty) key.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitBillJobTest {
    // Only for the app's session: this job asks the server nothing.
    @Rule
    public final LocalServer server = new LocalServer();
    // The per-person tab's side of the presenter, as a record of the calls it receives.
    private final ScreenRecorder recorder = new ScreenRecorder(" ").startingPresenter().notingEveryArg()
            .answer("isValid", true).answer("onResponse", true);
    private final List<String> calls = recorder.calls;

    @Test
    public void eachPersonsAmountAddsToTheTotalAndADescriptionEnablesTheLink() {
        SessionControls presenter = new GroupSplitPresenter(ApiClient3.getInstance(), recorder.as(TransferView.class),
                people(2), new PromotionData(true, null, "Holiday jar", null, null, null));
        assertTrue(calls.toString(), calls.contains("showCodeMessage " + R.string.group_request_split_total_message + " Holiday jar"));

        presenter.onProgress(1L, "12.50");
        presenter.onProgress(2L, "7");
        assertEquals("showMessage 19.5", calls.get(calls.size() - 2));
        presenter.showMessage("Pizza");

        assertEquals("setButtonEnabled true", calls.get(calls.size() - 1));
    }

    /** The chosen people, as the select-contacts step hands them over. */
    private static ArrayList<Beneficiary> people(int count) {
        ArrayList<Beneficiary> people = new ArrayList<>();
        for (int id = 1; id <= count; id++) {
            Beneficiary person = new Beneficiary();
            person.setId(id);
            person.setName("Friend " + id);
            person.setAccountNumber("0770090012" + id);
            people.add(person);
        }
        return people;
    }
}
