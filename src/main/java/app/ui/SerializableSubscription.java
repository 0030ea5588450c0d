package app.ui;

import java.io.Serializable;

public final class SerializableSubscription implements Serializable {

    private static final long serialVersionUID = -1322257508628817540L;

    public final TimerListener subscription;

    public SerializableSubscription(TimerListener subscription) {
        this.subscription = subscription;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(StringDecryptor.decryptOrAnd("",(short)(SeedGenerator2.nextInt()^6537),(short)(SeedGenerator2.nextInt()^25841))).append(subscription);
        short key = (short)(SeedGenerator2.nextInt()^16115);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
            index++;
        }
        return builder.append(new String(chars, 0, index)).toString();
    }
}
