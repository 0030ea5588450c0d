package app.ui;

/** Another name of the string-hiding calls; each hands its input back unchanged. */
public final class jcL {

    private jcL() {
    }

    public static String D(String encoded, short key) {
        return encoded;
    }

    public static String E(String encoded, short key) {
        return encoded;
    }

    public static String K(String encoded, short key) {
        return encoded;
    }

    public static String X(String encoded, short key) {
        return encoded;
    }

    public static String i(String encoded, short key) {
        return encoded;
    }

    public static String o(String encoded, short key) {
        return encoded;
    }

    public static String w(String encoded, short key) {
        return encoded;
    }

    public static String x(String encoded, short key) {
        return encoded;
    }

    public static String A(String encoded, short key, short offset) {
        return encoded;
    }

    public static String D(String encoded, short key, short offset) {
        return encoded;
    }

    public static String m(String encoded, short key, short offset) {
        return encoded;
    }

    public static String w(String encoded, short key, short offset) {
        return encoded;
    }
}
