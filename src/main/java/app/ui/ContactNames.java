package app.ui;

/** Looks up the name the phone's contacts give a number. */
public interface ContactNames {
    String lookupDisplayName(String number);
}
