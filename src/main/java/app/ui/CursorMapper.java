/*
 * Turns each row of a database cursor into a RequestBuilder4 and then closes the cursor. listItems
 * starts at the first row and stops when isAfterLast is reached, filling one builder per row from
 * string, int and flag columns. The builders come back in row order. Every column name is computed
 * at run time, either by an inline code-point loop or by a StringDecryptor call. Their keys come
 * from seed sources XORed with fixed constants, so each row draws several times from those
 * sources. The typed read helpers look up the column by name for every single read.
 */
package app.ui;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every row of a cursor to a {@link RequestBuilder4} and closes the cursor afterwards.
 */
public class CursorMapper implements ItemSource<Cursor> {
    private static final int DEFAULT_COLUMN = 1;

    /**
     * Looks up the index again on every call and never caches it, so each field of each row costs
     * a separate name lookup.
     */
    private int columnIndex(Cursor cursor, String name) { return cursor.getColumnIndex(name); }
    private int readInt(Cursor c, String name) { return c.getInt(columnIndex(c, name)); }
    private String readString(Cursor c, String name) { return c.getString(columnIndex(c, name)); }
    /**
     * Only a stored integer 1 counts as true; 0, 2 or any other value reads as false.
     */
    private boolean readBoolean(Cursor c, String name) { return c.getInt(columnIndex(c, name)) == 1; }

