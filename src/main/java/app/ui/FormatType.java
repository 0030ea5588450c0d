package app.ui;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** The kind of value a message-format argument takes; GENERAL and UNUSED take any value. */
public enum FormatType {
    UNUSED(null),
    GENERAL(null),
    DATE(new Class<?>[] {Date.class, Number.class}),
    NUMBER(new Class<?>[] {Number.class});

    private final Class<?>[] types;

    FormatType(Class<?>[] types) {
        this.types = types;
    }

    /** The type that accepts only values both arguments accept (one argument used twice in a message). */
    public static FormatType combine(FormatType a, FormatType b) {
        if (a == UNUSED) {
            return b;
        }
        if (b == UNUSED) {
            return a;
        }
        if (a == GENERAL) {
            return b;
        }
        if (b == GENERAL) {
            return a;
        }
        Set<Class<?>> common = new HashSet<>(Arrays.asList(a.types));
        common.retainAll(Arrays.asList(b.types));
        for (FormatType type : new FormatType[] {DATE, NUMBER}) {
            if (new HashSet<>(Arrays.asList(type.types)).equals(common)) {
                return type;
            }
        }
        throw new IllegalArgumentException(a + " and " + b + " accept no common value");
    }

    /** True when every value the given type accepts is also accepted by the message's type. */
    public static boolean isCompatible(FormatType given, FormatType message) {
        return combine(given, message) == given;
    }
}
