/*
 * Lazily created singleton that saves statement entries through AppUtils2, using values held as
 * attributes on its BaseHandler base. Each saved value is a pair that formatPair builds from a
 * title and a second field, taken from a GroupInfo or ProfileData attribute. fetchStatement reads
 * a stored string only when a package check and a session flag allow it, stores it as an
 * attribute, saves it through saveStatement and notifies the listener. loadStatement saves an
 * entry under a given path, and deleteStatement saves a pair through saveValue with no key.
 * Listeners get onLoading when the path matches the stored string and onFinished otherwise.
 */
package app.ui;

import android.content.Context;

import java.io.File;

public class StatementManager extends BaseHandler {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static StatementManager instance;

    // ------------------ Singleton ------------------

    public static StatementManager getInstance() {
        if (instance == null) {
            instance = new StatementManager();
        }
        return instance;
    }

    // ------------------ Core ------------------

    private String formatPair(String first, String second) {

        // Packs both values into an array for String.format, whose pattern comes from
        // StringDecryptor.decryptOffset with two seed keys.
        Object[] args = new Object[]{
                first,
                second
        };
        return String.format(StringDecryptor.decryptOffset("",
                (short) (MaskSeed.value() ^ 0x20c4), (short) (MaskSeed.value() ^ 0x5ece)), args);
    }

    // ------------------ Storage Helpers ------------------

    private void saveStatement(String key) {

        // Path prefix: each code point is lowered by shift plus its index and raised by offset;
        // STATEMENT_FILE_SUFFIX is then appended.
        short shift = (short) (ShiftSeed.value() ^ 0xffff8193);
        short offset = (short) (ShiftSeed.value() ^ 0xffff828a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (shift + count) + offset);
            count++;
        }
        String filePath = new StringBuilder().append(new String(codes, 0, count))
                .append(ConfigValues3.STATEMENT_FILE_SUFFIX).toString();

        // Check if file exists
        File file = new File(filePath);

        // If that file exists, the setting for the key is cleared with null; otherwise a pair
        // built from the GroupInfo attribute is saved under the key.
        if (file.exists()) {
            AppUtils2.saveSetting(key, null);
        } else {

            // Attribute name: each code point is raised by attributeShift plus its index and
            // lowered by attributeOffset.
            short attributeShift = (short) (XorSeed.value() ^ 0x41e);
            short attributeOffset = (short) (XorSeed.value() ^ 0x5187);
            int[] attributeCodes = new int["".length()];
            CodePointReader attributeReader = new CodePointReader("");
            int attributeCount = 0;
            while (attributeReader.hasNext()) {
                int codePoint = attributeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                attributeCodes[attributeCount] = codec.encode(attributeShift + attributeCount + codec.decode(codePoint) - attributeOffset);
                attributeCount++;
            }

            // Save
            GroupInfo info = (GroupInfo) getAttribute(new String(attributeCodes, 0, attributeCount));

            // The attribute is cast to GroupInfo and used directly, so it must be present and of
            // that type.
            String title = info.getType();
            String description = info.getSubtitle();

            AppUtils2.saveEntry(key, formatPair(title, description), null);
        }

    }

    private void notifyResult(String value, LoadingListener listener) {
        // value must be non-null; the listener gets onLoading on a match, onFinished otherwise,
        // and nothing when it is null.
        boolean matches = value.equals(AppUtils2.getStoredString());
        if (listener != null) {
            if (matches) {
                listener.onLoading();
            } else {
                listener.onFinished();
            }
        }
    }

    // ------------------ Public API ------------------

    public String getBasePath() {
        return AppUtils2.getStoredValue();
    }

    public String getCurrentPath() {
        return AppUtils2.getStoredString();
    }

    public void loadStatement(String path, LoadingListener listener) {

        // Validation
        if (path == null || path.isEmpty()) {
            // A null or empty path, or a null listener, is rejected with IllegalArgumentException
            // before anything is saved.
            throw new IllegalArgumentException(StringDecryptor.decryptAndOr("",
                    (short) (OffsetSeed.value() ^ 0xffffaae7)));
        }

        if (listener == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptShift("",
                    (short) (XorSeed.value() ^ 0x5e19)));
        }

        // The ProfileData attribute must be present; title and subtitle stay empty strings when it
        // has no handler config.
        ProfileData model = (ProfileData) getAttribute(StringDecryptor.decryptXor("", (short) (XorSeed.value() ^ 0x6d7f)));

        String title = "";
        String subtitle = "";

        AppConfig2 config = model.getHandler();

        if (config != null) {
            title = model.getHandler().getTitle();
            subtitle = model.getHandler().getAuthor();
        }

        // Save
        AppUtils2.saveEntry(path, formatPair(title, subtitle), null);

        // Notify
        String storedPath = AppUtils2.getStoredString();

        // The listener gets onLoading only when the path just saved equals the stored string.
        if (storedPath.equals(path)) {
            listener.onLoading();
        } else {
            listener.onFinished();
        }
    }

    public void fetchStatement(Context context, LoadingListener listener) {

        // The stored string is read only when the package check passes and the session parameter
        // equals 100; for example, installed with a flag of 99 leaves result null, and the
        // listener gets onFinished.
        boolean installed = AppUtils2.isPackageInstalled(context);

        AppSession2 session = AppSession2.getInstance();
        String paramName = StringDecryptor.decryptMix("",
                (short) (MaskSeed.value() ^ 0x749e));
        short shift = (short) (ShiftSeed.value() ^ 0xffff8cde);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // The second argument to getIntParam is built by raising each code point by three
            // times shift plus its index.
            codes[count] = codec.encode(shift + shift + shift + count + codec.decode(codePoint));
            count++;
        }
        int flagValue = session.getIntParam(paramName, new String(codes, 0, count));

        String result = null;

        if (installed && flagValue == 100) {
            result = AppUtils2.getStoredString();
        }

        if (!AppUtils2.isBlank(result)) {

            // A usable result is stored as an attribute, passed to saveStatement, and then
            // compared again by notifyResult.
            setAttribute(StringDecryptor.decryptShiftSub("", (short) (ShiftSeed.value() ^ 0xffff8fb2)), result);

            saveStatement(result);

            if (listener != null) {
                notifyResult(result, listener);
            }

        } else {
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    public void deleteStatement() {

        short shift = (short) (MaskSeed.value() ^ 0x6506);
        short offset = (short) (MaskSeed.value() ^ 0x2bfb);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (shift + count) - offset);
            count++;
        }

        // Needs a GroupInfo attribute under the derived name; its type and subtitle form the pair
        // passed to saveValue.
        GroupInfo info = (GroupInfo) getAttribute(new String(codes, 0, count));

        String title = info.getType();
        String description = info.getSubtitle();

        AppUtils2.saveValue(formatPair(title, description));
    }
}
