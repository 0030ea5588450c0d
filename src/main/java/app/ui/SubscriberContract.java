package app.ui;

// The presenter a page view model view (ResultCallback26) is handed; its views call nothing on it yet.
public interface SubscriberContract {
}
