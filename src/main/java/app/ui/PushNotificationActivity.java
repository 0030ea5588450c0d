/*
 * Activity opened from a push notification. It cancels the notification whose id arrives in the
 * launching intent and copies the user and password extras into the shared appState. It then
 * either redirects to AlterUserActivity or, when a stored user, a password and an AppSession2
 * instance exist, has a ResponseHandler5 presenter load and save entries. Results come back
 * through ActionCallback6: onResult stores the feed item and a flag and opens ActivityDetails,
 * while onFailure and onCancel hide the progress dialog.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.util.HashMap;

public class PushNotificationActivity extends BaseActivity implements ActionCallback6 {

    /**
     * Read from the intent extras first, then replaced by the appState values when those are
     * present.
     */
    private String username;
    private String password;
    private KeyValueStore presenter;
    /**
     * Built by presenter.loadEntries and handed back to saveEntries.
     */
    private HashMap<String, String> params;

    @Override
    public void onFailure(String string) {
        hideProgress();
        // Failures go through handleResult with isSuccess set to true, so a failure response whose
        // code matches still reaches the dialog branch.
        handleResult(true, string);
    }

    /**
     * Parses the response into a ConfigSource and reads a code and an error message from it.
     * Dialog 1 is shown with the code only when isSuccess holds and the code equals a fixed value,
     * ignoring case; otherwise showError gets both values.
     */
    public void handleResult(boolean isSuccess, String response) {
        ConfigSource source = new ConfigSource(response);

        String code = source.getString(StringDecryptor.reveal("", (short) (RandomSource.nextInt() ^ 0xCC01)));
        String errorMessage = source.getString(StringDecryptor.unmask("", (short) (RandomSource.nextInt() ^ 0xB604)));

        if (isSuccess && StringDecryptor.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xB191), (short) (SeedGenerator.seedInt() ^ 0xA2C9)).equalsIgnoreCase(code)) {
            // The dialog text is assembled one character at a time with CharCodec, shifted by the
            // two seeds and the position.
            short first = (short) (RandomSource2.nextRandomInt() ^ 0x4F81);
            short second = (short) (RandomSource2.nextRandomInt() ^ 0x56DF);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(first + count + codec.decode(ch) + second);
                count++;
            }
            showDialog(1, new String(codes, 0, count),
                    code);
        } else {
            showError(code, errorMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every key and label below is built by a CharCodec loop from seeds. The title and the two
        // parameter keys are ready before super.onCreate runs, and the title is used only in log
        // messages.
        short titleFirst = (short) (SeedGenerator.seedInt() ^ 0x923D);
        short titleSecond = (short) (SeedGenerator.seedInt() ^ 0xA8B4);
        int[] titleCodes = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleCount = 0;
        while (titleCursor.hasNext()) {
            int ch = titleCursor.next();
            CharCodec codec = CharCodec.of(ch);
            titleCodes[titleCount] = codec.encode(codec.decode(ch) - (titleFirst + titleCount) + titleSecond);
            titleCount++;
        }
        String title = new String(titleCodes, 0, titleCount);
        short userFirst = (short) (RandomSource2.nextRandomInt() ^ 0x12DF);
        short userSecond = (short) (RandomSource2.nextRandomInt() ^ 0x66DA);
        int[] userCodes = new int["".length()];
        CharCursor userCursor = new CharCursor("");
        int userCount = 0;
        while (userCursor.hasNext()) {
            int ch = userCursor.next();
            CharCodec codec = CharCodec.of(ch);
            userCodes[userCount] = codec.encode(userFirst + userCount + codec.decode(ch) - userSecond);
            userCount++;
        }
        String  PARAM_NAME_USER = new String(userCodes, 0, userCount);
        short passwordSeed = (short) (SeedGenerator.seedInt() ^ 0xF51C);
        int[] passwordCodes = new int["".length()];
        CharCursor passwordCursor = new CharCursor("");
        int passwordCount = 0;
        while (passwordCursor.hasNext()) {
            int ch = passwordCursor.next();
            CharCodec codec = CharCodec.of(ch);
            passwordCodes[passwordCount] = codec.encode(codec.decode(ch) - (passwordSeed + passwordSeed + passwordSeed + passwordCount));
            passwordCount++;
        }
        String   PARAM_NAME_PASSWORD = new String(passwordCodes, 0, passwordCount);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingit2me_push_noti_handler);
        short serviceSeed = (short) (SeedGenerator2.nextInt() ^ 0x7E1C);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceCount = 0;
        while (serviceCursor.hasNext()) {
            int ch = serviceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceCodes[serviceCount] = codec.encode(serviceSeed + serviceSeed + serviceSeed + serviceCount + codec.decode(ch));
            serviceCount++;
        }
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) this.getSystemService(new String(serviceCodes, 0, serviceCount));
        // Cancels the notification whose id comes in an int extra, with -1 used when the extra is
        // absent.
        notificationManager.cancel(getIntent().getIntExtra(StringDecryptor.decipher("", (short) (SeedGenerator.seedInt() ^ 0x9BEF)), -1));

        // The extra reading is wrapped so that any exception sets both credentials to empty
        // strings instead of aborting onCreate.
        try {
            Intent intent = getIntent();
            short extraSeed = (short) (RandomSource.nextInt() ^ 0xF6C6);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraCount = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraCount] = codec.encode(extraSeed + extraCount + codec.decode(ch));
                extraCount++;
            }
            username = intent.getStringExtra(new String(extraCodes, 0, extraCount));
            // The password extra uses the key built before setContentView, the same key that
            // appState uses below.
            password = getIntent().getStringExtra(PARAM_NAME_PASSWORD );
            short tagSeed = (short) (RandomSource.nextInt() ^ 0xB674);
            int[] tagCodes = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagCount = 0;
            while (tagCursor.hasNext()) {
                int ch = tagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                tagCodes[tagCount] = codec.encode(codec.decode(ch) - (tagSeed + tagCount));
                tagCount++;
            }
            LogUtil.info(
                    new String(tagCodes, 0, tagCount),
                    username + title);
            // Only non-empty values are written, so a user or password stored earlier survives a
            // launch without extras.
            if (!AppUtils2.isEmpty(username)) {
                appState.put(PARAM_NAME_USER , username);
            }
            if (!AppUtils2.isEmpty(password)) {
                appState.put(PARAM_NAME_PASSWORD , password);
            }
        } catch (Exception e) {
            username = "";
            password = "";
        }

        if (!(Boolean) appState.get(StringDecryptor.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x371A)))) {
            Intent intent = new Intent(this, AlterUserActivity.class);
            appState.put(StringDecryptor.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x4D20), (short) (RandomSource2.nextRandomInt() ^ 0x6B4B)), true);
            startActivity(intent);
            finish();
        } else {
            // Stored values take priority here and override whatever the intent supplied.
            if (appState.get(PARAM_NAME_USER ) != null) {
                username = (String) appState.get(PARAM_NAME_USER );
            }
            if (appState.get(PARAM_NAME_PASSWORD ) != null) {
                password = (String) appState.get(PARAM_NAME_PASSWORD );
            }

            LogUtil.info(
                    StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0x951B), (short) (SeedGenerator.seedInt() ^ 0xF910)),
                    username + title);
            // Loading starts only with a non-empty user, an existing AppSession2 instance and a
            // non-empty password; otherwise the activity stays open and sends no request.
            if (!AppUtils2.isEmpty(username) && AppSession2.getInstance() != null) {
                if (!AppUtils2.isEmpty(password)) {

                    presenter = new ResponseHandler5(this,
                            new EmptyChannel(AppSession2.getInstance()));
                    // Progress is shown before the request; onFailure and onCancel hide it, while
                    // onResult finishes the activity instead.
                    showProgress("", getString(R.string.please_wait), false);
                    params = new HashMap<>();
                    // The empty map created just above is replaced by the map loadEntries returns,
                    // which saveEntries then receives.
                    params = presenter.loadEntries(username, password);
                    presenter.saveEntries(params);

                }
            }
        }
    }

    @Override
    public void onResult(FeedItem feedItem, String feedUrl) {
        short flagFirst = (short) (RandomSource.nextInt() ^ 0xEF98);
        short flagSecond = (short) (RandomSource.nextInt() ^ 0xA5E1);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagCount = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagCodes[flagCount] = codec.encode(codec.decode(ch) - (flagFirst + flagCount) + flagSecond);
            flagCount++;
        }
        String sourceFlagKey = new String(flagCodes, 0, flagCount);
        boolean hasSourceFlag = appState.containsKey(sourceFlagKey);
        short targetFirst = (short) (RandomSource2.nextRandomInt() ^ 0x05E4);
        short targetSecond = (short) (RandomSource2.nextRandomInt() ^ 0x4237);
        int[] targetCodes = new int["".length()];
        CharCursor targetCursor = new CharCursor("");
        int targetCount = 0;
        while (targetCursor.hasNext()) {
            int ch = targetCursor.next();
            CharCodec codec = CharCodec.of(ch);
            targetCodes[targetCount] = codec.encode(targetFirst + targetCount + codec.decode(ch) - targetSecond);
            targetCount++;
        }
        String targetFlagKey = new String(targetCodes, 0, targetCount);
        // A missing source key gives false rather than an unboxing failure, because containsKey is
        // checked first.
        if (hasSourceFlag && (Boolean) appState.get(sourceFlagKey)) {
            appState.put(targetFlagKey, true);
        } else {
            appState.put(targetFlagKey, false);
        }
        appState.put(StringDecryptor.restore("", (short) (RandomSource.nextInt() ^ 0x88B0)), feedItem);
        Intent intent = new Intent(this, ActivityDetails.class);
        // The feedUrl extra is added only when feedUrl is non-empty, while the item's own URL is
        // always added.
        if (!AppUtils2.isEmpty(feedUrl)) {
            short urlSeed = (short) (SeedGenerator.seedInt() ^ 0xBF24);
            int[] urlCodes = new int["".length()];
            CharCursor urlCursor = new CharCursor("");
            int urlCount = 0;
            while (urlCursor.hasNext()) {
                int ch = urlCursor.next();
                CharCodec codec = CharCodec.of(ch);
                urlCodes[urlCount] = codec.encode(urlSeed + urlSeed + urlSeed + urlCount + codec.decode(ch));
                urlCount++;
            }
            intent.putExtra(new String(urlCodes, 0, urlCount), feedUrl);
        }
        String itemUrl = feedItem.getFeedUrl();
        intent.putExtra(StringDecryptor.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x7625)), itemUrl);
        intent.putExtra(StringDecryptor.recover("", (short) (SeedGenerator.seedInt() ^ 0xA6E6)), true);
        startActivity(intent);
        // finish removes this activity, so back navigation does not return to it.
        finish();
    }

    @Override
    public void onCancel() {
        // Cancelling only hides progress and does not navigate.
        hideProgress();
    }
}
