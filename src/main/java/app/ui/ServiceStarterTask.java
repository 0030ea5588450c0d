/*
 * Presenter for a list of beneficiaries. It registers itself with the listener when it is built,
 * does nothing on start, and on execute hands the given number and the stored list to the
 * listener.
 */
package app.ui;

import java.util.ArrayList;

public class ServiceStarterTask extends ActionHandler3 implements TaskController {
    private ItemsListener listener;
    private ArrayList<Beneficiary> items;

    @Override
    public void start() {
    }

    public ServiceStarterTask(SharedInstance3 sharedInstance, ItemsListener itemsListener, ArrayList<Beneficiary> arrayList) {
        super(sharedInstance, itemsListener);
        this.listener = itemsListener;
        this.items = arrayList;
        // Registration happens in the constructor, so the listener has its presenter before
        // execute can be called.
        itemsListener.setPresenter(this);
    }

    @Override
    public void execute(int i) {
        this.listener.onItemsChanged(i, this.items);
    }
}
