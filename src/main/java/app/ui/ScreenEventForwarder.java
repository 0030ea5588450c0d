/*
 * DataListener that passes results to an AmountPresenter2. On new profile data it resets and
 * refills the view, then applies the first built item as the current selection.
 */
package app.ui;

import java.util.ArrayList;

public class ScreenEventForwarder implements DataListener {
    public final AmountPresenter2 screen;

    public ScreenEventForwarder(AmountPresenter2 screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(String title, ResultWrapper result) {
        // Responses are passed to the presenter unchanged.
        screen.handleResponse(title, result);
    }

    @Override
    public void onData(ProfileStore data) {
        AmountPresenter2.getView(screen).resetView();
        screen.showResultView(data);

        // The items must be stored on the presenter before the view reads them back through
        // getItems.
        ArrayList<StateHolder> items = AmountPresenter2.buildItemsFor(screen, data);
        AmountPresenter2.setItems(screen, items);

        AmountPresenter2.getView(screen).showItems(AmountPresenter2.getItems(screen), AmountFormatter.formatCurrency(String.valueOf(AmountPresenter2.getAccount(screen).getAmount())));
        // The built item list must not be empty, because its first entry is applied as the current
        // item before updateState runs.
        AmountPresenter2.applyItem(screen, (StateHolder) AmountPresenter2.getItems(screen).get(0));
        screen.updateState();
    }
}
