package app.ui;

public interface MessageView extends ResultCallback25<Startable8> {

 void showMessage(String message);

 void onError();

 void onRetry();

 // The presenter hands itself over under this name.
 default void attach(Startable8 presenter) {
  setPresenter(presenter);
 }

}
