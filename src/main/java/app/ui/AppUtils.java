package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Hashtable;

public class AppUtils
{
    private static String errorMessage = "";

    static {
        AppUtils.errorMessage = StringCodec.decodeWithKeys("", (short)(0x6A68 ^ KeySeed.get()), (short)(0x73A ^ KeySeed.get()));
    }

    private static final Hashtable<String, Typeface> typefaceCache;


    public static void hideKeyboard(final Activity activity) {
        if (activity.hasWindowFocus()) {
            final short key = (short)(0x14FC ^ KeySeed.get());
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharTable table = CharTable.of(codePoint);
                codes[count] = table.fromIndex(key + key + count + table.toIndex(codePoint));
                count++;
            }
            final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(new String(codes, 0, count));
            if (inputMethodManager != null && activity.getWindow() != null && activity.getWindow().getCurrentFocus() != null && activity.getWindow().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
    
    public static void deleteLastChar(final EditText editText) {
        if (editText.getText() != null && editText.length() > 0) {
            final int length = editText.getText().toString().length();
            if (length == 5 || length == 10 || length == 15) {
                editText.setText(editText.getText().subSequence(0, length - 2));
            }
            else if (length != 0) {
                editText.setText(editText.getText().subSequence(0, length - 1));
            }
            editText.setSelection(editText.length());
        }
    }
    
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
            final String[] groups = { result.substring(0, 4), result.substring(4, 8), result.substring(8, 12), result.substring(12, 16) };
            result = groups[0] + separator + groups[1] + separator + groups[2] + separator + groups[3];
        }
        return result;
    }
    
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
        return n * context.getResources().getDisplayMetrics().density;
    }
    
    public static void openActivityWithData(final Activity activity, final String s) {
        final short actionKey = (short)(0x4A28 ^ KeyShift.get());
        final short actionOffset = (short)(0x74E7 ^ KeyShift.get());
        final int[] actionCodes = new int["".length()];
        final CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            final int codePoint = actionReader.next();
            final CharTable table = CharTable.of(codePoint);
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
        intent.addFlags(268435456);
        try {
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            Toast.makeText(activity, AppUtils.errorMessage, 1).show();
            Logger2.logException(ex);
        }
    }
    
    public static float pxToDp(final Context context, final float n) {
        return n / context.getResources().getDisplayMetrics().density;
    }
    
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
    
    public static boolean isNetworkAvailable(final Activity activity) {
        final short key = (short)(0xFFFFD467 ^ KeyMask.get());
        final int[] codes = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharTable table = CharTable.of(codePoint);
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
    
    public static boolean isOnline(final Activity activity) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(StringCodec.decodeShifted("", (short)(0xFFFFC69F ^ KeySalt.get())));
        final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        final NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(0);
        if (networkInfo2 != null && networkInfo2.isConnected()) {
            return true;
        }
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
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
        intent.setData(Uri.parse(new StringBuilder().append(new String(prefixCodes, 0, prefixCount)).append(s).toString()));
        try {
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            Toast.makeText(activity, StringCodec.decodeWithKeys("", (short)(0xFFFFD3E0 ^ KeyMask.get()), (short)(0xFFFFFD82 ^ KeyMask.get())), 1).show();
        }
    }
    
    public static final int spToPx(final Activity activity, final int n) {
        return (int)(activity.getResources().getDisplayMetrics().scaledDensity * n + 0.5f);
    }
    
    public static void shareText(final Activity activity, final String s, final String s2) {
        final Intent intent = new Intent(StringCodec.decodeRotated("", (short)(0x32FE ^ KeySeed.get())));
        final short typeKey = (short)(0xFFFFCED0 ^ KeySalt.get());
        final int[] typeCodes = new int["".length()];
        final CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            final int codePoint = typeReader.next();
            final CharTable table = CharTable.of(codePoint);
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
        intent.addFlags(1073741824);
        intent.addFlags(268435456);
        final String chooserTitle = StringCodec.decodeOffset("", (short)(0x144F ^ KeyShift.get()));
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
        catch (Exception ex) {
            Toast.makeText(activity, AppUtils.errorMessage, 1).show();
            Logger2.logException(ex);
        }
    }
    
    public static boolean isBlank(final String text) {
        return AppUtils2.isBlank(text);
    }

    public static final int dpToPxInt(final Activity activity, final int n) {
        return (int)(n * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    static {
        typefaceCache = new Hashtable<String, Typeface>();
    }
}
