/*
 * Static helpers for Android screens: hiding the soft keyboard, grouping card numbers and trimming
 * them from the end, converting between dp, sp and pixels, checking connectivity, and starting
 * other activities for viewing, sending or sharing. Several intent actions, URIs, MIME types,
 * extra keys and service names are not written as plain literals; each is rebuilt at run time,
 * either through StringCodec or by a CodePointReader loop that shifts every code point's CharTable
 * index by a key taken from KeySeed, KeySalt, KeyShift or KeyMask. Shared static state is the
 * toast text errorMessage, a typeface cache, registration state in shared preferences and two
 * image flags. Many of the remaining methods pass straight through to AppUtils2.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils
{
    /**
     * Holds the toast text shown when openActivityWithData, shareText or openActivity cannot start
     * an activity; it is filled once by the static block below.
     */
    private static String errorMessage = "";

    static {
        // The two keys are XORed with KeySeed.get(), so the message depends on the value KeySeed
        // gives when this class is loaded.
        AppUtils.errorMessage = StringCodec.decodeWithKeys("", (short)(0x6A68 ^ KeySeed.get()), (short)(0x73A ^ KeySeed.get()));
    }

    /**
     * Maps an asset path to its loaded Typeface. It is assigned in the static block at the end of
     * the class, and loadTypeface reads and writes it only while holding its lock.
     */
    private static final Hashtable<String, Typeface> typefaceCache;


    /**
     * Does nothing unless the activity's window has focus. It rebuilds the system service name,
     * then hides the keyboard for whichever view currently has focus in that window.
     */
    public static void hideKeyboard(final Activity activity) {
        if (activity.hasWindowFocus()) {
            final short key = (short)(0x14FC ^ KeySeed.get());
            // Sized by the literal's char count; a code point takes one or two chars, so the array
            // is never too small.
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharTable table = CharTable.of(codePoint);
                // Each code point's index in its own CharTable is moved up by twice the key plus
                // its position in the string, then mapped back to a character through the same
                // table.
                codes[count] = table.fromIndex(key + key + count + table.toIndex(codePoint));
                count++;
            }
            final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(new String(codes, 0, count));
            // If any link in this chain is null (no service, no window, no focused view or no
            // token), the method returns quietly without hiding anything.
            if (inputMethodManager != null && activity.getWindow() != null && activity.getWindow().getCurrentFocus() != null && activity.getWindow().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
    
    /**
     * Trims the field from the end and keeps the cursor after the last character. At lengths 5, 10
     * and 15 it removes two characters instead of one; at any other non-zero length it removes
     * one.
     */
    public static void deleteLastChar(final EditText editText) {
        if (editText.getText() != null && editText.length() > 0) {
            final int length = editText.getText().toString().length();
            // Example: 10 characters become subSequence(0, 8), leaving 8, whereas 9 characters
            // leave 8 through the branch below.
            if (length == 5 || length == 10 || length == 15) {
                editText.setText(editText.getText().subSequence(0, length - 2));
            }
            else if (length != 0) {
                editText.setText(editText.getText().subSequence(0, length - 1));
            }
            // Moves the cursor back to the end of the shortened text after setText replaces the
            // content.
            editText.setSelection(editText.length());
        }
    }
    
    /**
     * Removes every occurrence of the rebuilt separator, then, when exactly 16 characters remain,
     * puts it back after the 4th, 8th and 12th characters. Input of any other length comes back
     * stripped but not regrouped.
     */
    public static String formatCardNumber(final String s) {
        final short key = (short)(0xFFFFF4BD ^ KeySalt.get());
        final int[] codes = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharTable table = CharTable.of(codePoint);
            codes[count] = table.fromIndex(key + count + table.toIndex(codePoint));
            count++;
        }
        final String separator = new String(codes, 0, count);
        String result = s.replace(separator, "");
        if (result.length() == 16) {
            // Example: "1111222233334444" splits into 1111, 2222, 3333 and 4444, which are
            // rejoined with the separator between each pair.
            final String[] groups = { result.substring(0, 4), result.substring(4, 8), result.substring(8, 12), result.substring(12, 16) };
            result = groups[0] + separator + groups[1] + separator + groups[2] + separator + groups[3];
        }
        return result;
    }
    
    /**
     * parseInt takes an optional sign and base-10 digits within the int range. Null, blank text,
     * decimals and values past 2147483647 all throw, and the catch turns that into false.
     */
    public static boolean isInteger(final String s) {
        try {
            Integer.parseInt(s);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    public static float dpToPx(final Context context, final float n) {
        // The result is not rounded: 16 dp at density 2.0 gives 32.0 px.
        return n * context.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Builds an intent whose action, data URI, extra key and MIME type are each rebuilt from
     * literals, using keys from KeyShift, KeyMask and KeySeed. The caller's string is the only
     * extra value. The intent is started in a new task, and a failure shows errorMessage and is
     * logged.
     */
    public static void openActivityWithData(final Activity activity, final String s) {
        final short actionKey = (short)(0x4A28 ^ KeyShift.get());
        final short actionOffset = (short)(0x74E7 ^ KeyShift.get());
        final int[] actionCodes = new int["".length()];
        final CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            final int codePoint = actionReader.next();
            final CharTable table = CharTable.of(codePoint);
            // The action's shift runs downward: the index loses the key plus the position and then
            // the offset, which is the opposite direction to the data loop below.
            actionCodes[actionCount] = table.fromIndex(table.toIndex(codePoint) - (actionKey + actionCount) - actionOffset);
            actionCount++;
        }
        final Intent intent = new Intent(new String(actionCodes, 0, actionCount));
        final short dataKey = (short)(0xFFFFEE0C ^ KeyMask.get());
        final short dataOffset = (short)(0xFFFF8039 ^ KeyMask.get());
        final int[] dataCodes = new int["".length()];
        final CodePointReader dataReader = new CodePointReader("");
        int dataCount = 0;
        while (dataReader.hasNext()) {
            final int codePoint = dataReader.next();
            final CharTable table = CharTable.of(codePoint);
            dataCodes[dataCount] = table.fromIndex(dataKey + dataCount + table.toIndex(codePoint) + dataOffset);
            dataCount++;
        }
        intent.setData(Uri.parse(new String(dataCodes, 0, dataCount)));
        final short extraKey = (short)(0x3347 ^ KeyShift.get());
        final short extraOffset = (short)(0x5DC0 ^ KeyShift.get());
        final int[] extraCodes = new int["".length()];
        final CodePointReader extraReader = new CodePointReader("");
        int extraCount = 0;
        while (extraReader.hasNext()) {
            final int codePoint = extraReader.next();
            final CharTable table = CharTable.of(codePoint);
            extraCodes[extraCount] = table.fromIndex(table.toIndex(codePoint) - (extraKey + extraCount) + extraOffset);
            extraCount++;
        }
        intent.putExtra(new String(extraCodes, 0, extraCount), s);
        final short typeKey = (short)(0x4A02 ^ KeySeed.get());
        final short typeOffset = (short)(0x4F20 ^ KeySeed.get());
        final int[] typeCodes = new int["".length()];
        final CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            final int codePoint = typeReader.next();
            final CharTable table = CharTable.of(codePoint);
            typeCodes[typeCount] = table.fromIndex(typeKey + typeCount + table.toIndex(codePoint) - typeOffset);
            typeCount++;
        }
        intent.setType(new String(typeCodes, 0, typeCount));
        // NEW_TASK lets the target run in its own task rather than on top of this activity's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no installed activity can handle the intent; the catch keeps
        // that from reaching the caller.
        try {
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            Toast.makeText(activity, AppUtils.errorMessage, Toast.LENGTH_LONG).show();
            Logger2.logException(ex);
        }
    }
    
    public static float pxToDp(final Context context, final float n) {
        // The inverse of dpToPx: 32 px at density 2.0 gives 16.0 dp.
        return n / context.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Works like hideKeyboard but relies on the given EditText's own window focus and token
     * instead of the window's current focus.
     */
    public static void hideKeyboardFor(final Activity activity, final EditText editText) {
        if (editText.hasWindowFocus()) {
            final short key = (short)(0xFFFFDC28 ^ KeyMask.get());
            final short offset = (short)(0xFFFF95DE ^ KeyMask.get());
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharTable table = CharTable.of(codePoint);
                codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + count) - offset);
                count++;
            }
            final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(new String(codes, 0, count));
            if (inputMethodManager != null && editText.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
    
    /**
     * Reports true only when the active network is both available and connected. Any exception,
     * including a cast failure or a null service, gives false.
     */
    public static boolean isNetworkAvailable(final Activity activity) {
        final short key = (short)(0xFFFFD467 ^ KeyMask.get());
        final int[] codes = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharTable table = CharTable.of(codePoint);
            // The index is shifted down by three times the key plus the position.
            codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + count));
            count++;
        }
        final String serviceName = new String(codes, 0, count);
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)activity.getSystemService(serviceName)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Checks Wi-Fi first, then mobile, then the active network, and returns true at the first
     * connected one. Unlike isNetworkAvailable, nothing here is caught, so a failure reaches the
     * caller.
     */
    public static boolean isOnline(final Activity activity) {
        // The service name comes from StringCodec.decodeShifted with a key derived from KeySalt.
        final ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(StringCodec.decodeShifted("", (short)(0xFFFFC69F ^ KeySalt.get())));
        final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        final NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo2 != null && networkInfo2.isConnected()) {
            return true;
        }
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    /**
     * The lock makes concurrent callers wait, so each path is created at most once while it
     * succeeds. A failed createFromAsset returns null and stores nothing, so the next call for
     * that path tries again.
     */
    public static Typeface loadTypeface(final Context context, final String s) {
        synchronized (AppUtils.typefaceCache) {
            if (!AppUtils.typefaceCache.containsKey(s)) {
                try {
                    AppUtils.typefaceCache.put(s, Typeface.createFromAsset(context.getAssets(), s));
                }
                catch (Exception ex) {
                    return null;
                }
            }
            return AppUtils.typefaceCache.get(s);
        }
    }
    
    /**
     * Starts an intent whose action and URI prefix are both rebuilt; the caller's string is
     * appended to the prefix as given. A failure shows a separately decoded message and is not
     * logged.
     */
    public static void openUri(final Activity activity, final String s) {
        final short actionKey = (short)(0xFFFFBE24 ^ KeyMask.get());
        final short actionOffset = (short)(0xFFFFA20C ^ KeyMask.get());
        final int[] actionCodes = new int["".length()];
        final CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            final int codePoint = actionReader.next();
            final CharTable table = CharTable.of(codePoint);
            actionCodes[actionCount] = table.fromIndex(actionKey + actionCount + table.toIndex(codePoint) + actionOffset);
            actionCount++;
        }
        final Intent intent = new Intent(new String(actionCodes, 0, actionCount));
        final short prefixKey = (short)(0x1B1A ^ KeyShift.get());
        final short prefixOffset = (short)(0x2C8F ^ KeyShift.get());
        final int[] prefixCodes = new int["".length()];
        final CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            final int codePoint = prefixReader.next();
            final CharTable table = CharTable.of(codePoint);
            prefixCodes[prefixCount] = table.fromIndex(table.toIndex(codePoint) - (prefixKey + prefixCount) + prefixOffset);
            prefixCount++;
        }
        // Everything after the prefix is the caller's text, unchanged, which Uri.parse then reads
        // as part of the URI.
        intent.setData(Uri.parse(new StringBuilder().append(new String(prefixCodes, 0, prefixCount)).append(s).toString()));
        try {
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            Toast.makeText(activity, StringCodec.decodeWithKeys("", (short)(0xFFFFD3E0 ^ KeyMask.get()), (short)(0xFFFFFD82 ^ KeyMask.get())), Toast.LENGTH_LONG).show();
        }
    }
    
    public static final int spToPx(final Activity activity, final int n) {
        // scaledDensity includes the user's font-size setting, and adding 0.5 rounds positive
        // values to the nearest pixel: 15 sp at 1.5 gives 22.5 + 0.5, which is 23.
        return (int)(activity.getResources().getDisplayMetrics().scaledDensity * n + 0.5f);
    }
    
    /**
     * Sends the first string under one decoded extra key and the second under another. Both go on
     * a send intent with a decoded MIME type, shown through a chooser with a decoded title. A
     * failure shows errorMessage and is logged.
     */
    public static void shareText(final Activity activity, final String s, final String s2) {
        final Intent intent = new Intent(StringCodec.decodeRotated("", (short)(0x32FE ^ KeySeed.get())));
        final short typeKey = (short)(0xFFFFCED0 ^ KeySalt.get());
        final int[] typeCodes = new int["".length()];
        final CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            final int codePoint = typeReader.next();
            final CharTable table = CharTable.of(codePoint);
            // The index is shifted down by twice the key plus the position.
            typeCodes[typeCount] = table.fromIndex(table.toIndex(codePoint) - (typeKey + typeKey + typeCount));
            typeCount++;
        }
        intent.setType(new String(typeCodes, 0, typeCount));
        intent.putExtra(StringCodec.decodeMixed("", (short)(0xFFFFA104 ^ KeyMask.get())), s);
        final short textKey = (short)(0xFFFFCB0F ^ KeySalt.get());
        final int[] textCodes = new int["".length()];
        final CodePointReader textReader = new CodePointReader("");
        int textCount = 0;
        while (textReader.hasNext()) {
            final int codePoint = textReader.next();
            final CharTable table = CharTable.of(codePoint);
            textCodes[textCount] = table.fromIndex(table.toIndex(codePoint) - (textKey + textCount));
            textCount++;
        }
        intent.putExtra(new String(textCodes, 0, textCount), s2);
        // These flags go on the inner intent that the chosen app receives, not on the chooser
        // itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final String chooserTitle = StringCodec.decodeOffset("", (short)(0x144F ^ KeyShift.get()));
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
        catch (Exception ex) {
            Toast.makeText(activity, AppUtils.errorMessage, Toast.LENGTH_LONG).show();
            Logger2.logException(ex);
        }
    }
    
    public static boolean isBlank(final String text) {
        return AppUtils2.isBlank(text);
    }

    public static final int dpToPxInt(final Activity activity, final int n) {
        // Rounds to the nearest pixel for positive sizes: 15 dp at density 1.5 gives 22.5 + 0.5,
        // which is 23.
        return (int)(n * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    /**
     * Matches an optional leading plus, one digit, then at least five more digits or spaces. "+44
     * 1234" matches; "12345" does not, because only four characters follow the first digit.
     * Hyphens are never accepted.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 ]{5,}");
    /**
     * Shared preferences file that holds both registration keys below.
     */
    private static final String PREFS_NAME = "app_state";
    private static final String KEY_REGISTRATION_BLOCKED = "registration_blocked";
    private static final String KEY_REGISTRATION_STATE = "registration_state";

    // Whether the last avatar came from the cache and whether the downloaded one passed its check.
    private static boolean imageShown;
    private static boolean imageVerified;

    /** The name shown for a payee: the given name, else the contacts' name for the phone, else the fallback. */
    public static String resolveName(ProfileSettings profile, ContactNames contacts, String fallback) {
        // The contacts lookup runs only when the profile name is blank and a ContactNames is
        // given.
        String name = profile.getName();
        if (AppUtils2.isBlank(name) && contacts != null) {
            name = contacts.lookupDisplayName(profile.getPhone());
        }
        if (AppUtils2.isBlank(name)) {
            // A blank lookup also falls through to here; with a null fallback the phone is
            // returned, and that phone may itself be blank.
            name = fallback != null ? fallback : profile.getPhone();
        }
        return name;
    }

    public static int nextRandomInt() {
        return RandomSource.nextInt();
    }

    public static boolean isEmpty(String text) {
        return AppUtils2.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return AppUtils2.isNullOrEmpty(text);
    }

    /** True for text that looks like a phone number. */
    public static boolean matchesPattern(String text) {
        // The text is trimmed before the match, and matches() must cover the whole trimmed string,
        // so "12 34 56" passes but "tel 123456" does not.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** The first name of the user, capitalised, for greetings. */
    public static String formatName(String userName) {
        if (AppUtils2.isBlank(userName)) {
            return "";
        }
        // Keeps only the first space-separated word: "  anna maria " trims to "anna maria", and
        // "anna" is then passed to toTitleCaseName.
        return AppUtils2.toTitleCaseName(userName.trim().split(" ")[0]);
    }

    public static boolean isFeatureEnabled() {
        return AppUtils2.isFeatureEnabled();
    }

    public static boolean isSupported() {
        return AppUtils2.isSupported();
    }

    /** Whether this Android version is one the app still supports. */
    public static boolean isSupported(Activity activity) {
        // Compares the running platform level with the minSdkVersion recorded in the app's own
        // ApplicationInfo.
        return Build.VERSION.SDK_INT >= activity.getApplicationInfo().minSdkVersion;
    }

    public static boolean isAvailable(Activity activity) {
        // Same result as isNetworkAvailable, including false on any exception.
        return isNetworkAvailable(activity);
    }

    // A screen asked for before the passcode (from a link or a notification) waits in the application's cache.
    private static final String KEY_LAUNCH_INTENT = "launchIntent";

    /** The screen to open once the passcode is through, or null when none waits or none can handle it. */
    public static Intent getLaunchIntent(Activity activity, MainApplication2 application) {
        if (application == null) {
            return null;
        }
        Object pending = application.get(KEY_LAUNCH_INTENT);
        // instanceof is false for null, and resolveActivity makes sure some installed activity can
        // open the waiting intent. The intent is left in the cache; nothing here removes it.
        if (pending instanceof Intent && ((Intent) pending).resolveActivity(activity.getPackageManager()) != null) {
            return (Intent) pending;
        }
        return null;
    }

    /** Opens the app's store page, where the customer can update it. */
    public static void launch(Activity activity) {
        // Uses the market scheme with this app's package name; if nothing can open it,
        // openActivity shows errorMessage.
        openActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void launchNdScreen(Activity activity) {
        AppUtils2.launchNdScreen(activity);
    }

    /** Opens a file of the given type in another app. */
    public static void openExternal(Activity activity, String url, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type);
        // Lets the receiving app read the URI, which it needs when the URI is a content URI owned
        // by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openActivity(activity, intent);
    }

    /**
     * Shared start path: any exception from startActivity shows errorMessage and is logged instead
     * of being thrown.
     */
    private static void openActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(activity, AppUtils.errorMessage, Toast.LENGTH_LONG).show();
            Logger2.logException(ex);
        }
    }

    /** Keeps that registration is blocked on this device, so the intro screen doesn't offer it again. */
    public static void markRegistrationBlocked(Context context) {
        // apply() writes in the background. Nothing in this class ever sets the flag back to
        // false.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_REGISTRATION_BLOCKED, true).apply();
    }

    /** Keeps how far this device got with registering. */
    public static void saveState(Context context, AccountMode state) {
        // Stores the enum constant's name, so getStoredString returns exactly that name.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_REGISTRATION_STATE, state.name()).apply();
    }

    /** The registration state kept by saveState; empty on a device that never started registering. */
    public static String getStoredString() {
        // AppContextHolder.context is read directly; while it is still null the method reports "",
        // just as on a device that never saved a state.
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_STATE, "");
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissionWithRationale(Activity activity, String permission, int requestCode) {
        AppUtils2.requestPermissionWithRationale(activity, permission, requestCode);
    }

    public static int getStatusBarHeight(Context context) {
        return AppUtils2.getStatusBarHeight(context);
    }

    public static void doNothing(Context context) {
        AppUtils2.doNothing(context);
    }

    public static void clearExternalCache(Context context) {
        AppUtils2.clearExternalCache(context);
    }

    public static String createTempFilePath(Context context) {
        return AppUtils2.createTempFilePath(context);
    }

    public static boolean hasAuthority(Uri uri) {
        return AppUtils2.hasAuthority(uri);
    }

    public static File getCacheFileForUri(Context context, String name, Uri uri) {
        return AppUtils2.getCacheFileForUri(context, name, uri);
    }

    public static FileInputStream openUriStream(Context context, Uri uri) throws FileNotFoundException {
        return AppUtils2.openUriStream(context, uri);
    }

    public static boolean copyStreamToFile(InputStream input, File destination) {
        return AppUtils2.copyStreamToFile(input, destination);
    }

    public static String getCachePath(Context context, String name) {
        return AppUtils2.getCachePath(context, name);
    }

    public static byte[] readFileBytes(String path) throws IOException {
        return AppUtils2.readFileBytes(path);
    }

    public static byte[] readStream(InputStream input) throws IOException {
        return AppUtils2.readStream(input);
    }

    /** True when the SHA-256 of the bytes is the expected hex checksum. */
    public static boolean verifyHash(String checksum, byte[] bytes) {
        // The digest is always 32 bytes, so the hex string is 64 characters. A null checksum makes
        // equalsIgnoreCase false.
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a negative byte, %02x formats the unsigned value: -1 gives "ff". A fixed
                // locale keeps the output the same on every device.
                hex.append(String.format(Locale.UK, "%02x", b));
            }
            return hex.toString().equalsIgnoreCase(checksum);
        } catch (java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    /** Decodes a cached picture, scaled down to about the screen's width. */
    public static Bitmap decodeSampledBitmap(Context context, String cacheKey) {
        String path = getCachePath(context, cacheKey);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Keeping the target at 1 or more means the loop always ends.
        int targetWidth = Math.max(1, context.getResources().getDisplayMetrics().widthPixels);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= targetWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void setEnabled(boolean shown) {
        // imageShown is the value that isInitialised reports.
        imageShown = shown;
    }

    public static void setEnabled2(boolean verified) {
        // Only sets imageVerified.
        imageVerified = verified;
    }

    public static boolean isInitialised() {
        return imageShown;
    }

    static {
        // This static block runs after the one near the top, so the cache exists before any method
        // can use it.
        typefaceCache = new Hashtable<String, Typeface>();
    }
}
