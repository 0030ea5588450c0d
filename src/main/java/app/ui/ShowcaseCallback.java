package app.ui;

public class ShowcaseCallback implements Callback3 {
    public final RequestSelectContactsActivity owner;

    public ShowcaseCallback(RequestSelectContactsActivity list) {
        owner = list;
    }

    @Override
    public void onComplete() {
        RequestSelectContactsActivity.presenterOf(owner).proceed();
    }
}
