/*
 * Runs a settings screen: onCreate opens a private preferences file, loads the session handler and
 * account info, then binds every entry and shows, hides or greys each one by config flags, device
 * state and a lock flag kept in the shared params map, and finally wires the click listeners.
 * Background requests go through ActionDispatcher2 with this activity as the listener. Replies
 * return in onStatus, which branches on the reply title to store data in params or open the next
 * screen, and in onMessage, which clears the progress dialog and re-enables the pictures checkbox.
 * Keys, action names and extra names are built at run time, either by StringCipher calls or by
 * per-character CharCodec shifts. Public static accessors give code outside the class access to
 * private fields and methods.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Acts as the click listener for the four entries that open the change or cancel flows, and as the
 * SessionListener8 that receives the presenter, the wait-dialog request and the reply callbacks.
 */
public class BaseActivity6 extends BaseActivity implements View.OnClickListener, SessionListener8 {
    private TextView changePassView, fingerprintView, notificationsView, changeDeviceView, primaryMobileView, currentAccountView;
    private LinearLayout parentLayout;
    private TextView prefView, cancelRegistrationView;
    private TextView whoHasPingitView, blockPaymentView;
    private TextView securityQuestionView;
    private TextView oneTouchControlsView,rateAppView,reportDefectView,suggestIdeasView;
    /**
     * Holds the session handler set by loadAccountState; bindViews reads it to decide whether the
     * fingerprint entry is shown, so loadAccountState has to run first.
     */
    private AppSettings fingerprintState = null;
    /**
     * Set only through setPresenter; onClick calls start on it for the cancel-registration entry,
     * so the presenter must be delivered before that entry is tapped.
     */
    private RequestHandle requestHandle;
    private AccountInfo accountInfo;

    private LinearLayout oneTouchLayout;
    private PicturesCheckBox picturesCheckbox;
    /**
     * Boxed flag that is changed only through the static setPicturesBlocked; onStatus reads it to
     * choose between the linked-devices screen and the change-phone-number screen after the
     * account list reply.
     */
    private Boolean picturesBlocked = false;
    /**
     * Read once from the private preferences in onCreate, with false when the entry is absent.
     */
    private boolean savedFlag = false;

    /**
     * Last image reply payload, kept after onStatus has built the personalise-image intent from
     * it.
     */
    private MapResult responseData;

    /**
     * Last payment-details reply payload, kept after onStatus has copied its fields into the
     * details intent.
     */
    private PaymentDetails paymentDetails;
    private TextView thirdPartyView;

    /**
     * Starts at -1 and takes the size reported by settingsHelper each time openSecurityScreen
     * runs.
     */
    private int selectedMode = -1;
    private String pendingValue;
    private String pendingKey;

    private boolean launchedFlag;
    /**
     * Opened in onCreate before bindViews, which reads a string preference from it, so the order
     * of those two calls matters.
     */
    private SharedPreferences sharedPrefs;
    private TextView businessRegistrationView;
    private SettingsHelper settingsHelper;

