/*
 * Shows the success screen after a registration step and decides where the user goes next.
 * onCreate inflates the layout, then loadState reads a stored status from private preferences, the
 * launching class name from the intent and a count from the shared params map, and publishes the
 * status and count through SystemConfig. In mock mode the message resource is chosen at once;
 * otherwise an action is dispatched with this activity as listener, and onStatus builds the
 * message from the returned profile. The OK button and back key later route by source class,
 * stored status and business-user flag, all set in loadState.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class MpsSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded once in loadState and compared case-insensitively in onBackPressed and onClick, which
     * dereference it, so those handlers rely on loadState having run first.
     */
    private String statusCode;
    /**
     * Null when the launching intent carries no such extra; onClick checks for null before
     * comparing.
     */
    private String sourceClassName;

    private TextView messageView = null;
    private Button okButton = null;
    /**
     * Taken from ServerResponse.getRetries(); any value above zero selects the PreLive message
     * variants, and zero or less selects the Live ones.
     */
    private int payeeCount;
    /**
     * Built in onStatus as prefix + maskedAccount + middle text + accountNumber + suffix, then
     * substituted into the message resource.
     */
    private String fullMessage;
    private String maskedAccount;
    private String accountNumber;

    /**
     * Must run after setContentView, because it looks up views, and before bindListeners, because
     * it assigns okButton.
     */
    private void loadState() {
        // The same built string serves as both the preferences file name and the key read from it.
        String prefsName = StringDecryptor.decryptXorMix("",
                (short) (RandomSource.nextInt() ^ 0xffffe07e));
        SharedPreferences localPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Each code point is mapped through GlyphMap, shifted down by twice the key plus its
        // position, and re-encoded; the result is the fallback for getString when the key is
        // absent.
        short defaultKey = (short) (RandomSource.nextInt() ^ 0xffffe5f6);
        int[] defaultChars = new int["".length()];
        CodePointReader defaultReader = new CodePointReader("");
        int defaultLength = 0;
        while (defaultReader.hasNext()) {
            int codePoint = defaultReader.next();
            GlyphMap map = GlyphMap.of(codePoint);
            defaultChars[defaultLength] = map.encode(map.decode(codePoint) - (defaultKey + defaultKey + defaultLength));
            defaultLength++;
        }
        // statusCode is the stored value when present, otherwise the fallback built above.
        statusCode = localPrefs.getString(prefsName, new String(defaultChars, 0, defaultLength));
        sourceClassName = getIntent().
                getStringExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffef31)));
        String currentStatus = statusCode;
        // Builds the SystemConfig entry name by shifting each code point down by the key plus its
        // index.
        short statusNameKey = (short) (SeedGenerator.seedInt() ^ 0xffffa33e);
        int[] statusNameChars = new int["".length()];
        CodePointReader statusNameReader = new CodePointReader("");
        int statusNameLength = 0;
        while (statusNameReader.hasNext()) {
            int codePoint = statusNameReader.next();
            GlyphMap map = GlyphMap.of(codePoint);
            statusNameChars[statusNameLength] = map.encode(map.decode(codePoint) - (statusNameKey + statusNameLength));
            statusNameLength++;
        }
        SystemConfig.set(new String(statusNameChars, 0, statusNameLength), currentStatus);

        // payeeCount is assigned inside this expression; if the params entry is missing the call
        // throws a NullPointerException, and if it is not a ServerResponse the cast fails.
        String payeeCountText = String.valueOf(payeeCount = ((ServerResponse) params.
                get(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffac3a))))
                .getRetries());
        // This name uses both a key and an offset: each code point is shifted down by key plus
        // index, then by the offset.
        short countNameKey = (short) (RandomSource.nextInt() ^ 0xffffefd4);
        short countNameOffset = (short) (RandomSource.nextInt() ^ 0xffffb310);
        int[] countNameChars = new int["".length()];
        CodePointReader countNameReader = new CodePointReader("");
        int countNameLength = 0;
        while (countNameReader.hasNext()) {
            int codePoint = countNameReader.next();
            GlyphMap map = GlyphMap.of(codePoint);
            countNameChars[countNameLength] = map.encode(map.decode(codePoint) - (countNameKey + countNameLength) - countNameOffset);
            countNameLength++;
        }
        SystemConfig.set(new String(countNameChars, 0, countNameLength), payeeCountText);


        //Initialize views
        messageView = findViewById(R.id.txt_mps_success);
        // Both views are looked up before branching, because the mock branch and the later
        // onStatus callback both write to messageView.
        okButton = findViewById(R.id.btnOk);
        //Build content
        boolean mockEnabled = SessionConfig3.getInstance().getHandler().isMockEnabled();
        // When mock mode is off the text stays unset until onStatus runs; only the mock branch
        // fills it in synchronously.
        if (!mockEnabled) {
            startAuthentication();
        } else {
            if (payeeCount > 0) {
                messageView.setText(Html.fromHtml(getString(R.string.MPS_success_txt_BarclaysPreLive)));
            } else {
                messageView.setText(Html.fromHtml(getString(R.string.MPS_success_txt_BarclaysLive)));
            }
        }
    }

    /**
     * okButton is assigned in loadState, so calling this earlier would throw a
     * NullPointerException.
     */
    private void bindListeners() {
        //Binding listeners
        okButton.setOnClickListener(this);
    }

    /**
     * Opens PaymentDetailsActivity with one string extra whose name and value are both built from
     * code points, then finishes so back does not return here.
     */
    private void startHomeActivity() {
        Intent openPdActivity = new Intent(this, PaymentDetailsActivity.class);
        short extraNameKey = (short) (RandomSource2.nextRandomInt() ^ 0x6183);
        short extraNameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x281d);
        int[] extraNameChars = new int["".length()];
        CodePointReader extraNameReader = new CodePointReader("");
        int extraNameLength = 0;
        while (extraNameReader.hasNext()) {
            int codePoint = extraNameReader.next();
            GlyphMap map = GlyphMap.of(codePoint);
            // Name: each code point is shifted down by key plus index, then up by the offset.
            extraNameChars[extraNameLength] = map.encode(map.decode(codePoint) - (extraNameKey + extraNameLength) + extraNameOffset);
            extraNameLength++;
        }
        String extraName = new String(extraNameChars, 0, extraNameLength);
        short extraValueKey = (short) (SeedGenerator2.nextInt() ^ 0x31cb);
        short extraValueOffset = (short) (SeedGenerator2.nextInt() ^ 0x3437);
        int[] extraValueChars = new int["".length()];
        CodePointReader extraValueReader = new CodePointReader("");
        int extraValueLength = 0;
        while (extraValueReader.hasNext()) {
            int codePoint = extraValueReader.next();
            GlyphMap map = GlyphMap.of(codePoint);
            // Value: the opposite direction, shifted up by key plus index, then down by the
            // offset.
            extraValueChars[extraValueLength] = map.encode(extraValueKey + extraValueLength + map.decode(codePoint) - extraValueOffset);
            extraValueLength++;
        }
        openPdActivity.putExtra(extraName, new String(extraValueChars, 0, extraValueLength));
        startActivity(openPdActivity);
        finish();
    }

    /**
     * Shows progress and dispatches a named action, passing this activity as the listener and null
     * as the payload; the progress indicator is shown before the dispatch is issued.
     */
    private void startAuthentication() {
        showProgress();

        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6d07),
                (short) (RandomSource2.nextRandomInt() ^ 0x58c0)), this,
                null);
    }

    /**
     * Used only from onClick for business users; finishing removes this screen from the back
     * stack.
     */
    private void openSettings() {
        Intent manageDevices = new Intent(this, BusinessRegistrationActivity.class);
        startActivity(manageDevices);
        finish();
    }

    @Override
    public void onStatus(String orgId, ResultWrapper resultList) {
        // The base class handles every status first; the rest runs only for the one action name
        // matched case-insensitively below.
        super.onStatus(orgId, resultList);
        if (StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7425)).equalsIgnoreCase(orgId)) {
            ProfileData profileData = new ProfileData();
            String profileKey = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5a26));
            // The new ProfileData is stored in the shared params map before its handler is set, so
            // later reads in this method go through the map entry.
            params.put(profileKey, profileData);
            ((ProfileData) params.get(profileKey)).
                    setHandler((AppConfig2) resultList.getPayload());

            String tmp = ((ProfileData) params.get(profileKey)).
                    getHandler().getPlatform();
            // The platform string is split at indices 2 and 4, so it must be at least 4 characters
            // long or substring throws; for example "123456" becomes "12" + separator + "34" +
            // separator + "56".
            StringBuilder accountBuilder = new StringBuilder().append(tmp.substring(0, 2));
            short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffffbf5d);
            short separatorOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffd52);
            int[] separatorChars = new int["".length()];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorLength = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                GlyphMap map = GlyphMap.of(codePoint);
                // Separator: each code point is shifted down by key plus index and then by the
                // offset; the same separator is inserted at both split points.
                separatorChars[separatorLength] = map.encode(map.decode(codePoint) - (separatorKey + separatorLength) - separatorOffset);
                separatorLength++;
            }
            String separator = new String(separatorChars, 0, separatorLength);

            this.maskedAccount = accountBuilder.append(separator).append(tmp.substring(2, 4))
                    .append(separator).append(tmp.substring(4)).toString();
            tmp = ((ProfileData) params.get(profileKey)).
                    getHandler().getFormat();
            this.accountNumber = tmp;

            StringBuilder messageBuilder = new StringBuilder()
                    .append(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x46b6),
                            (short) (SeedGenerator2.nextInt() ^ 0x6899))).append(maskedAccount);
            short middleKey = (short) (SeedGenerator.seedInt() ^ 0xffff887e);
            short middleOffset = (short) (SeedGenerator.seedInt() ^ 0xffffea12);
            int[] middleChars = new int["".length()];
            CodePointReader middleReader = new CodePointReader("");
            int middleLength = 0;
            while (middleReader.hasNext()) {
                int codePoint = middleReader.next();
                GlyphMap map = GlyphMap.of(codePoint);
                middleChars[middleLength] = map.encode(map.decode(codePoint) - (middleKey + middleLength) + middleOffset);
                middleLength++;
            }
            // accountNumber comes straight from getFormat() with no reformatting.
            messageBuilder.append(new String(middleChars, 0, middleLength)).append(accountNumber);
            short suffixKey = (short) (SeedGenerator.seedInt() ^ 0xffffe031);
            short suffixOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb8a7);
            int[] suffixChars = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                GlyphMap map = GlyphMap.of(codePoint);
                suffixChars[suffixLength] = map.encode(suffixKey + suffixLength + map.decode(codePoint) - suffixOffset);
                suffixLength++;
            }
            fullMessage = messageBuilder.append(new String(suffixChars, 0, suffixLength)).toString();

            // The composed message is published to SystemConfig before it is placed on screen.
            SystemConfig.set(StringDecryptor.decryptMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffc41b)), fullMessage);

            //Override message
            short replacerKey = (short) (RandomSource.nextInt() ^ 0xffffccb4);
            // The placeholder is built by adding three times the key plus the index to each code
            // point.
            int[] replacerChars = new int["".length()];
            CodePointReader replacerReader = new CodePointReader("");
            int replacerLength = 0;
            while (replacerReader.hasNext()) {
                int codePoint = replacerReader.next();
                GlyphMap map = GlyphMap.of(codePoint);
                replacerChars[replacerLength] = map.encode(replacerKey + replacerKey + replacerKey + replacerLength + map.decode(codePoint));
                replacerLength++;
            }
            String replacer = new String(replacerChars, 0, replacerLength);
            String message;
            // String.replace substitutes every literal occurrence of the placeholder, and
            // payeeCount above zero selects the PreLive resource, as in loadState.
            if (payeeCount > 0) {
                message = getString(R.string.MPS_success_txt_NonBarclaysPreLive).replace(replacer, fullMessage);
                messageView.setText(Html.fromHtml(message));
            } else {
                message = getString(R.string.MPS_success_txt_NonBarclaysLive).replace(replacer, fullMessage);
                messageView.setText(Html.fromHtml(message));
            }
        }
    }

    /**
     * Goes to startHomeActivity when statusCode matches either of two fixed values
     * (case-insensitive); any other status falls back to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (!statusCode.equalsIgnoreCase(StringDecryptor.decryptMasked("", (short) (RandomSource.nextInt() ^ 0xffff925f)))) {
            String currentStatus = statusCode;
            short statusKey = (short) (SeedGenerator2.nextInt() ^ 0x540e);
            int[] statusChars = new int["".length()];
            CodePointReader statusReader = new CodePointReader("");
            int statusLength = 0;
            while (statusReader.hasNext()) {
                int codePoint = statusReader.next();
                GlyphMap map = GlyphMap.of(codePoint);
                statusChars[statusLength] = map.encode(statusKey + statusKey + statusKey + statusLength + map.decode(codePoint));
                statusLength++;
            }
            // Reached only when the first comparison failed; matching this second value also leads
            // to startHomeActivity.
            if (!currentStatus.equalsIgnoreCase(new String(statusChars, 0, statusLength))) {
                super.onBackPressed();
                return;
            }
        }
        startHomeActivity();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: the source is the link-confirm screen, then the status differs from
        // a fixed value, then the user is a business user, otherwise payment details.
        if (v.getId() == R.id.btnOk) {
            //Handling user flow when ok is clicked
            if (sourceClassName != null && sourceClassName.equals(LinkIdConfirmActivity.class.getName())) {
                Intent openLinkedActivity = new Intent(this, LinkedDevicesActivity.class);
                // With this flag, if LinkedDevicesActivity is already in the task, the activities
                // above it are cleared rather than a second copy being stacked.
                openLinkedActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //Close all other previous activities records
                startActivity(openLinkedActivity);
                finish();
            } else if (!statusCode.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x174a)))) {
                Intent openHomeActivity = new Intent(this, HomeActivity.class);
                // HomeActivity receives a boolean extra set to true under a built name.
                openHomeActivity.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff86d)), true);
                startActivity(openHomeActivity);
                finish();
            } else if (SessionConfig3.getInstance().getHandler().isBusinessUser()) {
                openSettings();
            } else {
                startHomeActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_mps_success);

        loadState();
        bindListeners();
        // Marks the session handler inactive after the views and listeners are set up.
        sessionManager.getHandler().setActive(false);
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base-class teardown.
        super.onDestroy();
    }
}
