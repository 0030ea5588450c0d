package app.ui;

public class RefreshClickListener implements android.view.View.OnClickListener {
    public final RefreshableView _this;

    public RefreshClickListener(final RefreshableView refreshableView) {
        _this = refreshableView;
    }

    @Override
    public void onClick(android.view.View view) {
        RefreshableView.getPresenter(_this).refresh();
    }
}
