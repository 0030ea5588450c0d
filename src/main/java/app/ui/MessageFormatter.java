package app.ui;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.IDN;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Small helpers the HTTP client shares: closing quietly, immutable lists, string scanning, hosts. */
public final class MessageFormatter {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF_8;
    // HTTP dates and cookie expiries are always in GMT.
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");
    public static final TimeZone TIME_ZONE = UTC;
    public static final TimeZone timeZone = UTC;

    private static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private MessageFormatter() {
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equalValues(String a, String b) {
        return equal(a, b);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (AssertionError e) {
                // Android's socket may fail this way when the peer already went away.
                if (e.getMessage() == null || !e.getMessage().contains("getsockname failed")) {
                    throw e;
                }
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(ServerSocket serverSocket) {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /** Closes both, even if the first fails; rethrows the first failure. */
    public static void closeAll(Closeable a, Closeable b) throws IOException {
        Throwable thrown = null;
        try {
            a.close();
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            b.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        if (thrown == null) {
            return;
        }
        if (thrown instanceof IOException) {
            throw (IOException) thrown;
        }
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw new AssertionError(thrown);
    }

    /** Reads the source to its end within the given time; false if the time ran out first. */
    public static boolean discard(ReadableChannel source, int timeout, TimeUnit timeUnit) {
        try {
            return skipAll(source, timeout, timeUnit);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean skipAll(ReadableChannel source, int duration, TimeUnit timeUnit) throws IOException {
        long now = System.nanoTime();
        Timeout timeout = source.timeout();
        long originalDuration = timeout.hasDeadline() ? timeout.deadlineNanoTimeValue() - now : Long.MAX_VALUE;
        timeout.deadlineAt(now + Math.min(originalDuration, timeUnit.toNanos(duration)));
        try {
            Buffer2 skipBuffer = new Buffer2();
            while (source.read(skipBuffer, 8192) != -1) {
                skipBuffer.clear();
            }
            return true;
        } catch (InterruptedIOException e) {
            return false;
        } finally {
            if (originalDuration == Long.MAX_VALUE) {
                timeout.clearDeadline();
            } else {
                timeout.deadlineAt(now + originalDuration);
            }
        }
    }

    public static ByteString sha1(ByteString value) {
        return value.sha1();
    }

    public static ByteString sha256(ByteString value) {
        return value.sha256();
    }

    public static <T> List<T> immutableCopy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static <T> List<T> copyOf(List<T> list) {
        return immutableCopy(list);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return listOf(elements);
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return runnable -> {
            Thread result = new Thread(runnable, name);
            result.setDaemon(daemon);
            return result;
        };
    }

    public static ThreadFactory newThreadFactory(String name, boolean daemon) {
        return threadFactory(name, daemon);
    }

    /** The elements of first that are also in second, in first's order. */
    @SuppressWarnings("unchecked")
    public static <T> T[] intersect(Class<T> arrayType, T[] first, T[] second) {
        List<T> result = new ArrayList<>();
        for (T a : first) {
            for (T b : second) {
                if (a.equals(b)) {
                    result.add(b);
                    break;
                }
            }
        }
        return result.toArray((T[]) Array.newInstance(arrayType, result.size()));
    }

    public static <T> int indexOf(T[] array, T value) {
        for (int i = 0, size = array.length; i < size; i++) {
            if (equal(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public static String[] append(String[] array, String value) {
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[result.length - 1] = value;
        return result;
    }

    /** The value for a Host header: the host, bracketed if IPv6, with the port unless it is the scheme's default. */
    public static String format(Url url, boolean includeDefaultPort) {
        String host = url.getHost().contains(":") ? "[" + url.getHost() + "]" : url.getHost();
        return includeDefaultPort || url.getPort() != Url.defaultPort(url.getScheme())
                ? host + ":" + url.getPort()
                : host;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Index of the first character in [pos, limit) that is one of delimiters, or limit. */
    public static int delimiterOffset(String input, int pos, int limit, String delimiters) {
        for (int i = pos; i < limit; i++) {
            if (delimiters.indexOf(input.charAt(i)) != -1) {
                return i;
            }
        }
        return limit;
    }

    public static int delimiterOffset(String input, int pos, int limit, char delimiter) {
        for (int i = pos; i < limit; i++) {
            if (input.charAt(i) == delimiter) {
                return i;
            }
        }
        return limit;
    }

    /** The substring of [pos, limit) with ASCII whitespace trimmed from both ends. */
    public static String trimSubstring(String input, int pos, int limit) {
        int start = pos;
        while (start < limit && isAsciiWhitespace(input.charAt(start))) {
            start++;
        }
        int end = limit;
        while (end > start && isAsciiWhitespace(input.charAt(end - 1))) {
            end--;
        }
        return input.substring(start, end);
    }

    private static boolean isAsciiWhitespace(char c) {
        return c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
    }

    public static boolean isIpAddress(String host) {
        return IP_ADDRESS.matcher(host).matches();
    }

    /** The host in lowercase ASCII (punycode for international names), or null if it is not a valid host. */
    public static String canonicalizeHost(String input) {
        try {
            String result = IDN.toASCII(input).toLowerCase(Locale.US);
            if (result.isEmpty()) {
                return null;
            }
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                    return null;
                }
            }
            return result;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String normalizeDomain(String input) {
        return canonicalizeHost(input);
    }
}
