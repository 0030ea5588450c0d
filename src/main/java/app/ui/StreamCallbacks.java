package app.ui;

/**
 * A screen that acts on a promotion's action. ActionRouter2 reads the action's caption and calls
 * the matching method; a caption it does not know goes to onUnknown.
 */
public interface StreamCallbacks {

    void onOption0();

    void onOption1();

    void onOption2();

    void onOption3();

    // Two captions lead to the same screen.
    void onOption4Or5();

    void onOption6();

    void onOption7();

    void onOption8();

    void onUnknown();
}
