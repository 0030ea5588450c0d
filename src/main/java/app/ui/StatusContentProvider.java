/*
 * Read-only content provider that answers a query with one row of session values, one column per
 * requested name. If the session is not initialized, it first checks a permission on the context
 * and returns null when that permission is not granted, then runs the subclass's
 * ensurePermissions; that session is reset once the row is built. Names matching StatusField r and
 * v get the session's secure flag and status, z and Q get its secret and app id, and any other
 * name goes to the subclass's resolveValue. Insert, update, delete and getType do nothing.
 */
package app.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Pair;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public abstract class StatusContentProvider extends ContentProvider {
    /**
     * Set by the first query that had to prepare an uninitialized session and never cleared, so
     * every later query also resets the session after building its row.
     */
    private boolean permissionsEnsured = false;

    public abstract void ensurePermissions();

    public abstract String resolveValue(String str);

    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection gives no cursor at all rather than an empty one.
        if (projection == null) {
            return null;
        }
        if (!AppSession2.isInitialized()) {
            // Without a context the permission check is skipped and preparation goes ahead.
            if (getContext() != null) {
                Context context = getContext();
                // Decode the protected permission name
                short seed = (short) (RandomSource2.nextRandomInt() ^ 0x75cb);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    // The permission name comes from reducing each code point by the seed plus its
                    // index.
                    codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count));
                    count++;
                }
                if (ActivityCompat.checkSelfPermission(context, new String(codes, 0, count)) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            ensurePermissions();
            this.permissionsEnsured = true;
        }
        AppSession2 instance = AppSession2.getInstance();
        // The session is refreshed before any value is read.
        instance.refresh();
        ArrayList arrayList = new ArrayList();
        for (String str : projection) {
            if (StatusField.r.name().equals(str)) {
                arrayList.add(Pair.create(StatusField.r.name(), Boolean.toString(instance.isSecure())));
            } else if (StatusField.v.name().equals(str)) {
                arrayList.add(Pair.create(StatusField.v.name(), Integer.toString(AppSession2.getInstance().getStatus())));
            } else {
                // For a name outside the four constants, the column keeps the caller's name and
                // its value comes from resolveValue.
                arrayList.add(Pair.create(StatusField.z.name().equals(str) ? StatusField.z.name() : StatusField.Q.name().equals(str) ? StatusField.Q.name() : str, StatusField.z.name().equals(str) ? instance.getSecret() : StatusField.Q.name().equals(str) ? instance.getAppId() : resolveValue(str)));
            }
        }
        String[] strArr = new String[arrayList.size()];
        String[] strArr2 = new String[arrayList.size()];
        // This builds two parallel arrays in projection order: the column names and the single
        // row's values. Example: a projection of v and x gives columns v and x, holding the status
        // and resolveValue of x.
        for (int i = 0; i < strArr.length; i++) {
            Pair pair = (Pair) arrayList.get(i);
            strArr[i] = (String) pair.first;
            strArr2[i] = (String) pair.second;
        }
        if (this.permissionsEnsured) {
            // reset runs after the values have been copied into the arrays, so the returned row
            // still holds them.
            instance.reset();
        }
        MatrixCursor matrixCursor = new MatrixCursor(strArr);
        matrixCursor.addRow(strArr2);
        return matrixCursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
