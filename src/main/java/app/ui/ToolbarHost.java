package app.ui;

/** The activity hosting the home tabs, which owns the toolbar. */
public interface ToolbarHost {
    void setHomeUp(boolean enabled);
}
