package app.ui;

public class ShowcaseCallback implements Callback3 {
    public final ShowcaseHost owner;

    public ShowcaseCallback(ShowcaseHost list) {
        owner = list;
    }

    @Override
    public void onComplete() {
        ShowcaseHost.presenterOf(owner).proceed();
    }
}
