package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object as the server sends it: keys in the order they came, values that are strings,
 * numbers, booleans, nested objects or arrays. Getters are lenient because callers read fields
 * that a given answer may leave out.
 */
public class ConfigSource implements ResponseData, JsonResponse, java.io.Serializable {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public ConfigSource() {
    }

    public ConfigSource(JsonParser parser) throws WrappedException {
        if (parser.nextNonWhitespace() != '{') {
            throw parser.syntaxError("{");
        }
        while (true) {
            char c = parser.nextNonWhitespace();
            if (c == 0) {
                throw parser.syntaxError("}");
            }
            if (c == '}') {
                return;
            }
            parser.back();
            String key = String.valueOf(parser.nextValue());
            c = parser.nextNonWhitespace();
            if (c == '=') {
                if (parser.next() != '>') {
                    parser.back();
                }
            } else if (c != ':') {
                throw parser.syntaxError(":");
            }
            put(key, parser.nextValue());
            switch (parser.nextNonWhitespace()) {
                case ',':
                case ';':
                    if (parser.nextNonWhitespace() == '}') {
                        return;
                    }
                    parser.back();
                    break;
                case '}':
                    return;
                default:
                    throw parser.syntaxError(",");
            }
        }
    }

    public ConfigSource(String json) throws WrappedException {
        this(new JsonParser(json));
    }

