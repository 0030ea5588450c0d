package app.ui;

/** The kinds of place the branch finder marks on its map; a marker's title is its kind's name. */
public enum ModeEnum {
    BRANCH,
    ATM,
    RESULT;
}
