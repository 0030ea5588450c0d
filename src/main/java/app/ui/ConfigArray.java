package app.ui;

import java.util.ArrayList;
import java.util.Collection;

/** A JSON array as the server sends it; elements keep their order and may be of any JSON kind. */
public class ConfigArray implements DataArray, java.io.Serializable {
    private final ArrayList<Object> items = new ArrayList<>();

    public ConfigArray() {
    }

    public ConfigArray(JsonParser parser) throws WrappedException {
        if (parser.nextNonWhitespace() != '[') {
            throw parser.syntaxError("[");
        }
        if (parser.nextNonWhitespace() == ']') {
            return;
        }
        parser.back();
        while (true) {
            if (parser.nextNonWhitespace() == ',') {
                parser.back();
                items.add(null);
            } else {
                parser.back();
                items.add(parser.nextValue());
            }
            switch (parser.nextNonWhitespace()) {
                case ',':
                case ';':
                    if (parser.nextNonWhitespace() == ']') {
                        return;
                    }
                    parser.back();
                    break;
                case ']':
                    return;
                default:
                    throw parser.syntaxError("]");
            }
        }
    }

    public ConfigArray(String json) throws WrappedException {
        this(new JsonParser(json));
    }

    public ConfigArray(Collection<?> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
    }

    public int size() {
        return items.size();
    }

    public int length() {
        return items.size();
    }

    public Object opt(int index) {
        return index < 0 || index >= items.size() ? null : items.get(index);
    }

    /** The element at index, typed by the caller. */
    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) opt(index);
    }

    public ConfigSource getObject(int index) {
        Object value = opt(index);
        return value instanceof ConfigSource ? (ConfigSource) value : null;
    }

    public Object getValue(int index) {
        return opt(index);
    }

    /** The object at index; anything else there is an error in the answer. */
    public ConfigSource requireObject(int index) throws WrappedException {
        ConfigSource value = getObject(index);
        if (value == null) {
            throw new WrappedException(String.valueOf(index));
        }
        return value;
    }

    public ConfigSource getEntry(int index) {
        return getObject(index);
    }

    public ConfigSource getJsonObject(int index) {
        return getObject(index);
    }

    public ConfigSource getObjectAt(int index) {
        return getObject(index);
    }

    public ConfigSource getItem(int index) {
        return getObject(index);
    }

    public ConfigSource optObject(int index) {
        return getObject(index);
    }

    public String getString(int index) {
        Object value = opt(index);
        return value == null ? "" : value.toString();
    }

    public String optString(int index) {
        return getString(index);
    }

    public ConfigArray add(Object value) {
        items.add(value);
        return this;
    }

    public ConfigArray addObject(ConfigSource value) {
        return add(value);
    }

    public ConfigArray put(Object value) {
        return add(value);
    }

    public void clear() {
        items.clear();
    }

    public Object remove(int index) {
        return items.remove(index);
    }

    // The line-item list removes an entry under this name.
    public Object removeAt(int index) {
        return remove(index);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        ConfigSource.write(out, this, 0, 0);
        return out.toString();
    }

    /** The array written with the given indent per level, as the JSON library does. */
    public String toString(int indent) {
        StringBuilder out = new StringBuilder();
        ConfigSource.write(out, this, indent, 0);
        return out.toString();
    }
}
