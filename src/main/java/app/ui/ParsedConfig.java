/*
 * Reads login values from a ConfigSource, with publicKey choosing the optional one: one match
 * loads the refresh token, another the remember flag, and any other key loads neither. The access
 * token is read afterwards in every case. Values that are not loaded keep their defaults, null and
 * false.
 */
package app.ui;

public class ParsedConfig {
    private String accessToken;
    private String refreshToken;
    private boolean remember;

    public ParsedConfig(String publicKey, ConfigSource cfg)
            throws WrappedException {
       // publicKey must be non-null, since equals is called on it directly.
       if ( publicKey.equals(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt()^0x3448), (short)(RandomSource2.nextRandomInt()^0x464) ) ) ) {
           short base = (short)(SeedGenerator2.nextInt()^0x860);
           short offset = (short)(SeedGenerator2.nextInt()^0x492);
           // Builds the refresh-token key one code point at a time: each is looked up in its
           // CharTable, shifted back by base plus its position, then forward by offset. At index
           // 2, for example, the net shift is offset - base - 2.
           int[] codes = new int["".length()];
           CodePointReader reader = new CodePointReader("");
           int index = 0;
           while (reader.hasNext()) {
               int code = reader.nextCodePoint();
               CharTable table = CharTable.of(code);
               codes[index] = table.charAt(table.indexOf(code) - (base + index) + offset);
               index++;
           }
           this.setRefreshToken(cfg.readString(new String(codes, 0, index)));
       } else if ( publicKey.equals(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt()^0xa12), (short)(SeedGenerator2.nextInt()^0x2fbf)) ) ) {
           this.setRemember(cfg.getBoolean(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt()^0x1df8))));
       }
       this.setAccessToken(cfg.getString(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt()^0xffff92be))));
    }

    private void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean isRemember() {
        return this.remember;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
