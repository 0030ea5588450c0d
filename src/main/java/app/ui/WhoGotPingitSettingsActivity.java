/*
 * Screen where the user sets one on/off preference and then moves on to HomeActivity. onCreate
 * reads the launch source from the intent, opens a private preferences file, loads the stored
 * value and checkbox state, and then binds views whose title, texts and visibility depend on value
 * and source. When the source matches a decoded target, it also dispatches a data request, seeds a
 * default preference entry and may set launchedFromSettings. onStatus stores a received profile
 * name in params, and navigateForward passes launchedFromSettings on to HomeActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class WhoGotPingitSettingsActivity extends BaseActivity {
    private CheckBox enableCheckBox;
    private Button continueButton;
    private RelativeLayout quantityIndicator;
    private RelativeLayout findItHolder;
    private SharedPreferences prefs;
    /**
     * Read from preferences in onCreate. bindViews applies it only when it is true, so a stored
     * false leaves the checkbox in its layout state.
     */
    private boolean savedChecked = false;
    /**
     * Starts as a decoded default and is replaced in loadState by the stored string. In bindViews
     * it decides whether the quantity indicator and the helpdesk text are shown.
     */
    private String value = StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x278f), (short) (RandomSource2.nextRandomInt() ^ 0x6437));
    /**
     * Read from an intent extra in onCreate. bindViews, onCreate and onBackPressed call methods on
     * it directly, so the launching intent needs to carry that extra.
     */
    private String source;
    /**
     * Set only in onCreate, when the source matches and the intent carries a decoded extra.
     * navigateForward forwards it to HomeActivity.
     */
    private boolean launchedFromSettings = false;

    /**
     * A static entry point that lets other classes run the private save.
     */
    public static void triggerSave(WhoGotPingitSettingsActivity activity) {
        activity.saveCheckState();
    }

    private void saveCheckState() {
        SharedPreferences.Editor editor = prefs.edit();
        // The checkbox is read at save time, so the stored value is whatever is shown at that
        // moment.
        boolean chkState = enableCheckBox.isChecked();
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6078);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        // decode the obfuscated preference key
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (shift + count));
            count++;
        }
        String key = new String(codes, 0, count);
        editor.putBoolean(key, chkState);
        // commit writes synchronously and returns only after the write has finished.
        editor.commit();
    }

    /**
     * Static accessors let helper classes read this activity's private fields.
     */
    public static String getValue(WhoGotPingitSettingsActivity activity) {
        return activity.value;
    }

    public static String getSource(WhoGotPingitSettingsActivity activity) {
        return activity.source;
    }

    /**
     * Must run after source, prefs, value and savedChecked are set, because it reads all of them.
     */
    private void bindViews() {
        enableCheckBox = (CheckBox) findViewById(R.id.chkEnable);
        continueButton = (Button) findViewById(R.id.btnContinue);
        quantityIndicator = (RelativeLayout) findViewById(R.id.relQuantityIndicator);
        findItHolder = (RelativeLayout) findViewById(R.id.findItTxtHolder);
        // A case-insensitive match of the stored value shows the quantity indicator and switches
        // the button to the helpdesk text.
        if (value.equalsIgnoreCase(StringDecryptor.decrypt("", (short) (RandomSource.nextInt() ^ 0xffffdc1c)))) {
            quantityIndicator.setVisibility(View.VISIBLE);
            continueButton.setText(getString(R.string.CallHelpdesk));
        }
        String src = source;
        String pat = StringDecryptor.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x4a81));
        // compareToIgnoreCase returns 0 on a case-insensitive match, which selects the titled
        // layout with the find-it holder shown.
        if (src.compareToIgnoreCase(pat) == 0) {
            findItHolder.setVisibility(View.VISIBLE);
            setTitle(R.string.TITLE_WHO_HAS_PINGIT);
            setTitle(getString(R.string.TITLE_WHO_HAS_PINGIT));
            // The button text depends on a config flag check: Continue when it matches, the
            // go-into-app text otherwise.
            if (ConfigLookup.matchesConfigFlag(StringDecryptor.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x54b4)))) {
                continueButton.setText(R.string.Continue);
            } else {
                continueButton.setText(R.string.goIntoApp);
            }
        } else {
            setTitle(StringDecryptor.deobfuscate("", (short) (SeedGenerator2.nextInt() ^ 0x65a7)));
            findItHolder.setVisibility(View.GONE);
        }
        if (savedChecked) {
            enableCheckBox.setChecked(savedChecked);
        }
        continueButton.setEnabled(true);
        // Click handling is handed to LoginClickListener, which receives this activity.
        continueButton.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Shows a progress message and then dispatches a named action with this activity as the
     * receiver. onStatus handles the results by event type.
     */
    private void requestData() {
        String msg = context.getResources().getString(R.string.MessageGetting);
        showProgress("", msg, false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        String pattern = StringDecryptor.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffb836), (short) (SeedGenerator.seedInt() ^ 0xffffdcd8));
        dispatcher.dispatch(pattern, this, null);
    }

    /**
     * Must run after prefs is set in onCreate.
     */
    private void loadState() {
        short shift = (short) (RandomSource.nextInt() ^ 0xffffae70);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffd5ca);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        // decode the obfuscated default value
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is moved down by shift plus index and then up by offset; for shift
            // 3, offset 1 and index 2, the code drops by 4.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (shift + count) + offset);
            count++;
        }
        // value is first set to the decoded default. The stored string then replaces it, falling
        // back to that same default when the key is missing.
        String defaultValue = value = new String(codes, 0, count);
        value = prefs.getString(StringDecryptor.unwrap("", (short) (RandomSource2.nextRandomInt() ^ 0x7dc5), (short) (RandomSource2.nextRandomInt() ^ 0x61e0)), defaultValue);
    }

    protected void navigateForward() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and closes the
        // activities above it. finish then removes this screen as well.
        Intent i = (new Intent(this, HomeActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffb94c);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        // decode the obfuscated extra name
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is added twice along with the index; for shift 2 at index 1 the code
            // rises by 5.
            codes[count] = codec.fromCode(shift + shift + count + codec.toCode(codePoint));
            count++;
        }
        i.putExtra(new String(codes, 0, count), launchedFromSettings);
        String key = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff9be), (short) (RandomSource.nextInt() ^ 0xffffb5d5));
        // The second extra always holds the negation of launchedFromSettings, so HomeActivity
        // receives both values under two names.
        if (!launchedFromSettings) {
            i.putExtra(key, true);
        }
        else {
            i.putExtra(key,false);
        }
        startActivity(i);
        finish();
    }

    /**
     * Only the event type that matches a decoded name is handled. Its payload is cast to Profile2,
     * and the profile's name is put into params under a decoded key. A failed cast or any other
     * exception is reported, and the method returns without touching params.
     */
    @Override
    public void onStatus(String eventType, ResultWrapper result) {
        super.onStatus(eventType, result);
        String pingIt;
        Profile2 p;
        String src = StringDecryptor.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xfffff11a));
        try {
            if (eventType.equals(src)) {
                p = (Profile2)result.getPayload();
            } else {
                return;
            }
            // A null payload ends handling without storing anything.
            if (p == null) return;
            pingIt = p.getName();
        } catch (Exception ex) {
            LogUtil.reportException(ex);
            return;
        }
        String key = StringDecryptor.reveal("", (short) (RandomSource.nextInt() ^ 0xffffe571));
        try {
            params.put(key, pingIt);
            return;
        }
        catch (Exception ex) {
            // A failure in params.put is reported and not rethrown.
            LogUtil.reportException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        String str = this.source;
        String pattern = StringDecryptor.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x5130));
        // A source that matches the decoded pattern, ignoring case, goes to navigateBack and skips
        // the default back behaviour. Any other source falls through to super.onBackPressed.
        if (str.compareToIgnoreCase(pattern) != 0 && str.compareToIgnoreCase(pattern) != 0) {
        }
        else {
            navigateBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Order matters here: source and prefs must be set before loadState and bindViews read them,
     * and bindViews must run before the accessibility pass walks the view tree.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whos_got_pingit_settings);
        Intent intent = getIntent();
        short srcShift = (short) (SeedGenerator.seedInt() ^ 0xffffc62c);
        short srcOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe45c);
        int[] srcCodes = new int["".length()];
        CodePointIterator srcIterator = new CodePointIterator("");
        int srcCount = 0;
        // decode the obfuscated extra name
        while (srcIterator.hasNext()) {
            int codePoint = srcIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Decoding subtracts shift plus index and then the offset; for shift 4, offset 2 and
            // index 1, the code drops by 7.
            srcCodes[srcCount] = codec.fromCode(codec.toCode(codePoint) - (srcShift + srcCount) - srcOffset);
            srcCount++;
        }
        String srcKey = new String(srcCodes, 0, srcCount);
        this.source = intent.getStringExtra(srcKey);
        short nameShift = (short) (RandomSource2.nextRandomInt() ^ 0xe);
        short nameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x795d);
        int[] nameCodes = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameCount = 0;
        // decode the obfuscated preferences file name
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This decoder adds shift, index and offset; for shift 1 and offset 2 at index 3, the
            // code rises by 6.
            nameCodes[nameCount] = codec.fromCode(nameShift + nameCount + codec.toCode(codePoint) + nameOffset);
            nameCount++;
        }
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences sharedPreferences2 = getSharedPreferences(new String(nameCodes, 0, nameCount), Context.MODE_PRIVATE);
        this.prefs = sharedPreferences2;

        String src1 = this.source;
        short targetShift = (short) (SeedGenerator.seedInt() ^ 0xfffff7fa);
        short targetOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb87e);
        int[] targetCodes = new int["".length()];
        CodePointIterator targetIterator = new CodePointIterator("");
        int targetCount = 0;
        // decode the obfuscated source to compare against
        while (targetIterator.hasNext()) {
            int codePoint = targetIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            targetCodes[targetCount] = codec.fromCode(targetShift + targetCount + codec.toCode(codePoint) - targetOffset);
            targetCount++;
        }
        String tar1 = new String(targetCodes, 0, targetCount);
        loadState();
        // The checkbox state defaults to true when nothing is stored under the key.
        this.savedChecked = this.prefs.getBoolean(StringDecryptor.unshift("", (short) (SeedGenerator.seedInt() ^ 0xffffc602), (short) (SeedGenerator.seedInt() ^ 0xffffa269)), true);
        bindViews();
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parent_parent));
        // Only a source that matches the decoded target, ignoring case, triggers the data request,
        // the default seeding and the extra check.
        if (src1.compareToIgnoreCase(tar1) == 0) {
            requestData();
            short keyShift = (short) (RandomSource.nextInt() ^ 0xffffca84);
            int[] keyCodes = new int["".length()];
            CodePointIterator keyIterator = new CodePointIterator("");
            int keyCount = 0;
            // decode the obfuscated preference key
            while (keyIterator.hasNext()) {
                int codePoint = keyIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The shift is subtracted three times along with the index; for shift 2 at index 1
                // the code drops by 7.
                keyCodes[keyCount] = codec.fromCode(codec.toCode(codePoint) - (keyShift + keyShift + keyShift + keyCount));
                keyCount++;
            }
            String configKey = new String(keyCodes, 0, keyCount);
            // The default is written only when the key is missing, so an existing stored value is
            // never overwritten.
            if (!prefs.contains(configKey)) {
                SharedPreferences.Editor ed = prefs.edit();
                String defaultValue = StringDecryptor.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x774d));
                ed.putString(configKey, defaultValue);
                ed.commit();
            }
            short extraShift = (short) (RandomSource.nextInt() ^ 0xfffff894);
            int[] extraCodes = new int["".length()];
            CodePointIterator extraIterator = new CodePointIterator("");
            int extraCount = 0;
            // decode the obfuscated extra name
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Twice the shift plus the index is subtracted; for shift 3 at index 0 the code
                // drops by 6.
                extraCodes[extraCount] = codec.fromCode(codec.toCode(codePoint) - (extraShift + extraShift + extraCount));
                extraCount++;
            }
            // Only the presence of the extra matters; its value is never read.
            if (intent.hasExtra(new String(extraCodes, 0, extraCount))) {
                launchedFromSettings = true;
            }
        }
    }
}
