/*
 * Reads single rows from content providers through the app context's ContentResolver. The private
 * query helper returns nothing until AppSession2 is initialized and normalizes the URI string.
 * queryAsMap turns the first row into a map from column to value, and queryResult packs four
 * ProviderColumn values into a ProviderRecord.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public class ContentProviderReader {

    private Cursor query(String str, String[] strArr) {
        // Returning null here makes both public methods fall back: queryAsMap gives an empty map
        // and queryResult gives null.
        if (!AppSession2.isInitialized()) {
            return null;
        }
        ContentResolver contentResolver = PaymentRequest.getAppContext().getContentResolver();
        short seedInt = (short) (SeedGenerator.seedInt() ^ -25756);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codec.decodeChar(codec.cipherKey(nextChar) - (seedInt + seedInt + i));
            i++;
        }
        String str2 = new String(iArr, 0, i);
        // The prefix is added only when it is missing, so a string that already carries it is not
        // prefixed twice.
        if (!str.startsWith(str2)) {
            str = str2 + str;
        }
        // No selection, arguments or sort order are passed, so the provider decides which rows
        // come back.
        return contentResolver.query(Uri.parse(str), strArr, null, null, null);
    }

    public HashMap<String, String> queryAsMap(String str, String[] strArr) {
        Cursor query = query(str, strArr);
        HashMap<String, String> hashMap = new HashMap<>();
        if (query != null) {
            // Only the first row is read, and any further rows are ignored.
            query.moveToFirst();
            int length = strArr.length;
            int i = 0;
            while (i < length) {
                String str2 = strArr[i];
                int columnIndex = query.getColumnIndex(str2);
                // When a cursor exists, every requested name gets a key, and a column absent from
                // the cursor maps to null. Repeated names collapse into one key.
                hashMap.put(str2, columnIndex == -1 ? null : query.getString(columnIndex));
                i++;
            }
        }
        return hashMap;
    }

    public ProviderRecord queryResult(String str) {
        Cursor query = query(str, new String[]{ProviderColumn.r.name(), ProviderColumn.v.name(), ProviderColumn.z.name(), ProviderColumn.Q.name()});
        if (query != null) {
            int columnIndex = query.getColumnIndex(ProviderColumn.r.name());
            int columnIndex2 = query.getColumnIndex(ProviderColumn.v.name());
            int columnIndex3 = query.getColumnIndex(ProviderColumn.z.name());
            int columnIndex4 = query.getColumnIndex(ProviderColumn.Q.name());
            query.moveToFirst();
            boolean found = false;
            // Boolean.valueOf yields true only for the text true in any letter case. A missing
            // column or any other text gives false.
            boolean booleanValue = columnIndex != -1 ? Boolean.valueOf(query.getString(columnIndex)).booleanValue() : false;
            int i = 0;
            if (columnIndex2 != -1) {
                try {
                    // A non-numeric value is logged and leaves the number at 0.
                    i = Integer.parseInt(query.getString(columnIndex2));
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
            String string = columnIndex3 != -1 ? query.getString(columnIndex3) : null;
            String string2 = columnIndex4 != -1 ? query.getString(columnIndex4) : null;
            query.close();
            // A record is built only if at least one of the four columns is present. The values
            // themselves may still be null or defaults.
            if (columnIndex != -1 || columnIndex2 != -1 || columnIndex3 != -1 || columnIndex4 != -1) {
                found = true;
            }
            if (!found) {
                return null;
            }
            return new ProviderRecord(booleanValue, i, string, string2);
        }
        return null;
    }
}
