package app.ui;

public interface ResultCallback48 extends PresenterCallback<ServiceMarker>
{
    void setPresenter(ServiceMarker presenter);

    // The presenter arrives through accept as through setPresenter.
    default void accept(ServiceMarker presenter) {
        setPresenter(presenter);
    }
}
