/*
 * Static helpers for Android screens: unit conversions between dp, sp and pixels, spoken
 * accessibility announcements, a screen-reader check, view ID generation, a shared text-to-speech
 * instance and input type adjustment. isScreenReaderActive is the heaviest path. It combines
 * package manager, activity manager, content resolver, secure settings and AccessibilityManager
 * checks. initTextToSpeech relies on it to decide whether to create the shared TextToSpeech. The
 * only mutable shared state is that TextToSpeech field and the atomic ID counter used on older
 * platforms.
 */
package app.ui;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AccessibilityUtil {

    /**
     * Set only by initTextToSpeech, and only when a screen reader is judged active; until then
     * getTextToSpeech returns null.
     */
    private static TextToSpeech tts;
    private static final String primaryKey = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffaa70));
    private static final String secondaryKey = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffa7d2));
    /**
     * Fallback ID source for platforms older than API 17; it starts at 1, so the first ID
     * generated there is 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    private AccessibilityUtil() {
    }

    /**
     * Multiplies by display density and rounds up, so any fractional pixel becomes a whole one: at
     * density 2.625, 10 dp gives 26.25 and returns 27.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) Math.ceil(displayMetrics.density * dp);
    }

    public static void announceForAccessibility(Context context, String str) {
        // The service name is produced by StringDecryptor at call time and passed to
        // getSystemService below.
        String serviceName = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1533));
        // Any exception during lookup or sending is logged and swallowed, so callers never see a
        // failure from announcing.
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(serviceName);
            // Nothing is sent while accessibility is off, so the call does nothing for users
            // without assistive services.
            if (accessibilityManager.isEnabled()) {
                AccessibilityEvent obtain = AccessibilityEvent.obtain();
                obtain.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // The event carries this app's package name and the given string as its only text
                // entry.
                obtain.setPackageName(context.getPackageName());
                obtain.getText().add(str);
                accessibilityManager.sendAccessibilityEvent(obtain);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    public static int dimenToPx(Context context, int i) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) Math.ceil((double) (context.getResources().getDimension(i) * displayMetrics.density));
    }

    /**
     * Returns true only when four conditions hold together. Either some resolved service is
     * reported enabled, or an enabled audible-feedback service exists. AccessibilityManager must
     * be enabled, touch exploration must be on, and a named secure setting must read 1.
     */
    public static boolean isScreenReaderActive(Context context) {
        Intent intent = new Intent(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffab58)));
        intent.addCategory(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x56b7)));
        PackageManager packageManager = context.getPackageManager();
        // Services that answer an intent whose action and category come from StringDecryptor; each
        // one is checked in the loop below.
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
        ContentResolver contentResolver = context.getContentResolver();
        List arrayList = new ArrayList();
        short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x450b);
        int[] serviceCodes = new int["".length()];
        CharReader charReader = new CharReader("");
        int serviceLength = 0;
        while (charReader.hasNext()) {
            int codePointAt = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
            serviceCodes[serviceLength] = forCodePoint.decodeChar(forCodePoint.cipherKey(codePointAt) - (seedInt + serviceLength));
            serviceLength++;
        }
        // Package names of running services, with no limit on the count requested, let a resolved
        // service count as active when its content query gives no row.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(new String(serviceCodes, 0, serviceLength));
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            arrayList.add(runningServiceInfo.service.getPackageName());
        }
        boolean z = false;
        for (ResolveInfo next : queryIntentServices) {
            StringBuilder append = new StringBuilder().append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x38da))).append(next.serviceInfo.packageName);
            short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xfffffc2a);
            short seedInt3 = (short) (SeedGenerator.seedInt() ^ 0xffffb61f);
            int[] pathCodes = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int pathLength = 0;
            while (charReader2.hasNext()) {
                int codePointAt2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
                pathCodes[pathLength] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(codePointAt2) - (seedInt2 + pathLength) - seedInt3);
                pathLength++;
            }
            // Each service is asked through a content URI formed from a decoded prefix, its
            // package name and a decoded suffix; the first column of the first row is read as a
            // status.
            Cursor query = contentResolver.query(Uri.parse(append.append(new String(pathCodes, 0, pathLength)).toString()), null, null, null, null);
            if (query != null && query.moveToFirst()) {
                int enabled = query.getInt(0);
                query.close();
                // Exactly 1 counts as enabled; any other value counts as not enabled.
                z = enabled == 1;
            } else {
                // With no cursor or an empty result, membership in the running-service list
                // decides instead.
                z = arrayList.contains(next.serviceInfo.packageName);
            }
        }
        short seedInt4 = (short) (SeedGenerator2.nextInt() ^ 0x3621);
        short seedInt5 = (short) (SeedGenerator2.nextInt() ^ 0x5328);
        int[] managerCodes = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int managerLength = 0;
        while (charReader3.hasNext()) {
            int codePointAt3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(codePointAt3);
            managerCodes[managerLength] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(codePointAt3) + (seedInt4 + managerLength) + seedInt5);
            managerLength++;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(new String(managerCodes, 0, managerLength));
        // Stays -1 when the setting is absent, which makes the final check fail and the method
        // return false.
        int settingValue = -1;
        try {
            ContentResolver contentResolver2 = context.getContentResolver();
            String settingName = StringDecryptor.decryptChar("", (short) (SeedGenerator.seedInt() ^ 0xffff9514), (short) (SeedGenerator.seedInt() ^ 0xffffca25));
            settingValue = Settings.Secure.getInt(contentResolver2, settingName);
        } catch (Settings.SettingNotFoundException e) {
            Logger3.logException(e);
        }
        // Either z or hasEnabledServices can satisfy the first clause, but the three remaining
        // checks are always required. For example, touch exploration off returns false even when z
        // is true.
        if ((!z && !hasEnabledServices(accessibilityManager)) || !accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled() || settingValue != 1) {
            return false;
        }
        return true;
    }

    /**
     * Unlike dpToPx, this keeps the fractional result: at density 2.625, 10 dip gives 26.25.
     */
    public static float dipToPx(Context context, int dip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

    public static TextToSpeech getTextToSpeech() {
        return tts;
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, so the result follows text
     * size settings: at scaledDensity 3, 45 px gives 15.0.
     */
    public static float pxToSp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return px / displayMetrics.scaledDensity;
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) Math.ceil(context.getResources().getDimensionPixelSize(px) / (displayMetrics.density));
    }

    /**
     * True when at least one enabled service provides audible feedback.
     */
    private static boolean hasEnabledServices(AccessibilityManager accessibilityManager) {
        return !accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_AUDIBLE).isEmpty();
    }

    /**
     * Hands the flag to an EnabledStateVisitor that ViewTreeWalker.walk applies over the given
     * view tree.
     */
    public static void applyAccessibilityState(ViewGroup viewGroup, boolean z) {
        ViewTreeWalker.walk(viewGroup, new EnabledStateVisitor(z));
    }

    /**
     * Null counts as valid. A non-null string is rejected only when it both differs, ignoring
     * case, from one decoded string and fully matches a decoded regular expression; every other
     * input passes.
     */
    public static boolean isValidInput(String optionalString) {
        if (optionalString != null) {
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x556d);
            short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x25e2);
            int[] codes = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePointAt = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
                codes[i] = forCodePoint.decodeChar(((nextRandomInt + i) + forCodePoint.cipherKey(codePointAt)) - nextRandomInt2);
                i++;
            }
            if (!optionalString.equalsIgnoreCase(new String(codes, 0, i))
                    && optionalString.matches(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xfffff63c)))) {
                return false;
            }
        }
        return true;
    }

    public static void initTextToSpeech(Context context, String str) {
        // No TextToSpeech is created unless isScreenReaderActive returns true; SpeechInitListener
        // receives the context and text for when initialization completes.
        if (isScreenReaderActive(context)) {
            tts = new TextToSpeech(context, new SpeechInitListener(context, str));
        }
    }

    public static int dpToSp(Context context, float f) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The float is truncated first, then dpToPx rounds up, then the division by scaledDensity
        // truncates again. With density 2 and scaledDensity 2, 10.7 becomes 10, then 20 px, then
        // 10.
        return (int) (dpToPx(context, (int) f) / displayMetrics.scaledDensity);
    }

    public static int getDimenPixels(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public static int generateViewIdCompat() {
        int i;
        // On API 17 and above the platform generator is used and idCounter is left untouched;
        // below that, the counter supplies IDs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        int i2;
        do {
            // The compare-and-set loop retries when another thread advanced the counter in
            // between, so each caller gets a distinct value until wrap-around.
            i = idCounter.get();
            i2 = i + 1;
            // generated ids stay below the 0x00FFFFFF limit of aapt ids
            if (i2 > 16777215) {
                i2 = 1;
            }
        } while (!idCounter.compareAndSet(i, i2));
        // Returns the value before advancing: a counter at 16777215 returns 16777215 and resets to
        // 1.
        return i;
    }

    /**
     * Returns the shared ThemeStyle.defaultStyle reference, not a new object.
     */
    public static ThemeStyle getDefaultMode() {
        return ThemeStyle.defaultStyle;
    }

    /**
     * Values 18, 128 and 224 pass through unchanged. Values 1, 32, 33 and 208 are replaced
     * outright by 524432, which is 0x80000 | 0x90. Values 144 and 145 only gain bit 0x80000, and
     * anything else gains both 0x80000 and 0x90. For example, 2 becomes 0x80092, that is 524434.
     */
    public static int adjustInputType(int i) {
        switch (i) {
            case 18:
            case 128:
            case 224:
                return i;
            case 1:
            case 32:
            case 33:
            case 208:
                return 524432;
            case 144:
            case 145:
                return i | 0x80000;
            default:
                return i | 0x80000 | 0x90;
        }
    }
}
