/*
 * Immutable server host, port and optional credentials. Constructors without a port use 8080. The
 * main constructor throws IllegalArgumentException for a null or empty host, or for a port of zero
 * or below. toString formats host and port through a pattern built at run time.
 */
package app.ui;

public final class ServerAddress {
    /**
     * Port used by the two constructors that take none.
     */
    private static final int DEFAULT_PORT = 8080;
    private final String host;
    private final String password;
    private final int port;
    private final String username;

    public ServerAddress(String host) {
        this(host, DEFAULT_PORT, null, null);
    }

    public ServerAddress(String host, int port, String username, String password) {
        // Checked first, so a bad host is reported even when the port is also bad.
        if (host == null || host.equals("")) {
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa009), (short) (SeedGenerator.seedInt() ^ 0xffffb87b)));
        } else if (port > 0) {
            this.host = host;
            this.port = port;
            // Username and password may be null, which is what the one-argument constructor
            // passes.
            this.username = username;
            this.password = password;
        } else {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x39b4);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4d54);
            // Decode the obfuscated error message
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                // Each code is shifted down by the seed plus its position, then down again by the
                // offset.
                chars[index] = shifter.charOf(shifter.codeOf(ch) - (seed + index) - offset);
                index++;
            }
            throw new IllegalArgumentException(new String(chars, 0, index));
        }
    }

    public ServerAddress(String host, String username, String password) {
        this(host, DEFAULT_PORT, username, password);
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        // Host and boxed port are the pattern's two format arguments, in that order.
        Object[] args = {this.host, this.port};
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffdce2);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc0a4);
        // Decode the obfuscated format pattern
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            chars[index] = shifter.charOf(shifter.codeOf(ch) - (seed + index) + offset);
            index++;
        }
        // String.format throws an IllegalFormatException if the built pattern's specifiers do not
        // fit these arguments.
        return String.format(new String(chars, 0, index), args);
    }
}
