/*
 * Opens the app's SQLite database at schema version 2. The database name and the SQL run on create
 * and on upgrade are each computed at runtime by shifting the code points of a literal with
 * random-derived seed and offset values. An upgrade runs its own statement and then calls
 * onCreate, so the schema is rebuilt by the same statement used for a fresh database.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // A null cursor factory gives the default cursors; version 2 makes the platform call
            // onUpgrade for a database created at version 1.
            super(context, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6044), (short) (RandomSource2.nextRandomInt() ^ 0x5c82)), null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0xadf);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2aef);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each code point is lowered by the seed plus its index and then raised by the
                // offset.
                codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length) + offset);
                length++;
            }
            db.execSQL(new String(codes, 0, length));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x59b2);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x46f8);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the seed and index are added and the offset subtracted, the reverse of the
                // shift used in onCreate.
                codes[length] = codec.fromCode(seed + length + codec.toCode(ch) - offset);
                length++;
            }
            db.execSQL(new String(codes, 0, length));
            // onCreate runs after the upgrade statement, so that statement must leave the database
            // in a state where the create statement can succeed.
            onCreate(db);
        }
    }
