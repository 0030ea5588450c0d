/*
 * Static helpers that open the app's screens from a given activity. Each one builds an Intent for
 * a single target and sometimes adds a boolean extra, whose key is produced at run time by a
 * StringDecoder call or a code-point loop. It then calls startActivity, and methods with a finish
 * flag close the launching activity afterwards. openUnlockScreen chooses its target from the
 * session's verified and confirmed states and can fall back to openHome.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import com.cyterex.apps.pingit.R;

public final class Navigator {

    /**
     * Opens the logout screen with a flag set in the intent.
     *
     * @param launchingActivity a reference to the current activity
     */

    public static void openWelcome(Activity launchingActivity) {
        Intent intent = new Intent(launchingActivity, LogoutActivity.class);
        // The extra key is built by shifting each code point of the source string down by twice
        // the key plus its position; the flag stored under it is always true.
        short key = (short) (KeyProvider.nextInt() ^ 0xffffae17);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + count));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), true);
        launchingActivity.startActivity(intent);
    }

    /**
     * Starts IxsafenPresenter with no extras, and the launching activity stays open.
     */
    public static void openYvSetup(Activity launchingActivity) {
        Intent intent = new Intent(launchingActivity, IxsafenPresenter.class);
        launchingActivity.startActivity(intent);
    }

    public static void openTeLScreen(Activity launchingActivity) {
        Intent intent = new Intent(launchingActivity, AccountFrozenActivity.class);
        // Uses the same loop shape as openWelcome, but adds twice the key plus the position to
        // each code point instead of subtracting it.
        short key = (short) (KeySourceB.seedInt() ^ 0xffffaa3b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromValue(key + key + count + mapper.toValue(codePoint));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), true);
        launchingActivity.startActivity(intent);
    }

    /**
     * finish is called only after startActivity, so the current screen closes once the home screen
     * has been requested.
     */
    public static void openHome(Activity launchingActivity, boolean finish) {
        Intent intent = new Intent(launchingActivity, RequestIdActivity.class);
        launchingActivity.startActivity(intent);
        if (finish) launchingActivity.finish();
    }

    /**
     * Starts the app again from its launch screen, above nothing else (after a deregistration the
     * launch screen routes to registration).
     */
    public static void openStartScreen(Activity launchingActivity, boolean finish) {
        // NEW_TASK together with CLEAR_TASK clears the existing task, so AlterUserActivity becomes
        // the only screen on it whatever finish is.
        Intent intent = new Intent(launchingActivity, AlterUserActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchingActivity.startActivity(intent);
        if (finish) launchingActivity.finish();
    }

    /**
     * Neither this method nor openFrozenAccountScreen adds extras or finishes the caller.
     */
    public static void openGScreen(Activity launchingActivity) {
        Intent intent = new Intent(launchingActivity, UnlockPingitActivity.class);
        launchingActivity.startActivity(intent);
    }

    public static void openFrozenAccountScreen(Activity launchingActivity) {
        launchingActivity.startActivity(new Intent(launchingActivity, FrozenAccountActivity.class));

    }

    /**
     * Navigates to the unlocking screen based on the session state.
     *
     * @param activity            reference to the current activity
     * @param flowType            type of the ping flow used
     * @param shouldFinish        true if the current activity should be finished after navigating
     */

    public static void openUnlockScreen(Activity activity, ProfileSettings3 appSession, boolean shouldFinish, boolean isPPay,
                                        boolean isBiometricCheckReq, int amountInLong, String unalteredFirstName, DialogAssets flowType) {
        // There are three outcomes. A verified session goes to WelcomeActivity when confirmed and
        // to RequestIdActivity otherwise. An unverified session whose stored value is empty and
        // whose server info has a remote config is handed to Router.dispatch. Every other case
        // goes home, through a confirm dialog when a first name is given.
        if (appSession.isVerified()) {
            boolean confirmed = appSession.isConfirmed();
            // The pay-flag key is decoded once here because both branches below use it: the
            // confirmed branch stores isPPay under it, and the other always stores false.
            String pPayKey = StringDecoder.decryptSubtract("", (short) (KeyProvider.nextInt() ^ 0xffffc82d),
                    (short) (KeyProvider.nextInt() ^ 0xffff8ff1));
            if (confirmed) {
                Intent intent = new Intent(activity, WelcomeActivity.class);
                intent.putExtra(pPayKey, isPPay);
                // The welcome screen also receives the flow type and the biometric flag, each
                // under its own key produced at run time.
                intent.putExtra(StringDecoder.decryptOffset("", (short) (KeyProvider2.nextRandomInt() ^ 26813),
                        (short) (KeyProvider2.nextRandomInt() ^ 8018)), flowType);
                intent.putExtra(StringDecoder.decryptMask("", (short) (KeyProvider.nextInt() ^ 0xffffd4e2),
                        (short) (KeyProvider.nextInt() ^ 0xffffb37a)), isBiometricCheckReq);
                activity.startActivity(intent);
                if (shouldFinish) activity.finish();
            } else {
                Intent intent = new Intent(activity, RequestIdActivity.class);
                // For an unconfirmed session, the loop adds the key plus the position and
                // subtracts the offset for each code point, and the flag under the resulting key
                // is true.
                short key = (short) (KeyProvider.nextInt() ^ 0xffffbf2f);
                short offset = (short) (KeyProvider.nextInt() ^ 0xffffb0bb);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromValue(key + count + mapper.toValue(codePoint) - offset);
                    count++;
                }
                intent.putExtra(new String(codes, 0, count), true);
                intent.putExtra(pPayKey, false);
                activity.startActivity(intent);
                if (shouldFinish) activity.finish();
            }
        } else if (!appSession.isVerified() && SessionManager5.getInstance().isEmptyValue(StringDecoder.decryptMix("",
                (short) (KeyProvider3.nextInt() ^ 0x6030))) && SessionManager5.getInstance().getServerInfo().getRemoteConfig() != null) {
            // The activity is cast to BaseActivity here, so a caller reaching this branch must
            // pass one; Router.dispatch receives every argument of this method plus the remote
            // config.
            Router.dispatch((BaseActivity) activity, shouldFinish, isPPay, isBiometricCheckReq, amountInLong,
                    unalteredFirstName, flowType, SessionManager5.getInstance().getServerInfo().getRemoteConfig());
            if (shouldFinish) activity.finish();
        } else {
            // A blank first name goes straight home. Otherwise the activity is cast to
            // DialogActivity, and the shouldFinish flag only takes effect if the user taps the
            // positive button, which opens home; the negative button only dismisses the dialog.
            if (!StringUtils2.isBlank(unalteredFirstName)) {
                ((DialogActivity) activity).showConfirmDialog(activity.getString(R.string.unlock_pingit), activity.getString(R.string.maybe_later),
                        unalteredFirstName, activity.getString(R.string.unlock_pingit_dialog_message), false, ((dialog, which) -> {
                            openHome(activity, shouldFinish);
                        }), (dialog, which) -> ((DialogActivity) activity).dismissDialog());
            } else
                openHome(activity, shouldFinish);
        }
    }

    /**
     * Opens the account frozen screen with a flag set in the intent.
     *
     * @param activity reference to the current activity
     */

    public static void setupAccountFrozenScreen(Activity activity) {
        // Like openTeLScreen, this starts AccountFrozenActivity with a true flag, but its key
        // comes from StringDecoder.decryptXorMix.
        Intent intent = new Intent(activity, AccountFrozenActivity.class);
        intent.putExtra(StringDecoder.decryptXorMix("", (short) (KeySourceB.seedInt() ^ 0xfffffd62)), true);
        activity.startActivity(intent);
    }

    public static void openIdVerificationScreen(Activity launchingActivity) {
        launchingActivity.startActivity(new Intent(launchingActivity, IdVerificationActivity.class));
    }

    /** Opens the help screen, as the help item of the screens' menu does. */
    public static void openHelp(Activity launchingActivity) {
        launchingActivity.startActivity(new Intent(launchingActivity, HelpActivity2.class));
    }

    /**
     * Opens the screen that lists the documents the identity check still needs; its presenter
     * (StartupPresenter) reads them from the Session attribute KycResultHandler sets first.
     */
    public static void openCmlScreen(Activity launchingActivity) {
        launchingActivity.startActivity(new Intent(launchingActivity, IxsafenDescActivity.class));
    }

}
