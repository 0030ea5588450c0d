package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UnknownFormatConversionException;

/**
 * What kind of argument a format conversion takes, with the conversion characters of each kind
 * and the argument types it accepts.
 */
public enum ArgType {
    /** Any argument: the string-like conversions. */
    GENERAL("bBhHsS", (Class<?>[]) null),
    CHAR("cC", Character.class, Byte.class, Short.class, Integer.class),
    INT("doxX", Byte.class, Short.class, Integer.class, Long.class, BigInteger.class),
    FLOAT("eEfgGaA", Float.class, Double.class, BigDecimal.class),
    TIME("tT", Long.class, Calendar.class, Date.class),
    /** An argument used both as a character and as an integer. */
    CHAR_AND_INT("", Byte.class, Short.class, Integer.class),
    /** An argument used both as an integer and as a time. */
    INT_AND_TIME("", Long.class),
    /** An argument no type can satisfy. */
    NULL(""),
    /** An argument the format doesn't use. */
    UNUSED("", (Class<?>[]) null);

    /** The conversion characters of this kind; empty for the kinds only combining makes. */
    public final String conversion;
    /** The argument types this kind accepts; null when any type will do. */
    public final Class<?>[] types;

    ArgType(String conversion, Class<?>... types) {
        this.conversion = conversion;
        this.types = types;
    }

    /** The kind of argument the conversion character c takes. */
    public static ArgType fromChar(char c) {
        for (ArgType type : new ArgType[] {GENERAL, CHAR, INT, FLOAT, TIME}) {
            if (type.conversion.indexOf(c) >= 0) {
                return type;
            }
        }
        throw new UnknownFormatConversionException(String.valueOf(c));
    }

    /** The kind of an argument that two conversions use: it must suit both. */
    public static ArgType combine(ArgType a, ArgType b) {
        if (a == UNUSED || a == GENERAL) {
            return b;
        }
        if (b == UNUSED || b == GENERAL) {
            return a;
        }
        Set<Class<?>> common = new HashSet<Class<?>>(Arrays.asList(a.types));
        common.retainAll(Arrays.asList(b.types));
        for (ArgType type : new ArgType[] {CHAR, INT, FLOAT, TIME, CHAR_AND_INT, INT_AND_TIME, NULL}) {
            if (new HashSet<Class<?>>(Arrays.asList(type.types)).equals(common)) {
                return type;
            }
        }
        throw new IllegalArgumentException();
    }
}
