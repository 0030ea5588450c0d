/*
 * Decides where the app goes at launch and on notification taps by reading extras from the
 * launching intent and routing to PIN verification, one-touch, login or intro screens. onCreate
 * handles the verify-PIN and notification shortcuts first, then checks a global setting and a
 * runtime permission before calling checkPermissionAndStart. That method either defers through
 * retryAfterDelay or runs initialize, which parses the intent and deep-link extras into the
 * inherited params map. initialize ends with onRegistered, whose navigateAfterResult reads those
 * flags and the AppSession2 status to pick the next screen. The public static accessors let
 * separate listener, callback and runnable classes reach this activity's private state and
 * methods.
 */
package com.cyterex.pingit.ui.activity.login;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.AccessibilityHelper;
import app.ui.AlterUserCallback;
import app.ui.AlterUserClickListener;
import app.ui.AlterUserDismissListener;
import app.ui.AlterUserRunnable;
import app.ui.ApiClient2;
import app.ui.ApiSession;
import app.ui.AppSession2;
import app.ui.AppUtils2;
import app.ui.ApplicationContextHolder;
import app.ui.CallbackActivity;
import app.ui.CharReader;
import app.ui.CodeUnitType;
import app.ui.ConfigValues3;
import app.ui.IntroActivity;
import app.ui.LandingActivity;
import app.ui.LogUtil;
import app.ui.LoginActivity;
import app.ui.OneTouchActivity;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RestartClickListener;
import app.ui.SeedGenerator;
import app.ui.SeedGenerator2;
import app.ui.SessionConfig3;
import app.ui.MainApplication2;
import app.ui.StringDecryptor;
import app.ui.TransferListActivity;
import app.ui.TransferRecord;
import app.ui.VerifyPinActivity;

/**
 * Launch screen. Reads the launch intent and its deep-link extras, then routes
 * to the next screen based on the session state.
 */
public class AlterUserActivity extends CallbackActivity {
    /**
     * Launch intent captured in onCreate; the parsing steps and the static getIntent2 read this
     * copy, and onNewIntent never assigns it, so a new intent only affects the branch that
     * onNewIntent handles itself.
     */
    private Intent intent = null;
    /**
     * Set from a boolean extra in onCreate and false when the intent is null or the extra is
     * missing; when true, onCreate shows the registration-cancelled overlay before any routing
     * happens.
     */
    private boolean registrationCancelled = false;
    /**
     * First path segment of the stored value that fetchUserProfile parses; it stays null until a
     * parse succeeds, and requestPin receives whatever value it holds at that moment.
     */
    private String userId;
    /**
     * Non-zero id accepted by onNewIntent; fetchUserProfile turns it into a lookup key with
     * AppUtils2.formatIndex, and getNotificationId exposes it, returning 0 until an id has been
     * accepted.
     */
    private int notificationId;
    /**
     * Outcome of storeNumber and validateAndStore, which run only on one branch of
     * handleDeepLinkIntent; navigateAfterResult adds an error extra to the login intent when it is
     * true, and it starts false.
     */
    private boolean hasError;

