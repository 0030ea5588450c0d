package app.ui;

/**
 * What the buyer has picked so far in a purchase: whether a delivery address and an item were chosen.
 * The summary screen clears both once an order is done so the next purchase starts afresh.
 */
public final class BuyItSelection {
    public static boolean addressSelected = false;
    public static boolean itemSelected = false;

    private BuyItSelection() {
    }
}
