package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The basket's checkout button: BasketFragment.onClick(btnCheckOut) sends a CheckoutRequest, against a
 * server on this machine (the fragment needs a BaseActivity host, which stops in onCreate under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobTest {
    // The checkout offer; every field of it is read under the hidden (empty) name.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":\"25.00\"}");

    @Test
    public void checkingOutTheBasketHandsTheServersOfferToTheBasket() throws Exception {
        AtomicReference<ResultWrapper> answer = new AtomicReference<>();

        new CheckoutRequest(screen(answer)).send("customer-7", "token-9");
        LocalServer.idleUntil(() -> answer.get() != null);

        // Customer id and token share the hidden (empty) parameter name, so only the token arrives.
        assertEquals("{\"\":\"token-9\"}", server.bodyOf("/"));
        // The basket opens the review screen for a result titled with the (empty) checkout operation,
        // passing on the offer's fields.
        assertEquals("", answer.get().getTitle());
        Account offer = (Account) answer.get().getPayload();
        assertEquals("25.00", offer.getIban());
        assertEquals(25.0, offer.getLimit(), 0.0);
        assertEquals(25.0, offer.getRate(), 0.0);
        assertEquals("25.00", offer.getAccountNumber());
        assertFalse(offer.isActive());
    }

    @Test
    public void placedOrderIsAnsweredUnderTheOperationTheSummaryChecks() throws Exception {
        AtomicReference<ResultWrapper> answer = new AtomicReference<>();

        new OrderRequest(screen(answer)).submit("basket-1");
        LocalServer.idleUntil(() -> answer.get() != null);

        // BuyItSummaryFragment2.onSuccess shows the order as done only for a result titled with its
        // submit operation, a hidden name that is empty at run time.
        assertEquals("", answer.get().getTitle());
        assertTrue(answer.get().getPayload() instanceof OrderConfirmation);
    }

    // The basket or summary fragment as the request sees it: keeps the answer it is handed.
    private static TransferCallback5 screen(AtomicReference<ResultWrapper> answer) {
        return new TransferCallback5() {
            @Override
            public void onSuccess(ResultWrapper result) {
                answer.set(result);
            }

            @Override
            public void onFailure(String message, ResultWrapper result) {
                throw new AssertionError("call failed: " + message);
            }
        };
    }
}