    /**
     * Last step of initialize: records touch-exploration state in both viewState and params, then
     * copies the AppSession2 status into SessionConfig3's timeout and passes that same value to
     * navigateAfterResult, so routing rests on the session status; for example a status of 0 or -1
     * is what makes the one-touch route possible.
     */
    @Override
    protected void onRegistered() {
        LogUtil.info(this.screenName, StringDecryptor.decryptNegate("", (short) (SeedGenerator.seedInt() ^ 0xffffd242)));
        this.viewState.setAccessibilityEnabled(AccessibilityHelper.isTouchExplorationActive(this));
        this.params.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff845d)), Boolean.valueOf(AccessibilityHelper.isTouchExplorationActive(this)));
        // The timeout is set first and then read back, so SessionConfig3 and the navigation
        // decision hold the same number.
        SessionConfig3.getInstance().setTimeout(AppSession2.getInstance().getStatus());
        navigateAfterResult(SessionConfig3.getInstance().getTimeout());
    }

    /**
     * Finishes this screen when any started activity returns, whatever the request code or result;
     * the PIN-verification shortcut in onCreate starts its activity with request code 200, and
     * this is what closes the launch screen afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before anything else runs because later steps in this method and the deferred
        // startup read the field rather than calling getIntent again.
        this.intent = getIntent();
        loadVersionName();
        // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version guard;
        // older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.c2));
        }
        if (this.intent != null) {
            // Builds an extra name one code unit at a time: each unit read from the source string
            // is decoded, shifted down by twice the key plus its index, and encoded again; with
            // key k the unit at index 2 moves by 2k + 2. The array is sized to the source length
            // because each read unit yields one output, and only the first cancelCount entries
            // form the string.
            short cancelKey = (short) (SeedGenerator.seedInt() ^ 0xffffd7e9);
            int[] cancelChars = new int["".length()];
            CharReader cancelReader = new CharReader("");
            int cancelCount = 0;
            while (cancelReader.hasNext()) {
                int code = cancelReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                cancelChars[cancelCount] = unit.encode(unit.decode(code) - (cancelKey + cancelKey + cancelCount));
                cancelCount++;
            }
            // getBooleanExtra falls back to false, so a launch without this extra never shows the
            // cancelled overlay.
            this.registrationCancelled = this.intent.getBooleanExtra(new String(cancelChars, 0, cancelCount), false);
        }
        if (this.registrationCancelled) {
            // Overlay with a green tick and the registration-cancelled text; startup continues
            // below it rather than stopping.
            showOverlayComplete(this, "", getString(R.string.registration_cancelled), false, R.drawable.tick_filled_72_green, true, null);
        }
        // When the launch intent carries a string extra under sourceKey that matches a fixed value
        // ignoring case, the launch is handed to VerifyPinActivity with every original extra
        // copied across, and the return skips all remaining setup.
        String sourceKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x782c));
        if (this.intent.getStringExtra(sourceKey) != null && this.intent.getStringExtra(sourceKey).equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x1d23)))) {
            Intent intent2 = new Intent(super.context, VerifyPinActivity.class);
            intent2.putExtras(getIntent());
            // The warning text joins a fixed prefix with another string extra of the launch
            // intent, giving a log trail of why the PIN screen was chosen.
            String message = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x67c)) + getIntent().getStringExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1685), (short) (RandomSource2.nextRandomInt() ^ 0x7b1d)));
            short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffff831c);
            short tagKey2 = (short) (SeedGenerator.seedInt() ^ 0xfffff6b4);
            int[] tagChars = new int["".length()];
            CharReader tagReader = new CharReader("");
            int tagCount = 0;
            while (tagReader.hasNext()) {
                int code = tagReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                tagChars[tagCount] = unit.encode(tagKey + tagCount + unit.decode(code) + tagKey2);
                tagCount++;
            }
            LogUtil.warning(new String(tagChars, 0, tagCount), message);
            // Request code 200 is not checked on return; onActivityResult finishes this screen for
            // any result.
            startActivityForResult(intent2, 200);
            return;
        }
        // Same per-unit scheme with two keys: the shift is k2 − k1 − index, so with keys k1 and k2
        // the unit at index 3 moves by k2 − k1 − 3.
        short logKey = (short) (SeedGenerator2.nextInt() ^ 0x23c3);
        short logKey2 = (short) (SeedGenerator2.nextInt() ^ 0x2c2d);
        int[] logChars = new int["".length()];
        CharReader logReader = new CharReader("");
        int logCount = 0;
        while (logReader.hasNext()) {
            int code = logReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            logChars[logCount] = unit.encode(unit.decode(code) - (logKey + logCount) + logKey2);
            logCount++;
        }
        String launchedKey = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3084), (short) (RandomSource2.nextRandomInt() ^ 0x5508));
        // Logs whatever params holds under launchedKey before this method sets it to true further
        // down, showing whether an earlier launch already marked it.
        LogUtil.info(this.screenName, new StringBuilder().append(new String(logChars, 0, logCount)).append(this.params.get(launchedKey)).toString());
        // A boolean extra marks a launch from a notification: the id extra (default -1 when
        // absent) is logged, the matching notification is cancelled through the system
        // notification service, and the launch intent goes to onNewIntent for routing; layout and
        // setup checks below are skipped.
        if (this.intent.getBooleanExtra(StringDecryptor.decryptNegate("", (short) (RandomSource2.nextRandomInt() ^ 0x69e0)), false)) {
            short idKey = (short) (RandomSource.nextInt() ^ 0xffff9a00);
            int[] idChars = new int["".length()];
            CharReader idReader = new CharReader("");
            int idCount = 0;
            while (idReader.hasNext()) {
                int code = idReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                idChars[idCount] = unit.encode(idKey + idKey + idKey + idCount + unit.decode(code));
                idCount++;
            }
            String notificationIdKey = new String(idChars, 0, idCount);
            LogUtil.verbose(StringDecryptor.decryptOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc650)), new StringBuilder().append(this.intent.getIntExtra(notificationIdKey, -1)).append("").toString());
            short serviceKey = (short) (RandomSource.nextInt() ^ 0xffffb1ad);
            int[] serviceChars = new int["".length()];
            CharReader serviceReader = new CharReader("");
            int serviceCount = 0;
            while (serviceReader.hasNext()) {
                int code = serviceReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                serviceChars[serviceCount] = unit.encode(serviceKey + serviceCount + unit.decode(code));
                serviceCount++;
            }
            ((NotificationManager) getSystemService(new String(serviceChars, 0, serviceCount))).cancel(this.intent.getIntExtra(notificationIdKey, -1));
            onNewIntent(this.intent);
            return;
        }
        // Normal launch path from here: layout shown, screen marked ready, and the launched flag
        // recorded in params for the log line above on the next run.
        setContentView(R.layout.alteruser_new);
        setScreenReady(true);
        this.params.put(launchedKey, true);
        // Stale session state is cleared only where it exists: AppSession2 is reset when viewState
        // has a session manager and AppSession2 is initialized, and SessionConfig3 when this
        // activity's own sessionManager is non-null.
        if (this.viewState.getSessionManager() != null && AppSession2.isInitialized()) {
            AppSession2.getInstance().reset();
        }
        if (this.sessionManager != null) {
            SessionConfig3.reset();
        }
        ContentResolver contentResolver;
        // Failing to obtain the content resolver is treated like a failed settings check: the
        // restart dialog is shown and startup stops here.
        try {
            contentResolver = getContentResolver();
        } catch (Exception exception) {
            showErrorDialog();
            return;
        }
        String settingName = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xd93));
        try {
            // Reads a global system setting with 0 as default, so an absent setting lets startup
            // continue; any non-zero value, or an exception from the read, shows the restart
            // dialog and stops. The raw value is also kept in ConfigValues3.globalSettingValue for
            // other code.
            ConfigValues3.globalSettingValue = Settings.Global.getInt(contentResolver, settingName, 0);
            if (ConfigValues3.globalSettingValue != 0) {
                showErrorDialog();
                return;
            }
        } catch (Exception exception) {
            showErrorDialog();
            return;
        }
        short permissionKey = (short) (RandomSource2.nextRandomInt() ^ 0xe0e);
        int[] permissionChars = new int["".length()];
        CharReader permissionReader = new CharReader("");
        int permissionCount = 0;
        while (permissionReader.hasNext()) {
            int code = permissionReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            permissionChars[permissionCount] = unit.encode(permissionKey + permissionKey + permissionCount + unit.decode(code));
            permissionCount++;
        }
        // The permission name is built with the same per-unit scheme, shifted by twice the key
        // plus the index.
        String strPermission = new String(permissionChars, 0, permissionCount);
        // When the permission is missing it is requested and onCreate returns; startup then
        // resumes from onRequestPermissionsResult, which matches on the same
        // ConfigValues3.permissionRequestCode.
        if (ContextCompat.checkSelfPermission(this, strPermission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(this, strPermission, ConfigValues3.permissionRequestCode);
            return;
        }
        // checkPermissionAndStart may already have started the next screen and called finish by
        // the time the flag below is stored.
        checkPermissionAndStart();
        this.params.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcfaa), (short) (SeedGenerator.seedInt() ^ 0xffffb42f)), true);
    }

    /**
     * Called by the system for a new intent and directly by onCreate's notification path with the
     * launch intent. Two independent branches: a notification id extra routes onward and returns;
     * otherwise a message extra is shown in an alert dialog.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        String strPrefsKey = StringDecryptor.decryptShiftAdd("", (short) (RandomSource.nextInt() ^ 0xffffe4de), (short) (RandomSource.nextInt() ^ 0xffffd707));
        // The id branch needs all of: the extra present, non-zero, and a non-null, non-empty
        // tracker entry under AppUtils2.formatIndex(id); an id of 0 or an empty entry falls
        // through to the message dialog instead.
        if (newIntent.hasExtra(strPrefsKey) && newIntent.getIntExtra(strPrefsKey, 0) != 0 && this.tracker.get(AppUtils2.formatIndex(newIntent.getIntExtra(strPrefsKey, 0)), "") != null && !((String) this.tracker.get(AppUtils2.formatIndex(newIntent.getIntExtra(strPrefsKey, 0)), "")).isEmpty()) {
            this.notificationId = newIntent.getIntExtra(strPrefsKey, 0);
            short idKey = (short) (RandomSource.nextInt() ^ 0xffffa8a8);
            short idKey2 = (short) (RandomSource.nextInt() ^ 0xffff96d6);
            int[] idChars = new int["".length()];
            CharReader idReader = new CharReader("");
            int idCount = 0;
            while (idReader.hasNext()) {
                int code = idReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                idChars[idCount] = unit.encode(unit.decode(code) - (idKey + idCount) + idKey2);
                idCount++;
            }
            // The accepted id is stored in params under a built key, and a per-id key from
            // AppUtils2.intWithSuffix is marked true.
            this.params.put(new String(idChars, 0, idCount), Integer.valueOf(this.notificationId));
            this.params.put(AppUtils2.intWithSuffix(this.notificationId), true);
            // With more than one activity counted by viewState the app is already running, so a
            // stored params flag chooses between closing this screen and fetching the user's
            // profile; with one or fewer, startup runs as on a fresh launch.
            if (this.viewState.getActivityCount() > 1) {
                if (!((Boolean) this.params.get(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe899), (short) (SeedGenerator.seedInt() ^ 0xffffab50)))).booleanValue()) {
                    finish();
                    return;
                } else {
                    fetchUserProfile();
                    return;
                }
            } else {
                checkPermissionAndStart();
                return;
            }
        }
        short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0x46e2);
        int[] messageChars = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageCount = 0;
        while (messageReader.hasNext()) {
            int code = messageReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            messageChars[messageCount] = unit.encode(unit.decode(code) - (messageKey + messageKey + messageKey + messageCount));
            messageCount++;
        }
        String strExtra = new StringBuilder().append("").append(newIntent.getStringExtra(new String(messageChars, 0, messageCount))).toString();
        if (!strExtra.equals("")) {
            // Builds an alert with a built title, the extra text as message and the app icon; the
            // positive button goes to AlterUserClickListener and dismissal to
            // AlterUserDismissListener, both bound to this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x567d);
            int[] titleChars = new int["".length()];
            CharReader titleReader = new CharReader("");
            int titleCount = 0;
            while (titleReader.hasNext()) {
                int code = titleReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                titleChars[titleCount] = unit.encode(titleKey + titleKey + titleKey + titleCount + unit.decode(code));
                titleCount++;
            }
            AlertDialog.Builder builder2 = builder.setTitle(new String(titleChars, 0, titleCount)).setMessage(strExtra).setIcon(R.drawable.app_icon);
            AlterUserClickListener clickListener = new AlterUserClickListener(this);
            short buttonKey = (short) (SeedGenerator.seedInt() ^ 0xffff92a5);
            int[] buttonChars = new int["".length()];
            CharReader buttonReader = new CharReader("");
            int buttonCount = 0;
            while (buttonReader.hasNext()) {
                int code = buttonReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                buttonChars[buttonCount] = unit.encode(unit.decode(code) - (buttonKey + buttonKey + buttonCount));
                buttonCount++;
            }
            builder2.setPositiveButton(new String(buttonChars, 0, buttonCount), clickListener);
            // setTitle, setMessage, setIcon and setPositiveButton return the same builder, so
            // creating the dialog from builder keeps every setting made through builder2.
            AlertDialog aDialog = builder.create();
            aDialog.setOnDismissListener(new AlterUserDismissListener(this));
            aDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used at launch is handled here; other codes are left to the
        // superclass.
        if (requestCode == ConfigValues3.permissionRequestCode) {
            // A first result of 0, the value of PackageManager.PERMISSION_GRANTED, continues
            // startup; a null or empty array or any other value counts as denial and closes the
            // screen.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                checkPermissionAndStart();
            } else {
                onPermissionDenied();
            }
        }
    }

    /**
     * Passes the flag straight to ApiSession.setLoggedIn; handleDeepLinkIntent passes true only on
     * the branch that forwards text through forwardToNavigator, and false everywhere else it calls
     * this.
     */
    private void setNavigatorBusy(boolean status) {
        ApiSession.getInstance().setLoggedIn(status);
    }

    /**
     * Registers a default-importance notification channel on Android 8.0 (API 26) and later, where
     * channels exist; earlier versions do nothing. Missing resource strings or a failing
     * registration are reported through LogUtil and do not stop startup. Registering an id that
     * already exists updates its name and description instead of adding a second channel, so
     * running this on every start does not pile up channels.
     */
    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name;
            String quote;
            try {
                name = getString(R.string.general_notification_title);
                quote = getString(R.string.general_notification_description);
            } catch (Exception e) {
                LogUtil.reportException(e);
                return;
            }
            short channelKey = (short) (RandomSource.nextInt() ^ 0xffffefcd);
            int[] channelChars = new int["".length()];
            CharReader channelReader = new CharReader("");
            int channelCount = 0;
            while (channelReader.hasNext()) {
                int code = channelReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                channelChars[channelCount] = unit.encode(channelKey + channelKey + channelCount + unit.decode(code));
                channelCount++;
            }
            // Channel id built with the same per-unit scheme, shifted by twice the key plus the
            // index.
            String channelId = new String(channelChars, 0, channelCount);
            try {
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(quote);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            } catch (Exception e2) {
                LogUtil.reportException(e2);
            }
        }
    }

    /**
     * Shows a non-cancellable spinner, then asks ApiClient2 for the PIN of the user named in the
     * stored value for notificationId; AlterUserCallback receives the answer, and the public
     * hideProgress closes the spinner.
     */
    private void fetchUserProfile() {
        showSpinnerDialog("", getString(R.string.MessageGetting), false);
        // Uses the same AppUtils2.formatIndex(notificationId) key form that onNewIntent checked in
        // tracker, but reads through ApiClient2 with an empty-string default.
        String strValue = (String) ApiClient2.getInstance().getStoredOrDefault(AppUtils2.formatIndex(this.notificationId), "");
        try {
            this.userId = Uri.parse(strValue).getPathSegments().get(0);
        } catch (Exception exception) {
            LogUtil.reportException(exception);
        }
        // Runs even when parsing failed, so requestPin can receive null or a userId left over from
        // an earlier call.
        ApiClient2.getInstance().requestPin(this.userId, new AlterUserCallback(this));
    }

    /**
     * Copies one string extra of the launch intent into params under the extra's own name after
     * logging it; values AppUtils2.isBlank rejects are not stored, leaving any earlier entry in
     * place. runRefresh exposes this to other classes.
     */
    private void storeIntentExtra() {
        short extraKey = (short) (RandomSource.nextInt() ^ 0xffffc062);
        int[] extraChars = new int["".length()];
        CharReader extraReader = new CharReader("");
        int extraCount = 0;
        while (extraReader.hasNext()) {
            int code = extraReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            extraChars[extraCount] = unit.encode(unit.decode(code) - (extraKey + extraCount));
            extraCount++;
        }
        String extraName = new String(extraChars, 0, extraCount);
        String extraValue = new StringBuilder().append("").append(this.intent.getStringExtra(extraName)).toString();
        short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x1da9);
        int[] tagChars = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int code = tagReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            tagChars[tagCount] = unit.encode(tagKey + tagKey + tagCount + unit.decode(code));
            tagCount++;
        }
        LogUtil.verbose(new String(tagChars, 0, tagCount), extraValue);
        if (!AppUtils2.isBlank(extraValue)) {
            this.params.put(extraName, extraValue);
        }
    }

    /**
     * Adds a fixed spoken text to each accessibility event populated for this window and returns
     * true, reporting the event as populated whatever the superclass returned.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.dispatchPopulateAccessibilityEvent(event);
        event.getText().add(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x13be), (short) (RandomSource2.nextRandomInt() ^ 0x67e6)));
        return true;
    }

    /**
     * Caches the installed version name in ConfigValues3.versionName; if the package lookup fails
     * the failure is reported and the previous value stays.
     */
    private void loadVersionName() {
        try {
            ConfigValues3.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            LogUtil.reportException(exception);
        } catch (Exception exception2) {
            LogUtil.reportException(exception2);
        }
    }

    /**
     * Shows an OK dialog with a fixed message; the button press goes to RestartClickListener,
     * bound to this activity.
     */
    private void showErrorDialog() {
        RestartClickListener errDialogListener = new RestartClickListener(this);
        showOkDialog(null, StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb139)), true, errDialogListener);
    }

    /**
     * Used when the session is not ready: the app controller is initialized with the application
     * context, then AlterUserRunnable is posted to run after 1000 ms. The no-argument Handler
     * binds to the calling thread's looper, which is the main thread when this comes from a
     * lifecycle callback.
     */
    private void retryAfterDelay() {
        getAppController().initialize(getApplicationContext());
        new Handler().postDelayed(new AlterUserRunnable(this), 1000L);
    }

    /** Closes the spinner shown while the user's profile is fetched. */
    public void hideProgress() {
        // Public so classes outside this activity, which cannot reach the inherited dismissDialog,
        // can close the profile-fetch spinner.
        dismissDialog();
    }

    // The app cannot start without the permission asked for at launch.
    private void onPermissionDenied() {
        finish();
    }

    /**
     * Checks session readiness rather than a permission: without a session manager in viewState or
     * an initialized AppSession2, the start is deferred through retryAfterDelay; otherwise
     * initialize runs at once.
     */
    private void checkPermissionAndStart() {
        if (this.viewState.getSessionManager() == null || !AppSession2.isInitialized()) {
            retryAfterDelay();
        } else {
            initialize();
        }
    }

    /**
     * Order matters: readInitialExtras and handleDeepLinkIntent fill params and hasError from the
     * launch intent, the channel and copied extra follow, and onRegistered runs last because
     * navigateAfterResult reads those values, starts the next screen and finishes this one.
     * runStartup calls this from outside.
     */
    private void initialize() {
        readInitialExtras();
        handleDeepLinkIntent();
        ApplicationContextHolder.warmUp(getApplicationContext());
        createNotificationChannel2();
        storeIntentExtra();
        prepareActivity(this);
        onRegistered();
    }

    /**
     * Empty body; the call in initialize has no effect.
     */
    private void prepareActivity(AlterUserActivity activity) {}

    /**
     * Reads a key/value pair of string extras and logs both. When both are present, the key
     * matches a fixed value ignoring case and the value is non-empty, the value goes into params
     * and readyKey is set to false. Missing extras leave params untouched.
     */
    private void readInitialExtras() {
        short stateKey = (short) (SeedGenerator2.nextInt() ^ 0x22fd);
        short stateKey2 = (short) (SeedGenerator2.nextInt() ^ 0x6c60);
        int[] stateChars = new int["".length()];
        CharReader stateReader = new CharReader("");
        int stateCount = 0;
        while (stateReader.hasNext()) {
            int code = stateReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            // Two-key scheme: the shift is −(k1 + index) − k2, so the unit at index 1 moves down
            // by k1 + k2 + 1.
            stateChars[stateCount] = unit.encode(unit.decode(code) - (stateKey + stateCount) - stateKey2);
            stateCount++;
        }
        // getStringExtra returns null when the extra is missing, which the combined check below
        // guards against before any comparison.
        String strStateKey = this.intent.getStringExtra(new String(stateChars, 0, stateCount));
        short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffffdbe1);
        short valueKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffb1d3);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueCount = 0;
        while (valueReader.hasNext()) {
            int code = valueReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            valueChars[valueCount] = unit.encode(valueKey + valueCount + unit.decode(code) + valueKey2);
            valueCount++;
        }
        String strStateValue = this.intent.getStringExtra(new String(valueChars, 0, valueCount));
        LogUtil.info(this.screenName, StringDecryptor.decryptSum("", (short) (RandomSource2.nextRandomInt() ^ 0x2a36), (short) (RandomSource2.nextRandomInt() ^ 0x1986)) + strStateKey);
        LogUtil.info(this.screenName, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4c29), (short) (SeedGenerator2.nextInt() ^ 0x364c)) + strStateValue);
        if (strStateKey != null && strStateValue != null && strStateKey.equalsIgnoreCase(StringDecryptor.decryptNegate("", (short) (SeedGenerator2.nextInt() ^ 0x5ce))) && !strStateValue.equals("")) {
            this.params.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffffc9c)), strStateValue);
            // Both readiness branches store false under readyKey; readiness only adds two log
            // lines.
            boolean ready = AppSession2.getInstance().isReady();
            String readyKey = StringDecryptor.decryptOr("", (short) (SeedGenerator2.nextInt() ^ 0x56f4));
            if (ready) {
                short readyLogKey = (short) (SeedGenerator2.nextInt() ^ 0x11be);
                int[] readyLogChars = new int["".length()];
                CharReader readyLogReader = new CharReader("");
                int readyLogCount = 0;
                while (readyLogReader.hasNext()) {
                    int code = readyLogReader.next();
                    CodeUnitType unit = CodeUnitType.of(code);
                    readyLogChars[readyLogCount] = unit.encode(readyLogKey + readyLogCount + unit.decode(code));
                    readyLogCount++;
                }
                LogUtil.info(this.screenName, new String(readyLogChars, 0, readyLogCount));
                LogUtil.info(this.screenName, StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffddb6)));
                this.params.put(readyKey, false);
            } else {
                this.params.put(readyKey, false);
            }
        }
    }

    /**
     * Classifies the deep-link string extra of the launch intent and records the outcome as flags
     * in params for navigateAfterResult and later screens. Three forms are told apart: text
     * starting with schemePrefix, dispatched on a two-character code; text starting with a second
     * prefix, holding a number and optional tag; and text starting with a third prefix, forwarded
     * to ApiSession when AppSession2 status is 100.
     */
    private void handleDeepLinkIntent() {
        Intent localIntent = this.intent;
        // hasCodeKey is built up front because the no-extra exit clears it and one code branch
        // sets it true; the three flag names below are shared by every branch.
        String hasCodeKey = StringDecryptor.decryptSum("", (short) (SeedGenerator.seedInt() ^ 0xffffed03), (short) (SeedGenerator.seedInt() ^ 0xffffa355));
        short errAccessKey = (short) (RandomSource.nextInt() ^ 0xffffbb93);
        short errAccessKey2 = (short) (RandomSource.nextInt() ^ 0xffffb6b7);
        int[] errAccessChars = new int["".length()];
        CharReader errAccessReader = new CharReader("");
        int errAccessCount = 0;
        while (errAccessReader.hasNext()) {
            int code = errAccessReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            errAccessChars[errAccessCount] = unit.encode(errAccessKey + errAccessCount + unit.decode(code) - errAccessKey2);
            errAccessCount++;
        }
        String isErrAccess = new String(errAccessChars, 0, errAccessCount);
        short accessIdKey = (short) (SeedGenerator2.nextInt() ^ 0x475a);
        int[] accessIdChars = new int["".length()];
        CharReader accessIdReader = new CharReader("");
        int accessIdCount = 0;
        while (accessIdReader.hasNext()) {
            int code = accessIdReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            accessIdChars[accessIdCount] = unit.encode(unit.decode(code) - (accessIdKey + accessIdKey + accessIdKey + accessIdCount));
            accessIdCount++;
        }
        String isAccessID = new String(accessIdChars, 0, accessIdCount);
        short errKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcbc);
        int[] errChars = new int["".length()];
        CharReader errReader = new CharReader("");
        int errCount = 0;
        while (errReader.hasNext()) {
            int code = errReader.next();
            CodeUnitType unit = CodeUnitType.of(code);
            errChars[errCount] = unit.encode(errKey + errKey + errKey + errCount + unit.decode(code));
            errCount++;
        }
        String isErr = new String(errChars, 0, errCount);
        if (localIntent != null) {
            short extraNameKey = (short) (SeedGenerator2.nextInt() ^ 0x176b);
            int[] extraNameChars = new int["".length()];
            CharReader extraNameReader = new CharReader("");
            int extraNameCount = 0;
            while (extraNameReader.hasNext()) {
                int code = extraNameReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                extraNameChars[extraNameCount] = unit.encode(unit.decode(code) - (extraNameKey + extraNameKey + extraNameCount));
                extraNameCount++;
            }
            String extraName = new String(extraNameChars, 0, extraNameCount);
            // The extra is read twice; the second read is prefixed with an empty string so
            // deepExtra is a separate String that later branches can reassign.
            if (localIntent.getStringExtra(extraName) != null) {
                String deepExtra = "" + this.intent.getStringExtra(extraName);
                short receivedKey = (short) (RandomSource.nextInt() ^ 0xffffa623);
                int[] receivedChars = new int["".length()];
                CharReader receivedReader = new CharReader("");
                int receivedCount = 0;
                while (receivedReader.hasNext()) {
                    int code = receivedReader.next();
                    CodeUnitType unit = CodeUnitType.of(code);
                    receivedChars[receivedCount] = unit.encode(receivedKey + receivedCount + unit.decode(code));
                    receivedCount++;
                }
                LogUtil.info(this.screenName, new StringBuilder().append(new String(receivedChars, 0, receivedCount)).append(deepExtra).toString());
                // The prefix test runs on a lowercased copy, while the stripping and storing below
                // work on deepExtra as received.
                String lowerExtra = deepExtra.toLowerCase();
                String schemePrefix = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x7a35));
                boolean startsWithScheme = lowerExtra.startsWith(schemePrefix);
                String infoLogPrefix = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc347));
                short logTagKey = (short) (SeedGenerator2.nextInt() ^ 0x5131);
                short logTagKey2 = (short) (SeedGenerator2.nextInt() ^ 0x26aa);
                int[] logTagChars = new int["".length()];
                CharReader logTagReader = new CharReader("");
                int logTagCount = 0;
                while (logTagReader.hasNext()) {
                    int code = logTagReader.next();
                    CodeUnitType unit = CodeUnitType.of(code);
                    logTagChars[logTagCount] = unit.encode(unit.decode(code) - (logTagKey + logTagCount) - logTagKey2);
                    logTagCount++;
                }
                // logTag is the tag for every log line in the scheme branch.
                String logTag = new String(logTagChars, 0, logTagCount);
                if (startsWithScheme) {
                    short hostKey = (short) (SeedGenerator2.nextInt() ^ 0x1328);
                    short hostKey2 = (short) (SeedGenerator2.nextInt() ^ 0x1185);
                    int[] hostChars = new int["".length()];
                    CharReader hostReader = new CharReader("");
                    int hostCount = 0;
                    while (hostReader.hasNext()) {
                        int code = hostReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        hostChars[hostCount] = unit.encode(hostKey + hostCount + unit.decode(code) + hostKey2);
                        hostCount++;
                    }
                    // dataCode is the received text with the first match of a host pattern and
                    // then of schemePrefix removed; replaceFirst treats both as regular
                    // expressions. Its first two characters are the dispatch code, e.g. a dataCode
                    // of 12ABC gives code 12.
                    String dataCode = deepExtra.replaceFirst(new String(hostChars, 0, hostCount), "").replaceFirst(schemePrefix, "");
                    if (dataCode.length() >= 2) {
                        String strDCode = dataCode.substring(0, 2);
                        short codeLogKey = (short) (SeedGenerator.seedInt() ^ 0xffff9adf);
                        short codeLogKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffb637);
                        int[] codeLogChars = new int["".length()];
                        CharReader codeLogReader = new CharReader("");
                        int codeLogCount = 0;
                        while (codeLogReader.hasNext()) {
                            int code = codeLogReader.next();
                            CodeUnitType unit = CodeUnitType.of(code);
                            codeLogChars[codeLogCount] = unit.encode(unit.decode(code) - (codeLogKey + codeLogCount) + codeLogKey2);
                            codeLogCount++;
                        }
                        LogUtil.info(logTag, new StringBuilder().append(new String(codeLogChars, 0, codeLogCount)).append(strDCode).toString());
                        short firstCodeKey = (short) (SeedGenerator2.nextInt() ^ 0x3f2b);
                        short firstCodeKey2 = (short) (SeedGenerator2.nextInt() ^ 0xbc9);
                        int[] firstCodeChars = new int["".length()];
                        CharReader firstCodeReader = new CharReader("");
                        int firstCodeCount = 0;
                        while (firstCodeReader.hasNext()) {
                            int code = firstCodeReader.next();
                            CodeUnitType unit = CodeUnitType.of(code);
                            firstCodeChars[firstCodeCount] = unit.encode(firstCodeKey + firstCodeCount + unit.decode(code) - firstCodeKey2);
                            firstCodeCount++;
                        }
                        // Exact comparison; a match with this or the second code skips the whole
                        // chain and lands on the numeric store after it.
                        boolean isFirstCode = strDCode.equals(new String(firstCodeChars, 0, firstCodeCount));
                        String accessLogPrefix = StringDecryptor.decryptNegate("", (short) (SeedGenerator2.nextInt() ^ 0x4f32));
                        // Every non-numeric code branch leaves this block early; the two numeric codes fall through to the integer store.
                        codeHandled:
                        {
                            if (!isFirstCode) {
                                short secondCodeKey = (short) (RandomSource2.nextRandomInt() ^ 0x441b);
                                int[] secondCodeChars = new int["".length()];
                                CharReader secondCodeReader = new CharReader("");
                                int secondCodeCount = 0;
                                while (secondCodeReader.hasNext()) {
                                    int code = secondCodeReader.next();
                                    CodeUnitType unit = CodeUnitType.of(code);
                                    secondCodeChars[secondCodeCount] = unit.encode(secondCodeKey + secondCodeKey + secondCodeKey + secondCodeCount + unit.decode(code));
                                    secondCodeCount++;
                                }
                                // The remaining codes are tried in a fixed order; a matching
                                // branch records its flags and leaves with break, so the first
                                // match wins and later comparisons are never built.
                                if (!strDCode.equals(new String(secondCodeChars, 0, secondCodeCount))) {
                                    short thirdCodeKey = (short) (RandomSource.nextInt() ^ 0xffffe18a);
                                    int[] thirdCodeChars = new int["".length()];
                                    CharReader thirdCodeReader = new CharReader("");
                                    int thirdCodeCount = 0;
                                    while (thirdCodeReader.hasNext()) {
                                        int code = thirdCodeReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        thirdCodeChars[thirdCodeCount] = unit.encode(unit.decode(code) - (thirdCodeKey + thirdCodeKey + thirdCodeCount));
                                        thirdCodeCount++;
                                    }
                                    // This code is compared ignoring case. When dataCode has at
                                    // least six characters, each occurrence of a fixed segment is
                                    // removed and the first six remaining characters are kept,
                                    // e.g. a remainder of 12345678 gives 123456; a shorter
                                    // dataCode only logs and sets no flags.
                                    if (strDCode.equalsIgnoreCase(new String(thirdCodeChars, 0, thirdCodeCount))) {
                                        LogUtil.info(logTag, accessLogPrefix + deepExtra);
                                        if (dataCode.length() >= 6) {
                                            short segmentKey = (short) (RandomSource2.nextRandomInt() ^ 0x20f8);
                                            int[] segmentChars = new int["".length()];
                                            CharReader segmentReader = new CharReader("");
                                            int segmentCount = 0;
                                            while (segmentReader.hasNext()) {
                                                int code = segmentReader.next();
                                                CodeUnitType unit = CodeUnitType.of(code);
                                                segmentChars[segmentCount] = unit.encode(segmentKey + segmentCount + unit.decode(code));
                                                segmentCount++;
                                            }
                                            String otpValue = dataCode.replace(new String(segmentChars, 0, segmentCount), "").substring(0, 6);
                                            short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x8fb);
                                            int[] flagChars = new int["".length()];
                                            CharReader flagReader = new CharReader("");
                                            int flagCount = 0;
                                            while (flagReader.hasNext()) {
                                                int code = flagReader.next();
                                                CodeUnitType unit = CodeUnitType.of(code);
                                                flagChars[flagCount] = unit.encode(unit.decode(code) - (flagKey + flagCount));
                                                flagCount++;
                                            }
                                            // A params flag marks that a six-character code
                                            // arrived, the code is stored as a string, isErr is
                                            // cleared and setNavigatorBusy passes false.
                                            this.params.put(new String(flagChars, 0, flagCount), true);
                                            short otpKey = (short) (RandomSource.nextInt() ^ 0xffffde81);
                                            int[] otpChars = new int["".length()];
                                            CharReader otpReader = new CharReader("");
                                            int otpCount = 0;
                                            while (otpReader.hasNext()) {
                                                int code = otpReader.next();
                                                CodeUnitType unit = CodeUnitType.of(code);
                                                otpChars[otpCount] = unit.encode(otpKey + otpKey + otpCount + unit.decode(code));
                                                otpCount++;
                                            }
                                            this.params.put(new String(otpChars, 0, otpCount), "" + otpValue);
                                            this.params.put(isErr, false);
                                            setNavigatorBusy(false);
                                        }
                                        break codeHandled;
                                    }
                                    short fourthCodeKey = (short) (RandomSource2.nextRandomInt() ^ 0x590f);
                                    short fourthCodeKey2 = (short) (RandomSource2.nextRandomInt() ^ 0xce1);
                                    int[] fourthCodeChars = new int["".length()];
                                    CharReader fourthCodeReader = new CharReader("");
                                    int fourthCodeCount = 0;
                                    while (fourthCodeReader.hasNext()) {
                                        int code = fourthCodeReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        fourthCodeChars[fourthCodeCount] = unit.encode(unit.decode(code) - (fourthCodeKey + fourthCodeCount) - fourthCodeKey2);
                                        fourthCodeCount++;
                                    }
                                    // The accessFlag name is built whether or not this code
                                    // matches, because the next-but-one branch stores it too.
                                    boolean isFourthCode = strDCode.equals(new String(fourthCodeChars, 0, fourthCodeCount));
                                    short accessFlagKey = (short) (RandomSource.nextInt() ^ 0xffffb0db);
                                    short accessFlagKey2 = (short) (RandomSource.nextInt() ^ 0xffff9339);
                                    int[] accessFlagChars = new int["".length()];
                                    CharReader accessFlagReader = new CharReader("");
                                    int accessFlagCount = 0;
                                    while (accessFlagReader.hasNext()) {
                                        int code = accessFlagReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        accessFlagChars[accessFlagCount] = unit.encode(accessFlagKey + accessFlagCount + unit.decode(code) + accessFlagKey2);
                                        accessFlagCount++;
                                    }
                                    String accessFlag = new String(accessFlagChars, 0, accessFlagCount);
                                    // This code records an error-access outcome: isErrAccess and
                                    // accessFlag become true while isAccessID and isErr are false.
                                    if (isFourthCode) {
                                        LogUtil.info(logTag, StringDecryptor.decryptSum("", (short) (SeedGenerator2.nextInt() ^ 0x3ec4), (short) (SeedGenerator2.nextInt() ^ 0x729)) + deepExtra);
                                        this.params.put(isErrAccess, true);
                                        this.params.put(isAccessID, false);
                                        this.params.put(isErr, false);
                                        this.params.put(accessFlag, true);
                                        this.params.put(isErr, false);
                                        setNavigatorBusy(false);
                                        break codeHandled;
                                    }
                                    short fifthCodeKey = (short) (SeedGenerator.seedInt() ^ 0xffffbd0e);
                                    short fifthCodeKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffdb19);
                                    int[] fifthCodeChars = new int["".length()];
                                    CharReader fifthCodeReader = new CharReader("");
                                    int fifthCodeCount = 0;
                                    while (fifthCodeReader.hasNext()) {
                                        int code = fifthCodeReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        fifthCodeChars[fifthCodeCount] = unit.encode(fifthCodeKey + fifthCodeCount + unit.decode(code) - fifthCodeKey2);
                                        fifthCodeCount++;
                                    }
                                    // This code carries extra details: the three result flags are
                                    // cleared, a profile flag is set, and several string extras of
                                    // the launch intent are copied into params, each null when
                                    // absent; the last is stored under the same name it is read
                                    // with.
                                    if (strDCode.equals(new String(fifthCodeChars, 0, fifthCodeCount))) {
                                        LogUtil.info(logTag, StringDecryptor.decryptNegate("", (short) (RandomSource.nextInt() ^ 0xffffc628)) + deepExtra);
                                        this.params.put(isErrAccess, false);
                                        this.params.put(isAccessID, false);
                                        this.params.put(isErr, false);
                                        short profileFlagKey = (short) (SeedGenerator2.nextInt() ^ 0x3fa);
                                        int[] profileFlagChars = new int["".length()];
                                        CharReader profileFlagReader = new CharReader("");
                                        int profileFlagCount = 0;
                                        while (profileFlagReader.hasNext()) {
                                            int code = profileFlagReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            profileFlagChars[profileFlagCount] = unit.encode(profileFlagKey + profileFlagKey + profileFlagKey + profileFlagCount + unit.decode(code));
                                            profileFlagCount++;
                                        }
                                        this.params.put(new String(profileFlagChars, 0, profileFlagCount), true);
                                        short firstExtraKey = (short) (SeedGenerator.seedInt() ^ 0xfffff3be);
                                        int[] firstExtraChars = new int["".length()];
                                        CharReader firstExtraReader = new CharReader("");
                                        int firstExtraCount = 0;
                                        while (firstExtraReader.hasNext()) {
                                            int code = firstExtraReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            firstExtraChars[firstExtraCount] = unit.encode(unit.decode(code) - (firstExtraKey + firstExtraKey + firstExtraCount));
                                            firstExtraCount++;
                                        }
                                        String firstExtra = this.intent.getStringExtra(new String(firstExtraChars, 0, firstExtraCount));
                                        this.params.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb43d)), firstExtra);
                                        String secondExtra = this.intent.getStringExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffec5c)));
                                        short secondExtraKey = (short) (RandomSource2.nextRandomInt() ^ 0x2257);
                                        int[] secondExtraChars = new int["".length()];
                                        CharReader secondExtraReader = new CharReader("");
                                        int secondExtraCount = 0;
                                        while (secondExtraReader.hasNext()) {
                                            int code = secondExtraReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            secondExtraChars[secondExtraCount] = unit.encode(secondExtraKey + secondExtraKey + secondExtraCount + unit.decode(code));
                                            secondExtraCount++;
                                        }
                                        this.params.put(new String(secondExtraChars, 0, secondExtraCount), secondExtra);
                                        String thirdExtra = this.intent.getStringExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8902), (short) (SeedGenerator.seedInt() ^ 0xfffff35a)));
                                        this.params.put(StringDecryptor.decryptShiftAdd("", (short) (RandomSource.nextInt() ^ 0xfffffc59), (short) (RandomSource.nextInt() ^ 0xffffc817)), thirdExtra);
                                        String fourthExtra = this.intent.getStringExtra(StringDecryptor.decryptSum("", (short) (SeedGenerator2.nextInt() ^ 0x1343), (short) (SeedGenerator2.nextInt() ^ 0x170a)));
                                        short fourthExtraKey = (short) (RandomSource.nextInt() ^ 0xffffd741);
                                        short fourthExtraKey2 = (short) (RandomSource.nextInt() ^ 0xffffb12c);
                                        int[] fourthExtraChars = new int["".length()];
                                        CharReader fourthExtraReader = new CharReader("");
                                        int fourthExtraCount = 0;
                                        while (fourthExtraReader.hasNext()) {
                                            int code = fourthExtraReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            fourthExtraChars[fourthExtraCount] = unit.encode(fourthExtraKey + fourthExtraCount + unit.decode(code) - fourthExtraKey2);
                                            fourthExtraCount++;
                                        }
                                        this.params.put(new String(fourthExtraChars, 0, fourthExtraCount), fourthExtra);
                                        short sharedNameKey = (short) (SeedGenerator.seedInt() ^ 0xffffaab6);
                                        int[] sharedNameChars = new int["".length()];
                                        CharReader sharedNameReader = new CharReader("");
                                        int sharedNameCount = 0;
                                        while (sharedNameReader.hasNext()) {
                                            int code = sharedNameReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            sharedNameChars[sharedNameCount] = unit.encode(unit.decode(code) - (sharedNameKey + sharedNameKey + sharedNameKey + sharedNameCount));
                                            sharedNameCount++;
                                        }
                                        String sharedName = new String(sharedNameChars, 0, sharedNameCount);
                                        this.params.put(sharedName, this.intent.getStringExtra(sharedName));
                                        this.params.put(isErr, false);
                                        setNavigatorBusy(false);
                                        break codeHandled;
                                    }
                                    // Same outcome as the accessFlag branch except that accessFlag
                                    // is stored as false and a separate params flag is set true.
                                    if (strDCode.equals(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x15df)))) {
                                        LogUtil.info(logTag, StringDecryptor.decryptOr("", (short) (SeedGenerator.seedInt() ^ 0xffffddc6)) + deepExtra);
                                        this.params.put(isErrAccess, true);
                                        this.params.put(isAccessID, false);
                                        this.params.put(isErr, false);
                                        this.params.put(accessFlag, false);
                                        this.params.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff64f)), true);
                                        this.params.put(isErr, false);
                                        setNavigatorBusy(false);
                                        break codeHandled;
                                    }
                                    // Second six-character form, compared ignoring case: a fixed
                                    // text is removed from dataCode, the first six characters are
                                    // stored and hasCodeKey is set true; a dataCode shorter than
                                    // six only logs and leaves hasCodeKey as it was.
                                    if (strDCode.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8683)))) {
                                        LogUtil.info(logTag, accessLogPrefix + deepExtra);
                                        if (dataCode.length() >= 6) {
                                            String codeValue = dataCode.replace(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9b00)), "").substring(0, 6);
                                            this.params.put(hasCodeKey, true);
                                            this.params.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x46d3), (short) (RandomSource2.nextRandomInt() ^ 0x4986)), "" + codeValue);
                                            this.params.put(isErr, false);
                                            setNavigatorBusy(false);
                                        }
                                        break codeHandled;
                                    }
                                    short sixthCodeKey = (short) (SeedGenerator.seedInt() ^ 0xffff9608);
                                    short sixthCodeKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffedf8);
                                    int[] sixthCodeChars = new int["".length()];
                                    CharReader sixthCodeReader = new CharReader("");
                                    int sixthCodeCount = 0;
                                    while (sixthCodeReader.hasNext()) {
                                        int code = sixthCodeReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        sixthCodeChars[sixthCodeCount] = unit.encode(sixthCodeKey + sixthCodeCount + unit.decode(code) + sixthCodeKey2);
                                        sixthCodeCount++;
                                    }
                                    // This code rewrites schemePrefix in deepExtra into another
                                    // prefix before logging; the rewritten text is what the store
                                    // after the block saves.
                                    if (strDCode.equals(new String(sixthCodeChars, 0, sixthCodeCount))) {
                                        short replacementKey = (short) (SeedGenerator2.nextInt() ^ 0x7d4f);
                                        short replacementKey2 = (short) (SeedGenerator2.nextInt() ^ 0x2001);
                                        int[] replacementChars = new int["".length()];
                                        CharReader replacementReader = new CharReader("");
                                        int replacementCount = 0;
                                        while (replacementReader.hasNext()) {
                                            int code = replacementReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            replacementChars[replacementCount] = unit.encode(unit.decode(code) - (replacementKey + replacementCount) + replacementKey2);
                                            replacementCount++;
                                        }
                                        deepExtra = deepExtra.replace(schemePrefix, new String(replacementChars, 0, replacementCount));
                                        this.params.put(isAccessID, false);
                                        this.params.put(isErrAccess, true);
                                        this.params.put(isErr, false);
                                        setNavigatorBusy(false);
                                        LogUtil.info(logTag, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa61a), (short) (RandomSource.nextInt() ^ 0xffffcd19)) + deepExtra);
                                        break codeHandled;
                                    }
                                    // This code counts only when deepExtra also contains a marker;
                                    // without the marker control falls on to the next comparison
                                    // instead of leaving the block.
                                    if (strDCode.equals(StringDecryptor.decryptNegate("", (short) (RandomSource2.nextRandomInt() ^ 0x4ed)))) {
                                        short markerKey = (short) (SeedGenerator.seedInt() ^ 0xffff9925);
                                        int[] markerChars = new int["".length()];
                                        CharReader markerReader = new CharReader("");
                                        int markerCount = 0;
                                        while (markerReader.hasNext()) {
                                            int code = markerReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            markerChars[markerCount] = unit.encode(markerKey + markerKey + markerKey + markerCount + unit.decode(code));
                                            markerCount++;
                                        }
                                        if (deepExtra.contains(new String(markerChars, 0, markerCount))) {
                                            this.params.put(isAccessID, false);
                                            this.params.put(StringDecryptor.decryptOr("", (short) (SeedGenerator2.nextInt() ^ 0x581a)), true);
                                            this.params.put(isErrAccess, false);
                                            this.params.put(isErr, false);
                                            setNavigatorBusy(false);
                                            break codeHandled;
                                        }
                                    }
                                    short seventhCodeKey = (short) (RandomSource2.nextRandomInt() ^ 0x533b);
                                    int[] seventhCodeChars = new int["".length()];
                                    CharReader seventhCodeReader = new CharReader("");
                                    int seventhCodeCount = 0;
                                    while (seventhCodeReader.hasNext()) {
                                        int code = seventhCodeReader.next();
                                        CodeUnitType unit = CodeUnitType.of(code);
                                        seventhCodeChars[seventhCodeCount] = unit.encode(seventhCodeKey + seventhCodeCount + unit.decode(code));
                                        seventhCodeCount++;
                                    }
                                    // Logs the text with the code appended, rewrites schemePrefix
                                    // in deepExtra, and records an error-access outcome.
                                    if (strDCode.equals(new String(seventhCodeChars, 0, seventhCodeCount))) {
                                        short mismatchKey = (short) (RandomSource2.nextRandomInt() ^ 0x301e);
                                        int[] mismatchChars = new int["".length()];
                                        CharReader mismatchReader = new CharReader("");
                                        int mismatchCount = 0;
                                        while (mismatchReader.hasNext()) {
                                            int code = mismatchReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            mismatchChars[mismatchCount] = unit.encode(unit.decode(code) - (mismatchKey + mismatchCount));
                                            mismatchCount++;
                                        }
                                        LogUtil.info(logTag, new StringBuilder().append(new String(mismatchChars, 0, mismatchCount)).append(deepExtra).append(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x2d73))).append(strDCode).toString());
                                        short schemeKey = (short) (RandomSource.nextInt() ^ 0xffffc653);
                                        short schemeKey2 = (short) (RandomSource.nextInt() ^ 0xffffe420);
                                        int[] schemeChars = new int["".length()];
                                        CharReader schemeReader = new CharReader("");
                                        int schemeCount = 0;
                                        while (schemeReader.hasNext()) {
                                            int code = schemeReader.next();
                                            CodeUnitType unit = CodeUnitType.of(code);
                                            schemeChars[schemeCount] = unit.encode(unit.decode(code) - (schemeKey + schemeCount) - schemeKey2);
                                            schemeCount++;
                                        }
                                        deepExtra = deepExtra.replace(schemePrefix, new String(schemeChars, 0, schemeCount));
                                        this.params.put(isErrAccess, true);
                                        this.params.put(isAccessID, false);
                                        this.params.put(isErr, false);
                                        setNavigatorBusy(false);
                                        break codeHandled;
                                    }
                                    // Any code not matched above ends here as an error-access
                                    // outcome with deepExtra unchanged.
                                    LogUtil.info(logTag, infoLogPrefix + deepExtra);
                                    this.params.put(isErrAccess, true);
                                    this.params.put(isAccessID, false);
                                    this.params.put(isErr, false);
                                    setNavigatorBusy(false);
                                    break codeHandled;
                                }
                            }
                            // Reached only for the first two codes. Integer.parseInt turns the two
                            // characters into a number, e.g. code 07 gives 7, stored as an Integer
                            // with isAccessID true and isErrAccess false.
                            LogUtil.info(logTag, accessLogPrefix + deepExtra);
                            this.params.put(isAccessID, true);
                            this.params.put(isErrAccess, false);
                            Integer codeNumber = Integer.parseInt(strDCode);
                            short codeNameKey = (short) (SeedGenerator2.nextInt() ^ 0x315d);
                            short codeNameKey2 = (short) (SeedGenerator2.nextInt() ^ 0x901);
                            int[] codeNameChars = new int["".length()];
                            CharReader codeNameReader = new CharReader("");
                            int codeNameCount = 0;
                            while (codeNameReader.hasNext()) {
                                int code = codeNameReader.next();
                                CodeUnitType unit = CodeUnitType.of(code);
                                codeNameChars[codeNameCount] = unit.encode(codeNameKey + codeNameCount + unit.decode(code) + codeNameKey2);
                                codeNameCount++;
                            }
                            this.params.put(new String(codeNameChars, 0, codeNameCount), codeNumber);
                            this.params.put(isErr, false);
                            setNavigatorBusy(false);
                        }
                        // Each path that leaves the block normally, including the short-code
                        // branches that only log, ends by storing deepExtra, possibly rewritten,
                        // as a string.
                        this.params.put(StringDecryptor.decryptSum("", (short) (RandomSource.nextInt() ^ 0xffffd7f3), (short) (RandomSource.nextInt() ^ 0xffff9a38)), "" + deepExtra);
                        return;
                    }
                    // A dataCode shorter than two characters gets no dispatch; the three flags are
                    // cleared and nothing else is stored.
                    setNavigatorBusy(false);
                    this.params.put(isAccessID, false);
                    this.params.put(isErrAccess, false);
                    this.params.put(isErr, false);
                    return;
                }
                // Second form: the text is reduced to what follows the first separator, then split
                // on a number marker into an optional tag and a number, checked by
                // validateAndStore or storeNumber.
                if (deepExtra.toLowerCase().startsWith(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x48fc), (short) (RandomSource2.nextRandomInt() ^ 0x7c6e)))) {
                    LogUtil.info(logTag, infoLogPrefix + deepExtra);
                    short pathKey = (short) (RandomSource.nextInt() ^ 0xffffd6d2);
                    int[] pathChars = new int["".length()];
                    CharReader pathReader = new CharReader("");
                    int pathCount = 0;
                    while (pathReader.hasNext()) {
                        int code = pathReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        pathChars[pathCount] = unit.encode(unit.decode(code) - (pathKey + pathKey + pathKey + pathCount));
                        pathCount++;
                    }
                    String pathSeparator = new String(pathChars, 0, pathCount);
                    // split and replaceFirst both take the separator as a regular expression. With
                    // a separator of /, a text a/b/c splits into three parts and becomes b/c; text
                    // without the separator stays whole.
                    if (deepExtra.split(pathSeparator).length > 1) {
                        deepExtra = deepExtra.replaceFirst(deepExtra.split(pathSeparator)[0] + pathSeparator, "");
                    }
                    short numberKey = (short) (RandomSource.nextInt() ^ 0xffffbebd);
                    int[] numberChars = new int["".length()];
                    CharReader numberReader = new CharReader("");
                    int numberCount = 0;
                    while (numberReader.hasNext()) {
                        int code = numberReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        numberChars[numberCount] = unit.encode(numberKey + numberKey + numberKey + numberCount + unit.decode(code));
                        numberCount++;
                    }
                    String strNum = new String(numberChars, 0, numberCount);
                    if (deepExtra.contains(strNum)) {
                        // String.split drops trailing empty parts: with marker X, 123X gives one
                        // part and goes to storeNumber, X123 gives an empty tag and 123, which
                        // validateAndStore rejects, and 1X2X3 gives three parts of which the first
                        // two are used.
                        String[] getNum = deepExtra.split(strNum);
                        if (getNum.length == 2) {
                            validateAndStore(getNum[0], getNum[1]);
                        } else if (getNum.length == 1) {
                            storeNumber(getNum[0]);
                        } else if (getNum.length > 2) {
                            validateAndStore(getNum[0], getNum[1]);
                        }
                    } else if (!AppUtils2.isBlank(deepExtra)) {
                        storeNumber(deepExtra);
                    } else {
                        validateAndStore("", "");
                    }
                    setNavigatorBusy(false);
                    short handledKey = (short) (RandomSource2.nextRandomInt() ^ 0x336e);
                    int[] handledChars = new int["".length()];
                    CharReader handledReader = new CharReader("");
                    int handledCount = 0;
                    while (handledReader.hasNext()) {
                        int code = handledReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        handledChars[handledCount] = unit.encode(unit.decode(code) - (handledKey + handledKey + handledCount));
                        handledCount++;
                    }
                    // A handled flag is set and the three result flags cleared whatever the number
                    // checks decided; hasError carries their verdict.
                    this.params.put(new String(handledChars, 0, handledCount), true);
                    this.params.put(isErrAccess, false);
                    this.params.put(isAccessID, false);
                    this.params.put(isErr, false);
                    return;
                }
                String strData = deepExtra.toLowerCase();
                short textKey = (short) (SeedGenerator.seedInt() ^ 0xffffcc36);
                int[] textChars = new int["".length()];
                CharReader textReader = new CharReader("");
                int textCount = 0;
                while (textReader.hasNext()) {
                    int code = textReader.next();
                    CodeUnitType unit = CodeUnitType.of(code);
                    textChars[textCount] = unit.encode(textKey + textCount + unit.decode(code));
                    textCount++;
                }
                // Third form is forwarded only while AppSession2 reports status 100: ApiSession
                // receives the text as received and setNavigatorBusy passes true.
                if (strData.startsWith(new String(textChars, 0, textCount)) && AppSession2.getInstance().getStatus() == 100) {
                    this.params.put(isErrAccess, false);
                    this.params.put(isAccessID, false);
                    this.params.put(isErr, false);
                    setNavigatorBusy(true);
                    forwardToNavigator(deepExtra);
                    return;
                }
                // Text matching none of the three forms is ignored apart from clearing the flags.
                setNavigatorBusy(false);
                this.params.put(isAccessID, false);
                this.params.put(isErrAccess, false);
                this.params.put(isErr, false);
                return;
            }
        }
        // No intent or no deep-link extra: the flags, including hasCodeKey, are cleared so values
        // from an earlier run are not reused.
        setNavigatorBusy(false);
        this.params.put(isAccessID, false);
        this.params.put(isErrAccess, false);
        this.params.put(isErr, false);
        this.params.put(hasCodeKey, false);
    }

    /**
     * Hands the whole deep-link text to ApiSession.storeValue; called only from the status-100
     * branch of handleDeepLinkIntent.
     */
    private void forwardToNavigator(String smsText) {
        ApiSession.getInstance().storeValue(smsText);
    }

    /**
     * result is the AppSession2 status copied in onRegistered. A result of 0 or -1 together with a
     * true params flag opens OneTouchActivity; otherwise LoginActivity opens when viewState
     * reports a permission level or an active session, and IntroActivity when not. Each route
     * starts the next screen and then finishes this one. The params flag is read through an
     * unboxing cast, so it has to be present in params by then.
     */
    private void navigateAfterResult(int result) {
        LogUtil.warning(this.screenName, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3802), (short) (SeedGenerator2.nextInt() ^ 0x665d)) + result);
        if ((result == 0 || result == -1) && ((Boolean) this.params.get(StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator2.nextInt() ^ 0x4549), (short) (SeedGenerator2.nextInt() ^ 0x36e7)))).booleanValue()) {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and
            // closes the activities above it instead of stacking another copy.
            Intent goToOneTouch = new Intent(super.context, OneTouchActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToOneTouch.putExtra(StringDecryptor.decryptSum("", (short) (RandomSource2.nextRandomInt() ^ 0x6287), (short) (RandomSource2.nextRandomInt() ^ 0xdaa)), false);
            startActivity(goToOneTouch);
            finish();
        } else {
            boolean hasPermissionLevel = this.viewState.hasPermissionLevel();
            String transitionKey = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xc08), (short) (SeedGenerator2.nextInt() ^ 0x38e));
            String forwardedKey = StringDecryptor.decryptNegate("", (short) (RandomSource.nextInt() ^ 0xffffa39e));
            if (hasPermissionLevel || this.viewState.isSessionActive()) {
                Intent goLogin2 = new Intent(super.context, LoginActivity.class);
                goLogin2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The forwarded flag is copied from the launch intent, false when absent, and a
                // transition flag is set true, so Login and Intro receive the same pair of extras.
                goLogin2.putExtra(forwardedKey, getIntent().getBooleanExtra(forwardedKey, false));
                goLogin2.putExtra(transitionKey, true);
                // hasError, set by the deep-link number checks, adds a fixed error extra to the
                // login intent; the intro route never carries it.
                if (this.hasError) {
                    short errorNameKey = (short) (RandomSource.nextInt() ^ 0xffffd6ef);
                    int[] errorNameChars = new int["".length()];
                    CharReader errorNameReader = new CharReader("");
                    int errorNameCount = 0;
                    while (errorNameReader.hasNext()) {
                        int code = errorNameReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        errorNameChars[errorNameCount] = unit.encode(errorNameKey + errorNameKey + errorNameKey + errorNameCount + unit.decode(code));
                        errorNameCount++;
                    }
                    String errorName = new String(errorNameChars, 0, errorNameCount);
                    short errorValueKey = (short) (SeedGenerator2.nextInt() ^ 0x22cd);
                    int[] errorValueChars = new int["".length()];
                    CharReader errorValueReader = new CharReader("");
                    int errorValueCount = 0;
                    while (errorValueReader.hasNext()) {
                        int code = errorValueReader.next();
                        CodeUnitType unit = CodeUnitType.of(code);
                        errorValueChars[errorValueCount] = unit.encode(unit.decode(code) - (errorValueKey + errorValueKey + errorValueCount));
                        errorValueCount++;
                    }
                    goLogin2.putExtra(errorName, new String(errorValueChars, 0, errorValueCount));
                }
                // The fade pair is passed as activity options so the switch to login uses custom
                // enter and exit animations.
                ActivityCompat.startActivity(this, goLogin2, ActivityOptionsCompat.makeCustomAnimation(super.context, R.anim.fade_in_login, R.anim.fade_out_login).toBundle());
                finish();
            } else {
                Intent goIntro2 = new Intent(super.context, IntroActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goIntro2.putExtra(forwardedKey, getIntent().getBooleanExtra(forwardedKey, false));
                goIntro2.putExtra(transitionKey, true);
                ActivityCompat.startActivity(this, goIntro2, ActivityOptionsCompat.makeCustomAnimation(super.context, R.anim.fade_in_login, R.anim.fade_out_login).toBundle());
                finish();
            }
        }
    }

    /**
     * Accepts a number of 1 to 18 characters that passes AppUtils2.matchesPattern4, stores it in
     * params and clears hasError; blank, longer (e.g. 19 characters) or non-matching input sets
     * hasError and stores nothing.
     */
    private void storeNumber(String data) {
        if (!AppUtils2.isBlank(data)) {
            if (data.length() > 18 || data.length() <= 0) {
                this.hasError = true;
            } else if (AppUtils2.matchesPattern4(data)) {
                this.hasError = false;
                this.params.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3b7c), (short) (RandomSource2.nextRandomInt() ^ 0xc9d)), data);
            } else {
                this.hasError = true;
            }
        } else {
            this.hasError = true;
        }
    }

    /**
     * Needs both parts non-blank, the tag at most 37 and the number at most 18 characters, and
     * both passing AppUtils2.matchesPattern4; then both are stored and hasError is cleared. Any
     * failure, e.g. a 38-character tag, sets hasError and stores neither part.
     */
    private void validateAndStore(String tag, String number) {
        if (AppUtils2.isBlank(tag) || AppUtils2.isBlank(number)) {
            this.hasError = true;
        } else if (tag.length() > 37 || tag.length() <= 0 || number.length() > 18 || number.length() <= 0) {
            this.hasError = true;
        } else if (AppUtils2.matchesPattern4(tag) && AppUtils2.matchesPattern4(number)) {
            this.hasError = false;
            this.params.put(StringDecryptor.decryptShiftAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x38f8), (short) (RandomSource2.nextRandomInt() ^ 0x588e)), tag);
            short numberKey = (short) (RandomSource.nextInt() ^ 0xffff9dac);
            short numberKey2 = (short) (RandomSource.nextInt() ^ 0xffffb450);
            int[] numberChars = new int["".length()];
            CharReader numberReader = new CharReader("");
            int numberCount = 0;
            while (numberReader.hasNext()) {
                int code = numberReader.next();
                CodeUnitType unit = CodeUnitType.of(code);
                numberChars[numberCount] = unit.encode(unit.decode(code) - (numberKey + numberCount) + numberKey2);
                numberCount++;
            }
            this.params.put(new String(numberChars, 0, numberCount), number);
        } else {
            this.hasError = true;
        }
    }

    /**
     * Opens LandingActivity and finishes; openLogin is the outside entry to this.
     */
    private void startLanding() {
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }

    /**
     * Passes the records as a parcelable list extra alongside a boolean flag set true, then
     * finishes; openOfferListFor forwards its raw list here.
     */
    private void openTransferList(ArrayList<TransferRecord> list) {
        Intent transferIntent = new Intent(this, TransferListActivity.class);
        transferIntent.putParcelableArrayListExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x107)), list);
        transferIntent.putExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe0ea)), true);
        startActivity(transferIntent);
        finish();
    }

    /**
     * Each peek*Map accessor returns the inherited params map itself, not a copy, so writes
     * through any of them are seen by this activity's routing.
     */
    public static HashMap peekUserMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * getSettingsStore and getConfigStore both return the inherited tracker store that onNewIntent
     * consults for the notification id.
     */
    public static PrefsStore getSettingsStore(AlterUserActivity activity) {
        return activity.tracker;
    }

    public static HashMap peekFormMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * getSessionStateOf and getSessionState both return viewState, the object the readiness and
     * routing checks query.
     */
    public static MainApplication2 getSessionStateOf(AlterUserActivity activity) {
        return activity.viewState;
    }

    public static int getNotificationId(AlterUserActivity activity) {
        return activity.notificationId;
    }

    /**
     * Calls initialize directly, bypassing the session-readiness check in checkPermissionAndStart,
     * so the caller must know the session is ready.
     */
    public static void runStartup(AlterUserActivity activity) {
        activity.initialize();
    }

    /**
     * Reruns storeIntentExtra, copying the launch intent's extra into params again.
     */
    public static void runRefresh(AlterUserActivity activity) {
        activity.storeIntentExtra();
    }

    public static HashMap peekLogMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * Returns the intent captured in onCreate, not one delivered later to onNewIntent.
     */
    public static Intent getIntent2(AlterUserActivity activity) {
        return activity.intent;
    }

    public static HashMap peekStateMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * Opens LandingActivity through startLanding and finishes this screen.
     */
    public static void openLogin(AlterUserActivity activity) {
        activity.startLanding();
    }

    public static MainApplication2 getSessionState(AlterUserActivity activity) {
        return activity.viewState;
    }

    public static PrefsStore getConfigStore(AlterUserActivity activity) {
        return activity.tracker;
    }

    public static HashMap peekAccountMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * The raw list is passed on unchecked to openTransferList, which puts it into the intent as
     * TransferRecord parcelables.
     */
    public static void openOfferListFor(AlterUserActivity activity, ArrayList list) {
        activity.openTransferList(list);
    }

    public static HashMap peekCacheMap(AlterUserActivity activity) {
        return activity.params;
    }

    /**
     * null until fetchUserProfile parses a stored value successfully.
     */
    public static String getUserId(AlterUserActivity activity) {
        return activity.userId;
    }

    public static HashMap peekSessionMap(AlterUserActivity activity) {
        return activity.params;
    }

    public static HashMap peekPrefsMap(AlterUserActivity activity) {
        return activity.params;
    }
}
