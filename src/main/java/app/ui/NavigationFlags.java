package app.ui;

// Set once the user opened a basket row for editing.
public class NavigationFlags {
    public static boolean itemOpened;
}
