package app.ui;

// What the pocket filter screen asks of its presenter (PocketFilterLoader).
public interface MediaController {

    // Back arrow: leave search mode or close the screen.
    void refresh();

    // Clear icon: empty the search field.
    void dismiss();

    void onSwitchChanged(boolean pingitOnly);

    void selectPage(int position);

    void setLooping(boolean keyboardShown);

    void onInputSubmitted();

    void load(String query);

    void release();

    void start();
}
