package app.ui;

public interface MessageView extends ResultCallback25<Startable8> {

 void showMessage(String message);

 void onError();

 void onRetry();

}
