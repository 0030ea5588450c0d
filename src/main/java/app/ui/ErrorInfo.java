/*
 * Holds a message and a status read from a ConfigSource. The constructor rebuilds two lookup keys
 * from encoded literals, reads a string under the first key and an int under the second, and
 * stores both through the setters. With a null config both keep their defaults, null and 0.
 */
package app.ui;

public class ErrorInfo {

    public final DeviceSettings info;
    private String message;

    private int status;

    public ErrorInfo(final DeviceSettings info, final ConfigSource config) {
        this.info = info;

        if (config == null) {
            return;
        }

        // Decode the obfuscated lookup keys before reading the values.
        short messageSeed = (short) (SeedGenerator2.nextInt() ^ 0x5b81);
        // The short cast keeps only 16 bits of the seed's xor. Each value then decodes as three
        // times the seed, plus its index i, plus its own cipherKey.
        int[] messageKey = new int["MONIRL#;L@".length()];
        CharReader messageChars = new CharReader("MONIRL#;L@");
        int i = 0;
        while (messageChars.hasNext()) {
            int codePoint = messageChars.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            messageKey[i] = type.decodeChar(messageSeed + messageSeed + messageSeed + i + type.cipherKey(codePoint));
            i++;
        }
        // The message is stored before the status lookup runs, so if the second lookup throws, the
        // message stays set and status stays 0.
        setMessage(
                config.getString(
                        new String(messageKey, 0, i)
                )
        );
        // The status key uses a different form from the message key: cipherKey minus (twice the
        // seed plus j).
        short statusSeed = (short) (RandomSource.nextInt() ^ 0xffffe722);
        int[] statusKey = new int["8,/2=?>.B8??%G5IKJ".length()];
        CharReader statusChars = new CharReader("8,/2=?>.B8??%G5IKJ");
        int j = 0;
        while (statusChars.hasNext()) {
            int codePoint = statusChars.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            statusKey[j] = type.decodeChar(type.cipherKey(codePoint) - (statusSeed + statusSeed + j));
            j++;
        }
        setStatus(
                config.getInt(
                        new String(statusKey, 0, j)
                )
        );

    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
