package app.ui;

import java.util.HashMap;

/**
 * Sends the user's changed name with their passcode (ProfileManager.submitRequest) and tells the
 * caller: onEmpty() once the change went through, onLoaded2() with the server's answer otherwise.
 */
public class ProfileUpdateCallback extends ScreenModel {
    private static final String PARAM_FIRST_NAME = "firstName";
    private static final String PARAM_MIDDLE_NAME = "middleName";
    private static final String PARAM_SURNAME = "surname";

    public final ProfileManager manager;
    public final LoadCallback2 callback;

    public ProfileUpdateCallback(ProfileManager manager, LoadCallback2 callback, String firstName, String middleName,
                                 String lastName) {
        this.manager = manager;
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_FIRST_NAME, firstName);
        params.put(PARAM_MIDDLE_NAME, middleName == null ? "" : middleName);
        params.put(PARAM_SURNAME, lastName);
        setParams(params);
    }

    @Override
    public void deliverResult(boolean success, ConfigSource answer) {
        ResultWrapper result = ProfileManager.accessCreateFlaggedResult(manager, getUrl(), success, (short) 0, answer);
        if (success) {
            callback.onEmpty();
        } else {
            callback.onLoaded2(getUrl(), result);
        }
    }

    @Override
    public void sendRequest(String operation, String message, String detail, ConfigSource answer) {
        callback.onLoaded2(operation, ProfileManager.accessCreateResult(manager, operation, message, answer, detail));
    }
}
