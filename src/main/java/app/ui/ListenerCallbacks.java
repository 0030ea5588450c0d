package app.ui;

import java.util.List;

public interface ListenerCallbacks {

    void unbind(Contact contact);


    void bind(Contact contact);

    void start();

    void setItems(List<Beneficiary> list);

    void resume();

    void pause();
}