    public ConfigSource(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    /** Turns an unquoted token into a boolean, a number, null or, failing those, the string itself. */
    public static Object parse(String token) {
        if (token.equals("")) {
            return token;
        }
        if (token.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (token.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (token.equalsIgnoreCase("null")) {
            return null;
        }
        char first = token.charAt(0);
        if ((first >= '0' && first <= '9') || first == '-' || first == '.' || first == '+') {
            try {
                if (token.indexOf('.') >= 0 || token.indexOf('e') >= 0 || token.indexOf('E') >= 0) {
                    return Double.valueOf(token);
                }
                long value = Long.parseLong(token);
                if (value == (int) value) {
                    return (int) value;
                }
                return value;
            } catch (NumberFormatException ignored) {
                // not a number: keep the token as text
            }
        }
        return token;
    }

    public ConfigSource put(String key, Object value) {
        if (key == null) {
            return this;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public ConfigSource putString(String key, String value) {
        return put(key, value);
    }

    public ConfigSource putInt(String key, int value) {
        return put(key, value);
    }

    /** Numbers a line item: its line number under the key. */
    public ConfigSource setLineNumber(String key, int number) {
        return putInt(key, number);
    }

    public ConfigSource putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public ConfigSource putArray(String key, ConfigArray value) {
        return put(key, value);
    }

    /** A copy whose nested objects and arrays are copied too, so changing one leaves the other alone. */
    ConfigSource copy() {
        ConfigSource copy = new ConfigSource();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            copy.values.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    static Object copyValue(Object value) {
        if (value instanceof ConfigSource) {
            return ((ConfigSource) value).copy();
        }
        if (value instanceof ConfigArray) {
            ConfigArray array = (ConfigArray) value;
            ConfigArray copy = new ConfigArray();
            for (int i = 0; i < array.length(); i++) {
                copy.add(copyValue(array.opt(i)));
            }
            return copy;
        }
        return value;
    }

    void clear() {
        values.clear();
    }

    // Callers drop a key under this name before the object is cached; the result is the old value.
    public Object store(String key) {
        return values.remove(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object opt(String key) {
        return values.get(key);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    public boolean hasKey(String key) {
        return has(key);
    }

    public int length() {
        return values.size();
    }

    public int size() {
        return values.size();
    }

    public Iterator<String> keys() {
        return values.keySet().iterator();
    }

    /** The keys, for a for-each loop. */
    public java.util.Set<String> keySet() {
        return values.keySet();
    }

    /** The value as text, or "" when the key is absent. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public String getString(String key, String fallback) {
        Object value = values.get(key);
        return value == null ? fallback : value.toString();
    }

    public String getStringOrNull(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public String optString(String key) {
        return getString(key);
    }

    public String optString(String key, String fallback) {
        return getString(key, fallback);
    }

    public String getOptionalString(String key) {
        return getStringOrNull(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    /** Same as getString: a call's result value under this name. */
    public String getResult(String key) {
        return getString(key);
    }

    public String getText(String key) {
        return getString(key);
    }

    public String readString(String key) {
        return getString(key);
    }

    public String lookup(String key) {
        return getString(key);
    }

    public String lookupString(String key) {
        return getString(key);
    }

    public String resolveValue(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean fallback) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if (((String) value).equalsIgnoreCase("true")) {
                return true;
            }
            if (((String) value).equalsIgnoreCase("false")) {
                return false;
            }
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return fallback;
    }

    public boolean optBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int fallback) {
        Number number = asNumber(values.get(key));
        return number == null ? fallback : number.intValue();
    }

    public int getInteger(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long fallback) {
        Number number = asNumber(values.get(key));
        return number == null ? fallback : number.longValue();
    }

    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    public double getDouble(String key, double fallback) {
        Number number = asNumber(values.get(key));
        return number == null ? fallback : number.doubleValue();
    }

    public double getDoubleValue(String key) {
        return getDouble(key, 0.0);
    }

    public double getDoubleValue(String key, double fallback) {
        return getDouble(key, fallback);
    }

    public double getNumber(String key) {
        return getDouble(key, 0.0);
    }

    /** The nested object under key, or null when there is none. */
    public ConfigSource getObject(String key) {
        Object value = values.get(key);
        if (value instanceof ConfigSource) {
            return (ConfigSource) value;
        }
        if (value instanceof String && ((String) value).trim().startsWith("{")) {
            ConfigSource parsed = new ConfigSource((String) value);
            values.put(key, parsed);
            return parsed;
        }
        return null;
    }

    public ConfigSource getChild(String key) {
        return getObject(key);
    }

    public ConfigSource getSection(String key) {
        return getObject(key);
    }

    public ConfigSource findObject(String key) {
        return getObject(key);
    }

    /** The nested array under key, or null. */
    public ConfigArray getArray(String key) {
        Object value = values.get(key);
        if (value instanceof ConfigArray) {
            return (ConfigArray) value;
        }
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            ConfigArray parsed = new ConfigArray((String) value);
            values.put(key, parsed);
            return parsed;
        }
        return null;
    }

    public ConfigArray optArray(String key) {
        return getArray(key);
    }

    public ConfigArray readArray(String key) {
        return getArray(key);
    }

    public ConfigArray getJsonArray(String key) {
        return getArray(key);
    }

    public ConfigArray getList(String key) {
        return getArray(key);
    }

    public ConfigArray getNameArray(String key) {
        return getArray(key);
    }

    public ConfigArray getItemsArray(String key) {
        return getArray(key);
    }

    /** The array under key; its absence is an error in the answer. */
    public ConfigArray requireArray(String key) throws WrappedException {
        ConfigArray array = getArray(key);
        if (array == null) {
            throw new WrappedException(key);
        }
        return array;
    }

    public ConfigSource getRaw(String key) {
        return getObject(key);
    }

    public ConfigSource getConfig(String key) {
        return getObject(key);
    }

    public String findString(String key) {
        return getString(key);
    }

    public String extract(String key) {
        return getString(key);
    }

    public String getField(String key) {
        return getString(key);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public boolean readFlag(String key) {
        return getBoolean(key);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public boolean getBooleanValue(String key) {
        return getBoolean(key);
    }

    public boolean hasFlag(String key) {
        return has(key);
    }

    public boolean hasEntry(String key) {
        return has(key);
    }

    /** True when the key is missing or holds JSON null. */
    public boolean isNull(String key) {
        return values.get(key) == null;
    }

    public boolean isEntryValid(String key) {
        return getBoolean(key);
    }

    public ConfigSource getEntry(String key) {
        return getObject(key);
    }

    public boolean isStored(String key) {
        return has(key);
    }

    /** The value under key, or null when there is none. */
    public Object find(String key) {
        return values.get(key);
    }

    public double TTL(String key) {
        return getDouble(key);
    }

    public void setFlag(String key, boolean value) {
        put(key, value);
    }

    public ConfigSource getJsonObject(String key) {
        return getObject(key);
    }

    public ConfigSource readObject(String key) {
        return getObject(key);
    }

    public boolean readBoolean(String key) {
        return getBoolean(key);
    }

    public ConfigArray parseArray(String key) {
        return getArray(key);
    }

    public void setStored(String key, boolean value) {
        put(key, value);
    }

    public boolean isSynced(String key) {
        return getBoolean(key);
    }

    public String toPrettyString(int indent) {
        return toIndentedString(indent);
    }

    public ConfigArray toArray(ConfigArray keys) {
        return valuesFor(keys);
    }

    /** The keys in order, or null when there are none. */
    public ConfigArray names() {
        return values.isEmpty() ? null : new ConfigArray(values.keySet());
    }

    public ConfigArray getKeys() {
        return names();
    }

    /** The values under the given keys, in their order, or null when no keys are given. */
    public ConfigArray valuesFor(ConfigArray keys) {
        if (keys == null || keys.length() == 0) {
            return null;
        }
        ConfigArray result = new ConfigArray();
        for (int i = 0; i < keys.length(); i++) {
            result.add(values.get(keys.getString(i)));
        }
        return result;
    }

    public ConfigArray getValues(ConfigArray keys) {
        return valuesFor(keys);
    }

    private static Number asNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        write(out, this, 0, 0);
        return out.toString();
    }

    /** Same as toIndentedString; callers write it the JSON library's way. */
    public String toString(int indent) {
        return toIndentedString(indent);
    }

    public String toIndentedString(int indent) {
        StringBuilder out = new StringBuilder();
        write(out, this, indent, 0);
        return out.toString();
    }

    static void write(StringBuilder out, Object value, int indent, int depth) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof ConfigSource) {
            Map<String, Object> map = ((ConfigSource) value).values;
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                newline(out, indent, depth + 1);
                quote(out, entry.getKey());
                out.append(indent > 0 ? ": " : ":");
                write(out, entry.getValue(), indent, depth + 1);
            }
            if (!first) {
                newline(out, indent, depth);
            }
            out.append('}');
        } else if (value instanceof ConfigArray) {
            ConfigArray array = (ConfigArray) value;
            out.append('[');
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                newline(out, indent, depth + 1);
                write(out, array.opt(i), indent, depth + 1);
            }
            if (array.length() > 0) {
                newline(out, indent, depth);
            }
            out.append(']');
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
            out.append(value);
        } else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && !Double.isInfinite(number) && Math.abs(number) < 1e15) {
                out.append((long) number);
            } else {
                out.append(value);
            }
        } else {
            quote(out, value.toString());
        }
    }

    private static void newline(StringBuilder out, int indent, int depth) {
        if (indent <= 0) {
            return;
        }
        out.append('\n');
        for (int i = 0; i < indent * depth; i++) {
            out.append(' ');
        }
    }

    static void quote(StringBuilder out, String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    out.append('\\').append(c);
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < ' ' || (c >= '\u0080' && c < '\u00a0') || (c >= '\u2000' && c < '\u2100')) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
