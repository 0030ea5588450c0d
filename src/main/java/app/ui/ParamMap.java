package app.ui;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a signed request. Its text form, a JSON object with the keys in the order they
 * were put, is what gets signed and sent; a stored text form can be read back into one.
 */
public class ParamMap extends LinkedHashMap<String, String> {

    public ParamMap() {
    }

    public ParamMap(Map<String, String> params) {
        if (params != null) {
            putAll(params);
        }
    }

    public static ParamMap parse(String text) throws WrappedException {
        ConfigSource source = new ConfigSource(text);
        ParamMap params = new ParamMap();
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, source.getString(key));
        }
        return params;
    }

    public static ParamMap fromBytes(byte[] bytes) throws WrappedException {
        return parse(new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return new ConfigSource(this).toString();
    }
}
