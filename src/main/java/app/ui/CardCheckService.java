/*
 * Background service that handles one kind of request, identified by an action string. When the
 * action matches, it looks up the installed version of a package and judges whether that version
 * is supported. For a supported version it also asks CachedContent whether the device is eligible.
 * Both results go out in a broadcast. The action, package name and extra names are decoded at
 * runtime, either in the static block or inline. The work runs on the IntentService worker thread.
 */
package app.ui;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public class CardCheckService extends IntentService {
    private static final String ACTION_CHECK;
    public static final String EXTRA_FLAG;
    public static final String EXTRA_MESSAGE;
    public static final String upgradeMessage;
    public static final String UPGRADE_ACTION;
    private final int minVersionCode = 24;

    static {
        // Each constant is decoded once, at class load, by a StringDecryptor variant keyed with
        // values from the random or seed sources.
        ACTION_CHECK = StringDecryptor.decryptOffset("",
                (short) (RandomSource2.nextRandomInt() ^ 0x6c67), (short) (RandomSource2.nextRandomInt() ^ 0x2d58));
        EXTRA_FLAG = StringDecryptor.decryptAlternate("",
                (short) (SeedSource.nextSeed() ^ 0x6f1a), (short) (SeedSource.nextSeed() ^ 0x1128));
        EXTRA_MESSAGE = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8645), (short) (RandomSource.nextInt() ^ 0xffffddbd));
        // Inline decode: each code point is converted through its CodeUnitType and shifted by seed
        // + index - offset, then converted back. Because of the index term, the same character
        // decodes differently at different positions.
        short seed = (short) (SeedSource.nextSeed() ^ 0xb1a);
        short offset = (short) (SeedSource.nextSeed() ^ 0x77dd);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codes[count] = type.fromCode(seed + count + type.toCode(ch) - offset);
            count++;
        }
        upgradeMessage = new String(codes, 0, count);
        UPGRADE_ACTION = StringDecryptor.decryptAndFilter("", (short) (RandomSource2.nextRandomInt() ^ 0x6db6));
    }

    public CardCheckService() {
        super(decodeServiceName());
    }

    // The worker thread name has to be decoded before the super constructor runs.
    private static String decodeServiceName() {
        // The shift is three times the seed plus the character index; for example, with seed 5 the
        // character at index 2 shifts by 17.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x20c1);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codes[count] = type.fromCode(seed + seed + seed + count + type.toCode(ch));
            count++;
        }
        return new String(codes, 0, count);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent or a null or empty action is ignored. Only an action equal to the decoded
        // name, ignoring case, starts the version check.
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null && !action.isEmpty()) {
                short seed = (short) (SeedSource.nextSeed() ^ 0x2b7c);
                short offset = (short) (SeedSource.nextSeed() ^ 0x19e5);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int ch = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(ch);
                    // This decode subtracts the seed, the index and the offset, where the static
                    // block adds them.
                    codes[count] = type.fromCode(type.toCode(ch) - (seed + count) - offset);
                    count++;
                }
                if (action.equalsIgnoreCase(new String(codes, 0, count))) {
                    this.checkVersion();
                }
            }
        }
    }

    private void checkVersion() {
        boolean supported = false;
        // The labelled block lets a failure to get the PackageManager jump straight to reporting,
        // with supported still false.
        check: {
            PackageManager packageManager;
            try {
                packageManager = this.getPackageManager();
            }
            catch (final Exception ex) {
                break check;
            }
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x44c5);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                codes[count] = type.fromCode(type.toCode(ch) - (seed + seed + count));
                count++;
            }
            String packageName = new String(codes, 0, count);
            try {
                // Any lookup failure leaves supported false, including the package not being
                // installed. Below Lollipop the version is not compared. From Lollipop on,
                // versionCode must be at least 24: 23 is unsupported and 24 passes.
                final int versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || versionCode >= 24) {
                    supported = true;
                }
            }
            catch (final Exception ex) {
                // treated as unsupported
            }
        }
        // Eligibility is computed only for a supported version, so an unsupported one broadcasts
        // false for both flags.
        boolean isEligible = supported;
        if (supported) {
            isEligible = this.isEligible();
        }
        this.sendResult(supported, isEligible);
    }

    /**
     * Builds the broadcast: the action and the first extra name are decoded inline, and the second
     * extra name comes from decryptIndexed. Supported and eligible travel as boolean extras under
     * those two names.
     */
    private void sendResult(final boolean supported, final boolean eligible) {
        final Intent intent = new Intent();
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3e3d);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codes[count] = type.fromCode(seed + count + type.toCode(ch));
            count++;
        }
        intent.setAction(new String(codes, 0, count));
        short extraSeed = (short) (RandomSource.nextInt() ^ 0xffff85ff);
        int[] extraCodes = new int["".length()];
        CharReader extraReader = new CharReader("");
        int extraCount = 0;
        while (extraReader.hasNext()) {
            int ch = extraReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            extraCodes[extraCount] = type.fromCode(type.toCode(ch) - (extraSeed + extraCount));
            extraCount++;
        }
        intent.putExtra(new String(extraCodes, 0, extraCount), supported);
        intent.putExtra(StringDecryptor.decryptIndexed("",
                (short) (RandomSource.nextInt() ^ 0xffff8ff5)), eligible);
        this.sendBroadcast(intent);
    }

    /**
     * A new CachedContent bound to this service is checked in order: reachable, has rows, not
     * allowed. The && chain stops at the first check that fails.
     */
    private boolean isEligible() {
        final CachedContent cachedContent = new CachedContent(this);
        return cachedContent.isReachable() && cachedContent.hasRows() && !cachedContent.isAllowed();
    }
}
