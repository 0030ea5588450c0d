/*
 * Abstract callback that gets either a string result or an exception, with its simple class name
 * as a tag.
 */
package app.ui;

public abstract class ResultCallback13 {

    private static final String TAG = ResultCallback13.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    public abstract void onResult(String contents);

    public abstract void onError(Exception error);

}
