package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Provides access to the local database for storing
 * and retrieving {@link ConfigSource} objects.
 */
public class PingitDatabase {

	private static PingitDatabase instance;

	private SQLiteDatabase database;

	private DatabaseHelper2 helper;

	/**
	 * To prevent instantiation of this class.
	 * instantiate only with context
	 */
	private PingitDatabase() {}

	/**
	 * Builds a new {@link PingitDatabase} instance.
	 */
	private PingitDatabase(Context ctx) {

		this.helper = new DatabaseHelper2(this, ctx);
	}

	/**
	 * Gets the <code>PingitDatabase</code> instance.
	 *
	 * @param ctx The {@link android.content.Context Context}.
	 * @return    The application's <code>PingitDatabase</code> instance.
	 */
	public static PingitDatabase getInstance(Context ctx) {
		if (instance == null) {
			instance = new PingitDatabase(ctx);
		}

		return instance;
	}

	/**
	 * Queries the stored {@link ConfigSource ConfigSource} records.
	 *
	 * @return   The resulting {@link android.database.Cursor Cursor} object.
	 */
	public Cursor queryAll() {				
		String table = StringDecryptor.decodeText("", (short) (RuntimeOffset.value() ^ 0x46bd));
		short seed = (short) (RuntimeSeed.value() ^ 0xffffde86);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(codec.codeOf(c) - (seed + length));
			length++;
		}
		
		return database.query(table, null, null, null, null, null, new String(codes, 0, length), StringDecryptor.decodeString("", (short) (RuntimeMask.value() ^ 0xffffd818)));
	}

	/**
	 * Opens the database for reading.
	 *
	 * @return Itself, for daisy chaining.
	 * @throws android.database.SQLException A SQL exception is thrown if the
	 * database cannot be opened.
	 */
	public PingitDatabase openReadable() throws SQLException {
		this.database = helper.getReadableDatabase();
		return this;
	}

	/**
	 * Opens the database for writing.
	 *
	 * @return Itself, for daisy chaining.
	 * @throws android.database.SQLException A SQL exception is thrown if the
	 * database cannot be opened.
	 */
	public PingitDatabase openWritable() throws SQLException {
		this.database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * Saves or updates a new {@link ConfigSource ConfigSource} object.
	 * @param result The <code>ConfigSource</code> to be saved or updated.
	 * @return       Itself, for daisy chaining.
	 */
	public PingitDatabase save(ConfigSource result) {

		short tableFirst = (short) (RuntimeMask.value() ^ 0xffff8028);
		short tableSecond = (short) (RuntimeMask.value() ^ 0xffffd628);
		int[] tableCodes = new int["".length()];
		CodePointReader tableReader = new CodePointReader("");
		int tableLength = 0;
		while (tableReader.hasNext()) {
			int c = tableReader.next();
			CharCodec codec = CharCodec.of(c);
			tableCodes[tableLength] = codec.charOf(codec.codeOf(c) - (tableFirst + tableLength) - tableSecond);
			tableLength++;
		}
		String table = new String(tableCodes, 0, tableLength);

		short keyFirst = (short) (RuntimeShift.value() ^ 0x76f2);
		short keySecond = (short) (RuntimeShift.value() ^ 0x5df3);
		int[] keyCodes = new int["".length()];
		CodePointReader keyReader = new CodePointReader("");
		int keyLength = 0;
		while (keyReader.hasNext()) {
			int c = keyReader.next();
			CharCodec codec = CharCodec.of(c);
			keyCodes[keyLength] = codec.charOf(keyFirst + keyLength + codec.codeOf(c) + keySecond);
			keyLength++;
		}
		String key   = new String(keyCodes, 0, keyLength);

		ContentValues values;
		try {
			 values = new ContentValues();
		} catch (Exception e) {
			return this;
		}

		short timeFirst = (short) (RuntimeMask.value() ^ 0xffff970e);
		short timeSecond = (short) (RuntimeMask.value() ^ 0xffff9e2e);
		int[] timeCodes = new int["".length()];
		CodePointReader timeReader = new CodePointReader("");
		int timeLength = 0;
		while (timeReader.hasNext()) {
			int c = timeReader.next();
			CharCodec codec = CharCodec.of(c);
			timeCodes[timeLength] = codec.charOf(codec.codeOf(c) - (timeFirst + timeLength) + timeSecond);
			timeLength++;
		}
		String timeColumn = new String(timeCodes, 0, timeLength);
		try {
			values.put(timeColumn, Long.valueOf(System.currentTimeMillis()));
			values.put(key, result.getValue(key));
		} catch (Exception e) {
			return this;
		}

		short dataFirst = (short) (RuntimeShift.value() ^ 0x4d72);
		short dataSecond = (short) (RuntimeShift.value() ^ 0x10ea);
		int[] dataCodes = new int["".length()];
		CodePointReader dataReader = new CodePointReader("");
		int dataLength = 0;
		while (dataReader.hasNext()) {
			int c = dataReader.next();
			CharCodec codec = CharCodec.of(c);
			dataCodes[dataLength] = codec.charOf(dataFirst + dataLength + codec.codeOf(c) - dataSecond);
			dataLength++;
		}
		String dataColumn = new String(dataCodes, 0, dataLength);
		try {
			values.put(dataColumn, result.toString());
		} catch (Exception e) {
			return this;
		}
		String whereClause = StringDecryptor.decodeValue("", (short) (RuntimeShift.value() ^ 0x617c));
		try {
			if (database.update(table, values, whereClause, new String[] {result.getValue(key)}) == 0) {
				database.insert(table, "", values);

			}
		} catch (Exception e) {

		}
		return this;
	}

	/**
	 * Closes the database.
	 */
	public void close() {
		helper.close();
	}
}
