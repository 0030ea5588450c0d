package app.ui;

import java.util.HashMap;

/**
 * Holds the session's attributes: answers and objects one service leaves for another. All holders
 * share one map, so that what one service leaves another can read.
 */
public abstract class AttributeHolder {
    private static final HashMap<Object, Object> SHARED_ATTRIBUTES = new HashMap<>();

    protected final HashMap<Object, Object> attributes = SHARED_ATTRIBUTES;
}
