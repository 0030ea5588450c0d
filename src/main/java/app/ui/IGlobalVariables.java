package app.ui;

/** State the app keeps for the length of its process, shared by screens that know nothing of each other. */
public final class IGlobalVariables {

    /** Set once the user has gone to the store to rate the app, so that the prompt is not shown again. */
    public static boolean rateAppClicked;

    private IGlobalVariables() {
    }
}