    /**
     * Asks the server for profile data through ActionDispatcher2, with this activity as listener,
     * unless the lock flag in params is set; showProgress chooses whether a processing dialog
     * covers the wait.
     */
    private void fetchProfile(final boolean showProgress) {
        // The params entry must exist: a missing value cannot be unboxed to a boolean. When the
        // flag is true the method logs, disables the pictures checkbox, dismisses any dialog and
        // sends no request.
        if ((Boolean) this.params.get(StringCipher.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x6f32)))) {
            Logger2.verbose(StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xffffbdbb), (short) (KeyProvider.nextInt() ^ 0xffffd199)), StringCipher.decryptPair("", (short) (KeySourceB.seedInt() ^ 0xfffff254), (short) (KeySourceB.seedInt() ^ 0xffffea05)));
            setPicturesEnabled(false);
            dismissProgressDialog();
            return;
        }

        // onCreate passes true for the first load; the opt-out reply in onStatus passes false, so
        // a refresh after saving shows no extra dialog.
        if (showProgress) {
            showProgressDialog("", getResources().getString(R.string.ProcessingMsg), false);
        }

        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short actionKey = (short) (KeySourceB.seedInt() ^ 0xffffd4e5);
        short actionKey2 = (short) (KeySourceB.seedInt() ^ 0xffffd04a);
        // The code array is sized to the source text, and the loop writes exactly one code per
        // character, so actionLength ends equal to that size.
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each character's code is shifted down by actionKey plus its index and then up by
            // actionKey2. Because of the index term, the same character at positions 0 and 1 comes
            // out one step apart.
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionKey + actionLength) + actionKey2);
            actionLength++;
        }
        // The built text names the action; passing this makes onStatus and onMessage receive the
        // reply, and the null argument means the action is sent with no payload.
        dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, null);
    }


    /**
     * Finds every settings view and sets its text, visibility and enabled state from feature
     * flags, session state and the params lock flag. It must run after sharedPrefs and
     * fingerprintState are set and before setupClickListeners, which attaches listeners to the
     * views found here.
     */
    private void bindViews() {
        parentLayout = (LinearLayout) findViewById(R.id.parent);
        changePassView = (TextView) findViewById(R.id.tvChangePass);
        fingerprintView = (TextView) findViewById(R.id.tvFingerprintScanner);

        notificationsView = (TextView) findViewById(R.id.tvNotifications);
        changeDeviceView = (TextView) findViewById(R.id.tvChangeMyDevice);
        primaryMobileView = (TextView) findViewById(R.id.tvChangeMyPrimaryMobileNo);
        currentAccountView = (TextView) findViewById(R.id.tvChangeMyCurrentAcc);

        prefView = (TextView) findViewById(R.id.tPref);
        cancelRegistrationView = (TextView) findViewById(R.id.bCancelMyPingitReg);
        blockPaymentView = (TextView) findViewById(R.id.bBlockPaymentReq);


        securityQuestionView = (TextView) findViewById(R.id.tvSecurityQuestion);

        whoHasPingitView = (TextView) findViewById(R.id.tvWhoHasPingit);
        picturesCheckbox = (PicturesCheckBox) findViewById(R.id.cbBlockPicturesInPayments);

        oneTouchLayout = (LinearLayout) findViewById(R.id.llOneTouchSettings);
        thirdPartyView = (TextView) findViewById(R.id.tvThirdPartyPermission);
        rateAppView = (TextView) findViewById(R.id.tvRateApp);
        suggestIdeasView = (TextView) findViewById(R.id.tvSuggestIdeas);
        reportDefectView = (TextView) findViewById(R.id.tvReportDefect);
        // Passes the whole parent layout to ViewUtils.setDescriptionsRecursively once every view
        // has been looked up.
        ViewUtils.setDescriptionsRecursively(parentLayout);
        // The report-defect entry is always hidden here, even though setupClickListeners still
        // gives it a listener.
        reportDefectView.setVisibility(View.GONE);


        // The label depends on whether AvatarCache holds an image for this context: the
        // change-security-image text when it does, the change-signature text when it does not.
        if (AvatarCache.hasCachedImage(this)) {
            securityQuestionView.setText(R.string.change_security_image);
        } else {
            securityQuestionView.setText(R.string.change_app_signature);
        }

        // The pictures checkbox appears only when isFeatureEnabled matches its config flag; its
        // checked state is the inverse of the blocked flag, so checked means pictures are allowed.
        if (isFeatureEnabled()) {
            picturesCheckbox.setVisibility(View.VISIBLE);
            picturesCheckbox.setChecked(!isPicturesBlocked(), false);

        } else {
            picturesCheckbox.setVisibility(View.GONE);
        }

        short whoHasKey = (short) (RandomSource2.nextRandomInt() ^ 0xac7);
        short whoHasKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x398b);
        // Builds the config flag name for the lookup entry; each code is shifted up by whoHasKey
        // and the index and down by whoHasKey2.
        int[] whoHasCodes = new int["".length()];
        CharCursor whoHasCursor = new CharCursor("");
        int whoHasLength = 0;
        while (whoHasCursor.hasNext()) {
            int ch = whoHasCursor.next();
            CharCodec codec = CharCodec.of(ch);
            whoHasCodes[whoHasLength] = codec.fromCode(whoHasKey + whoHasLength + codec.toCode(ch) - whoHasKey2);
            whoHasLength++;
        }
        // A non-matching flag hides the entry; a matching one shows it and then reads a string
        // preference compared against a StringCipher value.
        if (!FeatureFlags.matchesConfigFlag(new String(whoHasCodes, 0, whoHasLength))) {
            whoHasPingitView.setVisibility(View.GONE);
        } else {
            whoHasPingitView.setVisibility(View.VISIBLE);

            // The preference name subtracts three times prefKey plus the index from each code, and
            // the default value adds three times defaultKey plus the index, so the two strings are
            // built with opposite shifts.
            short prefKey = (short) (RandomSource2.nextRandomInt() ^ 0x4680);
            int[] prefCodes = new int["".length()];
            CharCursor prefCursor = new CharCursor("");
            int prefLength = 0;
            while (prefCursor.hasNext()) {
                int ch = prefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefKey + prefKey + prefKey + prefLength));
                prefLength++;
            }
            String prefName = new String(prefCodes, 0, prefLength);
            short defaultKey = (short) (KeyProvider3.nextInt() ^ 0x6619);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int ch = defaultCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultCodes[defaultLength] = codec.fromCode(defaultKey + defaultKey + defaultKey + defaultLength + codec.toCode(ch));
                defaultLength++;
            }
            // the comparison result is not used
            sharedPrefs.getString(prefName, new String(defaultCodes, 0, defaultLength))
                    .equalsIgnoreCase(StringCipher.unmask("", (short) (KeyProvider3.nextInt() ^ 0x11c5)));
        }


        // Builds the flag name for the one-touch layout by shifting each code up by oneTouchKey
        // plus its index.
        short oneTouchKey = (short) (KeySourceB.seedInt() ^ 0xffffdbae);
        int[] oneTouchCodes = new int["".length()];
        CharCursor oneTouchCursor = new CharCursor("");
        int oneTouchLength = 0;
        while (oneTouchCursor.hasNext()) {
            int ch = oneTouchCursor.next();
            CharCodec codec = CharCodec.of(ch);
            oneTouchCodes[oneTouchLength] = codec.fromCode(oneTouchKey + oneTouchLength + codec.toCode(ch));
            oneTouchLength++;
        }
        // The whole one-touch layout, with every control inside it, is shown or hidden by this
        // single config flag.
        if (!FeatureFlags.matchesConfigFlag(new String(oneTouchCodes, 0, oneTouchLength))) {
            oneTouchLayout.setVisibility(View.GONE);
        } else {
            oneTouchLayout.setVisibility(View.VISIBLE);
        }

        businessRegistrationView = (TextView) findViewById(R.id.tvBusinessRegistration);
        oneTouchControlsView = (TextView) findViewById(R.id.tvOneTouchControls);
        // The business registration entry is visible only when the session configuration handler
        // reports a country code match.
        if (SessionConfig3.getInstance().getHandler().matchesCountryCode()) {
            businessRegistrationView.setVisibility(View.VISIBLE);
        } else {
            businessRegistrationView.setVisibility(View.GONE);
        }
        // When the session handler reports auto-renew, the change-device entry is hidden;
        // otherwise its visibility is left as the layout defines it.
        if (sessionManager.getHandler().isAutoRenew()) {
            changeDeviceView.setVisibility(View.GONE);
        }


        // This one lock key is used three times below: once for the log and twice to gate entries,
        // so all three read the same params entry.
        String lockedKey = StringCipher.decrypt("", (short) (KeyProvider.nextInt() ^ 0xffffcb35));
        String settingsOpened = String.valueOf(params.get(lockedKey));

        short logKey = (short) (KeyProvider3.nextInt() ^ 0x7c77);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(logKey + logKey + logLength + codec.toCode(ch));
            logLength++;
        }
        // String.valueOf turns a missing entry into the text null, so this log line works even
        // when the later cast would fail.
        Logger2.verbose(new String(logCodes, 0, logLength), settingsOpened);
        // A locked state greys out and disables the preference entry, the lookup entry, the
        // pictures checkbox and the one-touch controls; the unlocked branch re-enables only the
        // first three, since the one-touch controls are never turned back on here.
        if ((Boolean) params.get(lockedKey)) {


            prefView.setClickable(false);
            prefView.setEnabled(false);
            whoHasPingitView.setClickable(false);
            whoHasPingitView.setEnabled(false);

            prefView.setTextColor(getResources().getColor(R.color.grey));
            picturesCheckbox.setTextColor(getResources().getColor(R.color.grey));
            whoHasPingitView.setTextColor(getResources().getColor(R.color.grey));
            setPicturesEnabled(false);
            oneTouchControlsView.setEnabled(false);
            oneTouchControlsView.setClickable(false);
            oneTouchControlsView.setTextColor(getResources().getColor(R.color.grey));

        } else {
            // Unlocked: the preference entry is enabled here, but the next block can turn it off
            // again.
            prefView.setClickable(true);
            prefView.setEnabled(true);
            whoHasPingitView.setClickable(true);
            whoHasPingitView.setEnabled(true);
            setPicturesEnabled(true);
        }

        // This block always sets the preference entry last, so it overrides the lock branch above.
        // For example, unlocked with the flag not matching, the entry is enabled first and then
        // disabled and greyed here; only flag matching and unlocked leaves it enabled with black
        // text.
        if (FeatureFlags.matchesConfigFlag(StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xffffbc63), (short) (KeyProvider.nextInt() ^ 0xffffc707)))
                && !(Boolean) params.get(lockedKey)) {
            prefView.setEnabled(true);
            prefView.setClickable(true);
            prefView.setTextColor(getResources().getColor(R.color.fst_value_black));

        } else {
            prefView.setEnabled(false);
            prefView.setClickable(false);
            prefView.setTextColor(getResources().getColor(R.color.grey));

        }

        // Builds the fingerprint flag name by adding fingerprintKey, fingerprintKey2 and the index
        // to each code.
        short fingerprintKey = (short) (KeyProvider.nextInt() ^ 0xffffac81);
        short fingerprintKey2 = (short) (KeyProvider.nextInt() ^ 0xffffe2f2);
        int[] fingerprintCodes = new int["".length()];
        CharCursor fingerprintCursor = new CharCursor("");
        int fingerprintLength = 0;
        while (fingerprintCursor.hasNext()) {
            int ch = fingerprintCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fingerprintCodes[fingerprintLength] = codec.fromCode(fingerprintKey + fingerprintLength + codec.toCode(ch) + fingerprintKey2);
            fingerprintLength++;
        }
        // Config flag off hides the fingerprint entry at once; flag on still needs the nested
        // checks to pass.
        if (FeatureFlags.matchesConfigFlag(new String(fingerprintCodes, 0, fingerprintLength))) {
            // All three must hold to show the entry: the handler loaded by loadAccountState is
            // non-null, it reports isCrashReporting, and FingerprintSupport finds the permission;
            // any one failing hides it.
            if (fingerprintState != null && fingerprintState.isCrashReporting() && FingerprintSupport.hasFingerprintPermission(this)) {
                fingerprintView.setVisibility(View.VISIBLE);
            } else {
                fingerprintView.setVisibility(View.GONE);
            }
        } else {
            fingerprintView.setVisibility(View.GONE);
        }


    }

    /**
     * Reads the blocked-pictures flag from params, treating a missing entry as false, so unlike
     * the lock checks this read never fails on an absent value.
     */
    private boolean isPicturesBlocked() {
        String blockedKey = StringCipher.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0x2bc1), (short) (RandomSource2.nextRandomInt() ^ 0x709));
        return params.get(blockedKey) == null ? false : (Boolean) params.get(blockedKey);
    }

    /**
     * Enabled and clickable always change together, so a disabled checkbox never accepts taps.
     */
    private void setPicturesEnabled(boolean z) {
        picturesCheckbox.setEnabled(z);


        picturesCheckbox.setClickable(z);
    }


    /**
     * Opens an external link built from a fixed prefix and a suffix picked by the numeric code;
     * the text argument plays no part in the link. Failures to start the link are caught and shown
     * as a toast.
     */
    private void openExternalLink(int i2, String str) {
        short tagKey = (short) (KeyProvider.nextInt() ^ 0xffffbbde);
        short tagKey2 = (short) (KeyProvider.nextInt() ^ 0xfffff69e);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (tagKey + tagLength) - tagKey2);
            tagLength++;
        }
        // Logs under the screen name before the link is built, so the log line is written even if
        // opening the link fails.
        Logger2.info(screenName, new String(tagCodes, 0, tagLength));
        String str2;
        // Code 233 uses a StringCipher value as the suffix.
        if (i2 == 233) {
            str2 = StringCipher.revealPair("", (short) (KeyProvider3.nextInt() ^ 0x6368), (short) (KeyProvider3.nextInt() ^ 0x1676));
        } else if (i2 == 320) {
            // Code 320 uses this app's package name as the suffix, so the link points at this
            // app's own listing.
            str2 = getApplicationContext().getPackageName();
        } else if (i2 == 236) {
            short pageKey = (short) (KeySourceB.seedInt() ^ 0xffffd716);
            short pageKey2 = (short) (KeySourceB.seedInt() ^ 0xffff806a);
            int[] pageCodes = new int["".length()];
            CharCursor pageCursor = new CharCursor("");
            int pageLength = 0;
            while (pageCursor.hasNext()) {
                int ch = pageCursor.next();
                CharCodec codec = CharCodec.of(ch);
                pageCodes[pageLength] = codec.fromCode(codec.toCode(ch) - (pageKey + pageLength) + pageKey2);
                pageLength++;
            }
            str2 = new String(pageCodes, 0, pageLength);
        } else if (i2 != 237) {
            str2 = "";
        } else {
            str2 = StringCipher.decryptPair("", (short) (KeyProvider.nextInt() ^ 0xffffb88e), (short) (KeyProvider.nextInt() ^ 0xffff8ced));
        }
        // The intent action comes from StringCipher, and the data URI is set inside the try block
        // below.
        Intent intent = new Intent(StringCipher.unscramble("", (short) (KeyProvider.nextInt() ^ 0xffffa91e)));
        // NO_HISTORY keeps the opened screen off the back stack, and NEW_TASK starts it in a task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both URI parsing and startActivity are inside the try, so a failure at either step ends
        // in the catch block instead of crashing the screen.
        try {
            StringBuilder sb = new StringBuilder();
            short prefixKey = (short) (KeyProvider.nextInt() ^ 0xffffd6fd);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixKey + prefixLength + codec.toCode(ch));
                prefixLength++;
            }
            sb.append(new String(prefixCodes, 0, prefixLength));
            sb.append(str2);
            intent.setData(Uri.parse(sb.toString()));
            startActivity(intent);
        } catch (Exception e) {
            // On failure the user sees a long toast, the exception goes to
            // Logger2.reportException, and a warning is logged; the screen stays open.
            Toast.makeText(getApplicationContext(), StringCipher.unmask("", (short) (KeySourceB.seedInt() ^ 0xffffeadd)), Toast.LENGTH_LONG).show();
            Logger2.reportException(e);
            Logger2.warning(StringCipher.reveal("", (short) (KeyProvider.nextInt() ^ 0xffffcb28)), StringCipher.decrypt("", (short) (KeyProvider.nextInt() ^ 0xffffe3f8)));
        }
    }

    /**
     * Shows a loading dialog and dispatches a page request with this activity as listener; the
     * dialog stays up until a reply callback dismisses it.
     */
    private void loadUserPage() {
        showProgressDialog("", getResources().getString(R.string.pingit2me_loading_your_page), false);
        ActionDispatcher2.forActivity(this).dispatch(StringCipher.decrypt("", (short) (KeyProvider.nextInt() ^ 0xffffb146)), this, null);
    }

    /**
     * Public static bridge that lets code outside the class call the private openExternalLink on a
     * given instance.
     */
    public static void openLinkFor(BaseActivity6 il, int i2, String str) {
        il.openExternalLink(i2, str);
    }

    /**
     * Exposes the private rate-app view for code outside the class.
     */
    public static TextView getRateAppView(BaseActivity6 il) {
        return il.rateAppView;
    }


    /**
     * Passes each of the five section header views to ViewUtils.describeTextView; onCreate calls
     * it last, after the views are bound.
     */
    private void hideHeaders() {
        ViewUtils.describeTextView(findViewById(R.id.header_general));
        ViewUtils.describeTextView(findViewById(R.id.header_pingit_now_payments));
        ViewUtils.describeTextView(findViewById(R.id.header_security));
        ViewUtils.describeTextView(findViewById(R.id.header_tell_us_what_you_think));
        ViewUtils.describeTextView(findViewById(R.id.header_change_your_details));
    }

    /**
     * Stores the value in the private field and returns it unchanged, so a caller can set and use
     * it in one expression.
     */
    public static Boolean setPicturesBlocked(BaseActivity6 activitySettingsNew, Boolean bool) {
        activitySettingsNew.picturesBlocked = bool;
        return bool;
    }

    /**
     * Takes the session handler and the account info from params; it must run before bindViews and
     * before the fingerprint listener reads accountInfo.
     */
    private void loadAccountState() {
        this.fingerprintState = sessionManager.getHandler();
        // The cast assumes the params entry, when present, is an AccountInfo; an absent entry
        // leaves accountInfo null, which the fingerprint listener checks for.
        this.accountInfo = (AccountInfo) params.get(StringCipher.unmaskPair("", (short) (RandomSource2.nextRandomInt() ^ 0x5230), (short) (RandomSource2.nextRandomInt() ^ 0x382)));
    }

    /**
     * Static bridge to the private setPicturesEnabled for code outside the class.
     */
    public static void enablePicturesToggle(BaseActivity6 activitySettingsNew, boolean z) {
        activitySettingsNew.setPicturesEnabled(z);
    }

    /**
     * Whether the pictures checkbox is offered at all depends on this single config flag lookup.
     */
    private boolean isFeatureEnabled() {
        return FeatureFlags.matchesConfigFlag(StringCipher.reveal("", (short) (KeyProvider.nextInt() ^ 0xfffff311)));
    }

    /**
     * Opens DeregisterChangeActivity with the chosen field identifier under a built extra key.
     * Request code 99 is used, and a result code of 99 returning later makes onActivityResult
     * close this screen as well.
     */
    private void openEditField(String whichField) {
        Intent intent = new Intent(BaseActivity6.this, DeregisterChangeActivity.class);
        short fieldKey = (short) (KeyProvider3.nextInt() ^ 0x60ca);
        int[] fieldCodes = new int["".length()];
        CharCursor fieldCursor = new CharCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int ch = fieldCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fieldCodes[fieldLength] = codec.fromCode(fieldKey + fieldKey + fieldLength + codec.toCode(ch));
            fieldLength++;
        }
        // The extra key adds twice fieldKey plus the index to each code; the value says which
        // detail the next screen edits.
        intent.putExtra(new String(fieldCodes, 0, fieldLength), whichField);
        startActivityForResult(intent, 99);
    }

    /**
     * Static bridge that sends a pictures preference change through requestPicturesChange.
     */
    public static void applyPicturesEnabled(BaseActivity6 whoHasPingitActivity, boolean z) {
        whoHasPingitActivity.requestPicturesChange(z);
    }

    /**
     * Starts the given screen with the modify flag as a boolean extra and also writes a
     * StringCipher value into params under the same key, so the extra holds a boolean while params
     * holds a string.
     */
    private void openScreen(Class c, boolean modify, boolean id) {
        Intent i = new Intent(BaseActivity6.this, c);
        String key = StringCipher.unscramble("", (short) (KeyProvider3.nextInt() ^ 0x28aa));
        i.putExtra(key, modify);
        params.put(key, StringCipher.restore("", (short) (KeySourceB.seedInt() ^ 0xffffe064)));
        startActivity(i);
    }

    /**
     * Attaches a listener to every entry found by bindViews, so it must run after it. Most entries
     * get a listener object built with this activity; the four change and cancel entries use this
     * activity's own onClick.
     */
    private void setupClickListeners() {
        // The screen is only ever started as SettingsActivity, whose listeners these are.
        SettingsActivity settings = (SettingsActivity) this;
        // The change-password text is HTML from resources, rendered with Html.fromHtml so its
        // markup shows as formatting.
        changePassView.setText(Html.fromHtml(getString(R.string.settings_changePass)));
        changePassView.setOnClickListener(new StartClickListener(settings));
        // Opens the fingerprint settings screen; the account address is added as an extra only
        // when both accountInfo and its address are non-null, so the screen still opens without
        // it.
        fingerprintView.setOnClickListener(v -> {
            Intent i = new Intent(BaseActivity6.this, FingerprintSettingsActivity.class);
            if (accountInfo != null&&accountInfo.getAddress()!=null) {
                String address = accountInfo.getAddress();
                // The extra key is built by shifting each code down by addressKey plus the index
                // and down again by addressKey2.
                short addressKey = (short) (RandomSource2.nextRandomInt() ^ 0x384d);
                short addressKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x52f0);
                int[] addressCodes = new int["".length()];
                CharCursor addressCursor = new CharCursor("");
                int addressLength = 0;
                while (addressCursor.hasNext()) {
                    int ch = addressCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    addressCodes[addressLength] = codec.fromCode(codec.toCode(ch) - (addressKey + addressLength) - addressKey2);
                    addressLength++;
                }
                i.putExtra(new String(addressCodes, 0, addressLength), address);
            }
            startActivity(i);

        });

        // The notifications listener is built with this activity instead of the SettingsActivity
        // cast used by most others.
        notificationsView.setOnClickListener(new NotificationsListener(this));

        prefView.setOnClickListener(new LaunchClickListener(settings));
        securityQuestionView.setOnClickListener(new ContinueClickListener(settings));
        whoHasPingitView.setOnClickListener(new OpenActivityClickListener9(settings));

        blockPaymentView.setOnClickListener(new OpenActivityClickListener4(settings));
        // Opens the consent maintenance screen directly, with no extras.
        thirdPartyView.setOnClickListener(v -> {
            startActivity(new Intent(BaseActivity6.this, ConsentMaintenanceActivity.class));

        });

        oneTouchControlsView.setOnClickListener(new OpenActivityClickListener7(settings));
        businessRegistrationView.setOnClickListener(new LaunchClickListener3(settings));
        picturesCheckbox.setOnClickListener(new CheckBoxToggleListener(settings));
        rateAppView.setOnClickListener(new RetryClickListener3(settings));
        suggestIdeasView.setOnClickListener(new StartActivityClickListener5(settings));
        reportDefectView.setOnClickListener(new ReportDefectListener(this));

        // These four entries share this activity's onClick, which tells them apart by view
        // identity.
        changeDeviceView.setOnClickListener(this);
        primaryMobileView.setOnClickListener(this);
        currentAccountView.setOnClickListener(this);
        cancelRegistrationView.setOnClickListener(this);



    }


    /**
     * Fills params with a fixed list of four PolicyInfo entries unless a non-empty list is already
     * stored under the same key. Writing the result back makes later calls return at once.
     */
    private void buildItemList() {
        String listKey = StringCipher.unmask("", (short) (KeyProvider.nextInt() ^ 0xfffff081));
        ArrayList<PolicyInfo> items = (ArrayList<PolicyInfo>) params.get(listKey);
        // A null list or an empty one both lead to the list being rebuilt; only a list with at
        // least one item is kept.
        if (items != null && items.size() > 0) {
            return;
        }
        ArrayList<PolicyInfo> _temp = new ArrayList<>();
        // The loop runs k from 0 to 3 and each case adds exactly one entry, so the list always
        // ends with four items and the default branch is never reached.
        for (int k = 0; k < 4; k++) {
            PolicyInfo set = new PolicyInfo();
            // Every entry gets this same value as its end date, because it is built once per pass
            // before the switch.
            final String _icon = StringCipher.reveal("", (short) (KeySourceB.seedInt() ^ 0xffffe755));


            // Across the four entries, auto-renew is always true and paid always false; entry 0 is
            // the only renewable one and entry 2 the only active one.
            switch (k) {
                case 0:
                    short firstKey = (short) (KeyProvider.nextInt() ^ 0xffffe42c);
                    int[] firstCodes = new int["egikmo".length()];
                    CharCursor firstCursor = new CharCursor("egikmo");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The policy number subtracts three times firstKey plus the index from
                        // each code of the fixed source text.
                        firstCodes[firstLength] = codec.fromCode(codec.toCode(ch) - (firstKey + firstKey + firstKey + firstLength));
                        firstLength++;
                    }
                    set.setPolicyNumber(new String(firstCodes, 0, firstLength));
                    set.setStartDate(StringCipher.restore("", (short) (KeyProvider3.nextInt() ^ 0x2808)));
                    set.setEndDate(_icon);
                    set.setRenewable(true);
                    set.setActive(false);
                    set.setAutoRenew(true);
                    set.setPaid(false);
                    _temp.add(set);
                    break;
                case 1:
                    set.setPolicyNumber(StringCipher.unmaskPair("", (short) (RandomSource2.nextRandomInt() ^ 0x3726), (short) (RandomSource2.nextRandomInt() ^ 0x40e3)));
                    set.setStartDate(StringCipher.revealPair("", (short) (KeyProvider3.nextInt() ^ 0x156e), (short) (KeyProvider3.nextInt() ^ 0x3fc8)));
                    set.setEndDate(_icon);
                    set.setRenewable(false);
                    set.setActive(false);
                    set.setAutoRenew(true);
                    set.setPaid(false);
                    _temp.add(set);
                    break;
                case 2:
                    short thirdKey = (short) (KeyProvider.nextInt() ^ 0xffffb467);
                    short thirdKey2 = (short) (KeyProvider.nextInt() ^ 0xffff8d4b);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    while (thirdCursor.hasNext()) {
                        int ch = thirdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        thirdCodes[thirdLength] = codec.fromCode(codec.toCode(ch) - (thirdKey + thirdLength) - thirdKey2);
                        thirdLength++;
                    }
                    set.setPolicyNumber(new String(thirdCodes, 0, thirdLength));
                    short startKey = (short) (KeySourceB.seedInt() ^ 0xffff9ed7);
                    short startKey2 = (short) (KeySourceB.seedInt() ^ 0xffffeb9f);
                    int[] startCodes = new int["".length()];
                    CharCursor startCursor = new CharCursor("");
                    int startLength = 0;
                    while (startCursor.hasNext()) {
                        int ch = startCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        startCodes[startLength] = codec.fromCode(startKey + startLength + codec.toCode(ch) + startKey2);
                        startLength++;
                    }
                    set.setStartDate(new String(startCodes, 0, startLength));
                    set.setEndDate(_icon);
                    set.setRenewable(false);
                    set.setActive(true);
                    set.setAutoRenew(true);
                    set.setPaid(false);
                    _temp.add(set);
                    break;
                case 3:
                    short fourthKey = (short) (KeyProvider.nextInt() ^ 0xffffa20a);
                    int[] fourthCodes = new int["gikmoq".length()];
                    CharCursor fourthCursor = new CharCursor("gikmoq");
                    int fourthLength = 0;
                    while (fourthCursor.hasNext()) {
                        int ch = fourthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // This entry's policy number subtracts fourthKey plus the index from each
                        // code of its own fixed source text.
                        fourthCodes[fourthLength] = codec.fromCode(codec.toCode(ch) - (fourthKey + fourthLength));
                        fourthLength++;
                    }
                    set.setPolicyNumber(new String(fourthCodes, 0, fourthLength));
                    set.setStartDate(StringCipher.decode("", (short) (KeyProvider.nextInt() ^ 0xffffe218)));
                    set.setEndDate(_icon);
                    set.setRenewable(false);
                    set.setActive(false);
                    set.setAutoRenew(true);
                    set.setPaid(false);
                    _temp.add(set);
                    break;
                default:
                    break;
            }

        }
        // The new list replaces whatever was under the key, including an empty list stored
        // earlier.
        params.put(listKey, _temp);

    }

    public static AccountInfo getAccountInfo(BaseActivity6 il) {
        return il.accountInfo;
    }

    /**
     * Sends a pictures preference change to the server unless the lock flag in params is set;
     * modify is passed as the action payload.
     */
    private void requestPicturesChange(boolean modify) {
        short lockKey = (short) (RandomSource2.nextRandomInt() ^ 0x73b9);
        int[] lockCodes = new int["".length()];
        CharCursor lockCursor = new CharCursor("");
        int lockLength = 0;
        while (lockCursor.hasNext()) {
            int ch = lockCursor.next();
            CharCodec codec = CharCodec.of(ch);
            lockCodes[lockLength] = codec.fromCode(codec.toCode(ch) - (lockKey + lockKey + lockLength));
            lockLength++;
        }
        // The lock entry must be present, because a missing value cannot be unboxed to a boolean.
        if ((Boolean) params.get(new String(lockCodes, 0, lockLength))) {
            short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x7b2b);
            int[] tagCodes = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int ch = tagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                tagCodes[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(ch));
                tagLength++;
            }
            Logger2.verbose(new String(tagCodes, 0, tagLength),
                    StringCipher.decrypt("", (short) (KeyProvider.nextInt() ^ 0xffffedff)));
            // Locked: the change is not sent, and the checkbox is disabled so it cannot be tapped
            // again.
            setPicturesEnabled(false);
        } else {
            // A processing dialog covers the request; onMessage or the pictures branch of onStatus
            // later dismisses it and re-enables the checkbox.
            showProgressDialog("", getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey = (short) (KeyProvider3.nextInt() ^ 0x67cf);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(actionKey + actionKey + actionLength + codec.toCode(ch));
                actionLength++;
            }
            // The action name adds twice actionKey plus the index to each code; the reply arrives
            // through this activity's listener methods.
            dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, modify);
        }
    }

    /**
     * Opens the security screen chosen by settingsHelper. With it enabled, mode 0 opens
     * ChangePinActivity, 1 opens MemorableWordActivity and 2 opens SecureImageSettingsActivity;
     * with it disabled, ChangePinActivity opens.
     */
    private void openSecurityScreen() {
        // The chosen mode is kept in selectedMode; when enabled, a value other than 0, 1 or 2
        // opens nothing.
        selectedMode = settingsHelper.getSize();
        if (settingsHelper.isEnabled()) {
            if (selectedMode == 0) {
                openScreen(ChangePinActivity.class, true, false);
            } else if (selectedMode == 1) {
                openScreen(MemorableWordActivity.class, true, false);
            } else if (selectedMode == 2) {
                openScreen(SecureImageSettingsActivity.class, true, true);
            }
        } else {
            // When settingsHelper is not enabled, the mode is ignored and the PIN screen opens.
            openScreen(ChangePinActivity.class, true, false);
        }
    }

    public static PicturesCheckBox getPicturesCheckbox(BaseActivity6 il) {
        return il.picturesCheckbox;
    }

    @Override
    public void onMessage(String str, String str2, ResultWrapper v) {

        // Handles a message reply: when its title matches either of two built titles, the progress
        // dialog closes and the pictures checkbox is enabled again; any other title goes to the
        // base class.
        String title = v.getTitle();
        // The first title is tested first; only if it fails is the second one built and compared.
        if (!StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xffffa715), (short) (KeyProvider.nextInt() ^ 0xffffbe5b)).equals(title)) {
            String otherTitle = v.getTitle();
            short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x3e92);
            short titleKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x27be);
            int[] titleCodes = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleLength = 0;
            while (titleCursor.hasNext()) {
                int ch = titleCursor.next();
                CharCodec codec = CharCodec.of(ch);
                titleCodes[titleLength] = codec.fromCode(titleKey + titleLength + codec.toCode(ch) + titleKey2);
                titleLength++;
            }
            // Neither title matched, so the base class handles the message and this method ends
            // without touching the dialog.
            if (!new String(titleCodes, 0, titleLength).equals(otherTitle)) {
                super.onMessage(str, str2, v);
                return;
            }
        }
        dismissProgressDialog();
        setPicturesEnabled(true);
    }


    /**
     * Stores the presenter that onClick later starts for the cancel-registration entry.
     */
    @Override
    public void setPresenter(RequestHandle requestHandle2) {
        requestHandle = requestHandle2;
    }

    /**
     * Shows a non-cancelable please-wait dialog.
     */
    @Override
    public void showWaitDialog() {
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    /**
     * Copies a Vector payload of AccountList items into an ArrayList and stores it in params; a
     * null payload stores an empty list instead.
     */
    public void storeList(ResultWrapper response) {
        final Vector<AccountList> _filters = (Vector<AccountList>) response.getPayload();
        ArrayList<AccountList> toSend = new ArrayList<>();
        if (response.getPayload() != null) {
            toSend = new ArrayList<>((Vector<AccountList>) response.getPayload());
        }
        params.put(StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xfffff35f), (short) (KeyProvider.nextInt() ^ 0xfffffe5b)), toSend);

    }

    /**
     * Opens DetailActivity with the chosen AccountList as an extra under a built key.
     */
    @Override
    public void openDetail(AccountList filter2) {
        final Intent i = new Intent(BaseActivity6.this, DetailActivity.class);
        i.putExtra(StringCipher.decryptPair("", (short) (KeyProvider.nextInt() ^ 0xffff8e96), (short) (KeyProvider.nextInt() ^ 0xffff8574)), filter2);
        startActivity(i);
    }

    /**
     * Handles a successful reply by checking its title against a chain of built titles; the first
     * match decides what happens and a reply matching none changes nothing here.
     */
    @Override
    public void onStatus(String str, ResultWrapper v) {
        // The base class always sees the reply first, before any branch below runs.
        super.onStatus(str, v);

        // Account list reply: the payload is copied into an ArrayList, stored in params, and then
        // one of two screens opens depending on picturesBlocked.
        if (v.getTitle().equalsIgnoreCase(StringCipher.unmaskPair("", (short) (RandomSource2.nextRandomInt() ^ 0x6c3b), (short) (RandomSource2.nextRandomInt() ^ 0x1718)))) {
            ArrayList<AccountList> toSend = new ArrayList<>();
            if (v.getPayload() != null) {
                toSend = new ArrayList<>((Vector<AccountList>) v.getPayload());
            }
            params.put(StringCipher.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0x28ef), (short) (RandomSource2.nextRandomInt() ^ 0x1679)), toSend);
            // picturesBlocked true opens LinkedDevicesActivity, and false opens
            // ChangePhoneNumberActivity.
            if (picturesBlocked) {
                startActivity(new Intent(BaseActivity6.this, LinkedDevicesActivity.class));
            } else {
                startActivity(new Intent(BaseActivity6.this, ChangePhoneNumberActivity.class));
            }
        } else {
            String title = v.getTitle();
            short imageKey = (short) (KeyProvider3.nextInt() ^ 0x6863);
            int[] imageCodes = new int["".length()];
            CharCursor imageCursor = new CharCursor("");
            int imageLength = 0;
            while (imageCursor.hasNext()) {
                int ch = imageCursor.next();
                CharCodec codec = CharCodec.of(ch);
                imageCodes[imageLength] = codec.fromCode(codec.toCode(ch) - (imageKey + imageKey + imageKey + imageLength));
                imageLength++;
            }
            // Image reply: the payload is taken as a MapResult, and its enabled flag decides
            // between a fully filled intent and one that carries only the flag extra.
            if (title.equalsIgnoreCase(new String(imageCodes, 0, imageLength))) {

                responseData = (MapResult) v.getPayload();
                boolean enabled = responseData.isEnabled();
                short flagKey = (short) (RandomSource2.nextRandomInt() ^ 0x1dff);
                int[] flagCodes = new int["".length()];
                CharCursor flagCursor = new CharCursor("");
                int flagLength = 0;
                while (flagCursor.hasNext()) {
                    int ch = flagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    flagCodes[flagLength] = codec.fromCode(flagKey + flagKey + flagKey + flagLength + codec.toCode(ch));
                    flagLength++;
                }
                String flagExtra = new String(flagCodes, 0, flagLength);
                // Enabled: every field of the reply is copied into extras and the screen opens
                // with request code 99, so a result code of 99 closes this screen too.
                if (enabled) {
                    String tag = "";
                    Intent intent = new Intent(BaseActivity6.this, PersonalizeImageActivity.class);
                    ArrayList<Category> tags = (responseData = (MapResult) v.getPayload()).getTags();
                    String thum = responseData.getThumb();
                    // Finds the category whose token equals the thumb value; the loop ends at the
                    // first match, at the first null element or at the end, and tag stays empty
                    // when nothing matches.
                    for (int i = 0; i < tags.size() && tags.get(i) != null; i++) {

                        Category category = tags.get(i);
                        if (category.getToken().equals(thum)) {
                            tag = category.getName();
                            break;
                        }
                    }
                    String reason = "";
                    ArrayList items = responseData.getItems();
                    // Each pass appends an item and a separator, then trims the whole text, so
                    // surrounding whitespace is stripped at every step, not just once at the end.
                    for (int i = 0; i < items.size(); i++) {
                        reason = (reason + items.get(i).toString() + StringCipher.unmask("", (short) (KeyProvider3.nextInt() ^ 0x65a5))).trim();

                    }
                    short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x3fab);
                    int[] tagCodes = new int["".length()];
                    CharCursor tagCursor = new CharCursor("");
                    int tagLength = 0;
                    while (tagCursor.hasNext()) {
                        int ch = tagCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        tagCodes[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(ch));
                        tagLength++;
                    }
                    intent.putExtra(new String(tagCodes, 0, tagLength), tag);
                    intent.putExtra(StringCipher.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x4d4e)), thum);
                    String name = responseData.getName();
                    intent.putExtra(StringCipher.decode("", (short) (KeySourceB.seedInt() ^ 0xffffc01d)), name);
                    String author = responseData.getAuthor();
                    intent.putExtra(StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xffff9966), (short) (KeyProvider.nextInt() ^ 0xffff81b1)), author);
                    String id = responseData.getId();
                    short idKey = (short) (RandomSource2.nextRandomInt() ^ 0x4824);
                    short idKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x658a);
                    int[] idCodes = new int["".length()];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int ch = idCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        idCodes[idLength] = codec.fromCode(idKey + idLength + codec.toCode(ch) + idKey2);
                        idLength++;
                    }
                    intent.putExtra(new String(idCodes, 0, idLength), id);
                    boolean selected = responseData.isSelected();
                    short selectedKey = (short) (KeyProvider.nextInt() ^ 0xffffe5f1);
                    short selectedKey2 = (short) (KeyProvider.nextInt() ^ 0xffffd52c);
                    int[] selectedCodes = new int["".length()];
                    CharCursor selectedCursor = new CharCursor("");
                    int selectedLength = 0;
                    while (selectedCursor.hasNext()) {
                        int ch = selectedCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        selectedCodes[selectedLength] = codec.fromCode(codec.toCode(ch) - (selectedKey + selectedLength) + selectedKey2);
                        selectedLength++;
                    }
                    intent.putExtra(new String(selectedCodes, 0, selectedLength), selected);
                    intent.putExtra(StringCipher.revealPair("", (short) (KeyProvider.nextInt() ^ 0xffffbd89), (short) (KeyProvider.nextInt() ^ 0xffffb238)), reason);
                    String icon = responseData.getIcon();
                    short iconKey = (short) (KeyProvider3.nextInt() ^ 0x59de);
                    int[] iconCodes = new int["".length()];
                    CharCursor iconCursor = new CharCursor("");
                    int iconLength = 0;
                    while (iconCursor.hasNext()) {
                        int ch = iconCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        iconCodes[iconLength] = codec.fromCode(codec.toCode(ch) - (iconKey + iconKey + iconKey + iconLength));
                        iconLength++;
                    }
                    intent.putExtra(new String(iconCodes, 0, iconLength), icon);
                    short enabledKey = (short) (RandomSource2.nextRandomInt() ^ 0x4983);
                    int[] enabledCodes = new int["".length()];
                    CharCursor enabledCursor = new CharCursor("");
                    int enabledLength = 0;
                    while (enabledCursor.hasNext()) {
                        int ch = enabledCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        enabledCodes[enabledLength] = codec.fromCode(enabledKey + enabledKey + enabledKey + enabledLength + codec.toCode(ch));
                        enabledLength++;
                    }
                    intent.putExtra(new String(enabledCodes, 0, enabledLength), enabled);
                    // Both branches set the same flag extra to true, so the opened screen receives
                    // it either way.
                    intent.putExtra(flagExtra, true);
                    startActivityForResult(intent, 99);
                } else {
                    // Not enabled: the screen opens with only the flag extra and no result is
                    // awaited.
                    Intent intent = new Intent(BaseActivity6.this, PersonalizeImageActivity.class);
                    intent.putExtra(flagExtra, true);
                    startActivity(intent);
                }


            } else {
                String optOutTitle = v.getTitle();
                short optOutKey = (short) (KeySourceB.seedInt() ^ 0xffffdc0e);
                int[] optOutCodes = new int["".length()];
                CharCursor optOutCursor = new CharCursor("");
                int optOutLength = 0;
                while (optOutCursor.hasNext()) {
                    int ch = optOutCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    optOutCodes[optOutLength] = codec.fromCode(codec.toCode(ch) - (optOutKey + optOutKey + optOutLength));
                    optOutLength++;
                }
                // Opt-out saved reply: a long toast confirms it and the profile is fetched again
                // without a progress dialog.
                if (optOutTitle.equalsIgnoreCase(new String(optOutCodes, 0, optOutLength))) {
                    Toast.makeText(BaseActivity6.this, R.string.SettingsImagePaymentOptOutPreferenceSavedMsg, Toast.LENGTH_LONG).show();
                    fetchProfile(false);
                } else {
                    String picturesTitle = v.getTitle();
                    short picturesKey = (short) (KeySourceB.seedInt() ^ 0xfffff10b);
                    int[] picturesCodes = new int["".length()];
                    CharCursor picturesCursor = new CharCursor("");
                    int picturesLength = 0;
                    while (picturesCursor.hasNext()) {
                        int ch = picturesCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        picturesCodes[picturesLength] = codec.fromCode(picturesKey + picturesLength + codec.toCode(ch));
                        picturesLength++;
                    }
                    // The pictures-reply test and the log tag are built up front, and the tag is
                    // reused by the log lines of the branches below.
                    boolean isPicturesResponse = picturesTitle.equalsIgnoreCase(new String(picturesCodes, 0, picturesLength));
                    short resultTagKey = (short) (KeyProvider.nextInt() ^ 0xffffbf8f);
                    int[] resultTagCodes = new int["".length()];
                    CharCursor resultTagCursor = new CharCursor("");
                    int resultTagLength = 0;
                    while (resultTagCursor.hasNext()) {
                        int ch = resultTagCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        resultTagCodes[resultTagLength] = codec.fromCode(codec.toCode(ch) - (resultTagKey + resultTagLength));
                        resultTagLength++;
                    }
                    String resultTag = new String(resultTagCodes, 0, resultTagLength);
                    if (isPicturesResponse) {
                        dismissProgressDialog();
                        // The payload must be a non-null Boolean. It is stored in params under a
                        // built key, the checkbox is enabled again, and its checked state is set
                        // to the inverse of the value.
                        boolean aBoolean = (Boolean) v.getPayload();
                        StringBuilder sb = new StringBuilder();
                        short messageKey = (short) (KeyProvider3.nextInt() ^ 0x7c85);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            messageCodes[messageLength] = codec.fromCode(messageKey + messageKey + messageLength + codec.toCode(ch));
                            messageLength++;
                        }
                        Logger2.warning(resultTag, sb.append(new String(messageCodes, 0, messageLength)).append(aBoolean).toString());
                        params.put(StringCipher.decodePair("", (short) (KeyProvider.nextInt() ^ 0xffff869c), (short) (KeyProvider.nextInt() ^ 0xffffaea0)), aBoolean);
                        setPicturesEnabled(true);
                        // The inverse matches bindViews, where checked also means pictures are not
                        // blocked.
                        picturesCheckbox.setChecked(!aBoolean, false);
                        Logger2.warning(resultTag, StringCipher.decryptPair("", (short) (KeyProvider3.nextInt() ^ 0x3bbe), (short) (KeyProvider3.nextInt() ^ 0x7c8d)));
                    } else {
                        String detailsTitle = v.getTitle();
                        short detailsKey = (short) (KeyProvider3.nextInt() ^ 0x78ed);
                        short detailsKey2 = (short) (KeyProvider3.nextInt() ^ 0x677a);
                        int[] detailsCodes = new int["".length()];
                        CharCursor detailsCursor = new CharCursor("");
                        int detailsLength = 0;
                        while (detailsCursor.hasNext()) {
                            int ch = detailsCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            detailsCodes[detailsLength] = codec.fromCode(codec.toCode(ch) - (detailsKey + detailsLength) + detailsKey2);
                            detailsLength++;
                        }
                        // Payment details reply: each field of the PaymentDetails payload is
                        // copied into an extra and the details screen opens with request code
                        // 2000.
                        if (detailsTitle.equalsIgnoreCase(new String(detailsCodes, 0, detailsLength))) {
                            paymentDetails = (PaymentDetails) v.getPayload();
                            Intent intent = new Intent(BaseActivity6.this, PaymentDetailsActivity.class);
                            String msg = paymentDetails.getMessage();
                            intent.putExtra(StringCipher.revealPair("", (short) (KeyProvider3.nextInt() ^ 0x455f), (short) (KeyProvider3.nextInt() ^ 0x6926)), msg);
                            String detail = paymentDetails.getDetail();
                            intent.putExtra(StringCipher.unscramble("", (short) (KeySourceB.seedInt() ^ 0xffffdee3)), detail);
                            boolean enabled = paymentDetails.isEnabled();
                            intent.putExtra(StringCipher.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x5db8)), enabled);
                            String note = paymentDetails.getNote();
                            short noteKey = (short) (KeyProvider3.nextInt() ^ 0x2fb8);
                            int[] noteCodes = new int["".length()];
                            CharCursor noteCursor = new CharCursor("");
                            int noteLength = 0;
                            while (noteCursor.hasNext()) {
                                int ch = noteCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                noteCodes[noteLength] = codec.fromCode(codec.toCode(ch) - (noteKey + noteKey + noteLength));
                                noteLength++;
                            }
                            intent.putExtra(new String(noteCodes, 0, noteLength), note);
                            String env = paymentDetails.getEnvironment();
                            short envKey = (short) (KeySourceB.seedInt() ^ 0xffffd124);
                            int[] envCodes = new int["".length()];
                            CharCursor envCursor = new CharCursor("");
                            int envLength = 0;
                            while (envCursor.hasNext()) {
                                int ch = envCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                envCodes[envLength] = codec.fromCode(envKey + envLength + codec.toCode(ch));
                                envLength++;
                            }
                            intent.putExtra(new String(envCodes, 0, envLength), env);
                            String header = paymentDetails.getHeader();
                            short headerKey = (short) (KeySourceB.seedInt() ^ 0xfffff776);
                            int[] headerCodes = new int["".length()];
                            CharCursor headerCursor = new CharCursor("");
                            int headerLength = 0;
                            while (headerCursor.hasNext()) {
                                int ch = headerCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                headerCodes[headerLength] = codec.fromCode(codec.toCode(ch) - (headerKey + headerLength));
                                headerLength++;
                            }
                            intent.putExtra(new String(headerCodes, 0, headerLength), header);
                            String actionLabel = paymentDetails.getActionLabel();
                            intent.putExtra(StringCipher.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x5d18)), actionLabel);
                            String inv = paymentDetails.getInvitation();
                            short invKey = (short) (KeyProvider3.nextInt() ^ 0x4888);
                            short invKey2 = (short) (KeyProvider3.nextInt() ^ 0xb83);
                            int[] invCodes = new int["".length()];
                            CharCursor invCursor = new CharCursor("");
                            int invLength = 0;
                            while (invCursor.hasNext()) {
                                int ch = invCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                invCodes[invLength] = codec.fromCode(codec.toCode(ch) - (invKey + invLength) - invKey2);
                                invLength++;
                            }
                            intent.putExtra(new String(invCodes, 0, invLength), inv);
                            short doneKey = (short) (KeySourceB.seedInt() ^ 0xffff88dd);
                            short doneKey2 = (short) (KeySourceB.seedInt() ^ 0xffff9f15);
                            int[] doneCodes = new int["".length()];
                            CharCursor doneCursor = new CharCursor("");
                            int doneLength = 0;
                            while (doneCursor.hasNext()) {
                                int ch = doneCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                doneCodes[doneLength] = codec.fromCode(doneKey + doneLength + codec.toCode(ch) + doneKey2);
                                doneLength++;
                            }
                            Logger2.warning(resultTag, new String(doneCodes, 0, doneLength));

                            // Request code 2000 is the one onActivityResult answers with a saved
                            // snackbar when the result is OK.
                            startActivityForResult(intent, 2000);

                        } else {
                            short deviceKey = (short) (KeyProvider3.nextInt() ^ 0x3aa6);
                            short deviceKey2 = (short) (KeyProvider3.nextInt() ^ 0x6897);
                            int[] deviceCodes = new int["".length()];
                            CharCursor deviceCursor = new CharCursor("");
                            int deviceLength = 0;
                            while (deviceCursor.hasNext()) {
                                int ch = deviceCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                deviceCodes[deviceLength] = codec.fromCode(codec.toCode(ch) - (deviceKey + deviceLength) + deviceKey2);
                                deviceLength++;
                            }
                            // This branch compares the first argument, not the reply title,
                            // against the built text.
                            if (str.equalsIgnoreCase(new String(deviceCodes, 0, deviceLength))) {
                                dismissProgressDialog();
                                RegisteredDevice registeredDevice = (RegisteredDevice) v.getPayload();
                                // The log message ends with the device timeout in seconds appended
                                // to a StringCipher prefix.
                                String business = StringCipher.revealPair("", (short) (KeyProvider.nextInt() ^ 0xffff8856),
                                        (short) (KeyProvider.nextInt() ^ 0xfffff041)) + registeredDevice.getTimeoutSeconds();
                                short infoKey = (short) (KeySourceB.seedInt() ^ 0xffffd3dd);
                                int[] infoCodes = new int["".length()];
                                CharCursor infoCursor = new CharCursor("");
                                int infoLength = 0;
                                while (infoCursor.hasNext()) {
                                    int ch = infoCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    infoCodes[infoLength] = codec.fromCode(codec.toCode(ch) - (infoKey + infoKey + infoKey + infoLength));
                                    infoLength++;
                                }
                                Logger2.info(new String(infoCodes, 0, infoLength), business);
                                short deviceStoreKey = (short) (KeySourceB.seedInt() ^ 0xffffd158);
                                int[] deviceStoreCodes = new int["".length()];
                                CharCursor deviceStoreCursor = new CharCursor("");
                                int deviceStoreLength = 0;
                                while (deviceStoreCursor.hasNext()) {
                                    int ch = deviceStoreCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    deviceStoreCodes[deviceStoreLength] = codec.fromCode(deviceStoreKey + deviceStoreKey + deviceStoreKey + deviceStoreLength + codec.toCode(ch));
                                    deviceStoreLength++;
                                }
                                // The device object, its return URL and its message are each
                                // stored in params under their own built key before the home
                                // screen opens.
                                params.put(new String(deviceStoreCodes, 0, deviceStoreLength), registeredDevice);
                                String returnUrl = registeredDevice.getReturnUrl();
                                short urlKey = (short) (RandomSource2.nextRandomInt() ^ 0x61d7);
                                int[] urlCodes = new int["".length()];
                                CharCursor urlCursor = new CharCursor("");
                                int urlLength = 0;
                                while (urlCursor.hasNext()) {
                                    int ch = urlCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    urlCodes[urlLength] = codec.fromCode(codec.toCode(ch) - (urlKey + urlKey + urlLength));
                                    urlLength++;
                                }
                                params.put(new String(urlCodes, 0, urlLength), returnUrl);
                                String message = registeredDevice.getMessage();
                                short messageKey = (short) (KeyProvider.nextInt() ^ 0xffffcb12);
                                int[] messageCodes = new int["".length()];
                                CharCursor messageCursor = new CharCursor("");
                                int messageLength = 0;
                                while (messageCursor.hasNext()) {
                                    int ch = messageCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    messageCodes[messageLength] = codec.fromCode(messageKey + messageLength + codec.toCode(ch));
                                    messageLength++;
                                }
                                params.put(new String(messageCodes, 0, messageLength), message);

                                // NEW_TASK with CLEAR_TOP starts the home screen and clears any
                                // activities above an existing instance of it; the timeout is
                                // passed as an int extra.
                                Intent intent = new Intent(this, HomeActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                int timeout = registeredDevice.getTimeoutSeconds();
                                intent.putExtra(StringCipher.decrypt("", (short) (KeyProvider3.nextInt() ^ 0x74e)), timeout);
                                Logger2.warning(resultTag, StringCipher.decode("", (short) (KeyProvider.nextInt() ^ 0xffffd564)));


                                startActivity(intent);

                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * The result code is checked before the request code, so a result of 99 from any request
     * closes this screen, whatever was asked. For example, request 2000 returning 99 finishes the
     * screen instead of showing the snackbar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The 99 result is passed on to this screen's own caller before finishing, so the close
        // spreads back through each screen in the chain.
        if (resultCode == 99) {
            setResult(99);
            finish();
        } else if (resultCode == 903) {
            // Result 903 reads a number and a text from the returned data, under two built extra
            // keys, and shows dialog 2 with them; the returned data must not be null.
            short numberKey = (short) (KeyProvider.nextInt() ^ 0xffffeeac);
            short numberKey2 = (short) (KeyProvider.nextInt() ^ 0xfffffb7e);
            int[] numberCodes = new int["".length()];
            CharCursor numberCursor = new CharCursor("");
            int numberLength = 0;
            while (numberCursor.hasNext()) {
                int ch = numberCursor.next();
                CharCodec codec = CharCodec.of(ch);
                numberCodes[numberLength] = codec.fromCode(codec.toCode(ch) - (numberKey + numberLength) + numberKey2);
                numberLength++;
            }
            String _number = data.getStringExtra(new String(numberCodes, 0, numberLength));
            short debugKey = (short) (KeyProvider.nextInt() ^ 0xffffd1a0);
            short debugKey2 = (short) (KeyProvider.nextInt() ^ 0xffff8737);
            int[] debugCodes = new int["".length()];
            CharCursor debugCursor = new CharCursor("");
            int debugLength = 0;
            while (debugCursor.hasNext()) {
                int ch = debugCursor.next();
                CharCodec codec = CharCodec.of(ch);
                debugCodes[debugLength] = codec.fromCode(debugKey + debugLength + codec.toCode(ch) - debugKey2);
                debugLength++;
            }
            String _debugText = data.getStringExtra(new String(debugCodes, 0, debugLength));
            showDialog(2, _number, _debugText);

        } else if (requestCode == 195 && resultCode == RESULT_OK) {
            // Request 195 with RESULT_OK finishes this screen and passes the OK result back to its
            // caller.
            setResult(resultCode);
            finish();
        } else if (requestCode == 2000) {
            // Request 2000 with any result other than OK ends silently, with no snackbar and no
            // call to the base class.
            if (resultCode == RESULT_OK) {
                Snackbar.make(parentLayout, getString(R.string.pref_saved), Snackbar.LENGTH_LONG).show();
            }


        } else {
            // Every other case, including request 99 with a result other than 99, is handled by
            // the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells apart the four entries that use this listener by view identity; the three change
     * entries open the edit screen with different field identifiers.
     */
    @Override
    public void onClick(View view) {
        // Each identifier is built differently: this one from StringCipher, the next two from
        // character loops with different shifts.
        if (view == changeDeviceView) {
            openEditField(StringCipher.unscramble("", (short) (KeyProvider3.nextInt() ^ 0x6ab3)));
        } else if (view == primaryMobileView) {
            short mobileKey = (short) (RandomSource2.nextRandomInt() ^ 0x7692);
            int[] mobileCodes = new int["".length()];
            CharCursor mobileCursor = new CharCursor("");
            int mobileLength = 0;
            while (mobileCursor.hasNext()) {
                int ch = mobileCursor.next();
                CharCodec codec = CharCodec.of(ch);
                mobileCodes[mobileLength] = codec.fromCode(mobileKey + mobileKey + mobileKey + mobileLength + codec.toCode(ch));
                mobileLength++;
            }
            openEditField(new String(mobileCodes, 0, mobileLength));

        } else if (view == currentAccountView) {
            short accountKey = (short) (KeyProvider.nextInt() ^ 0xffffe2af);
            int[] accountCodes = new int["".length()];
            CharCursor accountCursor = new CharCursor("");
            int accountLength = 0;
            while (accountCursor.hasNext()) {
                int ch = accountCursor.next();
                CharCodec codec = CharCodec.of(ch);
                accountCodes[accountLength] = codec.fromCode(codec.toCode(ch) - (accountKey + accountKey + accountLength));
                accountLength++;
            }
            openEditField(new String(accountCodes, 0, accountLength));

        } else if (view == cancelRegistrationView) {
            // Cancel registration hands control to the presenter, which must already have been set
            // through setPresenter.
            requestHandle.start();
        }

    }

    /**
     * Sets up the screen in a fixed order: layout, preferences, account state, views, an optional
     * profile fetch, listeners, the session starter, and finally the headers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_settings);
        // Opens the private preferences file through the base class application context, because
        // bindViews reads from it.
        sharedPrefs = super.appContext.getSharedPreferences(StringCipher.reveal("", (short) (KeySourceB.seedInt() ^ 0xfffffcf4)), Context.MODE_PRIVATE);
        short flagKey = (short) (KeyProvider3.nextInt() ^ 0x13be);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagCodes[flagLength] = codec.fromCode(codec.toCode(ch) - (flagKey + flagLength));
            flagLength++;
        }
        // The flag name subtracts flagKey plus the index from each code; a missing entry reads as
        // false.
        savedFlag = this.sharedPrefs.getBoolean(new String(flagCodes, 0, flagLength), false);


        // Account state is loaded before bindViews because the fingerprint check there reads
        // fingerprintState.
        loadAccountState();
        bindViews();
        // The profile is fetched, with a progress dialog, only when its params entry is still
        // absent, so returning to a screen that has the data skips the request.
        if (params.get(StringCipher.decode("", (short) (KeyProvider3.nextInt() ^ 0x17af))) == null) {
            fetchProfile(true);
        }
        setupClickListeners();
        // The new BoundStarter gets the session manager and this activity; the instance is not
        // kept, so all its setup happens when it is constructed.
        new BoundStarter(SessionManager.getInstance(), this);
        hideHeaders();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStop() {
        // The dialog is dismissed before the base class stops, so no progress dialog stays
        // attached while the screen is not visible.
        dismissProgressDialog();
        super.onStop();
    }

    /** Asks whether the user wants to rate the app; rating opens the store, the other button closes the question. */
    public void showConfirmDialog(boolean isCancelable, DialogInterface.OnClickListener rateListener,
            DialogInterface.OnClickListener laterListener) {
        // Fills in the rating title and description from resources and passes the caller's cancel
        // flag and listeners to the five-argument overload.
        showConfirmDialog(getString(R.string.rateAppDialogTitle), getString(R.string.rateAppDialogDescription),
                isCancelable, rateListener, laterListener);
    }
}
