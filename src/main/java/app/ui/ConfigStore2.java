package app.ui;

import java.util.HashMap;

public interface ConfigStore2 extends Marker19 {
    boolean hasKey(String s);

    boolean isSet(String s);

    void load();

    void clear();

    void store(String s);

    boolean isValid(String s);

    boolean matches(String s);

    boolean contains(String s);

    boolean containsChar(char chars, String s);

    void merge(HashMap<String, String> hashMap);

    String lookup(String s);

    void setEnabled(boolean b);

    void setLocked(boolean b);

    void putAll(HashMap<String, String> hashMap);

    HashMap<String, String> buildParams(String s1, String s2, String s3, String s4, String s5, String s6, String s7);

    HashMap<String, String> parse(String s);

    HashMap buildRawParams(String s1, String s2, String s3, String s4, String s5, String s6, String s7);

    void save();

    void restore(HashMap<String, String> hashMap);


}
