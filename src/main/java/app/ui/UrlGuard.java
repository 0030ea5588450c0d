/*
 * Keeps one shared UrlGuard whose validateUrl parses a URL's query with Android's
 * UrlQuerySanitizer. It looks up a parameter whose name is decoded at run time, then throws
 * UnknownHostException with a decoded message.
 */
package app.ui;

import android.net.UrlQuerySanitizer;

import java.net.UnknownHostException;

public class UrlGuard {

    private static UrlGuard instance;
    private BaseActivity context;
    private SettingsStore4 store;

    private UrlGuard(BaseActivity context, SettingsStore4 store) {
        this.context = context;
        this.store = store;
    }
    public static final String TAG = UrlGuard.class.getSimpleName();

    public static UrlGuard getInstance(BaseActivity context, SettingsStore4 store) {
        // The first call's context and store are kept; later calls return that instance and ignore
        // their arguments.
        if (instance == null) {
            instance = new UrlGuard(context, store);
        }
        return instance;
    }

    /**
     * Parses the query of the given URL and reads the encoded parameter when it is present,
     * then always ends by throwing an UnknownHostException.
     * @param url the URL to inspect
     */
    public void validateUrl(String url) throws UnknownHostException {

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Unregistered parameters are accepted so that a parameter of any name can be found, and
        // their values are cleaned by the sanitizer that allows everything except NUL and angle
        // brackets.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulAndAngleBracketsLegal());
        sanitizer.parseUrl(url);

        // decode the query parameter name
        short seed = (short) (KeySeed.value() ^ 0xffffc679);
        // Both shorts are KeySeed.value() XORed with a constant and truncated to 16 bits,
        // sign-extended. For a value of 0x1234, seed would be 0xd44d, which reads as -11187.
        short offset = (short) (KeySeed.value() ^ 0xffffb438);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point moves by seed plus its position, minus offset.
            codePoints[index] = codec.fromValue(seed + index + codec.toValue(codePoint) - offset);
            index++;
        }
        String paramName = new String(codePoints, 0, index);

        if(sanitizer.hasParameter(paramName)){
            sanitizer.getValue(paramName);
        }

        // decode the exception message
        short messageSeed = (short) (KeySeed.value() ^ 0xffff81b8);
        int[] messageCodePoints = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // The message shift is three times messageSeed plus the position, subtracted from each
            // code point.
            messageCodePoints[messageIndex] = codec.fromValue(codec.toValue(codePoint) - (messageSeed + messageSeed + messageSeed + messageIndex));
            messageIndex++;
        }

        throw new UnknownHostException(new String(messageCodePoints, 0, messageIndex));
    }


}
