package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.cyterex.apps.pingit.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying a contact: the payment preview's Pay now, through PaymentController as
 * PaymentPreviewActivity wires it (the screen itself stops in BaseActivity2.onCreate), to a
 * server on this machine; and the amount step's check of a finished entry (AmountPresenter).
 * The view records what the controller asks of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{}")
            .answer("/paymentForm", "{\"key\":\"k-1\"}")
            .answer("/secondaryChannel", "{\"code\":\"\"}");
    // The preview screen's side of the controller, as a record of the calls it receives.
    private final ScreenRecorder recorder = new ScreenRecorder(" ")
            .startingPresenter().answer("isActive", true).answer("onResponse", true);
    private final PaymentView9 preview = recorder.as(PaymentView9.class);
    private final List<String> calls = recorder.calls;

    @Test
    public void payNowSendsThePaymentAndTheAnswerReachesThePreview() throws Exception {
        storePayment();
        PaymentController controller =
                new PaymentController(RequestManager2.getInstance(), ConfigStore.getInstance(), false, preview);
        assertTrue(calls.toString(), calls.contains("showTitle £12.50"));

        controller.onPayNowClicked("", null, "Lunch");
        awaitCall("onResponse");

        String form = server.bodyOf("/paymentForm");
        assertTrue(form, form.contains("\"displayName\":\"12.50\""));
        assertTrue(form, form.contains("\"hint\":\"07700900123\""));
        assertTrue(form, form.contains("\"reference\":\"Lunch\""));
        assertTrue(server.bodyOf("/secondaryChannel"), server.bodyOf("/secondaryChannel").contains("\"mode\":\"p2p\""));
        assertEquals("onResponse 1", calls.get(calls.size() - 1));
    }

    @Test
    public void aPictureSentWithThePaymentReachesTheServerAsItsBytes() throws Exception {
        storePayment();
        PaymentController controller =
                new PaymentController(RequestManager2.getInstance(), ConfigStore.getInstance(), false, preview);

        controller.onPayNowClicked("AQID/w==", null, "Lunch");
        awaitCall("onResponse");

        String form = server.bodyOf("/paymentForm");
        assertTrue(form, form.contains("\"includesData\":\"true\""));
        assertTrue(form, form.contains("\"primaryBytes\":\"AQID/w==\""));
    }

    @Test
    public void anAccountToPayFromKeepsItsValidPhoneWhenItTravelsInAParcel() {
        AccountDetails5 account = new AccountDetails5();
        account.setPhone("07700900123");
        account.setSelected(true);
        Parcel parcel = Parcel.obtain();
        account.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        AccountDetails5 restored = AccountDetails5.CREATOR.createFromParcel(parcel);
        assertTrue(restored.isPhoneValid());
        assertTrue(restored.isSelected());
        parcel.recycle();
    }

    @Test
    public void aSentPaymentsDetailsOfferPayAgainAndAReceivedOnesPayBack() {
        // The buttons of a payment's details screen (DialogHelper3 asks for them by the payment's status).
        Ticket payment = new Ticket(new ConfigSource());
        payment.setNote("0");
        payment.setStatus(1);
        IntTriple[] sentButtons = new ButtonLayoutBuilder().buttonsForState(payment);
        payment.setStatus(2);
        IntTriple[] receivedButtons = new ButtonLayoutBuilder().buttonsForState(payment);

        assertEquals(R.string.fst_icn_pay_again, sentButtons[0].getFirst());
        assertEquals(R.string.fst_icn_pay_back, receivedButtons[0].getFirst());
    }

    @Test
    public void finishingTheAmountWithOnlyADecimalPointKeepsContinueOff() {
        ScreenRecorder amountStep = new ScreenRecorder();
        ResultListener34 presenter = new AmountPresenter(SessionManager.getInstance(), ConfigConverter.getInstance(),
                amountStep.as(InvoiceView2.class), null, false, false, false);

        presenter.showMessage(".", true);

        assertEquals("setEnabled:false", amountStep.calls.get(amountStep.calls.size() - 1));
    }

    /** The payment as the amount step leaves it for the preview. */
    private static void storePayment() {
        ProfileSettings2 payment = new ProfileSettings2();
        payment.setDefaultValue("");
        payment.setName("Ann Lee");
        payment.setHint("07700900123");
        payment.setDisplayName("12.50");
        payment.setNote("");
        payment.setMode("p2p");
        ConfigStore.getInstance().putEntry(payment);
    }

    private void awaitCall(String name) throws InterruptedException {
        LocalServer.idleUntil(() -> calls.stream().anyMatch(c -> c.startsWith(name)));
    }
}
