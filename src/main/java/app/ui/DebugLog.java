/*
 * Static debug logging helpers. printStackTrace walks the current thread's stack and builds one
 * line per frame. Each line holds a leading text, the file name, the method name and the line
 * number, joined by separators computed at runtime, and is handed to log. TAG and PREFIX are
 * computed once when the class loads.
 */
package app.ui;

public final class DebugLog {
    private static final String PREFIX;
    private static final String TAG;
    private static final int LOG_SIZE_LIMIT = 4000;
    private static final int LOG_LINE_LIMIT = 30;

    /**
     * The private constructor blocks instances; the class is used only through its static methods.
     */
    private DebugLog() {
    }

    public static void printStackTrace() {
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            // A fresh builder per frame gives each frame its own log call.
            StringBuilder builder = new StringBuilder();
            short s = (short) (SeedGenerator.seedInt() ^ -4915);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(s + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            // Order of the parts: leading text, file name, separator, method name, separator, line
            // number.
            log(builder.append(new String(iArr, 0, i)).append(stackTraceElement.getFileName()).append(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 23632))).append(stackTraceElement.getMethodName()).append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -5283))).append(stackTraceElement.getLineNumber()).toString());
        }
    }


    public static void logException(Exception e) {
    }

    public static void logException(Throwable e) {
    }

    public static void appendTo(String str, StringBuffer buffer) {
    }

    public static void log(String str) {
    }

    public static void logWarning(String str) {
    }

    static {
        // TAG and PREFIX are each built character by character from a seeded key, and both are
        // final, so they are set exactly once at class load.
        short s = (short) (SeedGenerator.seedInt() ^ -2599);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + s + s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        TAG = new String(iArr, 0, i);
        short s2 = (short) (SeedGenerator.seedInt() ^ -3773);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (s2 + s2 + i2));
            i2++;
        }
        PREFIX = new String(iArr2, 0, i2);
    }
}
