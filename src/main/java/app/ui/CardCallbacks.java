/*
 * Passes a result dialog's outcomes to the ListPresenter2 given at construction. A result puts the
 * view into loading and hands the text and wrapper to the presenter. A dismissal cancels the
 * environment and puts the view back into its input state.
 */
package app.ui;

public class CardCallbacks implements ResultCallback42 {

    public final ListPresenter2 host;

    public CardCallbacks(final ListPresenter2 dkPresenter) {
        this.host = dkPresenter;
    }

    @Override
    public void onResult(final String text, final ResultWrapper resultWrapper) {
        ListPresenter2.getView(this.host).onLoading();
        this.host.handleResult2(text, resultWrapper);
    }

    @Override
    public void onDismissed() {
        ListPresenter2.getEnvironment(this.host).cancel();
        ListPresenter2.getView(this.host).onLoading();
        ListPresenter2.getView(this.host).restoreInput();
        ListPresenter2.getView(this.host).showContent();
    }
}
