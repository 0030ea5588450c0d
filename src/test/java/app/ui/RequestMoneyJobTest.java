package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requesting money from a contact: the request screen's create-link button, through
 * RequestMoneyPresenter as RequestAmountActivity wires it (the screen itself stops in
 * BaseActivity2.onCreate), to a server on this machine. The view records what the presenter and
 * the answer ask of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMoneyJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":\"https://link.example/r/abc\"}");
    // The request screen's side of the presenter, as a record of the calls it receives.
    private final ScreenRecorder recorder = new ScreenRecorder(" ").startingPresenter().notingEveryArg()
            .answer("buildRequest", "[]").answer("onResponse", true);
    private final List<String> calls = recorder.calls;

    @Before
    public void signIn() {
        // The signed-in customer's details, as the session leaves them among its attributes.
        ApiClient3.getInstance().putValue("", new ServerResponse());
    }

    @Test
    public void createLinkMakesTheRequestAndTheLinkOpensTheShareStep() throws Exception {
        RequestMoneyPresenter presenter = newPresenter();
        assertTrue(calls.toString(), calls.contains("setAmountRange 1 750"));

        presenter.handleMessage("20.00");
        presenter.showMessage("Lunch");
        assertEquals("setSubmitEnabled true", calls.get(calls.size() - 1));

        presenter.showPrompt("Lunch", "20.00");
        LocalServer.idleUntil(() -> calls.stream().anyMatch(c -> c.startsWith("openConfirmation")));

        assertEquals("/", server.last().path());
        assertTrue(calls.toString(), calls.contains("showLoading"));
        assertEquals("openConfirmation 20.00 https://link.example/r/abc Lunch https://link.example/r/abc false",
                calls.get(calls.size() - 1));
    }

    /** The presenter as RequestAmountActivity.onCreate makes it: one contact, a request with no reference. */
    private RequestMoneyPresenter newPresenter() {
        Beneficiary contact = new Beneficiary();
        contact.setName("Ann Lee");
        contact.setAccountNumber("07700900123");
        PromotionData request = new PromotionData(false, null, null, null, null, null);
        return new RequestMoneyPresenter(ApiClient3.getInstance(), recorder.as(PaymentView11.class),
                Collections.singletonList(contact), request);
    }
}
