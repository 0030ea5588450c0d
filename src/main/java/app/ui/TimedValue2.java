/*
 * An immutable holder that pairs a value with a time amount and its unit. equals and hashCode
 * cover all three fields and accept a null value. toString joins strings computed at call time
 * around the time, the unit and the value. The constructor passes the unit through requireNonNull,
 * and hashCode calls unit.hashCode directly.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedValue2<T> {

    public final T value;

    public final long time;

    public final TimeUnit unit;

    public TimedValue2(T value, long time, TimeUnit unit) {

        this.value = value;
        this.time = time;
        // Both values come from a random source XORed with a constant and are combined for each
        // character in the loop below.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2141);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x72e4);
        // decode the obfuscated message one code point at a time
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each character's index moves by offset minus key minus position; with key 5, offset
            // 9 and position 2 the shift is +2.
            codePoints[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count) + offset);
            count++;
        }
        // The computed string serves only as the message passed to requireNonNull together with
        // the unit.
        this.unit = Functions.requireNonNull(unit, new String(codePoints, 0, count));
    }

    public long convertTo(TimeUnit targetUnit) {
        // TimeUnit.convert truncates toward zero and saturates at the long limits; 1500
        // milliseconds converted to seconds gives 1.
        return targetUnit.convert(time, unit);
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {

        // instanceof also rejects null, and the type argument is not compared, so holders with
        // equal fields match whatever their declared T.
        if (o instanceof TimedValue2) {
            TimedValue2<?> other = (TimedValue2<?>) o;
            return Functions.objectsEqual(value, other.value)
                    && time == other.time
                    && Functions.objectsEqual(unit, other.unit);
        }
        return false;
    }

    public TimeUnit getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        Object v = value;
        int h = v != null ? v.hashCode() : 0;
        long t = time;
        // Folds the 64-bit time into an int by XOR with itself shifted right by 31; for time 3 the
        // shift gives 0, so h becomes h*31 + 3.
        h = h * 31 + (int) (t ^ (t >>> 31));
        h = h * 31 + unit.hashCode();
        return h;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Each string piece uses its own key and shift formula: the first goes before the time,
        // the next ones around the unit and the value, and the last closes the text.
        short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x72fe);
        short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x3a35);
        int[] first = new int["".length()];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstCount = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            first[firstCount] = mapper.fromIndex(firstKey + firstCount + mapper.toIndex(codePoint) - firstOffset);
            firstCount++;
        }
        builder.append(new String(first, 0, firstCount)).append(time);

        short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x394c);
        int[] second = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondCount = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The shift is three times the key plus the position; key 1 at position 4 moves the
            // index down by 7.
            second[secondCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondKey + secondKey + secondKey + secondCount));
            secondCount++;
        }
        // A further piece from StringDecryptor.decryptXorMix sits between the unit and the value.
        builder.append(new String(second, 0, secondCount)).append(unit)
                .append(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff937d))).append(value);

        short thirdKey = (short) (RandomSource.nextInt() ^ 0xffff8a96);
        int[] third = new int["".length()];
        CodePointIterator thirdIterator = new CodePointIterator("");
        int thirdCount = 0;
        while (thirdIterator.hasNext()) {
            int codePoint = thirdIterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The shift is twice the key plus the position; key 2 at position 0 moves the index
            // down by 4.
            third[thirdCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (thirdKey + thirdKey + thirdCount));
            thirdCount++;
        }
        return builder.append(new String(third, 0, thirdCount)).toString();
    }
}
