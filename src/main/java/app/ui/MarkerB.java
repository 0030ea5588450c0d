package app.ui;

/**
 * Empty interface with no members, used only to tag implementing types.
 */
public interface MarkerB{}