    @Override
    public List<RequestBuilder4> listItems(Cursor cursor) {
        List<RequestBuilder4> items = new ArrayList<>();
        // A null cursor gives back an empty list instead of throwing, and in that case nothing is
        // closed.
        if (cursor == null) return items;

        // On an empty cursor, moveToFirst leaves the position after the last row, so the loop body
        // never runs and an empty list is returned after close.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RequestBuilder4 rb = new RequestBuilder4();

            // Column names are decoded in place, one code point at a time.
            short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffffca83);
            // The buffer is sized to the source's UTF-16 length, which is never smaller than its
            // code-point count.
            int[] tagChars = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each value is shifted down by the key plus its position, so equal source
                // characters at different positions decode differently. CharCodec does the mapping
                // between code point and value on both sides.
                tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength));
                tagLength++;
            }
            // Only the first tagLength entries form the name, because a surrogate pair fills two
            // source chars but just one entry here.
            rb.setTag(readString(cursor, new String(tagChars, 0, tagLength)));

            short ownerKey = (short) (KeyProvider3.nextInt() ^ 0x5295);
            int[] ownerChars = new int["".length()];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // This field adds the key twice plus the position, where the tag subtracts, so
                // each field has its own shift formula.
                ownerChars[ownerLength] = codec.fromValue(ownerKey + ownerKey + ownerLength + codec.toValue(codePoint));
                ownerLength++;
            }
            rb.setOwner(readString(cursor, new String(ownerChars, 0, ownerLength)));
            // Both StringDecryptor keys come from the same seed source and are drawn in argument
            // order.
            rb.setDescription(readString(cursor, StringDecryptor.decryptPairShift("", (short) (SeedGenerator.seedInt() ^ 0xffffcae5), (short) (SeedGenerator.seedInt() ^ 0xffffb04a))));

            rb.setLevel(readInt(cursor, StringDecryptor.decryptPairAdd("", (short) (RandomSource.nextInt() ^ 0xffffb936), (short) (RandomSource.nextInt() ^ 0xffffe254))));

            short categoryKey = (short) (KeyProvider3.nextInt() ^ 0x1f68);
            short categoryOffset = (short) (KeyProvider3.nextInt() ^ 0x4e65);
            int[] categoryChars = new int["".length()];
            CodePointReader categoryReader = new CodePointReader("");
            int categoryLength = 0;
            while (categoryReader.hasNext()) {
                int codePoint = categoryReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts the key plus the position, then adds a second, separately drawn
                // offset.
                categoryChars[categoryLength] = codec.fromValue(codec.toValue(codePoint) - (categoryKey + categoryLength) + categoryOffset);
                categoryLength++;
            }
            rb.setCategory(readString(cursor, new String(categoryChars, 0, categoryLength)));
            rb.setSummary(readString(cursor, StringDecryptor.decryptPairMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbc89), (short) (SeedGenerator.seedInt() ^ 0xffff805c))));
            rb.setPath(readString(cursor, StringDecryptor.decryptSingle("", (short) (RandomSource2.nextRandomInt() ^ 0x10a9))));

            short captionKey = (short) (RandomSource2.nextRandomInt() ^ 0x5caa);
            int[] captionChars = new int["".length()];
            CodePointReader captionReader = new CodePointReader("");
            int captionLength = 0;
            while (captionReader.hasNext()) {
                int codePoint = captionReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds the key three times plus the position.
                captionChars[captionLength] = codec.fromValue(captionKey + captionKey + captionKey + captionLength + codec.toValue(codePoint));
                captionLength++;
            }
            rb.setCaption(readString(cursor, new String(captionChars, 0, captionLength)));

            short noteKey = (short) (RandomSource.nextInt() ^ 0xffffeae4);
            int[] noteChars = new int["".length()];
            CodePointReader noteReader = new CodePointReader("");
            int noteLength = 0;
            while (noteReader.hasNext()) {
                int codePoint = noteReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts twice the key plus the position.
                noteChars[noteLength] = codec.fromValue(codec.toValue(codePoint) - (noteKey + noteKey + noteLength));
                noteLength++;
            }
            rb.setNote(readString(cursor, new String(noteChars, 0, noteLength)));

            short imageUrlKey = (short) (KeyProvider3.nextInt() ^ 0x48c0);
            int[] imageUrlChars = new int["".length()];
            CodePointReader imageUrlReader = new CodePointReader("");
            int imageUrlLength = 0;
            while (imageUrlReader.hasNext()) {
                int codePoint = imageUrlReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds the key once plus the position.
                imageUrlChars[imageUrlLength] = codec.fromValue(imageUrlKey + imageUrlLength + codec.toValue(codePoint));
                imageUrlLength++;
            }
            rb.setImageUrl(readString(cursor, new String(imageUrlChars, 0, imageUrlLength)));
            rb.setHost(readString(cursor, StringDecryptor.decryptSingleShift("", (short) (KeyProvider3.nextInt() ^ 0x5f1c))));

            short indexKey = (short) (RandomSource2.nextRandomInt() ^ 0x3bfc);
            int[] indexChars = new int["".length()];
            CodePointReader indexReader = new CodePointReader("");
            int indexLength = 0;
            while (indexReader.hasNext()) {
                int codePoint = indexReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                indexChars[indexLength] = codec.fromValue(indexKey + indexKey + indexLength + codec.toValue(codePoint));
                indexLength++;
            }
            // Index and level are read with getInt, unlike the string fields around them.
            rb.setIndex(readInt(cursor, new String(indexChars, 0, indexLength)));

            // A stored 1 calls enable and any other value calls disable, so every builder gets an
            // explicit state.
            if (readBoolean(cursor, StringDecryptor.decryptPairShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5242), (short) (RandomSource2.nextRandomInt() ^ 0x602a)))) {
                rb.enable();
            } else {
                rb.disable();
            }

            // The link is not read from the cursor; it is set straight from a decoded string.
            rb.setLink(StringDecryptor.decryptPairAdd("", (short) (KeyProvider3.nextInt() ^ 0x34d3), (short) (KeyProvider3.nextInt() ^ 0x5b93)));

            items.add(rb);
            // Advancing happens after add; without moveToNext the loop would never reach
            // isAfterLast.
            cursor.moveToNext();
        }
        // Closing here hands ownership of the cursor to this method, so callers must not use it
        // after listItems returns.
        cursor.close();
        return items;
    }
}
