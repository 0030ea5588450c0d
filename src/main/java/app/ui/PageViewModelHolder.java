package app.ui;

public class PageViewModelHolder implements SubscriberContract {

    private ResultCallback26 viewModel;

    public PageViewModelHolder(ResultCallback26 viewModel) {
        this.viewModel = viewModel;
    }

}
