/*
 * Parses and formats an HTTP status line as a protocol version, a three-digit code and a reason
 * phrase. parse accepts two shapes. In the first, a line starts with one prefix, the minor-version
 * digit is at index 7, a space at index 8 and the code at index 9. In the second, it starts with
 * another prefix, is treated as HTTP/1.0 and has the code at index 4. from copies the three values
 * out of an HttpResponse, and toString joins them back with single spaces.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;

public final class StatusLine {
    public static final int HTTP_PERMANENT_REDIRECT = 308;
    public static final int HTTP_TEMPORARY_REDIRECT = 307;
    public static final int HTTP_CONTINUE = 100;
    public final Protocol version;
    public final int code;
    public final String reason;

    public StatusLine(Protocol version, int code, String reason) {
        this.version = version;
        this.code = code;
        this.reason = reason;
    }

    public static StatusLine parse(String line) throws IOException {
        boolean isHttp1 = line.startsWith(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 19387)));
        // Index where the three code digits begin for the first shape; the second shape moves it
        // to 4.
        byte codeStart = 9;
        // Every rejection throws a ProtocolException whose message is this prefix followed by the
        // whole line.
        String errorPrefix = StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 28517));
        Protocol protocol;
        if(isHttp1) {
            // The length is checked before charAt(8), so a first-shape line needs at least 9
            // characters and a space at index 8.
            if(line.length() < codeStart || line.charAt(8) != 32) {
                throw new ProtocolException(errorPrefix + line);
            }

            // Subtracting '0' from the digit gives the minor version: '0' selects HTTP_1_0, '1'
            // selects HTTP_1_1, and any other character throws.
            int minorVersion = line.charAt(7) - 48;
            if(minorVersion == 0) {
                protocol = Protocol.HTTP_1_0;
            } else {
                if(minorVersion != 1) {
                    throw new ProtocolException(errorPrefix + line);
                }

                protocol = Protocol.HTTP_1_1;
            }
        } else {
            if(!line.startsWith(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 23682)))) {
                throw new ProtocolException(errorPrefix + line);
            }

            protocol = Protocol.HTTP_1_0;
            codeStart = 4;
        }

        byte codeLength = 3;
        // Three characters must follow codeStart. For the first shape the line needs at least 12
        // characters, and for the second shape at least 7.
        if(line.length() < codeStart + codeLength) {
            throw new ProtocolException(errorPrefix + line);
        }
        int statusCode;
        try {
            // A NumberFormatException from the three characters is rethrown as ProtocolException,
            // so callers see only IOException subtypes.
            statusCode = Integer.parseInt(line.substring(codeStart, codeStart + codeLength));
        } catch (NumberFormatException e) {
            throw new ProtocolException(errorPrefix + line);
        }
        String message;
        // The reason is optional, but when more text follows the code it must start with a space.
        // It is read from codeStart + 4, after the code and that space. Example: in a 22-character
        // first-shape line, the code is at indices 9 to 11 and the reason runs from index 13 to
        // the end.
        if(line.length() > codeStart + codeLength) {
            if(line.charAt(codeStart + codeLength) != 32) {
                throw new ProtocolException(errorPrefix + line);
            }

            message = line.substring(codeStart + 4);
        } else {
            // A line that ends right after the code gets an empty reason, never null.
            message = "";
        }
        return new StatusLine(protocol, statusCode, message);
    }

    public static StatusLine from(HttpResponse response) {
        return new StatusLine(response.protocol(), response.code(), response.message());
    }

    /**
     * The version text depends only on whether the version is HTTP_1_0; every other protocol uses
     * the second text. A null reason, possible only through the constructor, leaves out the
     * trailing space and reason.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String versionText;
        if(this.version == Protocol.HTTP_1_0) {
            short key = (short)(SeedProvider.seed() ^ -12617);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;

            while(reader.hasNext()) {
                int c = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                codes[length] = type.decodeChar(type.cipherKey(c) - (key + length));
                ++length;
            }

            versionText = new String(codes, 0, length);
        } else {
            versionText = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 25151));
        }

        builder.append(versionText);
        builder.append(' ');
        builder.append(this.code);
        if(this.reason != null) {
            builder.append(' ');
            builder.append(this.reason);
        }

        return builder.toString();
    }
}
