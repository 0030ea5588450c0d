package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helpers for text checks, preference keys and permissions.
 */
public final class AppUtils2 {
    // Values taken from links are letters and digits only.
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("[A-Za-z0-9]+");
    private static final String SEEN_SUFFIX = "_seen";
    private static final String LINK_SUFFIX = "_link";

    private AppUtils2() {}

    /** True for null, empty, whitespace-only and the text "null" that string concatenation makes of null. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null");
    }

    public static boolean matchesPattern4(String text) {
        return text != null && LETTERS_AND_DIGITS.matcher(text).matches();
    }

    /** The preference key under which the link of a notification id is stored. */
    public static String formatIndex(int index) {
        return index + LINK_SUFFIX;
    }

    /** The preference key under which the text of a notification id is stored. */
    public static String intToString(int index) {
        return Integer.toString(index);
    }

    /** The key that marks the notification with this id as opened. */
    public static String intWithSuffix(int index) {
        return index + SEEN_SUFFIX;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void requestPermissionWithRationale(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Result codes for which the server asks the user to unlock the full account before going on;
     * the screens then show the unlock request instead of the error.
     */
    public static final Set<String> entries = new HashSet<>();

    /** Result codes for which the screens show the error screen instead of an inline error. */
    public static final Set<String> errorCodes = new HashSet<>();

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final Pattern AMOUNT = Pattern.compile("[0-9]+(\\.[0-9]{1,2})?");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern LETTERS = Pattern.compile("[A-Za-z][A-Za-z '\\-]*");
    private static final Pattern NAME_CHARS = Pattern.compile("[A-Za-z0-9 &'.,\\-/]*");
    private static final Pattern UNSUPPORTED = Pattern.compile("[^A-Za-z0-9]");
    private static final Pattern NOT_AMOUNT_CHARS = Pattern.compile("[^0-9.]");
    private static final String[] DAY_NAMES = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final String STATEMENT_PREFS = "statements";
    private static final String APP_STATE_PREFS = "app_state";
    private static final String STATEMENT_PATH = "path";
    private static final String STATEMENT_LABEL = "label";
    private static final String PREF_FEATURE_COUNT = "feature_count";
    private static final String PREF_UNLOCK_EXPIRY = "unlock_expiry";
    private static final String PREF_WHATS_NEW = "whats_new";
    private static final long UNLOCK_PROMPT_INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final String TEMP_IMAGE_NAME = "temp_image.jpg";
    private static final String LOG_DIRECTORY = "logs";
    private static final String LOG_FILE_NAME = "app.log";
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final String FLAG_PREFIX = "flag_";
    // Screens are named rather than referenced so that these helpers don't depend on them.
    private static final String HOME_SCREEN = "app.ui.HomeActivity";
    private static final String TOP_UP_SCREEN = "app.ui.TopUpOptionsActivity";

    // Set once the session has loaded the customer's configuration.
    private static boolean initialised;

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return isBlank(text);
    }

    public static boolean isNumeric(String text) {
        return text != null && AMOUNT.matcher(text).matches();
    }

    /** True for an amount that parses and is above zero. */
    public static boolean isValidEntry(String amount) {
        if (isBlank(amount)) {
            return false;
        }
        try {
            return new BigDecimal(amount.replace(",", "").trim()).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the entered amount can be read as a number at all. */
    public static boolean isNotReserved(String amount) {
        if (isBlank(amount)) {
            return false;
        }
        try {
            new BigDecimal(amount.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidInitial(String initial) {
        return TextHelper.matchesPattern6(initial);
    }

    public static boolean isUnlisted(String value) {
        return StringMatcher.isUnlisted(value);
    }

    public static boolean matchesPattern(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean matchesIgnoreCase(String email) {
        return email != null && EMAIL.matcher(email.trim().toLowerCase(Locale.UK)).matches();
    }

    public static boolean matchesPattern2(String text) {
        return TextHelper.matchesPattern2(text);
    }

    public static boolean matchesPattern6(String text) {
        return TextHelper.matchesPattern6(text);
    }

    /** True when the search text is a number, so that spaces are taken out before searching. */
    public static boolean matches3(String text) {
        return text != null && DIGITS.matcher(text.replace(" ", "").replace("+", "")).matches();
    }

    /** True for a name written with letters only, such as a card holder name. */
    public static boolean matchesAmountFormat(String name) {
        return name != null && LETTERS.matcher(name).matches();
    }

    /** True when the text is a phone number rather than a name. */
    public static boolean matchesNonEmpty(String text) {
        return !isBlank(text) && matches3(text);
    }

    public static boolean hasUpperCase(String text) {
        return text != null && !text.equals(text.toLowerCase(Locale.UK));
    }

    /** Payment types that show no phone line in the transaction details. */
    public static boolean notInBlockList(String actionType) {
        return isBlank(actionType);
    }

    public static String toTitleCaseName(String name) {
        return TextHelper.toTitleCaseName(name);
    }

    public static String capitalizeWords(String text) {
        return TextHelper.toTitleCaseName(text);
    }

    public static String capitalize(String text) {
        if (isBlank(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.UK) + text.substring(1);
    }

    public static String digestHex(String text) {
        return TextHelper.digestHex(text);
    }

    public static String getFormattedTimestamp() {
        return TextHelper.getFormattedTimestamp();
    }

    /** Groups a sort code in pairs: 123456 becomes 12-34-56. */
    public static String formatSpaced(String code) {
        if (code == null) {
            return null;
        }
        String digits = code.replace("-", "").replace(" ", "");
        if (digits.length() != 6) {
            return code;
        }
        return digits.substring(0, 2) + "-" + digits.substring(2, 4) + "-" + digits.substring(4);
    }

    /** Sort code and account number on one line. */
    public static String formatAndJoin(String sortCode, String accountNumber) {
        return (sortCode == null ? "" : formatSpaced(sortCode)) + " " + (accountNumber == null ? "" : accountNumber);
    }

    /** Groups a long number in blocks of four, as IBANs and card numbers are shown. */
    public static String formatPhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        String compact = number.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < compact.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(compact.charAt(i));
        }
        return grouped.toString();
    }

    public static String formatAmount(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatRate(Double rate) {
        return new DecimalFormat("0.##").format(rate);
    }

    /** Turns the server's date (yyyy-MM-dd) into the day the app shows (dd MMM yyyy). */
    public static String formatDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The time of day for today's dates, else the day and month. */
    public static String formatRelativeDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).parse(date);
            Calendar then = Calendar.getInstance();
            then.setTime(parsed);
            Calendar now = Calendar.getInstance();
            boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            return new SimpleDateFormat(today ? "HH:mm" : "dd MMM", Locale.UK).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return formatDate(date);
        }
    }

    /** The day name for a day key such as "monday", as the schedule text shows it. */
    public static String resolveKey(String day) {
        if (day == null) {
            return null;
        }
        for (String name : DAY_NAMES) {
            if (name.startsWith(day.toLowerCase(Locale.UK))) {
                return capitalize(name);
            }
        }
        return capitalize(day);
    }

    /** Lower-cases a value and trims it, so that it can be compared with known kinds. */
    public static String normalizeValue(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.UK);
    }

    public static String stripUnsupported(String value) {
        return value == null ? null : UNSUPPORTED.matcher(value).replaceAll("");
    }

    public static String filterAllowedChars(String amount) {
        return amount == null ? null : NOT_AMOUNT_CHARS.matcher(amount).replaceAll("");
    }

    public static String currencySymbol(String currencyCode) {
        if (isBlank(currencyCode)) {
            return "";
        }
        try {
            return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.UK)).getSymbol(Locale.UK);
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    /** The items (a country by its number pattern) as alternatives of one regular expression. */
    public static String joinItems(ArrayList items) {
        StringBuilder pattern = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (pattern.length() > 0) {
                    pattern.append('|');
                }
                pattern.append(item instanceof LookupItem ? ((LookupItem) item).getValue() : item);
            }
        }
        return pattern.toString();
    }

    /** A pattern that matches numbers starting with any of the given prefixes. */
    public static String buildNumberPattern(ArrayList prefixes) {
        return "(" + joinItems(prefixes) + ")[0-9]*";
    }

    /** The values of the items whose code starts with the code, as alternatives of one regular expression. */
    public static String collectMatchingValues(ArrayList<LookupItem> items, String code) {
        ArrayList<String> matching = new ArrayList<>();
        if (items != null && code != null) {
            for (LookupItem item : items) {
                if (item.getCode().startsWith(code)) {
                    matching.add(item.getValue());
                }
            }
        }
        return joinItems(matching);
    }

    /** HMAC-SHA256 of the value under the key, as lowercase hex. */
    public static String computeHmac(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.UK, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decodeBytes(String base64) throws IOException {
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /** The SHA-256 of a file's bytes as lowercase hex; empty when the file can't be read. */
    public static String loadFileText(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(readFileBytes(path));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.UK, "%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static byte[] readFileBytes(String path) throws IOException {
        try (FileInputStream input = new FileInputStream(path)) {
            return readStream(input);
        }
    }

    public static byte[] readStream(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    public static boolean copyStreamToFile(InputStream input, File destination) {
        try (OutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LogUtil.reportException(e);
            return false;
        }
    }

    public static FileInputStream openUriStream(Context context, Uri uri) throws FileNotFoundException {
        android.os.ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return new android.os.ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    }

    /** True for content that a document provider serves, which has no file path of its own. */
    public static boolean hasAuthority(Uri uri) {
        return uri != null && uri.getAuthority() != null && "content".equalsIgnoreCase(uri.getScheme());
    }

    /** A file in the app's cache to copy the picked content into; the name is optional. */
    public static File getCacheFileForUri(Context context, String name, Uri uri) {
        String fileName = name != null ? name : String.valueOf(uri.getLastPathSegment()).replace('/', '_').replace(':', '_');
        return new File(context.getCacheDir(), fileName);
    }

    public static String getCachePath(Context context, String name) {
        return new File(context.getCacheDir(), name).getAbsolutePath();
    }

    public static String buildFilePath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static String createTempFilePath(Context context) {
        File directory = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        return new File(directory, TEMP_IMAGE_NAME).getAbsolutePath();
    }

    /** Removes the temporary pictures that picking and cropping left behind. */
    public static void clearExternalCache(Context context) {
        File directory = context.getExternalCacheDir();
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /** Removes the temporary picture of the image screens. */
    public static void cleanUp(Context context) {
        String path = createTempFilePath(context);
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Makes sure the folder for temporary pictures exists before a picture is taken or picked. */
    public static void doNothing(Context context) {
        File directory = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        directory.mkdirs();
    }

    public static String getExternalFilePath(String name) {
        Context context = AppContextHolder.context;
        File directory = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(directory, name).getAbsolutePath();
    }

    public static String getExternalImagePath() {
        Context context = AppContextHolder.context;
        File directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        return (directory != null ? directory : context.getFilesDir()).getAbsolutePath();
    }

    public static String findLogFile(String name) {
        File directory = new File(AppContextHolder.context.getFilesDir(), LOG_DIRECTORY);
        directory.mkdirs();
        return new File(directory, name).getAbsolutePath();
    }

    /**
     * The flag picture of a country code (drawable "flag_" + code); 0, which shows no picture,
     * when the app has none for it.
     */
    public static int getFlagResource2(String countryCode) {
        Context context = AppContextHolder.context;
        if (context == null || isBlank(countryCode)) {
            return 0;
        }
        return context.getResources().getIdentifier(FLAG_PREFIX + countryCode.trim().toLowerCase(Locale.UK),
                "drawable", context.getPackageName());
    }

    public static int getFlagResource(String countryCode) {
        return getFlagResource2(countryCode);
    }

    /** The flag of a currency's country, which the first two letters of its code name. */
    public static int getFlagResource3(String currencyCode) {
        if (currencyCode == null || currencyCode.trim().length() < 2) {
            return 0;
        }
        return getFlagResource2(currencyCode.trim().substring(0, 2));
    }

    public static boolean isLollipopVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Taking pictures into a shared file needs a content provider from Nougat on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** True in a debuggable (test) build of the app. */
    public static boolean isTestEnvironment() {
        Context context = AppContextHolder.context;
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isInitialised() {
        return initialised;
    }

    public static void setInitialised(boolean value) {
        initialised = value;
    }

    /** Features that a restricted (lite) account may not use. */
    public static boolean isRestricted() {
        AppSettings settings = SessionConfig3.getInstance().getHandler();
        return settings != null && settings.isSimplified();
    }

    public static boolean isSpecialState() {
        return isRestricted();
    }

    public static boolean isFeatureEnabled() {
        return !isRestricted();
    }

    public static boolean hasPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the bank's own app is installed on the device. */
    public static boolean isPackageInstalled(Context context) {
        AppSettings settings = SessionConfig3.getInstance().getHandler();
        String packageName = settings == null ? null : settings.getBankAppPackage();
        return !isBlank(packageName) && hasPackage(context, packageName);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** Gives an underline view its height in dp and its background. */
    public static void applyImageLayout(ImageView view, int heightDp, int backgroundRes) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dpToPx(view.getContext(), heightDp);
        view.setLayoutParams(params);
        view.setBackgroundResource(backgroundRes);
    }

    public static Animation rotateAnimation(int fromDegrees, int toDegrees) {
        RotateAnimation rotation = new RotateAnimation(fromDegrees, toDegrees + 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        return rotation;
    }

    /** Keeps message text to the characters that the payment reference allows. */
    public static InputFilter createInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            return NAME_CHARS.matcher(part).matches() ? null : "";
        };
    }

    public static void uppercaseEditText(EditText editText) {
        String text = editText.getText().toString();
        String upper = text.toUpperCase(Locale.UK);
        if (!text.equals(upper)) {
            editText.setText(upper);
            editText.setSelection(upper.length());
        }
    }

    /** Capitalises the first letter once the field holds just one character. */
    public static void uppercaseSingleLetter(EditText editText) {
        String text = editText.getText().toString();
        if (text.length() == 1 && !text.equals(text.toUpperCase(Locale.UK))) {
            editText.setText(text.toUpperCase(Locale.UK));
            editText.setSelection(1);
        }
    }

    public static void hideKeyboard(Activity activity) {
        AppUtils.hideKeyboard(activity);
    }

    public static Dialog createDatePicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(context, listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public static Toast showCustomToast(Context context, String message, int iconRes) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        View view = toast.getView();
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        toast.show();
        return toast;
    }

    public static Intent makeDataIntent(Context context, String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public static void openExternalUrl(Activity activity, String url) {
        try {
            activity.startActivity(makeDataIntent(activity, url));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the bank's own app at the given action; without the app installed the action is
     * opened as a link instead, so the user still lands somewhere useful.
     */
    public static void handleAction(String action, Activity activity, android.os.Bundle extras) {
        AppSettings settings = SessionConfig3.getInstance().getHandler();
        String packageName = settings == null ? null : settings.getBankAppPackage();
        Intent intent = isBlank(packageName) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openExternalUrl(activity, action);
            return;
        }
        if (!isBlank(action)) {
            intent.setAction(action);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }

    // Fragments launch the bank's app through their activity; the screen's store holds nothing the launch needs.
    public static void handleAction(String action, PrefsStore store, Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            handleAction(action, activity, null);
        }
    }

    // The payment screens read the payee as the payment form kept in the shared params.
    private static final String PARAM_TRANSACTION = "transaction";

    /**
     * Keeps the payee of a ticket as the payment form the payment screens start from: the payee's
     * name and number, its type, the ticket's reference and note, or the caller's reference when
     * it gives one.
     */
    public static void storeContactDetails(Ticket ticket, Activity activity, String reference) {
        ProfileSettings2 form = new ProfileSettings2();
        String name = isBlank(ticket.getDisplayName()) ? ticket.getName() : ticket.getDisplayName();
        form.setName(name);
        form.setSortKey(name);
        form.setHint(isBlank(ticket.getPhone()) ? ticket.getMobileNumber() : ticket.getPhone());
        form.setDefaultValue(ticket.getDefaultValue());
        form.setReference(isBlank(reference) ? ticket.getReference() : reference);
        form.setNote(ticket.getNote());
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).getParamMap().put(PARAM_TRANSACTION, form);
        }
    }

    /** Opens the dialer with the number of a "call us" dialog; the caller starts it. */
    public static void openAppIntent(Context context, String number, Activity caller) {
        try {
            caller.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }

    public static Intent chooseIntent(Context context) {
        return new Intent().setClassName(context, HOME_SCREEN);
    }

    /**
     * The intent that opens the link the app was started with inside the app, or null when it was
     * started without one.
     */
    public static Intent createLaunchIntent(Context context, String target) {
        if (isBlank(target)) {
            return null;
        }
        return makeDataIntent(context, target).setPackage(context.getPackageName());
    }

    /** Opens a screen for a result, unless the signed-in user is locked: such a user sees the restricted-user guide instead. */
    public static void startActivityChecked(Activity activity, AppSettings user, Intent intent, int requestCode) {
        if (user != null && user.isLocked()) {
            activity.startActivity(new Intent(activity, RestrictedUserGuideActivity.class));
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchNdScreen(Activity activity) {
        activity.startActivity(chooseIntent(activity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    public static void launchHomeScreen(Activity activity) {
        launchNdScreen(activity);
    }

    public static void openHomeScreen(Activity activity) {
        launchNdScreen(activity);
    }

    /** Opens the home screen; a new registration starts it as a fresh task. */
    public static void startHomeActivity(Activity activity, boolean newTask) {
        Intent intent = chooseIntent(activity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Restarts the app at its launch screen, optionally telling it why. */
    public static void restartApp(boolean clearTask, String reason, Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(Intent.EXTRA_TEXT, reason);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens a picture picker that returns a picture of at most the given size. */
    public static void launchForResult(Activity activity, int maxWidth, int maxHeight, int quality, String title) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pick.putExtra("outputX", maxWidth);
        pick.putExtra("outputY", maxHeight);
        pick.putExtra("quality", quality);
        activity.startActivityForResult(Intent.createChooser(pick, title), PICK_IMAGE_REQUEST);
    }

    /** Shares an invoice PDF by email. */
    public static void launchWithExtras(Activity activity, String subject, String fileName) {
        File file = new File(getExternalFilePath(fileName));
        Intent email = new Intent(Intent.ACTION_SEND).setType("application/pdf");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(email, subject));
    }

    public static void shareLink(Activity activity, String message) {
        AppUtils.shareText(activity, "", message);
    }

    public static void shareMessage(String subject, String message, Activity activity) {
        AppUtils.shareText(activity, subject, message);
    }

    public static void sharePaymentRequest(Activity activity, String subject, String message) {
        AppUtils.shareText(activity, subject, message);
    }

    /** Shares the payment with the share text and, when one was downloaded, its picture. */
    public static void shareWithApp(Activity activity, AppConfig config, String fileName, String packageName, boolean withImage) {
        Intent share = new Intent(Intent.ACTION_SEND).setType(withImage ? "image/*" : "text/plain");
        share.putExtra(Intent.EXTRA_TEXT, config.getAppKey() + " " + config.getRegion());
        if (withImage && fileName != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        }
        if (!isBlank(packageName) && hasPackage(activity, packageName)) {
            share.setPackage(packageName);
        }
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }

    public static void shareFile(Activity activity, AppConfig config, String fileName, String packageName, boolean withImage) {
        shareWithApp(activity, config, fileName, packageName, withImage);
    }

    /** Opens an email to the help desk with the app's log file attached. */
    public static void sendReportEmail(Activity activity) {
        Intent email = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        File log = new File(findLogFile(LOG_FILE_NAME));
        if (log.exists()) {
            email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(log));
        }
        try {
            activity.startActivity(Intent.createChooser(email, activity.getString(R.string.app_name)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The label for a recipient: the name, or the number when there is no name; the number is added
     * after the name when asked for, and the name can be title-cased.
     */
    public static String getRecipientLabel(Context context, String name, String recipient, Resources resources,
                                           boolean withNumber, boolean titleCase) {
        String number = recipient == null ? "" : (matches3(recipient) ? PhoneNumbers.formatForDisplay(recipient) : recipient);
        if (isBlank(name) || name.equals(recipient)) {
            return number;
        }
        String label = titleCase ? toTitleCaseName(name) : name;
        return withNumber && !number.isEmpty() ? label + " (" + number + ")" : label;
    }

    public static String resolveRecipient(Context context, String name, String recipient, Resources resources,
                                          boolean withNumber, boolean titleCase) {
        return getRecipientLabel(context, name, recipient, resources, withNumber, titleCase);
    }

    /** Counts how often the customer paid with a feature, for the prompts that depend on it. */
    public static void incrementCount(PrefsStore store) {
        store.putInt(PREF_FEATURE_COUNT, store.getInt(PREF_FEATURE_COUNT, 0) + 1);
    }

    /** Notes when the unlock prompt was shown; shown again only after a day unless asked for now. */
    public static void saveExpiry(Context context, boolean now) {
        long expiry = now ? System.currentTimeMillis() : System.currentTimeMillis() + UNLOCK_PROMPT_INTERVAL_MS;
        context.getSharedPreferences(APP_STATE_PREFS, Context.MODE_PRIVATE).edit().putLong(PREF_UNLOCK_EXPIRY, expiry).apply();
    }

    /** The account mode that the change-number screens prompt with. */
    public static AccountMode loadAccountMode(Context context) {
        AppSettings settings = SessionConfig3.getInstance().getHandler();
        return settings != null && settings.isBusiness() ? AccountMode.BUSINESS : AccountMode.STANDARD;
    }

    /** Reads which "what's new" pages were seen. */
    public static ConfigSource savePreferences(SharedPreferences preferences) {
        String saved = preferences.getString(PREF_WHATS_NEW, null);
        if (saved == null) {
            return new ConfigSource();
        }
        try {
            return new ConfigSource(saved);
        } catch (WrappedException e) {
            return new ConfigSource();
        }
    }

    /** Keeps which "what's new" pages were seen. */
    public static void savePreference(SharedPreferences preferences, ConfigSource seen) {
        preferences.edit().putString(PREF_WHATS_NEW, seen.toString()).apply();
    }

    private static SharedPreferences statementPrefs() {
        return AppContextHolder.context.getSharedPreferences(STATEMENT_PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the statement being downloaded and its label. */
    public static void saveEntry(String path, String label, Object unused) {
        statementPrefs().edit().putString(STATEMENT_PATH, path).putString(STATEMENT_LABEL, label).apply();
    }

    public static void saveSetting(String path, Object unused) {
        statementPrefs().edit().putString(STATEMENT_PATH, path).apply();
    }

    public static void saveValue(String label) {
        statementPrefs().edit().putString(STATEMENT_LABEL, label).apply();
    }

    public static String getStoredString() {
        return statementPrefs().getString(STATEMENT_PATH, "");
    }

    public static String getStoredValue() {
        return statementPrefs().getString(STATEMENT_LABEL, "");
    }

    /** Puts the parts of a server answer that later screens read into the screen's parameters. */
    public static void fillSessionMap(HashMap<Object, Object> params, ResultWrapper result) {
        if (result != null && result.getPayload() != null) {
            params.put(result.getTitle(), result.getPayload());
        }
    }

    /** Offers a top-up when the balance is short of the amount; the screen gets the result. */
    public static Dialog buildTopUpDialog(Activity activity, Fragment fragment, int requestCode, BigDecimal shortfall) {
        String amount = new DecimalFormat("0.00").format(shortfall);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.atu_you_need_to_top_up_title)
                .setMessage(activity.getString(R.string.atu_you_need_to_top_up_msg) + " " + currencySymbol("GBP") + amount)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> fragment.startActivityForResult(new Intent().setClassName(activity, TOP_UP_SCREEN), requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * A list to pick one item from, the current one checked; the screen, a PickerCallback, is told
     * the pick with the picker type it gave.
     */
    public static void showPickerDialog(Activity activity, String title, ArrayList<SelectableItem2> items,
                                        int pickerType, int selectedIndex) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    if (activity instanceof PickerCallback) {
                        ((PickerCallback) activity).onItemPicked(pickerType, which, items.get(which));
                    }
                })
                .show();
    }

    public static void showPickerDialog2(Activity activity, String title, ArrayList<PayeeInfo> items,
                                         int pickerType, int selectedIndex) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    if (activity instanceof PayeePickerCallback) {
                        ((PayeePickerCallback) activity).onItemPicked(pickerType, which, items.get(which));
                    }
                })
                .show();
    }

    /** The name shown for a payee: the given name, else the contacts' name for the number, else the fallback. */
    public static String resolveName(ProfileSettings2 profile, ContactNames contacts, String fallback) {
        String name = profile.getName();
        if (isBlank(name) && contacts != null) {
            name = contacts.lookupDisplayName(profile.getHint());
        }
        if (isBlank(name)) {
            name = fallback != null ? fallback : profile.getHint();
        }
        return name;
    }

    public static String resolveDisplayName(ContactNames contacts, String name, String recipient, Resources resources,
                                            boolean withNumber, boolean titleCase) {
        String contactName = isBlank(name) && contacts != null ? contacts.lookupDisplayName(recipient) : name;
        return getRecipientLabel(null, contactName, recipient, resources, withNumber, titleCase);
    }

    /** Sorts the result's items by name, enabled ones first. */
    public static ResultData2 sortAndPrioritize(ResultData2 result) {
        java.util.Collections.sort(result.getItems(), (a, b) -> {
            if (a.isEnabled() != b.isEnabled()) {
                return a.isEnabled() ? -1 : 1;
            }
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        });
        return result;
    }

    /** Clears the flags a payment set when it left the app, once it is over or cancelled. */
    public static void clearSessionFlags(android.app.Application application) {
        if (application instanceof SessionFlags) {
            SessionFlags flags = (SessionFlags) application;
            flags.setUiBlocked(false);
            flags.setPaused(false);
            flags.setReconnecting(false);
        }
    }

    /**
     * Shows the server's message that the account must be unlocked first; agreeing starts the
     * identity check that unlocks it, through the screen (an UnlockHost). An empty message starts it
     * straight away.
     */
    public static void showRequest(Activity activity, boolean payMode, boolean walletMode, boolean flowMode,
                                   int mode, String message, DialogAssets assets) {
        if (!(activity instanceof UnlockHost)) {
            return;
        }
        UnlockHost host = (UnlockHost) activity;
        if (isBlank(message)) {
            host.queueUnlock(payMode, walletMode, flowMode, mode, assets);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> host.queueUnlock(payMode, walletMode, flowMode, mode, assets))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Hands the user back to the launch screen, which routes by the session's state, once the server
     * answered that the session must start again; the flags close the calling screen and clear the task.
     */
    public static void routeAfterLogin(Context context, ResultWrapper result, boolean finishCaller, boolean clearTask) {
        Intent intent = new Intent(context, com.cyterex.pingit.ui.activity.login.AlterUserActivity.class);
        intent.setFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (finishCaller && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The beneficiary alert for a recipient without bank details (PaymentDialogs does the work); the
     * last flag tells the dialog that the recipient's name differs from the contact's.
     */
    public static void showBeneficiaryAlert(Activity activity, ContactLoader loader, boolean isPingE, boolean showPay,
                                            String cardIdOrToken, ProfileSettings2 profile, boolean isAlert,
                                            boolean nameDiffersFromContact) {
        PaymentDialogs.showBeneficiaryAlert(activity, loader, isPingE, cardIdOrToken, profile, nameDiffersFromContact, null);
    }

    /**
     * Puts the countries of an international payment list in the order the pickers show them:
     * alphabetically by name, ignoring case, with unnamed entries last.
     */
    public static CountryListResponse sortCountries(CountryListResponse response) {
        if (response == null || response.getCountries() == null) {
            return response;
        }
        List<CountryItem> countries = new ArrayList<>(response.getCountries());
        Collections.sort(countries, (first, second) -> {
            String firstName = first.getCountryName();
            String secondName = second.getCountryName();
            if (firstName == null || secondName == null) {
                return firstName == null ? (secondName == null ? 0 : 1) : -1;
            }
            return firstName.compareToIgnoreCase(secondName);
        });
        response.setCountries(countries);
        return response;
    }

    /**
     * The payment type a search result is paid by. A result's type code names the list it came
     * from (contacts, payees, lookups), and the pay screen takes that code as the payment type,
     * as it does for payees; a blank code names none.
     */
    public static String getPaymentType(String typeCode) {
        if (isBlank(typeCode)) {
            return null;
        }
        return typeCode.trim();
    }

    /**
     * Asks whether to open the bank's own app to finish signing up there; on yes the app is opened at
     * the given action (handleAction falls back to a link without the app). A null title shows none.
     */
    public static void showOpenBmbDialog(boolean isCancelable, String title, String action, Activity activity,
                                         android.content.DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.txt_bmb_header62)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.btn_continue, (dialog, which) -> handleAction(action, activity, null))
                .setNegativeButton(R.string.Cancel, cancelListener != null ? cancelListener : (dialog, which) -> dialog.dismiss());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
